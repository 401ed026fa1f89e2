/*
 * Binds feed entries to list rows shaped as cards. getView reuses or builds a row holder, then
 * fills it in a fixed order: showEntry for author, time, content, attachments and deadline, then
 * the latest comment, who the entry is for and the task state, wiring action clicks only when
 * actions are on. showEntry is package-visible so the comments adapter fills its header and
 * comment rows with the same code. Every helper sets each view's state in both cases, since a
 * recycled row still holds the previous entry's values.
 */
package com.talsatra.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.talsatra.android.R;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.databinding.FeedEntryBottomBinding;
import com.talsatra.android.databinding.FeedEntryContentBinding;
import com.talsatra.android.databinding.FeedEntryHeaderBinding;
import com.talsatra.android.databinding.FeedInlineCommentLayoutBinding;
import com.talsatra.android.databinding.ListFeedEntryBinding;
import com.talsatra.android.model.FeedAttachment;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.Participant;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.HorizontalAttachmentGalleryView;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.views.AttachmentView;
import com.talsatra.android.widget.ImageLoaderFlipper;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows feed entries as cards: author, time, content, attachments (images as a gallery of thumbnails, other files as
 * rows that download and open them), deadline, who it is for (recipients, participants, the lock of a secured entry) and the
 * avatars of its author and first participants. With actions shown, the star, overflow, avatar and comment taps go to the listener.
 */
public class FeedAdapter extends BaseAdapter {

  /**
   * Callbacks for taps on a card; each one passes the card's entry, and the overflow call also
   * passes the tapped view to anchor a popup.
   */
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
  /**
   * The adapter's own list; the constructor and updateEntries copy elements into it, so later
   * changes to a caller's list do not show here.
   */
  private final List<FeedEntry> entries = new ArrayList<>();
  private final FileManager fileManager;
  private final AvatarCache avatarCache;
  /** What the attachment rows open their files through: the screen that shows the entries. */
  private final FieldHelper<FragmentActivity> attachmentHelper = FieldHelper.forScreen(() -> {
    final Activity activity = ReactSailFragment.getActivity(FeedAdapter.this.context);
    return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
  }, null);

  FeedAdapter(Context context, List<FeedEntry> entries, boolean showActions, FeedActionsListener listener,
      FileManager fileManager, AvatarCache avatarCache) {
    this.context = context;
    this.fileManager = fileManager;
    this.avatarCache = avatarCache;
    // Actions count as on only when there is a listener, so the click lambdas in getView never
    // call a null listener.
    this.showActions = showActions && listener != null;
    this.listener = listener;
    this.entries.addAll(entries);
  }

  /**
   * Swaps the whole list and redraws; the comments adapter passes its comments through here.
   */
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
    // A row is reused only when its tag is a holder. Otherwise a card is inflated with its header
    // inside the header container, and the holder kept as its tag holds both bindings, so reuse
    // needs no lookups.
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
    // The id is recorded on every bind, so the row's tag always names the entry it currently
    // shows.
    holder.setEntryId(entry.getId());

    // showWhoFor runs after showEntry because, for a kudos, it overwrites the author line with the
    // receiver's name.
    showEntry(header.entryHeaderAuthor, header.entryTime, binding.feedEntryContentContainer, entry);
    showLatestComment(binding, entry);
    showWhoFor(header, binding.feedEntryBottomContainer, entry);
    showTaskState(binding, entry);
    header.entryRelatedRecordsIcon.setVisibility(entry.hasRelatedRecords() ? View.VISIBLE : View.GONE);

    binding.feedEntryHeaderActions.setVisibility(showActions ? View.VISIBLE : View.GONE);
    binding.entryStarredImage.setImageResource(entry.isFavorite() ? R.drawable.baseline_star_24 : R.drawable.outline_star_border_24);
    // Each bind replaces the listeners with lambdas holding this entry, so a recycled row reports
    // its current entry; since showActions is fixed for the adapter, either all rows get listeners
    // or none do.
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

