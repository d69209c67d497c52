package com.ralviza.support;

/**
 * Holds the encryption key of the server.
 */
public class Encrypter {
    /**
     * Package-private, so only classes in this package can read the key.
     */
    String key;

    public Encrypter(String _key) {
        key = _key;
    }
}
