package com.talsatra.android.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An entry of a JSON feed: {"id", "title", "category" (the text of a FeedEntryCategory, e.g. "Task"),
 * "author", "content", "published" (RFC 3339), "offlineEnabled", "autoDownloadable", "links": {rel: href}}. Tasks use
 * the "form", "accept" and "status" (where a PUT of the new status opens the form) links; "details" is the entry's own address,
 * "comments" where comments are posted and "open-case" where a case is opened from it. "comments" holds the entry's
 * comments, as entries, and "attachments" the documents attached to it (FeedAttachment: "href", "title", "docName",
 * "docExtension", "type", "docSize", "opaqueIdLatest"). Who it is for: "recipients" ({"rel": "recipient", "href": a
 * user's address} or {"rel": "recipient-group", "href": the group's name}), "participants" ({"rel": "participant", "href":
 * a user's address}) and "public"; the "avatar" link is the author's picture. An event's
 * "eventData" holds its rows ("label", "values").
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
  public List<Map<String, String>> recipients = new ArrayList<>();
  public List<Map<String, String>> participants = new ArrayList<>();
  @JsonProperty("public")
  public boolean isPublic;
  public List<Map<String, Object>> eventData = new ArrayList<>();
  /** A task's deadline (RFC 3339); an approval task has an "approve" link (posted to approve it), an open social task a "close-task" link. */
  public String deadline;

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
    // an entry has hazards when one of its comments is of the category Hazard
    for (FeedEntry comment : entryComments) {
      entry.setHasHazards(entry.hasHazards() || comment.isHazard());
    }
    entry.setAttachments(attachments);
    entry.setTotalAttachmentCount(attachments.size());
    // who the entry is for, who takes part in it, and the author's picture
    for (Map<String, String> recipient : recipients) {
      if (Participant.REL_RECIPIENT_GROUP.equals(recipient.get("rel"))) {
        entry.setGroupRecipient(recipient.get("href"));
      } else {
        entry.addRecipient(new Participant(recipient.get("rel"), Uri.parse(recipient.get("href"))));
      }
    }
    for (Map<String, String> participant : participants) {
      entry.addParticipant(new Participant(participant.get("rel"), Uri.parse(participant.get("href"))));
    }
    if (isPublic) {
      entry.setPublic();
    }
    entry.setImageUri(uri("avatar"));
    // an event's data: its rows, each a label with its values
    if (entry.getCategory() != null && entry.getCategory().isSupportsEventData()) {
      final LabelValueTable table = new LabelValueTable();
      for (Map<String, Object> row : eventData) {
        table.getRows().add(LabelValue.multipleStrings((String) row.get("label"), (List<String>) row.get("values")));
      }
      entry.setDataTable(table);
    }
    if (deadline != null) {
      entry.setDeadlineDateString(deadline);
      entry.setTaskOverdue(entry.getDeadlineDate() != null && entry.getDeadlineDate().before(new Date()));
    }
    entry.setApprovalTaskUrl(uri("approve"));
    entry.setCloseSocialTaskUrl(uri("close-task"));
    return entry;
  }

  public Uri uri(String rel) {
    final String href = links == null ? null : links.get(rel);
    return href == null ? null : Uri.parse(href);
  }
}
