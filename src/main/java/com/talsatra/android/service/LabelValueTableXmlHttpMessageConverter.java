/*
 * Serializes a LabelValueTable to XML for requests sent as application/xml; the converter can
 * write but not read. writeInternal hands the request body stream to the static write, which wraps
 * each row's own XML in a single table element.
 */
package com.talsatra.android.service;

import android.util.Xml;

import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.LabelValueTable;

import java.io.IOException;
import java.io.OutputStream;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a form's label/value rows as the XML table the server takes for legacy forms.
 */
public class LabelValueTableXmlHttpMessageConverter extends AbstractHttpMessageConverter<LabelValueTable> {
  private static final String TAG_TABLE = "table";

  public LabelValueTableXmlHttpMessageConverter() {
    super(MediaType.APPLICATION_XML);
  }

  /**
   * Only the exact class matches, so subclasses of LabelValueTable are not supported.
   */
  @Override
  protected boolean supports(Class<?> clazz) {
    return LabelValueTable.class.equals(clazz);
  }

  @Override
  protected LabelValueTable readInternal(Class<? extends LabelValueTable> clazz, HttpInputMessage inputMessage) {
    throw new UnsupportedOperationException("Label/value tables are only written");
  }

  @Override
  protected void writeInternal(LabelValueTable table, HttpOutputMessage outputMessage) throws IOException {
    write(table, outputMessage.getBody());
  }

  public static void write(LabelValueTable table, OutputStream out) throws IOException {
    final XmlSerializer serializer = Xml.newSerializer();
    // The stream encoding and the declared document encoding are both UTF-8, so the two agree.
    serializer.setOutput(out, "UTF-8");
    serializer.startDocument("UTF-8", null);
    // The prefix is bound before the table tag opens, so its namespace declaration lands on the
    // table element and is in scope for every row.
    serializer.setPrefix("xsi", "http://www.w3.org/2001/XMLSchema-instance");
    serializer.startTag("", TAG_TABLE);
    for (LabelValue row : table.getRows()) {
      row.appendToXmlSerializer(serializer);
    }
    serializer.endTag("", TAG_TABLE);
    serializer.endDocument();
    // Pushes any buffered output into the stream; write leaves the stream for its caller to close.
    serializer.flush();
  }
}
