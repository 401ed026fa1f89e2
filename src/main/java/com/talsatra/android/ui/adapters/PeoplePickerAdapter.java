package com.talsatra.android.ui.adapters;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FeedService;

/**
 * The people picker screen's suggestions: the compact picker's filtering over the feed service's users.
 */
public class PeoplePickerAdapter extends CompactPeoplePickerAdapter {

  public PeoplePickerAdapter(FeedService feedService, AvatarCache avatarCache) {
    super(feedService, avatarCache);
  }
}
