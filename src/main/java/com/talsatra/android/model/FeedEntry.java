/*
 * Holds one feed entry: its category, author, content, dates, recipients, participants, comments,
 * attachments, event data table and the links for the actions that can be taken on it. Most
 * members only store and return a value. The derived checks read those stored fields directly, so
 * an answer such as isApprovalTask or canCloseSocialTask is true exactly when the matching link
 * was set, and isComment depends on inReplyTo rather than on the category. The Task methods return
 * this entry's own id, accept and form links, offline flags and offline form state, so the entry
 * can be handled wherever a Task is expected.
 */
package com.talsatra.android.model;

import android.net.Uri;

import com.talsatra.android.Dates;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.model.records.RelatedRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Whether the entry really is a task is answered by isTask from the category; the other Task
 * methods return the stored values whatever the category is.
 */
public class FeedEntry implements Task {
    private String feedName;
    private String feedId;
    /**
     * Compared by identity in the is... checks, so a null category makes all of them false;
     * isSecured dereferences it and can throw if it is unset.
     */
    private FeedEntryCategory category;
    private Uri imageUri;
    private Uri userRecordUrl;
    /**
     * A non-null value is what makes isComment true.
     */
    private String inReplyTo;
    private String id;
    private Date date;
    private Date deadlineDate;
    /**
     * Stored as given by setTaskOverdue and never computed from deadlineDate.
     */
    private boolean taskOverdue;
    private String content;
    private String author;
    /**
     * Starts false and setPublic can only turn it on; nothing here turns it off again.
     */
    private boolean isPublic = false;
    private List<RelatedRecord> relatedRecords;

    // Urls
    private Uri postCommentUrl;
    private Uri removeStarUrl;
    private Uri entryDetailsUrl;
    private Uri approvalTaskUrl;
    /**
     * Its presence is the closed state: null means isSocialTaskClosed is true and
     * canCloseSocialTask is false.
     */
    private Uri closeSocialTaskUrl;
    private Uri unsubscribeUrl;
    private Uri suggestedRecipientsUrl;
    private Uri openCaseUrl;
    private Uri taskStatusUrl;
    private Uri taskAcceptUrl;
    private Uri taskFormUrl;
    private CachedResponseTable.OfflineFormState offlineFormState;
    private Uri taskAttributesUrl;
    private Uri relatedRecordUrl;

    private boolean isFavorite;
    private boolean isSubscribed;
    private boolean hasHazards;
    /**
     * A separate count, never derived from the comments list, so it can differ from
     * comments.size().
     */
    private int totalComments;
    /**
     * Combined with attachments.size() in getUnavailableAttachmentsCount.
     */
    private int totalAttachmentCount;
    private boolean hasAuthorLink;
    private boolean incompatibleOfflineServer;
    private boolean taskAutoDownloadable = false;
    private boolean taskOfflineEnabled = false;

    // Related Entities
    private List<FeedEntry> comments = new ArrayList<>(0);
    /**
     * Has no setter, so this list is never replaced and never null; it is only cleared or appended
     * to.
     */
    private List<Participant> recipients = new ArrayList<>(0);
    private List<FeedAttachment> attachments = new ArrayList<>(0);
    private List<Participant> participants = new ArrayList<>(0);
    /**
     * May stay null; hasEventData checks for that before reading rows.
     */
    private LabelValueTable dataTable;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean hasAuthorLink() {
        return hasAuthorLink;
    }

    public void setHasAuthorLink(boolean hasAuthorLink) {
        this.hasAuthorLink = hasAuthorLink;
    }

    public boolean incompatibleOfflineServer() {
        return incompatibleOfflineServer;
    }

    public void setIncompatibleOfflineServer(boolean incompatibleOfflineServer) {
        this.incompatibleOfflineServer = incompatibleOfflineServer;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Any exception from parsing is logged and leaves date null, so a bad or missing string never
     * reaches the caller as an exception.
     */
    public void setDateString(String dateString) {
        try {
            setDate(Dates.parseRFC3339Date(dateString));
        } catch (Exception ex) {
            Timber.e(ex, "Could not parse FeedEntry date value '%s', returning blank", dateString);
            date = null;
        }
    }

    public Date getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Date deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    /**
     * Same handling as setDateString: a failed parse logs and clears deadlineDate instead of
     * throwing.
     */
    public void setDeadlineDateString(String deadlineDateString) {
        try {
            setDeadlineDate(Dates.parseRFC3339Date(deadlineDateString));
        } catch (Exception ex) {
            Timber.e(ex, "Could not parse FeedEntry deadline date value '%s', returning blank.", deadlineDateString);
            deadlineDate = null;
        }
    }

    public void setTaskOverdue(boolean taskOverdue) {
        this.taskOverdue = taskOverdue;
    }

    public boolean isTaskOverdue() {
        return taskOverdue;
    }

    /**
     * Example: "Hi\n   there   all" first becomes "Hi\nthere   all", then "Hi\nthere all". Only
     * space characters are matched, not tabs, and a null argument throws NullPointerException.
     */
    public void setContent(String content) {
        //Remove spaces following a line break, and collapse runs of spaces into a single space
        this.content = content.replaceAll("\\n[ ]+", "\n").replaceAll("[ ]+", " ");
    }

    public String getContent() {
        return content;
    }

    public void setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
    }

