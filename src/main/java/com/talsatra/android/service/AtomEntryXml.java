/*
 * Streams one Atom entry into an output stream as it is built. The constructor opens the document
 * and writes the content and the optional category, link and attachments append link elements, and
 * end closes the entry and flushes. The calls must come in that order on one instance, with end
 * last, because the serializer carries the open elements as state.
 */
package com.talsatra.android.service;

import android.util.Xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the Atom entry the server takes for new posts: the text, a category, attachment links and
 * any further links.
 */
final class AtomEntryXml {
  static final String ATOM_NS = "http://www.w3.org/2005/Atom";

  private final XmlSerializer serializer = Xml.newSerializer();

  AtomEntryXml(OutputStream out, String text, String category) throws IOException {
    serializer.setOutput(out, "UTF-8");
    serializer.startDocument("UTF-8", null);
    // Binding the Atom namespace as the default before the first tag declares it on entry, and
    // every element is then written without a prefix.
    serializer.setPrefix("", ATOM_NS);
    serializer.startTag(ATOM_NS, "entry");
    // Null text is written as empty content rather than being passed to the serializer.
    serializer.startTag(ATOM_NS, "content").attribute(null, "type", "text").text(text == null ? "" : text)
        .endTag(ATOM_NS, "content");
    if (category != null) {
      serializer.startTag(ATOM_NS, "category").attribute(null, "term", category).endTag(ATOM_NS, "category");
    }
  }

  AtomEntryXml link(String rel, String href) throws IOException {
    serializer.startTag(ATOM_NS, "link").attribute(null, "rel", rel).attribute(null, "href", href).endTag(ATOM_NS, "link");
    return this;
  }

  AtomEntryXml attachments(Set<String> urls) throws IOException {
    if (urls != null) {
      for (String url : urls) {
        // Each URL becomes an enclosure link, in the order the set iterates.
        link("enclosure", url);
      }
    }
    return this;
  }

  void end() throws IOException {
    serializer.endTag(ATOM_NS, "entry");
    serializer.endDocument();
    serializer.flush();
  }
}
