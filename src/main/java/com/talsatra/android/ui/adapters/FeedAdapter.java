package com.talsatra.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import androidx.fragment.app.FragmentActivity;
import com.talsatra.android.R;
import com.talsatra.android.databinding.FeedEntryContentBinding;
import com.talsatra.android.databinding.FeedEntryHeaderBinding;
import com.talsatra.android.databinding.ListFeedEntryBinding;
import com.talsatra.android.model.FeedAttachment;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.HorizontalAttachmentGalleryView;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.views.AttachmentView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows feed entries as cards: author, time, content, attachments (images as a gallery of thumbnails, other files as
 * rows that download and open them), deadline and comment count. With actions shown, the star, overflow, avatar and comment taps go to the listener.
 */
public class FeedAdapter extends BaseAdapter {

  public interface FeedActionsListener {
    void onStarredClicked(FeedEntry entry);

    void onAvatarClicked(FeedEntry entry);

    void onCommentClicked(FeedEntry entry);

    void onOverFlowMenuClicked(FeedEntry entry, View popupView);

    void onParticipantsClicked(FeedEntry entry);

    void onApproveTaskClicked(FeedEntry entry);
  }

  private final Context context;
  private final boolean showActions;
  private final FeedActionsListener listener;
  private final List<FeedEntry> entries = new ArrayList<>();
  private final FileManager fileManager;
  /** What the attachment rows open their files through: the screen that shows the entries. */
  private final FieldHelper<FragmentActivity> attachmentHelper = FieldHelper.forScreen(() -> {
    final Activity activity = ReactSailFragment.getActivity(FeedAdapter.this.context);
    return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
  }, null);

  FeedAdapter(Context context, List<FeedEntry> entries, boolean showActions, FeedActionsListener listener,
      FileManager fileManager) {
    this.context = context;
    this.fileManager = fileManager;
    this.showActions = showActions && listener != null;
    this.listener = listener;
    this.entries.addAll(entries);
  }

  public void updateEntries(List<FeedEntry> newEntries) {
    entries.clear();
    entries.addAll(newEntries);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return entries.size();
  }

  @Override
  public FeedEntry getItem(int position) {
    return entries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FeedEntryHolder holder;
    if (convertView != null && convertView.getTag() instanceof FeedEntryHolder) {
      holder = (FeedEntryHolder) convertView.getTag();
    } else {
      LayoutInflater inflater = LayoutInflater.from(context);
      ListFeedEntryBinding inflated = ListFeedEntryBinding.inflate(inflater, parent, false);
      holder = new FeedEntryHolder(inflated, FeedEntryHeaderBinding.inflate(inflater, inflated.feedEntryHeaderContainer));
      inflated.getRoot().setTag(holder);
    }
    final ListFeedEntryBinding binding = holder.binding;
    final FeedEntryHeaderBinding header = holder.header;
    final FeedEntry entry = getItem(position);
    holder.setEntryId(entry.getId());

    header.entryHeaderAuthor.setText(entry.getAuthor());
    header.entryTime.setText(entry.getDate() == null ? ""
        : DateUtils.getRelativeTimeSpanString(entry.getDate().getTime()));
    header.entryRelatedRecordsIcon.setVisibility(entry.hasRelatedRecords() ? View.VISIBLE : View.GONE);
    binding.feedEntryContentContainer.entryContent.setText(entry.getContent());
    showAttachments(binding.feedEntryContentContainer, entry);
    if (entry.getDeadlineDate() != null) {
      binding.feedEntryContentContainer.entryDeadlineContainer.setVisibility(View.VISIBLE);
      binding.feedEntryContentContainer.entryDeadlineTime.setText(entry.isTaskOverdue()
          ? context.getString(R.string.entry_overdue_time)
          : DateUtils.getRelativeTimeSpanString(entry.getDeadlineDate().getTime()));
    } else {
      binding.feedEntryContentContainer.entryDeadlineContainer.setVisibility(View.GONE);
    }
    List<FeedEntry> comments = entry.getComments();
    binding.feedEntryBottomContainer.entryParticipantsCount.setText(String.valueOf(comments == null ? 0 : comments.size()));

    binding.feedEntryHeaderActions.setVisibility(showActions ? View.VISIBLE : View.GONE);
    binding.entryStarredImage.setImageResource(entry.isFavorite() ? R.drawable.baseline_star_24 : R.drawable.outline_star_border_24);
    if (showActions) {
      binding.entryStarredImage.setOnClickListener(v -> listener.onStarredClicked(entry));
      binding.entryOverflowImage.setOnClickListener(v -> listener.onOverFlowMenuClicked(entry, v));
      header.feedListCircularFlipper.setOnClickListener(v -> listener.onAvatarClicked(entry));
      binding.feedEntryBottomContainer.entryCommentContainer.setOnClickListener(v -> listener.onCommentClicked(entry));
      binding.feedEntryBottomContainer.entryParticipantsContainer.setOnClickListener(v -> listener.onParticipantsClicked(entry));
      binding.feedEntryBottomContainer.entryApproveTaskBtn.setOnClickListener(v -> listener.onApproveTaskClicked(entry));
    }
    return binding.getRoot();
  }

  private void showAttachments(FeedEntryContentBinding content, FeedEntry entry) {
    content.attachmentThumbnails.removeAllViews();
    content.attachmentView.removeAllViews();
    final List<FeedAttachment> images = new ArrayList<>();
    for (FeedAttachment attachment : entry.getAttachments()) {
      if (attachment.isThumbnailable()) {
        images.add(attachment);
      } else {
        content.attachmentView.addView(new AttachmentView(context, attachment, fileManager, attachmentHelper, null));
      }
    }
    if (!images.isEmpty()) {
      content.attachmentThumbnails.addView(new HorizontalAttachmentGalleryView(context, images, fileManager, true));
    }
    content.attachmentThumbnails.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    content.attachmentView.setVisibility(content.attachmentView.getChildCount() == 0 ? View.GONE : View.VISIBLE);
  }
}
