package com.ralviza.support;

import java.util.Objects;

/**
 * Companion of HashCodeUtil for <code>equals</code>: null-safe, arrays compared by content.
 */
public final class EqualsUtil {
    public static boolean areEqual(Object _a, Object _b) {
        // Two nulls are equal, and nested arrays are compared element by element.
        return Objects.deepEquals(_a, _b);
    }
}
