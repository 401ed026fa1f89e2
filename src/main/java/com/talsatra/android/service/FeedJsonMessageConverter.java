/*
 * Converts a JSON response body into a Feed. The whole document is parsed into a JsonFeed, and
 * each JsonFeedEntry becomes a FeedEntry. When a cache controller is present, an entry whose task
 * form URL has a cached response takes that response's offline form state before it is added.
 * Writing is not supported.
 */
package com.talsatra.android.service;

import com.talsatra.android.Json;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.JsonFeed;
import com.talsatra.android.model.JsonFeedEntry;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Reads a JSON feed into a Feed with its entries. With a cache controller, a task whose form is in
 * the offline cache carries that form's offline state.
 */
public class FeedJsonMessageConverter extends AbstractHttpMessageConverter<Feed> {
  /**
   * May be null; then no entry's offline state is touched.
   */
  private final CacheController cacheController;

  public FeedJsonMessageConverter(CacheController cacheController) {
    // Matches application/json and any application subtype ending in +json.
    super(MediaType.APPLICATION_JSON, new MediaType("application", "*+json"));
    this.cacheController = cacheController;
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // Exact class match, so subclasses of Feed are not read by this converter.
    return Feed.class.equals(clazz);
  }

  @Override
  protected Feed readInternal(Class<? extends Feed> clazz, HttpInputMessage inputMessage) throws IOException {
    final JsonFeed jsonFeed = Json.m().readValue(inputMessage.getBody(), JsonFeed.class);
    final Feed feed = jsonFeed.toFeed();
    for (JsonFeedEntry jsonEntry : jsonFeed.getEntries()) {
      final FeedEntry entry = jsonEntry.toFeedEntry();
      // Entries without a task form URL skip the cache lookup; for the rest, the URL's string form
      // is the cache key.
      if (cacheController != null && entry.getTaskFormUrl() != null) {
        final CachedResponse cached = cacheController.getCachedResponse(entry.getTaskFormUrl().toString());
        if (cached != null) {
          entry.updateOfflineFormState(cached.getOfflineFormState());
        }
      }
      // Entries are added in the order the JSON lists them, whether or not a cached state was
      // applied.
      feed.addEntry(entry);
    }
    return feed;
  }

  @Override
  protected void writeInternal(Feed feed, HttpOutputMessage outputMessage) {
    throw new UnsupportedOperationException("Feeds are only read");
  }
}
