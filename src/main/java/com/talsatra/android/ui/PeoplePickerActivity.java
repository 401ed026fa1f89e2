package com.talsatra.android.ui;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Picks people from the server's suggestions; the screen is the views issue's.
 */
public class PeoplePickerActivity extends AbstractPickerActivity {
  @Inject
  Provider<LoadListAvatarsHelper> loadAvatarHelper;

  @Inject
  FeedService service;

  @Inject
  Provider<PeoplePickerAdapter> pickerAdapterProvider;
}
