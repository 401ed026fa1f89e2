/*
 * Robolectric tests for OfflineCacheController, backed by the database that AccountDataDbProvider
 * returns for one fixed account. setUp turns caching on before each test. put stores a FEED-region
 * response with a header derived from its body, and asserts that the cache accepts it. The tests
 * check exact-URL lookup of body and headers. They also check that removeExpiredEntries drops
 * responses whose time to live has run out, and does nothing while caching is off.
 */
package com.talsatra.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.SimpleCachedResponse;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.springframework.http.HttpHeaders;

/** Response cache: responses are stored, returned, and expired feed responses purged. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheControllerTest {
  private OfflineCacheController cache;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    TalsatraPreferences preferences = new DefaultPreferences(app.getSharedPreferences("prefs", 0), app);
    Account account = new Account.AccountBuilder().server("https://tasks.example.test/suite").identity("ana").build();
    // A fixed uuid is set before the account is handed to the provider.
    account.setUuid("9b1c3f4e-0000-4000-8000-000000000001");
    cache = new OfflineCacheController(new AccountDataDbProvider(app, preferences).get(account));
    // Caching is on by default for these tests; the last test switches it off to show that purging
    // depends on this flag.
    cache.configureCachingController(true);
  }

  private void put(String url, long ttlMs, String body) {
    HttpHeaders headers = new HttpHeaders();
    // Tying the header to the body lets a test check headers per entry: the body {"entries":[]} is
    // stored with h-{"entries":[]}.
    headers.set("X-Talsatra-Offline-Cached-Form-Hash", "h-" + body);
    assertNotNull(cache.addResponseToCache(new SimpleCachedResponse(url,
        CachedResponseTable.CacheRegion.FEED, headers, ttlMs, false), body.getBytes(StandardCharsets.UTF_8)));
  }

  @Test
  public void storedResponsesComeBackWithBodyAndHeaders() {
    put("https://tasks.example.test/suite/api/feed/tempo/default", TimeUnit.DAYS.toMillis(1), "{\"entries\":[]}");

    assertTrue(cache.hasCachedResponse("https://tasks.example.test/suite/api/feed/tempo/default"));
    assertEquals("{\"entries\":[]}", cache.getCachedResponseJson("https://tasks.example.test/suite/api/feed/tempo/default"));
    assertEquals("h-{\"entries\":[]}", cache.getCachedResponse("https://tasks.example.test/suite/api/feed/tempo/default")
        .getHttpHeaders().getFirst("X-Talsatra-Offline-Cached-Form-Hash"));
    // A different URL under the same prefix is not a hit, so lookup is by the full URL.
    assertFalse(cache.hasCachedResponse("https://tasks.example.test/suite/api/feed/other"));
  }

  @Test
  public void expiredFeedResponsesArePurgedAndFreshOnesKept() throws Exception {
    // A time to live of 0 makes this entry expire at once. The 5 ms sleep lets the clock pass its
    // storage time before the purge runs.
    put("https://tasks.example.test/suite/api/feed/old", 0, "old");
    put("https://tasks.example.test/suite/api/feed/new", TimeUnit.DAYS.toMillis(1), "new");
    Thread.sleep(5);

    cache.removeExpiredEntries();

    assertNull(cache.getCachedResponse("https://tasks.example.test/suite/api/feed/old"));
    // The entry with a one-day time to live must survive the purge.
    assertEquals("new", cache.getCachedResponseJson("https://tasks.example.test/suite/api/feed/new"));
  }

  @Test
  public void nothingIsPurgedWhileCachingIsOff() throws Exception {
    put("https://tasks.example.test/suite/api/feed/old", 0, "old");
    // Caching is switched off after the expired entry is stored, so the purge below must leave it
    // in place.
    cache.configureCachingController(false);
    Thread.sleep(5);

    cache.removeExpiredEntries();

    assertTrue(cache.hasCachedResponse("https://tasks.example.test/suite/api/feed/old"));
  }
}