    public String getInReplyTo() {
        return inReplyTo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same value as getId.
     */
    @Override
    public String getTaskFeedEntryId() {
        return id;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setCategory(FeedEntryCategory category) {
        this.category = category;
    }

    public FeedEntryCategory getCategory() {
        return category;
    }

    public List<FeedEntry> getComments() {
        return comments;
    }

    public void setComments(List<FeedEntry> comments) {
        this.comments = comments;
    }

    public void setPublic() {
        isPublic = true;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public List<Participant> getRecipients() {
        return recipients;
    }

    /**
     * Returns the first recipient, or null when there are none.
     */
    public Participant getSingleRecipient() {
        return recipients != null && recipients.size() > 0 ? recipients.get(0) : null;
    }

    /**
     * Clearing first means the list holds exactly one group participant afterwards, whatever it
     * held before.
     */
    public void setGroupRecipient(String recipientGroupName) {
        recipients.clear();
        addRecipient(Participant.recipientGroup(recipientGroupName));
    }

    public void addRecipient(Participant participant) {
        recipients.add(participant);
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void addParticipant(Participant participant) {
        participants.add(participant);
    }

    public Uri getSuggestedRecipientsUrl() {
        return suggestedRecipientsUrl;
    }

    public void setSuggestedRecipientsUrl(Uri suggestedRecipientsUrl) {
        this.suggestedRecipientsUrl = suggestedRecipientsUrl;
    }

    /**
     * True only when a table was set and it has at least one row.
     */
    public boolean hasEventData() {
        return dataTable != null && !dataTable.getRows().isEmpty();
    }

    public boolean hasHazards() {
        return hasHazards;
    }

    public void setHasHazards(boolean hasHazards) {
        this.hasHazards = hasHazards;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Because && binds tighter than ||, this is (has recipients OR neither followers nor
     * broadcast) AND targeting AND not public. Example: a BROADCAST entry with no recipients gives
     * false || (true && false) = false; with one recipient it gives true, and true again for
     * targeting, so it is secured unless public. A BUSINESS_EVENT with no recipients passes the
     * first group through the second half. The category is only dereferenced when the first group
     * is true.
     */
    public boolean isSecured() {
        return (!recipients.isEmpty() || !isFollowers() && !isMessage())
                && category.isSupportsTargeting()
                && !isPublic;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public Uri getPostCommentUrl() {
        return postCommentUrl;
    }

    public void setPostCommentUrl(Uri postCommentUrl) {
        this.postCommentUrl = postCommentUrl;
    }

    public Uri getRemoveStarUrl() {
        return removeStarUrl;
    }

    public void setRemoveStarUrl(Uri removeStarUrl) {
        this.removeStarUrl = removeStarUrl;
    }

    public Uri getEntryDetailsUrl() {
        return entryDetailsUrl;
    }

    public void setEntryDetailsUrl(Uri entryDetailsUrl) {
        this.entryDetailsUrl = entryDetailsUrl;
    }

    public Uri getApprovalTaskUrl() {
        return approvalTaskUrl;
    }

    public void setApprovalTaskUrl(Uri approvalTaskUrl) {
        this.approvalTaskUrl = approvalTaskUrl;
    }

    public Uri getUnsubscribeUrl()  {
        return unsubscribeUrl;
    }

    public void setUnsubscribeUrl(Uri unsubscribeUrl) {
        this.unsubscribeUrl = unsubscribeUrl;
    }

    public Uri getOpenCaseUrl()  {
        return openCaseUrl;
    }

    public void setOpenCaseUrl(Uri openCaseUrl) {
        this.openCaseUrl = openCaseUrl;
    }

    public Uri getTaskStatusUrl() {
        return taskStatusUrl;
    }

    public void setTaskStatusUrl(Uri taskStatusUrl) {
        this.taskStatusUrl = taskStatusUrl;
    }

    @Override
    public Uri getTaskAcceptUrl() {
        return taskAcceptUrl;
    }

    public void setTaskAcceptUrl(Uri taskAcceptUrl) {
        this.taskAcceptUrl = taskAcceptUrl;
    }

    @Override
    public Uri getTaskFormUrl() {
        return taskFormUrl;
    }

    public void setTaskFormUrl(Uri taskFormUrl) {
        this.taskFormUrl = taskFormUrl;
    }

    @Override
    public CachedResponseTable.OfflineFormState getOfflineFormState() {
        return offlineFormState;
    }

    @Override
    public void updateOfflineFormState(CachedResponseTable.OfflineFormState offlineFormState) {
        this.offlineFormState = offlineFormState;
    }

    public Uri getTaskAttributesUrl() {
        return taskAttributesUrl;
    }

    public void setTaskAttributesUrl(Uri taskAttributesUrl) {
        this.taskAttributesUrl = taskAttributesUrl;
    }

    public void setCloseSocialTaskUrl(Uri closeSocialTaskUrl) {
        this.closeSocialTaskUrl = closeSocialTaskUrl;
    }

    public Uri getCloseSocialTaskUrl() {
        return closeSocialTaskUrl;
    }

    /**
     * Always the opposite of canCloseSocialTask; both read only whether the close link is set.
     */
    public boolean isSocialTaskClosed() {
        return closeSocialTaskUrl == null;
    }

    public boolean canCloseSocialTask() {
        return closeSocialTaskUrl != null;
    }

    /**
     * These three checks infer a capability from whether a link was set, not from the category.
     */
    public boolean isApprovalTask() {
        return approvalTaskUrl != null;
    }

    public boolean supportsMobileTask() {
        return taskStatusUrl != null;
    }

    public boolean supportsOpenCase() {
        return openCaseUrl != null;
    }

    public boolean isHazard() {
        return category == FeedEntryCategory.HAZARD;
    }

    @Override
    public boolean isTask() {
        return category == FeedEntryCategory.TASK;
    }

    public boolean isFollowers() {
        return category == FeedEntryCategory.BROADCAST_FOLLOWERS;
    }

    public boolean isMessage() {
        return category == FeedEntryCategory.BROADCAST;
    }

    public boolean isKudos() {
        return category == FeedEntryCategory.KUDOS;
    }

    public boolean isSocialTask() {
        return category == FeedEntryCategory.SOCIAL_TASK;
    }

    public boolean isSystemClosedSocialTask() {
        return category == FeedEntryCategory.SOCIAL_TASK_CLOSED_SYSTEM_COMMENT;
    }

    /**
     * Based on inReplyTo alone, so an entry of any category counts as a comment once it names a
     * parent.
     */
    public boolean isComment() {
        return inReplyTo != null;
    }

    public void setDataTable(LabelValueTable dataTable) {
        this.dataTable = dataTable;
    }

    public LabelValueTable getEventDataTable() {
        return dataTable;
    }

    public void setAttachments(List<FeedAttachment> attachments) {
        this.attachments = attachments;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    /**
     * Reads the list directly, so it needs the non-null list that the field starts with or that
     * setAttachments supplies.
     */
    public boolean hasAttachments() {
        return !attachments.isEmpty();
    }

    public void setTotalAttachmentCount(int totalAttachmentCount) {
        this.totalAttachmentCount = totalAttachmentCount;
    }

    /**
     * Example: 5 attachments in total with 3 present in the list gives 2. Nothing clamps the
     * result, so a list longer than the total gives a negative number.
     */
    public int getUnavailableAttachmentsCount() {
        return totalAttachmentCount - attachments.size();
    }

    public Uri getRelatedRecordsUri() {
        return relatedRecordUrl;
    }

    public void setRelatedRecordsUri(Uri relatedRecordUrl) {
        this.relatedRecordUrl = relatedRecordUrl;
    }

    /**
     * Tests for the link, not for records already loaded into relatedRecords.
     */
    public boolean hasRelatedRecords() {
        return relatedRecordUrl != null;
    }

    public void setRelatedRecords(List<RelatedRecord> relatedRecords) {
        this.relatedRecords = relatedRecords;
    }

    public List<RelatedRecord> getRelatedRecords() {
        return relatedRecords;
    }

    public void setUserRecordUri(Uri userRecordUri) {
        this.userRecordUrl = userRecordUri;
    }

    public Uri getUserRecordUri() {
        return userRecordUrl;
    }

    /**
     * Defaults to false until setTaskOfflineEnabled is called; isTaskAutoDownloadable below works
     * the same way.
     */
    @Override
    public boolean isTaskOfflineEnabled() {
        return taskOfflineEnabled;
    }

    public void setTaskOfflineEnabled(boolean taskOfflineEnabled) {
        this.taskOfflineEnabled = taskOfflineEnabled;
    }

    @Override
    public boolean isTaskAutoDownloadable() {
        return taskAutoDownloadable;
    }

    public void setTaskAutoDownloadable(boolean taskAutoDownloadable) {
        this.taskAutoDownloadable = taskAutoDownloadable;
    }

}
