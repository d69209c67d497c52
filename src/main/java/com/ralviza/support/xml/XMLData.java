/*
 * Models a mutable XML element tree and writes it out as markup. Each node holds a tag name, a
 * text value, an ordered list of attributes and an ordered list of child nodes. Callers build the
 * tree with add and setAttribute, query it by tag and attribute, and serialize it recursively with
 * getXMLString. Tag and attribute names pass through a static name table so that equal names share
 * one String instance, which equals relies on when it compares tag names by reference. Values are
 * written verbatim, so callers escape text first with getXMLSafeString or wrap it with getCData.
 */
package com.ralviza.support.xml;

import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.NameValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMLData implements Cloneable {
    public static final int MS_NULL_INT = -999;
    /**
     * Written verbatim before the opening tag, with no escaping, and only when it is non-empty.
     */
    protected String mTitle = "";
    protected String mTagName;
    protected String mValue = ""; //Holds Node value
    protected List mAttributes = new ArrayList();
    protected List mElements = new ArrayList();

    /**
     * Static and shared by every node, so it holds each distinct name that has passed through
     * getFromNodeTable.
     */
    public static List mNameTable = new ArrayList();
    /**
     * When false, names are kept as given, and tags that are equal but separate String instances
     * no longer compare equal in equals(XMLData).
     */
    public static boolean usesNodeTable = true;

    // Returns the shared instance of the name, so tag names can be compared by reference
    public static String getFromNodeTable(String name) {
        if (!usesNodeTable) return name;
        if (mNameTable.contains(name)) {
            name = (String) mNameTable.get(mNameTable.indexOf(name));
        } else {
            mNameTable.add(name);
        }
        return name;
    }

    public static String getXMLSafeString(String text) {
        if (isXMLSafe(text)) return text;
        // The buffer starts at twice the input length because each replaced character grows to
        // between four and six characters.
        StringBuffer buf = new StringBuffer(text.length() * 2);
        int len = text != null ? text.length() : 0;
        try {
            for (int index = 0; index < len; index++) {
                int charCode = text.charAt(index);
                // Only these five markup characters are replaced and all others are copied
                // unchanged, so "a<b" becomes "a&lt;b".
                switch (charCode) {
                    case 60: buf.append("&lt;"); break;
                    case 62: buf.append("&gt;"); break;
                    case 38: buf.append("&amp;"); break;
                    case 39: buf.append("&apos;"); break;
                    case 34: buf.append("&quot;"); break;
                    default: buf.append((char) charCode);
                }
            }
        }
        catch (Exception e) {
        }
        return buf.toString();
    }

    public static boolean isXMLSafe(String text) {
        // These are the character codes of the same five characters that getXMLSafeString
        // replaces, so a true result lets that method return its input untouched.
        int[] problemInt = {34,38,39,60,62};
        for(int i=0; i < problemInt.length; i++){
            if(text.indexOf(problemInt[i]) > -1) return false;
        }
        return true;
    }

    public static String getCData(String _str) {
        StringBuffer sb = new StringBuffer();
        sb.append("<![CDATA[");
        // a "]]>" inside the text (bean XML nested in a field) is split over two sections
        if (_str != null) sb.append(_str.replace("]]>", "]]]]><![CDATA[>"));
        sb.append("]]>");
        return sb.toString();
    }

    public XMLData(String _tagName, String _value) {
        mTagName = getFromNodeTable(_tagName);
        mValue = _value;
    }

    /**
     * Lets a node be reused: it clears the title, attributes and children before taking the new
     * tag and value.
     */
    public void init(String _tagName, String _value) {
        reset();
        mTagName = getFromNodeTable(_tagName);
        mValue = _value;
    }

    public void reset() {
        mTitle = "";
        mTagName = null;
        // After reset the value is null rather than the empty string a fresh node starts with, so
        // init or setValue should follow before the node is serialized.
        mValue = null;
        mAttributes.clear();
        mElements.clear();
    }

    public String getTagName() { return mTagName; }

    public void setValue(String _value) { mValue = _value; }
    public String getValue() { return mValue; }
    /**
     * StringBuffer.append writes a null as "null", so a null current value or argument puts that
     * text into the result.
     */
    public void addValue(String _value) { mValue = new StringBuffer().append(mValue).append(_value).toString(); }

    public void setTitle(String _title) { mTitle = _title; }

    /**
     * An existing attribute with the same name keeps its position and only its value changes, so
     * names stay unique and output order stays stable. Returns this so calls can be chained.
     */
    public XMLData setAttribute(String _attributeName, String _value) {
        _attributeName = getFromNodeTable(_attributeName);
        XMLAttribute xmlAttrib = getAttribute(_attributeName);
        if (xmlAttrib != null) {
            xmlAttrib.setAttributeValue(_value);
            return this;
        }
        xmlAttrib = new XMLAttribute(_attributeName, _value);
        mAttributes.add(xmlAttrib);
        return this;
    }

    /**
     * Adds a flag attribute with no written value. If any attribute with this name already exists,
     * even one set by setAttribute, it is left as it is.
     */
    public XMLData setExAttribute(String _attributeName) {
        _attributeName = getFromNodeTable(_attributeName);
        XMLAttribute xmlAttrib = getAttribute(_attributeName);
        if (xmlAttrib != null) return this; // Don't set the attribute if it already exist
        xmlAttrib = new ExXMLAttribute(_attributeName);
        mAttributes.add(xmlAttrib);
        return this;
    }

    public XMLAttribute getAttribute(String _attributeName) {
        XMLAttribute retXMLAttrib = null;
        for (int i=0; i<mAttributes.size(); i++) {
            XMLAttribute xmlAttrib = (XMLAttribute)mAttributes.get(i);
            // The match is by name only, through XMLAttribute.equals(String).
            if (xmlAttrib.equals(_attributeName)) return xmlAttrib;
        }
        return retXMLAttrib;
    }

    public Object getAttributeValue(String _attributeName) { return getAttributeValue(_attributeName, null); }
    public Object getAttributeValue(String _attributeName, Object _defaultValue) {
        XMLAttribute attrib = getAttribute(_attributeName);
        if (attrib == null) return _defaultValue;
        return attrib.getValue();
    }

    public void removeAttribute(String _attributeName) {
        for (int i=0; i<mAttributes.size(); i++) {
            XMLAttribute xmlAttrib = (XMLAttribute)mAttributes.get(i);
            if (xmlAttrib.equals(_attributeName)) mAttributes.remove(xmlAttrib);
        }
    }

    /**
     * Returns the child, not this, so parent.add("a","").add("b","") puts b under a rather than
     * under parent.
     */
    public XMLData add(XMLData _xml) {
        mElements.add(_xml);
        return _xml;
    }

    public XMLData addAt(XMLData _xml, int _index) {
        mElements.add(_index, _xml);
        return _xml;
    }


    public XMLData add(String _tag, String _value) {
        XMLData ele = new XMLData(_tag, _value);
        return add(ele);
    }

    /**
     * Unlike add, this returns this. Each element is appended in order and must be an XMLData, or
     * the cast fails.
     */
    public XMLData addAll(ArrayList _elements) {
        for (int i=0; i<_elements.size(); i++) {
            add((XMLData)_elements.get(i));
        }
        return this;
    }

    public void remove(int _index) {
        mElements.remove(_index);
    }

    public void remove(XMLData _data) {
        mElements.remove(_data);
    }

    public XMLData getFirstXMLChild(String _tagName) {
        for (int i=0; i<mElements.size(); i++) {
            XMLData ele = (XMLData)mElements.get(i);
            // Searches direct children only and returns the first match in insertion order. Names
            // are compared with equals, so this does not depend on the name table.
            if (ele.mTagName.equals(_tagName)) return ele;
        }
        return null;
    }

    /**
     * Finds the first child with this tag that also has an attribute whose name and value both
     * match.
     */
    public XMLData getFirstXMLChild(String _tagName, XMLAttribute _attrib) {
        List potXMLlist = getXMLChildren(_tagName);
        for (int i=0; potXMLlist != null && i<potXMLlist.size(); i++) {
            XMLData ele = (XMLData)potXMLlist.get(i);
            for (int j=0; j<ele.mAttributes.size(); j++) {
                XMLAttribute att = (XMLAttribute)ele.mAttributes.get(j);
                if (_attrib.getAttributeName().equals(att.getAttributeName()) && _attrib.getAttributeValue().equals(att.getAttributeValue())) return ele;
            }
        }
        return null;
    }

    public XMLData getFirstXMLChild(String _tagName, String _attributeName, String _attributeValue) {
        XMLAttribute att = new XMLAttribute(_attributeName, _attributeValue);
        return getFirstXMLChild(_tagName, att);
    }

    /**
     * Returns the live list itself, so changes made through it change this node's children.
     */
    public List getXMLChildren() {
        return mElements;
    }

    public List getXMLChildren(String _tagName) {
        int maxSize = mElements.size();
        List retXMLlist = new ArrayList(maxSize);
        for (int i=0; i<maxSize; i++) {
            XMLData ele = (XMLData)mElements.get(i);
            if (ele.mTagName.equals(_tagName)) {
                retXMLlist.add(ele);
            }
        }
        return retXMLlist;
    }

    /**
     * Returns matches in document order. It does not search inside a matching element, so for
     * a>b>b with the tag "b", only the outer b is returned.
     */
    public ArrayList getAllXMLChildren(String _tagName) {
        int maxSize = mElements.size();
        ArrayList retXMLlist = new ArrayList(maxSize);
        for (int i=0; i<maxSize; i++) {
            XMLData ele = (XMLData)mElements.get(i);
            if (ele.mTagName.equals(_tagName)) {
                retXMLlist.add(ele);
            } else {
                retXMLlist.addAll(ele.getAllXMLChildren(_tagName));
            }
        }
        return retXMLlist;
    }

    public List getXMLChildren(String _tagName, XMLAttribute _attrib) {
        ArrayList retXMLlist = new ArrayList();
        List potXMLlist = getXMLChildren(_tagName);
        for (int i=0; potXMLlist != null && i<potXMLlist.size(); i++) {
            XMLData ele = (XMLData)potXMLlist.get(i);
            for (int j=0; j<ele.mAttributes.size(); j++) {
                XMLAttribute att = (XMLAttribute)ele.mAttributes.get(j);
                // A child is added once for each matching attribute on it. With the unique names
                // that setAttribute keeps, that is once.
                if (_attrib.getAttributeName().equals(att.getAttributeName()) && _attrib.getAttributeValue().equals(att.getAttributeValue())) retXMLlist.add(ele);
            }
        }
        return retXMLlist;
    }

    public List getXMLChildren(String _tagName, String _attributeName, String _attributeValue) {
        XMLAttribute att = new XMLAttribute(_attributeName, _attributeValue);
        return getXMLChildren(_tagName, att);
    }

    /**
     * Both serializers call this first, so a subclass can override it to bring its values up to
     * date before output.
     */
    public void preGetXMLStringAction() {
    }

    /**
     * Produces compact markup with no whitespace: the title, the opening tag and its attributes,
     * the value, the children in order, then the closing tag.
     */
    public String getXMLString() {
        preGetXMLStringAction();
        StringBuffer retStr = new StringBuffer();
        if (mTitle != null && !"".equals(mTitle)) retStr.append(mTitle);
        retStr.append(new StringBuffer().append("<").append(mTagName).toString());
        for (int i=0; i<mAttributes.size(); i++) {
            XMLAttribute xmlAttrib = (XMLAttribute)mAttributes.get(i);
            retStr.append(xmlAttrib.getAttributeString());
        }
        retStr.append(">");
        retStr.append(mValue);
        for (int i=0; i<mElements.size(); i++) {
            XMLData xml = (XMLData)mElements.get(i);
            retStr.append(xml.getXMLString());
        }
        retStr.append(new StringBuffer().append("</").append(mTagName).append(">").toString());
        return retStr.toString();
    }

    /**
     * Produces indented markup. This node's lines are indented by _indent spaces and each level of
     * children by _inc more. A node with children puts its opening tag, its value and its closing
     * tag on separate lines. A leaf is written on a single line.
     */
    public String getXMLString(int _indent, int _inc) {
        preGetXMLStringAction();
        StringBuffer sb = new StringBuffer();
        char[] spaces = new char[_indent];
        Arrays.fill(spaces, ' ');
        sb.append(spaces);
        StringBuffer retStr = new StringBuffer();
        retStr.append("");
        if (mTitle != null && !"".equals(mTitle)) {
            retStr.append(new StringBuffer().append(mTitle).append("\n").toString());
        }
        retStr.append(new StringBuffer().append(sb.toString()).append("<").append(mTagName).toString ());
        for (int i=0; i<mAttributes.size(); i++) {
            XMLAttribute xmlAttrib = (XMLAttribute)mAttributes.get(i);
            retStr.append(xmlAttrib.getAttributeString());
        }
        // For example, with _indent 0 and _inc 3, <FFF> starts at column 0, its value "fff"
        // follows on the next line, and each child starts at column 3.
        if (mElements.size()!=0) {
            retStr.append(">\n");
            if (!mValue.equals("")) {
                retStr.append(new StringBuffer().append(sb.toString()).append(mValue).append("\n").toString());
            }
            for (int i=0; i<mElements.size(); i++) {
                XMLData xml = (XMLData)mElements.get(i);
                retStr.append(xml.getXMLString(_indent+_inc, _inc));
            }
            retStr.append(new StringBuffer().append(sb.toString()).append("</").append(mTagName).append(">\n").toString());
        } else {
            retStr.append(">");
            if (!"".equals(mValue)) {
                retStr.append(mValue);
            }
            retStr.append(new StringBuffer().append("</").append(mTagName).append(">\n").toString());
        }
        return retStr.toString();
    }

    public String toString() {
        // Uses the indented form with a step of three spaces per level.
        return getXMLString(0, 3);
    }

    /**
     * ArrayList.clone is shallow, so the copy shares its child nodes and attribute objects with
     * this node. Changing an attribute value on one shows on the other, while adding or removing
     * entries does not.
     */
    public Object clone() {
        XMLData clone = new XMLData(mTagName, mValue);
        clone.mTitle = mTitle;
        clone.mElements = (List)((ArrayList)mElements).clone();
        clone.mAttributes = (List)((ArrayList)mAttributes).clone();
        return clone;
    }

    public int hashCode() {
        int result = HashCodeUtil.SEED;
        result = HashCodeUtil.hash(result, mTagName);
        result = HashCodeUtil.hash(result, mTitle);
        result = HashCodeUtil.hash(result, mValue);
        result = HashCodeUtil.hash(result, mElements);
        result = HashCodeUtil.hash(result, mAttributes);
        return result;
    }

    /**
     * This overloads rather than overrides Object.equals, so it runs only when the argument's
     * static type is XMLData. The title is not compared. Attributes and children must match in the
     * same order.
     */
    public boolean equals(XMLData _xml) {
        if (_xml == null) return false;
        // Reference comparison works because constructors and init store tag names from the shared
        // name table.
        if (mTagName != _xml.mTagName) return false;
        if (!mValue.equals(_xml.mValue)) return false;
        if (mElements.size() != _xml.mElements.size()) return false;
        if (mAttributes.size() != _xml.mAttributes.size()) return false;

        for (int i=0; i<mAttributes.size(); i++) {
            XMLAttribute temp1 = (XMLAttribute)_xml.mAttributes.get(i);
            XMLAttribute temp2 = (XMLAttribute)mAttributes.get(i);
            // equalsExact delegates to NameValuePair.equals, unlike equals(XMLAttribute), which
            // delegates to equalsIgnoreValue.
            if (!temp2.equalsExact(temp1)) return false;
        }

        for (int i=0; i < mElements.size(); i++) {
            XMLData temp1 = (XMLData)_xml.mElements.get(i);
            XMLData temp2 = (XMLData)mElements.get(i);
            if (!temp2.equals(temp1)) return false;
        }

        return true;
    }

    public void nullify() {
    }

    /**
     * Adds attribute-named accessors and serialization on top of NameValuePair.
     */
    public static class XMLAttribute extends NameValuePair {
        public XMLAttribute(String _attributeName, String _value) {
            super(_attributeName, _value);
        }
        public String getAttributeName() { return getName(); }
        public String getAttributeValue() { return (String)getValue(); }
        public void setAttributeValue(String _value) { setValue(_value); }
        public boolean equalsExact(XMLAttribute _xmlAttrib) { return equals(_xmlAttrib); }
        public boolean equals(XMLAttribute _xmlAttrib) { return equalsIgnoreValue(_xmlAttrib); }
        /**
         * Used by getAttribute and removeAttribute to match an attribute by name.
         */
        public boolean equals(String _attributeName) { return equalsName(_attributeName); }
        public String getAttributeString() {
            StringBuffer retStr = new StringBuffer();
            // The leading space separates this attribute from the tag name or the previous
            // attribute. The rest of the text comes from toString.
            retStr.append(new StringBuffer().append(" ").append(toString()).toString());
            return retStr.toString();
        }
    }

    /**
     * Stores the value "true" but writes only the bare name. Together with the leading space from
     * getAttributeString, a tag td with the flag nowrap is written as "<td  nowrap >".
     */
    public static class ExXMLAttribute extends XMLAttribute {
        public ExXMLAttribute(String _attributeName) {
            super(_attributeName, "true");
        }
        public String toString() {
            return new StringBuffer().append(" ").append(getAttributeName()).append(" ").toString();
        }
    }

    public static void main(String[] args) throws Exception {
        // Builds two children with the same tag that differ only by attribute name, the case that
        // the attribute-based lookups tell apart.
        XMLData xmlA = new XMLData("EEE", "");
        xmlA.setAttribute("AA1", "aaa");

        XMLData xmlB = new XMLData("EEE", "");
        xmlB.setAttribute("AA2", "aaa");

        XMLData xml = new XMLData("FFF", "fff");
        xml.add(xmlA);
        xml.add(xmlB);

        System.out.println(xml.getXMLString());
    }
}
