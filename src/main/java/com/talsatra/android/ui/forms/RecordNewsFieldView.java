/*
 * Shows a record's news entries inside a form field in one of two modes: a form-field mode built
 * from an inflater and component id, and a React mode built from a ReactContext that reports
 * content height through a callback. loadEntryViews clears earlier entries after the fixed leading
 * views and adds one view per adapter item. Each entry opens its details screen on click. It then
 * schedules avatar loading and appends a view-all footer that opens the record dashboard.
 * indicateLoading shows the loading view and clears entries until the next loadEntryViews hides
 * it. setRecordNewsLink supplies the dashboard URI and stub that the footer needs.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.forms.Field;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ReactRecordDetailsActivity;
import com.talsatra.android.ui.RecordDetailsActivity;
import com.talsatra.android.ui.adapters.FeedAdapter;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.torneno.type.cdt.RecordLink;
import com.facebook.react.bridge.ReactContext;

import javax.inject.Provider;

/**
 * A view displaying the contents of a single record news view
 */
public class RecordNewsFieldView extends LinearLayout {
  // number of views at the start of the news container that are not news entries. Used so the container can
  // easily be cleared of the news entries
  private static final int NUM_EXTRA_NEWS_CONTAINER_VIEWS = 2;
  private final LayoutInflater inflater;
  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;
  private final String componentId;
  private final ViewGroup newsContainer;
  private final View loadingRecordNewsView;
  private final TextView noEntriesText;
  private final FieldHelper<?> fieldHelper;
  private final SessionManager session;
  /**
   * Chooses which details activity the view-all click opens.
   */
  private final boolean useReact;
  /**
   * Null in form-field mode, so onLayout skips height reporting there.
   */
  private final OnHeightChangedCallback onHeightChangedCallback;

  // the uri used to open the record dashboard
  private String recordDashboardUri;
  // the record dashboard url stub
  private String dashboardUrlStub;

  public RecordNewsFieldView(LayoutInflater inflater,
                             String componentId,
                             String recordDashboardUri,
                             String dashboardUrlStub,
                             FieldHelper<?> fieldHelper,
                             Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
                             SessionManager session) {
    super(inflater.getContext());
    this.inflater = inflater;
    this.session = session;
    this.fieldHelper = fieldHelper;
    useReact = false;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.componentId = componentId;
    this.onHeightChangedCallback = null;
    this.recordDashboardUri = recordDashboardUri;
    this.dashboardUrlStub = dashboardUrlStub;
    // Inflated without attaching so the inflated root is kept in recordNewsContainer, then added
    // explicitly.
    View recordNewsContainer = inflater.inflate(R.layout.record_news, this, false);
    newsContainer = (LinearLayout) recordNewsContainer.findViewById(R.id.record_news_container);
    addView(recordNewsContainer);
    loadingRecordNewsView = recordNewsContainer.findViewById(R.id.record_news_loading_more);
    noEntriesText = (TextView) recordNewsContainer.findViewById(R.id.no_entries_text_view);

    // The helper must return a Field for componentId, or the next line fails on a null field.
    final Field field = (Field) fieldHelper.getFieldForId(componentId);
    field.getFieldContainerView().setBackgroundResource(R.color.gray_content_background);

  }

  public RecordNewsFieldView(ReactContext context,
                             SessionManager session,
                             RecordNewsFieldView.OnHeightChangedCallback onHeightChangedCallback,
                             Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
                             FieldHelper<?> fieldHelper) {
    super(context);
    inflater = LayoutInflater.from(context.getBaseContext());
    this.session = session;
    this.fieldHelper = fieldHelper;
    useReact = true;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    // In React mode the entry click passes a null component id to FieldActivityCallbackMetadata.
    componentId = null;
    this.onHeightChangedCallback = onHeightChangedCallback;
    // Inflated straight into this view, so the lookups below search this view's own children.
    inflater.inflate(R.layout.react_record_news, this);

    newsContainer = (ViewGroup) findViewById(R.id.record_news_container);
    loadingRecordNewsView = findViewById(R.id.record_news_loading_more);
    noEntriesText = (TextView) findViewById(R.id.no_entries_text_view);
  }

  public void setRecordNewsLink(RecordLink recordLink) {
    // If either value is missing, the previous URI and stub are kept. In React mode they stay null
    // until a valid link arrives, so view-all does nothing until then.
    if (recordLink != null && session.getRecordDashboardUrlTemplate() != null) {
      this.dashboardUrlStub = recordLink.getDashboard();
      this.recordDashboardUri = session.getRecordDashboardUrlTemplate().getRecordDashboardUrl(recordLink);
    }
  }