  /**
   * The entry's latest comment (its author and text, and how many more there are) and, when a comment is a hazard, the
   * latest hazard's text beside the hazard icon.
   */
  private void showLatestComment(ListFeedEntryBinding binding, FeedEntry entry) {
    // A null comment list is treated as empty, which hides the inline comment.
    final List<FeedEntry> comments = entry.getComments() == null ? new ArrayList<>() : entry.getComments();
    final FeedInlineCommentLayoutBinding inline = binding.feedInlineCommentContainer;
    inline.getRoot().setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
    FeedEntry hazard = null;
    // Each pass overwrites the same views, so the last comment in the list is the one that stays
    // shown, and hazard ends up as the last hazard comment.
    for (FeedEntry comment : comments) {
      inline.inlineCommentAuthor.setText(comment.getAuthor());
      inline.inlineCommentAuthor.setVisibility(comment.getAuthor() == null ? View.GONE : View.VISIBLE);
      inline.inlineCommentContent.setText(comment.getContent());
      hazard = comment.isHazard() ? comment : hazard;
    }
    // This counts the comments beyond the one shown: a total of 4 gives 3 and a visible count,
    // while a total of 1 or 0 gives no count and an empty text.
    final int more = entry.getTotalComments() - 1;
    inline.inlineCommentCount.setText(more > 0 ? context.getString(R.string.multiple_comments, more) : "");
    inline.inlineCommentCount.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
    // The hazard row follows the entry's own hazard flag; its text is empty when no comment in the
    // list is a hazard.
    binding.feedInlineHazardContainer.getRoot().setVisibility(entry.hasHazards() ? View.VISIBLE : View.GONE);
    binding.feedInlineHazardContainer.inlineHazardContent.setText(hazard == null ? "" : hazard.getContent());
  }

  /**
   * Who the entry is for: its recipients by name beside a lock (secured) or an open lock, or a kudos' receiver (with
   * the avatar) and its giver; the author's avatar; the first participants' avatars and their count; the lock of a
   * secured entry.
   */
  private void showWhoFor(FeedEntryHeaderBinding header, FeedEntryBottomBinding bottom, FeedEntry entry) {
    final List<Participant> recipients = entry.getRecipients();
    final Participant first = entry.getSingleRecipient();
    // Secured needs a category as well as the secured flag; it picks the recipients' lock icon and
    // the participants' lock.
    final boolean secured = entry.getCategory() != null && entry.isSecured();
    String names = null;
    // A kudos with a single recipient shows the receiver in the author line and avatar, and the
    // giver in the recipients line.
    if (first != null && entry.isKudos()) {
      header.entryHeaderAuthor.setText(first.getDisplay());
      names = context.getString(R.string.kudos_received_from, entry.getAuthor());
      ParticipantsAdapterFactory.showAvatar(header.feedListCircularFlipper, first, avatarCache);
    } else {
      ParticipantsAdapterFactory.showAvatar(header.feedListCircularFlipper, entry.getImageUri(),
          R.drawable.ic_account_circle_black_24dp, avatarCache);
      // The recipient text depends on the count: one gives the name, two give the name and one
      // other, and more give the name and size minus one others, so 5 recipients read as the first
      // and 4 others; with no single recipient the text is null.
      names = first == null ? null : recipients.size() == 1 ? first.getDisplay() : recipients.size() == 2
          ? context.getString(R.string.and_one_other, first.getDisplay())
          : context.getString(R.string.and_n_others, first.getDisplay(), recipients.size() - 1);
    }
    header.entryHeaderRecipients.setText(names);
    // There is no icon when there are no names or for a kudos; otherwise a secured entry gets a
    // closed lock and any other entry an open one.
    header.entryHeaderRecipients.setCompoundDrawablesRelativeWithIntrinsicBounds(names == null || entry.isKudos() ? 0
        : secured ? R.drawable.system_event_recipients_lock : R.drawable.system_event_recipients_unlock, 0, 0, 0);
    final List<Participant> participants = entry.getParticipants();
    bottom.entryParticipantsCount.setText(String.valueOf(participants.size()));
    final ImageLoaderFlipper[] avatars = {bottom.participantOne, bottom.participantTwo, bottom.participantThree};
    // Up to three participant avatars are shown: with 2 participants the first two show and the
    // third is hidden, and participants beyond three appear only in the count.
    for (int i = 0; i < avatars.length; i++) {
      avatars[i].setVisibility(i < participants.size() ? View.VISIBLE : View.GONE);
      if (i < participants.size()) {
        ParticipantsAdapterFactory.showAvatar(avatars[i], participants.get(i), avatarCache);
      }
    }
    bottom.participantsAvatarContainer.setVisibility(participants.isEmpty() ? View.GONE : View.VISIBLE);
    bottom.participantsSecuredIcon.setVisibility(secured ? View.VISIBLE : View.GONE);
  }

