package com.talsatra.android.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TabHost;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.databinding.CommentFeedHeaderBinding;
import com.talsatra.android.databinding.EntryDetailsBinding;
import com.talsatra.android.databinding.RecordTagsLayoutBinding;
import com.talsatra.android.databinding.RelatedRecordItemBinding;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.Participant;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.model.records.RelatedRecord;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.CommentsAdapter;
import com.talsatra.android.ui.adapters.EventDataAdapterFactory;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.adapters.ParticipantsAdapterFactory;
import com.talsatra.android.ui.tasks.AddParticipantsTask;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.LoadRelatedRecordsTask;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A feed entry with its comments (the "comments" tab) and its participants (the "participants" tab, where people
 * picked under the list are added with Add participant);
 * the ENTRY_DEFAULT_TAB extra picks the tab shown first. The entry with the ENTRY_ID extra comes from
 * the session's feeds and is fetched again, with its comments, from the ENTRY_DETAILS_URL extra or its
 * own details address.
 */
public class EntryDetailsActivity extends AbstractLinkHandlingActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService service;

  @Inject
  FeedAdapterFactory feedAdapterFactory;

  @Inject
  EventDataAdapterFactory eventDataAdapterFactory;

  @Inject
  ParticipantsAdapterFactory participantsAdapterFactory;

  @Inject
  Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  @Inject
  FileManager fileManager;

  @Inject
  Resources resource;

  @Inject
  ReactFeatures reactFeatures;

  private final TaskHolder<EntryDetailsActivity> taskHolder = new TaskHolder<>();
  private EntryDetailsBinding binding;
  private FeedEntry participantsEntry;
  private PeopleField participantsInput;
  private CommentsAdapter comments;
  /** Whether the entry is being fetched again, while its comments show as loading. */
  private boolean refreshing;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    binding = EntryDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    final TabHost tabs = binding.getRoot();
    tabs.setup();
    addTab(tabs, "comments", R.string.tab_title_comments);
    addTab(tabs, "participants", R.string.tab_title_participants);
    tabs.setOnTabChangedListener(this::showTab);
    setUpAddParticipants();
    final String defaultTab = getIntent().getStringExtra("ENTRY_DEFAULT_TAB");
    tabs.setCurrentTabByTag(defaultTab == null ? "comments" : defaultTab);
    showTab(tabs.getCurrentTabTag());
    binding.entryDetailsList.setAdapter(comments = feedAdapterFactory.createComments(this));
    doUpdateEntryDetails();
    final FeedEntry entry = session.getEntry(getIntent().getStringExtra("ENTRY_ID"));
    if (entry != null) {
      showEntry(entry);
    }
  }

  private void addTab(TabHost tabs, String tag, int title) {
    tabs.addTab(tabs.newTabSpec(tag).setIndicator(getString(title)).setContent(t -> new View(this)));
  }

  private void showTab(String tag) {
    final boolean comments = "comments".equals(tag);
    binding.entryListAndCommentBox.setVisibility(comments ? View.VISIBLE : View.GONE);
    binding.entryDetailsList.setVisibility(comments ? View.VISIBLE : View.GONE);
    binding.participantsListAndAddBox.setVisibility(comments ? View.GONE : View.VISIBLE);
    binding.participantsList.setVisibility(comments ? View.GONE : View.VISIBLE);
  }

  /** Lists the entry, then its comments, and its event data when it has some. */
  private void showEntry(FeedEntry entry) {
    comments.showEntry(entry, refreshing);
    showRelatedRecords(entry, comments.getHeader().stubRecordTagsContainer);
    binding.eventDataList.setVisibility(entry.hasEventData() ? View.VISIBLE : View.GONE);
    if (entry.hasEventData()) {
      binding.eventDataList.setAdapter(eventDataAdapterFactory.create(entry.getEventDataTable()));
    }
    showParticipants(entry);
  }

  /** The participants tab: a row per participant with the avatar, or the words that there are none. */
  private void showParticipants(FeedEntry entry) {
    participantsEntry = entry;
    binding.participantsList.setAdapter(participantsAdapterFactory.create(this, entry.getParticipants()));
    binding.participantsList.post(loadEntryAvatarTaskProvider.get().asRunnable(binding.participantsList));
  }

  /**
   * Add participant posts the people picked under the participants list to the entry (FeedService.addParticipants, a
   * partial update of the entry at its address), then fetches the entry again; Cancel clears the picked people.
   */
  private void setUpAddParticipants() {
    binding.cancelParticipantsButton.setOnClickListener(v -> newParticipantsInput());
    binding.addParticipantsButton.setOnClickListener(v -> {
      final List<String> users = participantsInput.getValue().getRawValues();
      if (participantsEntry == null || users == null || users.isEmpty()) {
        return;
      }
      final List<Participant> participants = new ArrayList<>();
      for (String user : users) {
        participants.add(new Participant("participant", Uri.parse(Uri.encode(user))));
      }
      final AddParticipantsTask task = new AddParticipantsTask(this, participantsEntry.getEntryDetailsUrl(), participants);
      task.attachCallback(showingServerErrors(added -> {
        newParticipantsInput();
        doUpdateEntryDetails();
      }));
      task.execute();
    });
    newParticipantsInput();
  }

  private void newParticipantsInput() {
    final Uri suggest = session.getSendMessageRecipientsUrl();
    participantsInput = new PeopleField("participants", getString(R.string.menu_participant),
        suggest == null ? null : suggest.toString());
    participantsInput.inject(((TalsatraApplication) getApplication()).getApplicationComponent());
    binding.participantsPickerContainer.removeAllViews();
    binding.participantsPickerContainer.addView(participantsInput.buildInput(getLayoutInflater(),
        binding.participantsPickerContainer, null, null));
  }

  /**
   * Shows the entry's related records in its header's stub (once per header): progress while they load, then one
   * item per record, whose tap opens the record's screen, or the error. Loaded records stay on the entry.
   */
  public void showRelatedRecords(FeedEntry entry, ViewStub stub) {
    if (!entry.hasRelatedRecords() || stub.getParent() == null) {
      return;
    }
    final RecordTagsLayoutBinding tags = RecordTagsLayoutBinding.bind(stub.inflate());
    if (entry.getRelatedRecords() != null) {
      showRelatedRecords(tags, entry.getRelatedRecords());
      return;
    }
    final LoadRelatedRecordsTask task = new LoadRelatedRecordsTask(this, entry.getRelatedRecordsUri());
    task.attachCallback(new SimpleTaskCallback<List<RelatedRecord>>() {
      @Override
      public void onTaskSuccess(List<RelatedRecord> records) {
        entry.setRelatedRecords(records);
        showRelatedRecords(tags, records);
      }

      @Override
      public void onTaskException(Exception exception) {
        tags.relatedRecordsProgress.setVisibility(View.GONE);
        tags.relatedRecordsError.setText(ParcelableError.standard(exception, null, getString(R.string.generic_error),
            EntryDetailsActivity.this).getMessage());
        tags.relatedRecordsError.setVisibility(View.VISIBLE);
      }

      @Override
      public void onTaskFinally(InjectingAsyncTask<?> task) {
      }
    });
    task.execute();
  }

  private void showRelatedRecords(RecordTagsLayoutBinding tags, List<RelatedRecord> records) {
    tags.relatedRecordsProgress.setVisibility(View.GONE);
    for (RelatedRecord record : records) {
      final RelatedRecordItemBinding item = RelatedRecordItemBinding.inflate(getLayoutInflater(),
          tags.relatedRecordsView, true);
      item.name.setText(record.title);
      item.typeName.setText(record.typeName);
      item.getRoot().setOnClickListener(v -> startActivity(
          getRecordDetailsIntent(null, record.href, record.title, this, reactFeatures)));
    }
    tags.relatedRecordsView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    super.onDestroy();
  }

  /**
   * Fetches the entry again with its comments, e.g. after an attachment failed to open, so the
   * session's feeds show the server's state of the entry.
   */
  public void doUpdateEntryDetails() {
    final String entryId = getIntent().getStringExtra("ENTRY_ID");
    Uri detailsUrl = getIntent().getParcelableExtra("ENTRY_DETAILS_URL");
    final FeedEntry known = session.getEntry(entryId);
    if (detailsUrl == null && known != null) {
      detailsUrl = known.getEntryDetailsUrl();
    }
    if (detailsUrl == null) {
      return;
    }
    final RefreshEntryDetailsTask task = new RefreshEntryDetailsTask(this, entryId, detailsUrl);
    refreshing = true;
    task.attachCallback(showingServerErrors(entry -> {
      refreshing = false;
      showEntry(entry);
    }));
    task.execute();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
