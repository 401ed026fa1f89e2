package com.talsatra.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * A screen's options menu as its action bar shows it: an item is found by the title it shows, among the bar's
 * actions or in its overflow, and tapped as the bar dispatches a tap.
 */
public final class ActionBarMenu {

  private ActionBarMenu() {
  }

  /** The item that the screen's action bar shows with that title; null when none shows. */
  public static MenuItem shown(Activity screen, String title) {
    // a frame: the bar builds its menu on the next one after the screen invalidates it
    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    final Menu menu = menu(screen);
    for (int i = 0; menu != null && i < menu.size(); i++) {
      if (menu.getItem(i).isVisible() && title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
        return menu.getItem(i);
      }
    }
    return null;
  }

  /** Taps the item that the action bar shows with that title. */
  public static void tap(Activity screen, String title) {
    final MenuItem item = shown(screen, title);
    assertNotNull("no item \"" + title + "\" in the action bar", item);
    assertTrue(item.isEnabled());
    menu(screen).performIdentifierAction(item.getItemId(), 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The menu of the action bar that the screen shows (the window's own or the screen's toolbar). */
  private static Menu menu(Activity screen) {
    final Toolbar bar = toolbar(screen.getWindow().getDecorView());
    return bar == null ? null : bar.getMenu();
  }

  private static Toolbar toolbar(View view) {
    if (view instanceof Toolbar && view.isShown()) {
      return (Toolbar) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      final Toolbar bar = toolbar(((ViewGroup) view).getChildAt(i));
      if (bar != null) {
        return bar;
      }
    }
    return null;
  }
}
