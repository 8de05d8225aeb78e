/*
 * Blank-string check in the routing package, the same test as the places helper.
 */
package com.miratix.maps.sdk.routing;

public class StringUtils {

    /**
     * True for a string that is not null and not blank.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
