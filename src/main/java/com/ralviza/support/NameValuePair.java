/*
 * A pair whose value can be changed but whose name cannot; the equality helpers compare names
 * only, and a null name is allowed.
 */
package com.ralviza.support;

import java.util.Objects;

/**
 * A name with a value; toString gives name="value" with no escaping.
 */
public class NameValuePair {
    private String name;
    private Object value;

    public NameValuePair(String _name, Object _value) {
        name = _name;
        value = _value;
    }

    public String getName() { return name; }
    public Object getValue() { return value; }
    public void setValue(Object _value) { value = _value; }
    public boolean equalsName(String _name) { return Objects.equals(name, _name); }
    /**
     * Matches on name alone, so a="1" matches a="2"; a null pair never matches.
     */
    public boolean equalsIgnoreValue(NameValuePair _pair) { return _pair != null && equalsName(_pair.name); }
    public String toString() { return name + "=\"" + value + "\""; }
}
