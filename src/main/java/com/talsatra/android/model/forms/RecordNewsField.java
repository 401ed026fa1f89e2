/*
 * Shows a record's newest feed entries inside a form. createField copies the component's
 * configuration and its record news link; buildInput then builds the view, asks the record news
 * url for a capped number of entries through a RecordNewsLoader, and fills the view with an entry
 * adapter when the loader reports back, whether the load succeeded or not. Injection must run
 * before buildInput, which uses the session manager, feed service and both factories.
 */
package com.talsatra.android.model.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.forms.FieldContainerView;
import com.talsatra.android.ui.forms.RecordNewsFieldView;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.uri.RecordNewsUriTemplate;
import com.torneno.type.cdt.RecordLink;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The latest news of a record in a form: its first entries, loaded from the record's news feed,
 * and a link to all of them.
 */
public class RecordNewsField extends Field {

  /**
   * The count of entries asked for in the record news url.
   */
  private static final int MAX_ENTRY_COUNT = 5;
  /**
   * The listener id registered on the one loader each built view creates.
   */
  private static final int LOADER_ID = 0;

  @Inject
  SessionManager sessionManager;

  @Inject
  FeedService feedService;

  @Inject
  FeedAdapterFactory feedAdapterFactory;

  @Inject
  Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  private RecordLink recordNews;

  public static RecordNewsField createField(com.torneno.type.cdt.RecordNewsField news) {
    final RecordNewsField field = new RecordNewsField();
    field.initializeFromComponentConfiguration(news);
    field.recordNews = news.getRecordNews();
    return field;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    // The view styles the container it stands in, which buildView records only afterwards.
    setFieldContainerView((FieldContainerView) parent);
    final RecordNewsFieldView view = new RecordNewsFieldView(inflater, id, null, null, helper,
        loadEntryAvatarTaskProvider, sessionManager);
    // Without a link nothing is loaded, and the view is returned without entries or a loading
    // indicator.
    if (recordNews == null) {
      return view;
    }
    view.setRecordNewsLink(recordNews);
    final String uri = new RecordNewsUriTemplate(sessionManager.getUriTemplateProvider())
        .getRecordNewsUrl(recordNews, MAX_ENTRY_COUNT);
    final RecordNewsLoader loader = new RecordNewsLoader(inflater.getContext(), feedService, uri);
    loader.registerListener(LOADER_ID, (ignored, result) -> {
      // A failed load, a missing feed or a feed without entries each give an empty list, so the
      // view always gets an adapter, an empty one in those cases.
      final List<FeedEntry> entries = !result.hasException() && result.getData() != null
          && result.getData().getEntries() != null ? result.getData().getEntriesAsList() : new ArrayList<>();
      view.loadEntryViews(feedAdapterFactory.create(view.getContext(), entries, false, null));
    });
    // The result comes back through the listener registered above, not from this call.
    loader.startLoading();
    view.indicateLoading();
    return view;
  }

  /**
   * Loads a record's news feed from its url.
   */
  public static class RecordNewsLoader extends SafeAsyncTaskLoader<Feed> {
    private final FeedService feedService;
    private final String uri;

    public RecordNewsLoader(Context context, FeedService feedService, String uri) {
      super(context);
      this.feedService = feedService;
      this.uri = uri;
    }

    @Override
    public Feed safeLoadInBackground() {
      return feedService.getRecordFeed(uri);
    }
  }
}
