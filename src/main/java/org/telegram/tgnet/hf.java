/*
 * Declares an empty class with no fields or methods, extending only Object.
 */
package org.telegram.tgnet;

public class hf {
}
