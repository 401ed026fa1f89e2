/*
 * Serializes an EntryComment through AtomEntryXml. It writes a category chosen from the comment
 * type, a related link to the commented entry, and then one enclosure link per attachment URL.
 */
package com.talsatra.android.service;

import com.talsatra.android.model.EntryComment;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Writes a comment on a feed entry as an Atom entry; a comment that closes a task is marked so by
 * its category.
 */
public class CommentXmlHttpMessageConverter extends AbstractHttpMessageConverter<EntryComment> {

  public CommentXmlHttpMessageConverter() {
    super(MediaType.APPLICATION_ATOM_XML);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // Matches EntryComment exactly; subclasses are not accepted.
    return EntryComment.class.equals(clazz);
  }

  @Override
  protected EntryComment readInternal(Class<? extends EntryComment> clazz, HttpInputMessage inputMessage) {
    throw new UnsupportedOperationException("Comments are only written");
  }

  @Override
  protected void writeInternal(EntryComment comment, HttpOutputMessage outputMessage) throws IOException {
    // Any comment type other than TYPE_CLOSE_TASK, including null, is written with the category
    // "comment".
    final String category = comment.getCommentType() == EntryComment.CommentType.TYPE_CLOSE_TASK ? "close-task" : "comment";
    new AtomEntryXml(outputMessage.getBody(), comment.getComment(), category)
        .link("related", comment.getEntryId())
        .attachments(comment.getAttachmentUrls())
        .end();
  }
}
