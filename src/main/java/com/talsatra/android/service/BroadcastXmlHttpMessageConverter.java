package com.talsatra.android.service;

import com.talsatra.android.model.Message;
import com.talsatra.android.model.Participant;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Writes a new post as an Atom entry: its kind as the category, each participant as a link under
 * the participant's rel, and a restricted post marked by a link of rel "restricted".
 */
public class BroadcastXmlHttpMessageConverter extends AbstractHttpMessageConverter<Message> {

  public BroadcastXmlHttpMessageConverter() {
    super(MediaType.APPLICATION_ATOM_XML);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    return Message.class.equals(clazz);
  }

  @Override
  protected Message readInternal(Class<? extends Message> clazz, HttpInputMessage inputMessage) {
    throw new UnsupportedOperationException("Posts are only written");
  }

  @Override
  protected void writeInternal(Message message, HttpOutputMessage outputMessage) throws IOException {
    final AtomEntryXml entry = new AtomEntryXml(outputMessage.getBody(), message.getMessage(),
        message.getType() == null ? null : message.getType().getText());
    if (message.getParticipants() != null) {
      for (Participant participant : message.getParticipants()) {
        entry.link(participant.getRel(), String.valueOf(participant.getUri()));
      }
    }
    if (Boolean.TRUE.equals(message.getRestricted())) {
      entry.link("restricted", "true");
    }
    entry.attachments(message.getAttachmentUris()).end();
  }
}
