/*
 * Lists one feed entry followed by its comments, reusing the card-filling code of the feed adapter
 * it extends. showEntry stores the entry and the loading flag, fills the single header view
 * directly and hands the comments to the parent's list, which redraws the list. Row 0 is always
 * that same header view, and the comments follow shifted by one. When there are none, a single
 * placeholder row stands in and shows loading or no comments according to the flag.
 */
package com.talsatra.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talsatra.android.R;
import com.talsatra.android.databinding.CommentFeedHeaderBinding;
import com.talsatra.android.databinding.FeedEntryHeaderBinding;
import com.talsatra.android.databinding.ListCommentEntryBinding;
import com.talsatra.android.databinding.LoadingCommentsBinding;
import com.talsatra.android.databinding.NoCommentsBinding;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileManager;
import java.util.ArrayList;

/**
 * Entry details' list: the entry above its comments (comment_feed_header, filled as its card is), then a row per
 * comment (author, time, avatar, content, the hazard icon on a hazard); without comments, the loading row while the
 * entry refreshes and the no-comments row after.
 */
public class CommentsAdapter extends FeedAdapter {
  private final Context context;
  /**
   * Built once and returned for row 0 on every call, so its content is refreshed in place by
   * showEntry rather than in getView.
   */
  private final CommentFeedHeaderBinding header;
  private final FeedEntryHeaderBinding entryHeader;
  private FeedEntry entry;
  private boolean loading;

  CommentsAdapter(Context context, FileManager fileManager, AvatarCache avatarCache) {
    super(context, new ArrayList<>(), false, null, fileManager, avatarCache);
    this.context = context;
    header = CommentFeedHeaderBinding.inflate(LayoutInflater.from(context));
    // The entry header is inflated into the header's container, so its author and time views live
    // inside the header view built above.
    entryHeader = FeedEntryHeaderBinding.inflate(LayoutInflater.from(context), header.feedEntryHeaderContainer);
  }

  /** The entry's view above its comments. */
  public CommentFeedHeaderBinding getHeader() {
    return header;
  }

  /** Shows the entry and its comments, loading while the entry refreshes. */
  public void showEntry(FeedEntry entry, boolean loading) {
    // Both fields are set before updateEntries, because its redraw makes getView read them; until
    // the first call the null entry keeps the list empty.
    this.entry = entry;
    this.loading = loading;
    showEntry(entryHeader.entryHeaderAuthor, entryHeader.entryTime, header.feedEntryContentContainer, entry);
    updateEntries(entry.getComments());
  }

  @Override
  public int getCount() {
    // Without an entry the list is empty; otherwise it has one header row plus at least one more,
    // so zero comments give 2 rows (header and placeholder) and three comments give 4.
    return entry == null ? 0 : 1 + Math.max(1, super.getCount());
  }

  @Override
  public FeedEntry getItem(int position) {
    // Row 0 is the entry and row n is comment n-1; with no comments row 1 returns null, which
    // getView takes as the placeholder row.
    return position == 0 ? entry : super.getCount() == 0 ? null : super.getItem(position - 1);
  }

  @Override
  public int getItemViewType(int position) {
    // The header is the same view object every time, so it is kept out of the list's recycling;
    // all other rows share type 0, and getView tells comment rows from placeholders by their tag.
    return position == 0 ? IGNORE_ITEM_VIEW_TYPE : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final FeedEntry comment = getItem(position);
    if (position == 0) {
      return header.getRoot();
    } else if (comment == null && loading) {
      return LoadingCommentsBinding.inflate(inflater, parent, false).getRoot();
    } else if (comment == null) {
      final NoCommentsBinding none = NoCommentsBinding.inflate(inflater, parent, false);
      none.noCommentsText.setText(entry.isSocialTask() ? R.string.no_comments_social_task : R.string.no_comments);
      return none.getRoot();
    }
    // Only a view tagged with a comment-row binding is reused; placeholder rows also come back as
    // type 0 but carry no such tag, so a fresh row is inflated instead.
    final ListCommentEntryBinding row = convertView != null && convertView.getTag() instanceof ListCommentEntryBinding
        ? (ListCommentEntryBinding) convertView.getTag() : ListCommentEntryBinding.inflate(inflater, parent, false);
    row.getRoot().setTag(row);
    showEntry(row.entryHeaderAuthor, row.entryTime, row.feedEntryContentContainer, comment);
    // The author line is hidden only when the comment has no author and a category that does not
    // require one; otherwise it is set visible, so a recycled row does not stay hidden.
    row.entryHeaderAuthor.setVisibility(comment.getAuthor() == null && comment.getCategory() != null
        && !comment.getCategory().requiresAuthor() ? View.GONE : View.VISIBLE);
    row.hazardIcon.setVisibility(comment.isHazard() ? View.VISIBLE : View.GONE);
    return row.getRoot();
  }
}
