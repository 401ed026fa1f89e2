/*
 * Serves as OkHttp's cookie store. saveFromResponse merges response cookies through addCookie, and
 * loadForRequest returns the live cookies whose rules match the URL. All state is touched under
 * the jar's lock, and every read prunes expired entries first.
 */
package com.talsatra.android.service.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * An account's cookies, kept in memory. A cookie replaces the one with the same name, domain and
 * path; expired cookies are dropped when they are read.
 */
public class BasicCookieJar implements CookieJar {
  private final List<Cookie> cookies = new ArrayList<>();

  public synchronized void addCookie(Cookie cookie) {
    // A linear scan keeps insertion order. A refreshed cookie is replaced in place and keeps its
    // position, so getCookie still finds the earliest-added cookie of a name first.
    for (int i = 0; i < cookies.size(); i++) {
      Cookie existing = cookies.get(i);
      if (existing.name().equals(cookie.name()) && existing.domain().equals(cookie.domain())
          && existing.path().equals(cookie.path())) {
        cookies.set(i, cookie);
        return;
      }
    }
    cookies.add(cookie);
  }

  public synchronized void addCookies(List<Cookie> toAdd) {
    for (Cookie cookie : toAdd) {
      addCookie(cookie);
    }
  }

  public synchronized List<Cookie> getCookies() {
    removeExpired();
    // A copy, so callers can iterate it without holding the lock.
    return new ArrayList<>(cookies);
  }

  /**
   * The first live cookie with this name, or null.
   */
  public synchronized Cookie getCookie(String name) {
    removeExpired();
    for (Cookie cookie : cookies) {
      if (cookie.name().equals(name)) {
        return cookie;
      }
    }
    return null;
  }

  public synchronized boolean hasCookies() {
    removeExpired();
    return !cookies.isEmpty();
  }

  private void removeExpired() {
    final long now = System.currentTimeMillis();
    // Strict comparison: a cookie whose expiresAt equals the current millisecond survives this
    // pass.
    cookies.removeIf(cookie -> cookie.expiresAt() < now);
  }

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
    addCookies(responseCookies);
  }

  @Override
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    removeExpired();
    List<Cookie> matching = new ArrayList<>();
    for (Cookie cookie : cookies) {
      // Cookie.matches applies OkHttp's domain, path and secure-scheme checks to the URL.
      if (cookie.matches(url)) {
        matching.add(cookie);
      }
    }
    return matching;
  }
}
