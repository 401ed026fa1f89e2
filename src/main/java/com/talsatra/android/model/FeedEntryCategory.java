/*
 * Lists the kinds of feed entry, each with display text and an id prefix of one letter plus a
 * dash, and answers which features each kind supports. Static lookups map display text, a prefix
 * or a whole entry id back to a kind, and each throws IllegalArgumentException when nothing
 * matches. addIdPrefix and removeIdPrefix convert between bare ids and ids that carry a kind's
 * prefix.
 */
package com.talsatra.android.model;

import com.google.common.base.Strings;

import java.util.HashSet;
import java.util.Set;

public enum FeedEntryCategory {
    BUSINESS_EVENT("Business Event", "e-"),
    COMMENT("Comment", "c-"),
    HAZARD("Hazard", "h-"),
    TASK("Task", "t-"),
    BROADCAST("Broadcast", "b-"),
    SYSTEM_EVENT("Custom", "x-"),
    BROADCAST_FOLLOWERS("Followers", "f-"),
    KUDOS("Kudos", "k-"),
    SOCIAL_TASK("Social Task", "s-"),
    SOCIAL_TASK_CLOSED_SYSTEM_COMMENT("Social Task Closed Comment", "z-");

    /**
     * Holds BUSINESS_EVENT and SYSTEM_EVENT; isSupportsSubscription reads this set, so changing
     * its contents changes that answer for every caller.
     */
    public static final Set<FeedEntryCategory> SUPPORT_SUBSCRIPTION;
    static {
        SUPPORT_SUBSCRIPTION = new HashSet<>();
        SUPPORT_SUBSCRIPTION.add(BUSINESS_EVENT);
        SUPPORT_SUBSCRIPTION.add(SYSTEM_EVENT);
    }

    private final String text;
    private final String idPrefix;

    FeedEntryCategory(String text, String idPrefix) {
        this.text = text;
        this.idPrefix = idPrefix;
    }

    public String getText() {
        return text;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public boolean isSupportsChildren() {
        return this == BUSINESS_EVENT || this == BROADCAST
                || this == SYSTEM_EVENT || this == BROADCAST_FOLLOWERS
                || this == KUDOS || this == SOCIAL_TASK;
    }

    public boolean isCommentOrHazard() {
        return this == COMMENT || this == HAZARD || this == SOCIAL_TASK_CLOSED_SYSTEM_COMMENT;
    }

    public boolean isSupportsTargeting() {
        return this == BUSINESS_EVENT || this == BROADCAST || this == SYSTEM_EVENT;
    }

    public boolean isSupportsSubscription() {
        return SUPPORT_SUBSCRIPTION.contains(this);
    }

    public boolean isSupportsEventData() {
        return this == BUSINESS_EVENT || this == SYSTEM_EVENT;
    }

    public boolean isSupportsActionProcess() {
        return this == BUSINESS_EVENT || this == SYSTEM_EVENT;
    }

    /**
     * True for every kind except COMMENT, HAZARD and SOCIAL_TASK_CLOSED_SYSTEM_COMMENT.
     */
    public boolean isSupportsFavorites() {
        return !isCommentOrHazard();
    }

    public boolean isTask() {
        return this == TASK;
    }

    public boolean isSystemEvent() {
        return this == SYSTEM_EVENT;
    }

    public boolean isSocialTask() {
        return this == SOCIAL_TASK;
    }

    public boolean requiresAuthor() {
        // Hazards are currently the only type that does not require an author
        return this != HAZARD;
    }

    public boolean requiresBodyText() {
        // All categories currently require body text
        return true;
    }

    /**
     * Example: TASK.removeIdPrefix("t-42") gives "42", while "42" or "b-42" come back unchanged. A
     * null id throws NullPointerException.
     */
    public String removeIdPrefix(String id) {
        return id.startsWith(idPrefix) ? id.substring(idPrefix.length()) : id;
    }

    /**
     * Example: TASK.addIdPrefix("42") gives "t-42", and "t-42" comes back unchanged.
     */
    public String addIdPrefix(String id) {
        // Null or empty ids, and ids that already carry the prefix, are returned unchanged
        return Strings.isNullOrEmpty(id) || id.startsWith(idPrefix) ? id : String.format("%s%s", idPrefix, id);
    }

    /**
     * Uses an exact, case-sensitive match on the display text, for example "Social Task" gives
     * SOCIAL_TASK.
     */
    public static FeedEntryCategory fromText(String text) {
        for (FeedEntryCategory category : values()) {
            if (category.getText().equals(text)) {
                return category;
            }
        }
        throw new IllegalArgumentException("unknown category name [" + text + "]");
    }

    /**
     * Accepts the prefix with or without its dash: "t" becomes "t-" and matches TASK.
     */
    public static FeedEntryCategory fromIdPrefix(String idPrefix) {
        if (!idPrefix.endsWith("-")) {
            idPrefix += "-";
        }
        for (FeedEntryCategory category : values()) {
            if (category.getIdPrefix().equals(idPrefix)) {
                return category;
            }
        }
        throw new IllegalArgumentException("unknown category prefix [" + idPrefix + "]");
    }

    /**
     * Example: "t-42" has '-' at index 1, so its first two characters "t-" give TASK. An id
     * shorter than two characters throws StringIndexOutOfBoundsException before this check.
     */
    public static FeedEntryCategory fromEntryId(String entryId) {
        if (entryId.charAt(1) != '-') {
            throw new IllegalArgumentException("invalid entry id [" + entryId + "]");
        }

        return FeedEntryCategory.fromIdPrefix(entryId.substring(0, 2));
    }
}
