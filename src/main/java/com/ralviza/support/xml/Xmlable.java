package com.ralviza.support.xml;

/**
 * A bean that writes itself as XMLData.
 */
public interface Xmlable {
    /**
     * The test suite parses its toString output back through XMLGenerator.
     */
    XMLData toXmlData();
}
