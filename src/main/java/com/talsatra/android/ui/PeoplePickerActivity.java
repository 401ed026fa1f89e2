package com.talsatra.android.ui;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Screen for picking people from the server's suggestions. It shows the picker layout, an empty
 * frame, and holds the feed service, avatar loader and adapter that picking uses; nothing in the app
 * opens it.
 */
public class PeoplePickerActivity extends AbstractPickerActivity {
  @Inject
  Provider<LoadListAvatarsHelper> loadAvatarHelper;

  @Inject
  FeedService service;

  @Inject
  Provider<PeoplePickerAdapter> pickerAdapterProvider;
}
