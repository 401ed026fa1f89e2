package com.talsatra.android.model;

import java.util.Set;

/**
 * A comment posted on a feed entry: its text, whether it also closes the task, and the server
 * addresses of the images attached to it.
 */
public class EntryComment {

    public enum CommentType {
        TYPE_COMMENT,
        TYPE_CLOSE_TASK
    }

    private final String entryId;
    private final String comment;
    private final CommentType commentType;
    private final Set<String> attachmentUrls;

    public EntryComment(String entryId, String comment, CommentType commentType, Set<String> attachmentUrls) {
        this.entryId = entryId;
        this.comment = comment;
        this.commentType = commentType;
        this.attachmentUrls = attachmentUrls;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getComment() {
        return comment;
    }

    public CommentType getCommentType() {
        return commentType;
    }

    public Set<String> getAttachmentUrls() {
        return attachmentUrls;
    }
}
