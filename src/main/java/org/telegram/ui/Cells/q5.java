/*
 * Only holds the nested interface i, which declares no methods.
 */
package org.telegram.ui.Cells;

public class q5 {

    public interface i {
    }
}
