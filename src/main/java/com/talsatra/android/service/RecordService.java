package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.relatedactions.RelatedActionList;

import javax.inject.Inject;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Reads records: the interface of a record view and a record's related actions.
 */
public class RecordService extends SailService {
  @Inject
  public RecordService(SessionManager session, TemplateFactory templates, DeviceAttributes deviceAttributes,
      TalsatraPreferences preferences) {
    super(templates, session, preferences, deviceAttributes);
  }

  public RelatedActionList getActions(Uri recordDetailsUri) {
    return templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(recordDetailsUri.toString(), RelatedActionList.class);
  }
}
