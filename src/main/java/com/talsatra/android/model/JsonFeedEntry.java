package com.talsatra.android.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An entry of a JSON feed: {"id", "title", "category" (the text of a FeedEntryCategory, e.g. "Task"),
 * "author", "content", "published" (RFC 3339), "offlineEnabled", "autoDownloadable", "links": {rel: href}}. Tasks use
 * the "form", "accept" and "status" (where a PUT of the new status opens the form) links; "details" is the entry's own address,
 * "comments" where comments are posted and "open-case" where a case is opened from it. "comments" holds the entry's
 * comments, as entries, and "attachments" the documents attached to it (FeedAttachment: "href", "title", "docName",
 * "docExtension", "type", "docSize", "opaqueIdLatest").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFeedEntry {
  public String id;
  public String title;
  public String category;
  public String author;
  public String content;
  public String published;
  public boolean offlineEnabled;
  public boolean autoDownloadable;
  public Map<String, String> links = new HashMap<>();
  public List<JsonFeedEntry> comments = new ArrayList<>();
  public List<FeedAttachment> attachments = new ArrayList<>();

  public FeedEntry toFeedEntry() {
    final FeedEntry entry = new FeedEntry();
    entry.setId(id);
    entry.setAuthor(author);
    entry.setContent(content);
    if (published != null) {
      entry.setDateString(published);
    }
    for (FeedEntryCategory c : FeedEntryCategory.values()) {
      if (c.getText().equalsIgnoreCase(category)) {
        entry.setCategory(c);
      }
    }
    entry.setEntryDetailsUrl(uri("details"));
    // where comments on the entry are posted
    entry.setPostCommentUrl(uri("comments"));
    entry.setTaskFormUrl(uri("form"));
    entry.setTaskAcceptUrl(uri("accept"));
    entry.setTaskStatusUrl(uri("status"));
    entry.setTaskOfflineEnabled(offlineEnabled);
    entry.setTaskAutoDownloadable(autoDownloadable);
    entry.setOpenCaseUrl(uri("open-case"));
    // where the records the entry is about are listed (a feed, FeedService.getRelatedRecords)
    entry.setRelatedRecordsUri(uri("related-records"));
    final List<FeedEntry> entryComments = new ArrayList<>();
    for (JsonFeedEntry comment : comments) {
      entryComments.add(comment.toFeedEntry());
    }
    entry.setComments(entryComments);
    entry.setTotalComments(entryComments.size());
    entry.setAttachments(attachments);
    entry.setTotalAttachmentCount(attachments.size());
    return entry;
  }

  public Uri uri(String rel) {
    final String href = links == null ? null : links.get(rel);
    return href == null ? null : Uri.parse(href);
  }
}
