package com.ralviza.support.xml;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML text into XMLData, returning the root element. Attribute values and text (CDATA
 * unwrapped) are kept as read, except that the text of an element with children is trimmed, so
 * the indentation written by XMLData.toString is dropped.
 */
public class XMLGenerator extends DefaultHandler {
    XMLData root;
    Deque<XMLData> open = new ArrayDeque<XMLData>();

    public XMLGenerator(File _xmlFile) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(_xmlFile, this);
    }

    public XMLGenerator(String _xml) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(_xml)), this);
    }

    public XMLData getXMLData() { return root; }

    public void startElement(String _uri, String _localName, String _qName, Attributes _atts) {
        // The qualified name is used because a factory from newInstance is not namespace-aware by
        // default, and it may then pass an empty local name.
        XMLData xml = new XMLData(_qName, "");
        for (int i = 0; i < _atts.getLength(); i++) xml.setAttribute(_atts.getQName(i), _atts.getValue(i));
        // The first element opened becomes the root. Every later element is a child of the
        // innermost open one.
        if (open.isEmpty()) root = xml; else open.peek().add(xml);
        open.push(xml);
    }

    public void characters(char[] _ch, int _start, int _length) {
        // SAX may split one text run across several calls, so text is appended and never replaced.
        open.peek().addValue(new String(_ch, _start, _length));
    }

    public void endElement(String _uri, String _localName, String _qName) {
        XMLData xml = open.pop();
        // Leaf text is left untrimmed so its leading and trailing spaces survive a round trip.
        if (!xml.getXMLChildren().isEmpty()) xml.setValue(xml.getValue().trim());
    }
}
