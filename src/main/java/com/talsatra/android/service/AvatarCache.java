package com.talsatra.android.service;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The avatars downloaded this session, by address, in a memory cache of one eighth of the app's
 * memory class; addresses already tried are remembered so a failed download is not repeated. An
 * avatar asked for and not held is queued for download, in the order asked.
 */
@Singleton
public class AvatarCache {
  private final LruCache<Uri, Bitmap> avatars;
  private final Set<Uri> processed = new HashSet<>();
  private final Set<Uri> pending = new LinkedHashSet<>();

  @Inject
  public AvatarCache(Application application) {
    final android.app.ActivityManager manager =
        (android.app.ActivityManager) application.getSystemService(android.content.Context.ACTIVITY_SERVICE);
    final int memoryClassMb = manager == null ? 32 : manager.getMemoryClass();
    avatars = new LruCache<Uri, Bitmap>(memoryClassMb * 1024 * 1024 / 8) {
      @Override
      protected int sizeOf(Uri key, Bitmap value) {
        return value.getByteCount();
      }
    };
  }

  public synchronized void addAvatar(Uri url, Bitmap avatar) {
    if (url != null && avatar != null) {
      avatars.put(url, avatar);
    }
  }

  public synchronized Bitmap getAvatar(Uri url) {
    final Bitmap avatar = url == null ? null : avatars.get(url);
    if (avatar == null && url != null && !processed.contains(url)) {
      pending.add(url);
    }
    return avatar;
  }

  /** The next queued avatar to download, taken off the queue; null when none waits. */
  public synchronized Uri getNextPendingUri() {
    final Iterator<Uri> next = pending.iterator();
    if (!next.hasNext()) {
      return null;
    }
    final Uri url = next.next();
    next.remove();
    processed.add(url);
    return url;
  }

  public synchronized void markUrlAsProcessed(Uri url) {
    processed.add(url);
  }

  public synchronized void clear() {
    avatars.evictAll();
    processed.clear();
    pending.clear();
  }
}
