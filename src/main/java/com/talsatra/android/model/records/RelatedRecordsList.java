package com.talsatra.android.model.records;

import android.net.Uri;

import com.talsatra.android.model.JsonFeed;
import com.talsatra.android.model.JsonFeedEntry;
import com.talsatra.uri.RecordUriTemplate;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The records an entry is about, read from the related records feed: each entry is a record,
 * titled by its title, of the record type its category names, and found at its "details" link, or else at the
 * record address of its id.
 */
public class RelatedRecordsList {
  private final List<RelatedRecord> relatedRecords = new ArrayList<>();

  public RelatedRecordsList(JsonFeed feed, UriTemplateProvider uriTemplateProvider) {
    final UriTemplate recordTemplate = new RecordUriTemplate(uriTemplateProvider).getRecordUriTemplate();
    if (feed == null || feed.getEntries() == null) {
      return;
    }
    for (JsonFeedEntry entry : feed.getEntries()) {
      final RelatedRecord record = new RelatedRecord();
      record.title = entry.title;
      record.typeName = entry.category;
      final Uri details = entry.uri("details");
      record.href = details != null ? details.toString()
          : recordTemplate == null || entry.id == null ? null : recordTemplate.expand("recordRef", entry.id);
      relatedRecords.add(record);
    }
  }

  public List<RelatedRecord> getRelatedRecords() {
    return relatedRecords;
  }
}