  /** What a card, the entry above its comments and a comment show: author, time, content, attachments and deadline. */
  void showEntry(TextView author, TextView time, FeedEntryContentBinding content, FeedEntry entry) {
    author.setText(entry.getAuthor());
    // An entry without a date shows an empty time rather than the stale time of a recycled row.
    time.setText(entry.getDate() == null ? ""
        : DateUtils.getRelativeTimeSpanString(entry.getDate().getTime()));
    content.entryContent.setText(entry.getContent());
    showAttachments(content, entry);
    // The deadline row is hidden when there is no deadline, and an overdue task shows a fixed
    // overdue text instead of the relative time.
    if (entry.getDeadlineDate() != null) {
      content.entryDeadlineContainer.setVisibility(View.VISIBLE);
      content.entryDeadlineTime.setText(entry.isTaskOverdue()
          ? context.getString(R.string.entry_overdue_time)
          : DateUtils.getRelativeTimeSpanString(entry.getDeadlineDate().getTime()));
    } else {
      content.entryDeadlineContainer.setVisibility(View.GONE);
    }
  }

  /**
   * A task's deadline icon, its offline form's download (progress) or failure (warning), and on the tasks list's cards
   * the Approve button of an approval task or Close task of an open social task.
   */
  private void showTaskState(ListFeedEntryBinding binding, FeedEntry entry) {
    binding.feedEntryContentContainer.entryDeadlineIcon.setImageResource(
        entry.isTaskOverdue() ? R.drawable.task_deadline_overdue : R.drawable.task_deadline);
    final CachedResponseTable.OfflineFormState state = entry.getOfflineFormState();
    // The progress bar shows only while the offline form downloads; the warning shows for a failed
    // state or for an incompatible offline server, and either one is enough.
    binding.feedEntryProgressBar.setVisibility(state == CachedResponseTable.OfflineFormState.DOWNLOADING ? View.VISIBLE : View.GONE);
    binding.entryWarning.setVisibility(state != null && state.isFailed() || entry.incompatibleOfflineServer() ? View.VISIBLE : View.GONE);
    final Button action = binding.feedEntryBottomContainer.entryApproveTaskBtn;
    action.setText(entry.isSocialTask() ? R.string.close_task : R.string.approve);
    // The button shows only on the tasks list: for a social task when it can be closed, and for
    // any other entry when it is an approval task; its text is chosen in every case.
    action.setVisibility(listener instanceof TasksFeedListFragment
        && (entry.isSocialTask() ? entry.canCloseSocialTask() : entry.isApprovalTask()) ? View.VISIBLE : View.GONE);
  }

  private void showAttachments(FeedEntryContentBinding content, FeedEntry entry) {
    // Both containers are emptied first, since the row may be recycled with the previous entry's
    // attachments.
    content.attachmentThumbnails.removeAllViews();
    content.attachmentView.removeAllViews();
    final List<FeedAttachment> images = new ArrayList<>();
    // Thumbnailable attachments are gathered into one gallery, and every other attachment gets its
    // own row, which opens its file through the screen helper.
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
    // Each container hides when it is empty; for example, an entry with one image and no other
    // files shows only the gallery.
    content.attachmentThumbnails.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    content.attachmentView.setVisibility(content.attachmentView.getChildCount() == 0 ? View.GONE : View.VISIBLE);
  }
}