  private View.OnClickListener makeFeedItemClickListener(final FeedEntry entry) {
    final String entryId = entry.getId();
    return new View.OnClickListener() {
      @Override
      public void onClick(View ignored) {
        Intent intent = new Intent(getContext(), EntryDetailsActivity.class);
        intent.putExtra("ENTRY_ID", entryId);
        // The entry is put into the session as a single-entry feed, and its id also goes into the
        // intent extra.
        session.setSingleEntryFeed(entry);
        // With no field helper the click only updates the session and starts nothing.
        if (fieldHelper != null) {
          fieldHelper.startActivityForField(intent, new FieldActivityCallbackMetadata(componentId));
        }
      }
    };
  }

  private OnClickListener onViewAllClickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      // Both values are required; otherwise the click is ignored.
      if (recordDashboardUri != null && dashboardUrlStub != null) {
        Activity activity = ReactSailFragment.getActivity(getContext());
        Class activityClass = useReact ? ReactRecordDetailsActivity.class : RecordDetailsActivity.class;
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("READONLY_DETAIL_URL", Uri.parse(recordDashboardUri));
        intent.putExtra("RECORD_DASHBOARD_URL_STUB", dashboardUrlStub);
        activity.startActivity(intent);
      }
    }
  };

  /**
   * Updates the record news container with the entries for this record.
   * @param adapter {@link FeedAdapter} for record news entries.
   */
  public void loadEntryViews(FeedAdapter adapter) {
    // Remove existing views.
    newsContainer.removeViews(NUM_EXTRA_NEWS_CONTAINER_VIEWS, newsContainer.getChildCount() - NUM_EXTRA_NEWS_CONTAINER_VIEWS);
    // The removal above also drops the view-all footer added by an earlier call. For example, 2
    // fixed views + 3 entries + footer = 6 children, and removeViews(2, 4) leaves only the 2 fixed
    // views. The footer is re-added only when there are entries.
    if (adapter.getCount() > 0) {
      noEntriesText.setVisibility(View.GONE);
      for (int i = 0; i < adapter.getCount(); i++) {
        // A null convertView makes the adapter build a fresh view for each entry.
        View newsEntry = adapter.getView(i, null, newsContainer);
        newsEntry.setOnClickListener(makeFeedItemClickListener(adapter.getItem(i)));
        newsContainer.addView(newsEntry);
      }

      // Posted so avatar loading runs after the new entry views are attached. Each load gets a new
      // helper from the provider.
      newsContainer.post(loadEntryAvatarTaskProvider.get().asRunnable(newsContainer));

      // Inflating into newsContainer attaches the footer as its last child, after the entries.
      inflater.inflate(R.layout.view_all, newsContainer);

      newsContainer.findViewById(R.id.view_all_text).setOnClickListener(onViewAllClickListener);
    } else {
      noEntriesText.setVisibility(View.VISIBLE);
    }
    // Hides the indicator that indicateLoading showed.
    if (loadingRecordNewsView.getVisibility() == View.VISIBLE) {
      loadingRecordNewsView.setVisibility(View.GONE);
    }
  }

  /**
   * Clears existing record news entries and updates the view to indicate that the news entries
   * are loading.
   */
  public void indicateLoading() {
    loadingRecordNewsView.setVisibility(View.VISIBLE);
    // The loading view stays visible until loadEntryViews hides it.
    newsContainer.removeViews(NUM_EXTRA_NEWS_CONTAINER_VIEWS, newsContainer.getChildCount() - NUM_EXTRA_NEWS_CONTAINER_VIEWS);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (onHeightChangedCallback == null) {
      return;
    }

    // Only visible children count. For example, two visible children of 120px and 80px plus a GONE
    // child of 40px give 200.
    int height = 0;
    for (int i = 0; i < newsContainer.getChildCount(); i++) {
      final View child = newsContainer.getChildAt(i);
      height += child.getVisibility() == VISIBLE ? child.getMeasuredHeight() : 0;
    }
    // Reported on every layout pass, even when changed is false.
    onHeightChangedCallback.onChanged(this, height);
  }


  public interface OnHeightChangedCallback {
    void onChanged(RecordNewsFieldView view, int height);
  }
}
