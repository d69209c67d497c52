package com.ralviza.support;

/**
 * Field checks used by the validators; each judges one aspect only, so a null or empty value
 * passes the character checks and is caught by validateReqd.
 */
public class Validation {
    public static final String EXT_ALPHANUMERIC_CHARSET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.";
    /** Not / \ or :, since whole directory paths are checked too. */
    public static final String INVALID_FILE_CHARSET = " *?\"<>|";
    /**
     * The address needs a final part of two or more letters, so "user@host" fails.
     */
    public static final String EMAIL_PATTERN_STRING = "[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}";

    public static boolean validateReqd(String _str) {
        // Text that is only whitespace counts as missing.
        return _str != null && _str.trim().length() > 0;
    }

    /** Bounds are inclusive; null counts as length 0. */
    public static boolean validateStringRange(String _str, int _min, int _max) {
        int len = _str == null ? 0 : _str.length();
        // A minimum above the maximum rejects every value.
        return len >= _min && len <= _max;
    }

    public static boolean validateValidChars(String _str, String _allowed) {
        for (int i = 0; _str != null && i < _str.length(); i++) {
            if (_allowed.indexOf(_str.charAt(i)) < 0) return false;
        }
        return true;
    }

    public static boolean validateInvalidChars(String _str, String _forbidden) {
        for (int i = 0; _str != null && i < _str.length(); i++) {
            if (_forbidden.indexOf(_str.charAt(i)) > -1) return false;
        }
        return true;
    }

    public static boolean validatePattern(String _str, String _regex) {
        // matches needs the whole string to fit the pattern; null fails.
        return _str != null && _str.matches(_regex);
    }
}
