/*
 * Captures the text of the first element whose qualified name is uuid. Once it is set, start and
 * end events are ignored, though the parser still reads to the end.
 */
package com.torneno.environments.core;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Used only to parse a rule's uuid. Once we've parsed the uuid, the rest of the document is
 * ignored.
 *
 */
public class QuickRuleUuidSAXHandler extends DefaultHandler {

  private static final String UUID = "uuid";

  private String uuid;
  private StringBuilder accumulator = null;

  public String getUuid() {
    return uuid;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (isDone()) {
      return;
    }

    if (UUID.equals(qName)) {
      accumulator = new StringBuilder();
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // SAX may split one text node over several calls, so chunks are appended while a uuid element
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

    if (UUID.equals(qName)) {
      uuid = accumulator.toString();
    }
    // Reset on every close so text outside a uuid element is not gathered.
    accumulator = null;
  }

  private boolean isDone() {
    return uuid != null;
  }
}
