/*
 * Describes one selectable feed view by name, address, relation and task-report flag, and lets it
 * travel in a Parcel. The relation decides the kind of view: the REL_ constants mark the server's
 * built-in views, and each is/shows/supports method tests for one of them. Equality covers all
 * four fields, while hasSameRelAs and hasSameHrefAs compare just one each.
 */
package com.talsatra.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A view of a feed (everything, starred, my tasks, a task report...) that the user can pick: the
 * feed address to load and the relation that identifies the kind of view.
 */
public class TempoFilter implements Parcelable {
  public static final String REL_EVERYTHING = "filter-everything";
  public static final String REL_STARRED = "filter-starred";
  public static final String REL_FAVORITES = "filter-favorites";
  public static final String REL_MY_POSTS = "filter-myposts";
  public static final String REL_FOLLOWING = "filter-following";
  public static final String REL_MY_TASKS = "filter-mytasks";
  public static final String REL_ASSIGNED_TO_ME = "filter-assignedtome";
  public static final String REL_OFFLINE_TASKS = "filter-offline";

  /**
   * Reads the fields in the order writeToParcel writes them: name, address, relation, then the
   * task-report byte. Java evaluates the constructor arguments left to right, which keeps that
   * order.
   */
  public static final Parcelable.Creator<TempoFilter> CREATOR = new Creator<TempoFilter>() {
    @Override
    public TempoFilter createFromParcel(Parcel source) {
      return new TempoFilter(source.readString(), source.readParcelable(Uri.class.getClassLoader()),
          source.readString(), source.readByte() == 1);
    }

    @Override
    public TempoFilter[] newArray(int size) {
      return new TempoFilter[size];
    }
  };

  private final String name;
  private final Uri href;
  private final String rel;
  private final boolean taskReport;

  public TempoFilter(String name, Uri href, String rel, boolean taskReport) {
    this.name = name;
    this.href = href;
    this.rel = rel;
    this.taskReport = taskReport;
  }

  public String getName() {
    return name;
  }

  /** The name, or the relation without its "filter-" prefix when the name is blank. */
  public String getDisplayName() {
    // Example: a blank name with relation "filter-starred" shows as "starred", and no name with no
    // relation gives an empty string.
    if (name != null && !name.trim().isEmpty()) {
      return name;
    }
    return rel == null ? "" : rel.replace("filter-", "");
  }

  public Uri getHref() {
    return href;
  }

  public String getRel() {
    return rel;
  }

  public boolean isTaskReport() {
    return taskReport;
  }

  /** True for the server's own filters, named by the REL_ constants; false for a saved report. */
  public boolean isBuiltIn() {
    // Any relation outside these eight constants, including null, counts as not built in.
    return REL_EVERYTHING.equals(rel) || REL_STARRED.equals(rel) || REL_FAVORITES.equals(rel)
        || REL_MY_POSTS.equals(rel) || REL_FOLLOWING.equals(rel) || REL_MY_TASKS.equals(rel)
        || REL_ASSIGNED_TO_ME.equals(rel) || REL_OFFLINE_TASKS.equals(rel);
  }

  public boolean isEverything() {
    return REL_EVERYTHING.equals(rel);
  }

  public boolean isStarred() {
    return REL_STARRED.equals(rel);
  }

  public boolean isFavorites() {
    return REL_FAVORITES.equals(rel);
  }

  public boolean showsMyPosts() {
    return REL_MY_POSTS.equals(rel);
  }

  /** Entries of the followed view can be unfollowed from the list. */
  public boolean supportsUnsubscribe() {
    return REL_FOLLOWING.equals(rel);
  }

  /**
   * The task-report flag alone is enough, whatever the relation; otherwise only the my-tasks,
   * assigned-to-me and offline relations count.
   */
  boolean isTasksFilter() {
    return taskReport || REL_MY_TASKS.equals(rel) || REL_ASSIGNED_TO_ME.equals(rel) || REL_OFFLINE_TASKS.equals(rel);
  }

  /**
   * A null other gives false, and two null relations match through Objects.equals.
   */
  public boolean hasSameRelAs(TempoFilter other) {
    return other != null && Objects.equals(rel, other.rel);
  }

  public boolean hasSameHrefAs(TempoFilter other) {
    return other != null && Objects.equals(href, other.href);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    // The Uri is written as a Parcelable, so CREATOR must read it back with readParcelable and a
    // class loader that can find Uri.
    dest.writeParcelable(href, flags);
    dest.writeString(rel);
    dest.writeByte((byte) (taskReport ? 1 : 0));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof TempoFilter)) {
      return false;
    }
    TempoFilter that = (TempoFilter) o;
    return taskReport == that.taskReport && Objects.equals(name, that.name) && Objects.equals(href, that.href)
        && Objects.equals(rel, that.rel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, href, rel, taskReport);
  }
}
