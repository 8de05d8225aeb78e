/*
 * Declares an empty class with no fields, methods or state.
 */
package com.ixlero.ownsdk.Data.Cart;

public class FilterType {
}
