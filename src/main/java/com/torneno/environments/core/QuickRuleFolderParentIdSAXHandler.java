package com.torneno.environments.core;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Used only to parse the uuid of the folder holding a rule. Once we've parsed it, the rest of the
 * document is ignored; a rule without one gives null.
 */
public class QuickRuleFolderParentIdSAXHandler extends DefaultHandler {

  /**
   * Matched against qName, as the uuid and name handlers do.
   */
  private static final String PARENT_UUID = "parentUuid";

  private String parentUuid;
  private StringBuilder accumulator = null;

  public String getParentUuid() {
    return parentUuid;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (parentUuid == null && PARENT_UUID.equals(qName)) {
      accumulator = new StringBuilder();
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    if (accumulator != null) {
      accumulator.append(ch, start, length);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    if (parentUuid == null && accumulator != null && PARENT_UUID.equals(qName)) {
      String text = accumulator.toString().trim();
      parentUuid = text.isEmpty() ? null : text;
    }
    accumulator = null;
  }
}
