/*
 * Declares an empty class with no fields or methods.
 */
package org.telegram.ui;

public class gb1 {
}
