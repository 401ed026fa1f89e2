/*
 * Sets up a multipart form converter whose parts are written by byte-array, string and resource
 * converters. The resource writer copies the file into the part body without closing that body.
 */
package com.talsatra.android.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

/**
 * Multipart writer whose file parts leave the request body open: the stock resource converter
 * closes the stream after a file, before the closing boundary is written.
 */
public class DelayedClosingFormHttpMessageConverter extends FormHttpMessageConverter {

  public DelayedClosingFormHttpMessageConverter() {
    final List<HttpMessageConverter<?>> partConverters = new ArrayList<>();
    partConverters.add(new ByteArrayHttpMessageConverter());
    final StringHttpMessageConverter stringConverter = new StringHttpMessageConverter();
    // Leaves out the Accept-Charset header that Spring would otherwise add to each string part.
    stringConverter.setWriteAcceptCharset(false);
    partConverters.add(stringConverter);
    // Copies the resource in 8192-byte chunks and flushes. It then closes only the resource's
    // input stream, in finally, so that stream is closed even when the copy throws, while the
    // part's output stream stays open for the rest of the multipart body.
    partConverters.add(new ResourceHttpMessageConverter() {
      @Override
      protected void writeInternal(Resource resource, HttpOutputMessage outputMessage) throws IOException {
        final InputStream in = resource.getInputStream();
        try {
          final OutputStream out = outputMessage.getBody();
          final byte[] buffer = new byte[8192];
          for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            out.write(buffer, 0, read);
          }
          out.flush();
        } finally {
          in.close();
        }
      }
    });
    // Replaces the superclass's default part converters with these three; each part goes to the
    // first of them that can write its type.
    setPartConverters(partConverters);
  }
}
