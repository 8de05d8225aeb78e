/*
 * Declares an empty public type that holds no state and defines no methods.
 */
package com.ixlero.ownsdk.Data;

public class CustomProductBlockData {
}
