/*
 * Wraps the JDK's basic Base64 encoder: the String overload encodes the input's UTF-8 bytes and
 * returns text, and the byte overload returns encoded bytes.
 */
package com.ralviza.support;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding (RFC 2045 alphabet, no line breaks).
 */
public class HttpCodecs {
    public static String base64Encode(String _str) {
        return Base64.getEncoder().encodeToString(_str.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] base64Encode(byte[] _data) {
        return Base64.getEncoder().encode(_data);
    }
}
