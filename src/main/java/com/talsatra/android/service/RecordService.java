package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.JsonFeed;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.model.records.RecordDetailsFeed;
import com.talsatra.android.model.records.RecordType;
import com.talsatra.android.model.relatedactions.RelatedActionList;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Reads records: the record types and each type's records, a record's dashboard, the interface of a
 * record view and a record's related actions.
 */
public class RecordService extends SailService {
  @Inject
  public RecordService(SessionManager session, TemplateFactory templates, DeviceAttributes deviceAttributes,
      TalsatraPreferences preferences) {
    super(templates, session, preferences, deviceAttributes);
  }

  /** The record types listed at the address (the session's records link). */
  public List<RecordType> getRecordTypes(Uri recordTypesUri) {
    return Arrays.asList(templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(recordTypesUri.toString(), RecordType[].class));
  }

  /** The records listed at the address (a record type's). */
  public List<Record> getRecords(Uri recordListUri) {
    return Arrays.asList(templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(recordListUri.toString(), Record[].class));
  }

  /** The dashboard of the record at the address: its title and its views. */
  public RecordDetailsFeed getRecordDetails(Uri recordUri) {
    return new RecordDetailsFeed(templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(recordUri.toString(), JsonFeed.class));
  }

  public RelatedActionList getActions(Uri recordDetailsUri) {
    return templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(recordDetailsUri.toString(), RelatedActionList.class);
  }
}
