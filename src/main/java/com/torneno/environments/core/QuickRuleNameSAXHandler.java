/*
 * Captures the text of the first element whose qualified name is name. Once it is set, start and
 * end events are ignored, though the parser still reads to the end.
 */
package com.torneno.environments.core;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Used only to parse a rule's name. Once we've parsed the name, the rest of the document is
 * ignored.
 *
 */
public class QuickRuleNameSAXHandler extends DefaultHandler {

  private static final String NAME = "name";

  private String name;
  private StringBuilder accumulator = null;

  public String getName() {
    return name;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (isDone()) {
      return;
    }

    if (NAME.equals(qName)) {
      accumulator = new StringBuilder();
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // SAX may split one text node over several calls, so chunks are appended while a name element
    // is open.
    if (accumulator != null) {
      accumulator.append(ch, start, length);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    if (isDone()) {
      return;
    }

    if (NAME.equals(qName)) {
      name = accumulator.toString();
    }
    // Reset on every close so text outside a name element is not gathered.
    accumulator = null;
  }

  private boolean isDone() {
    return name != null;
  }
}
