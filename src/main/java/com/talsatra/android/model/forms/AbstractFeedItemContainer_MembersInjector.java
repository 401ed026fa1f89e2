package com.talsatra.android.model.forms;

import com.talsatra.android.ui.adapters.FeedItemAdapterFactory;

/**
 * Sets the injected fields of AbstractFeedItemContainer; the component calls one method per field.
 */
public final class AbstractFeedItemContainer_MembersInjector {
  public static void injectAdapterFactory(AbstractFeedItemContainer instance, FeedItemAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }
}
