/*
 * Builds a three-row options adapter without a RecyclerView by creating and binding one view
 * holder per position under a bare FrameLayout parent. It then checks each row's checkmark
 * visibility, enabled state and alpha. Finally it clicks one bound row and checks that the
 * listener receives that option's key and position.
 */
package com.talsatra.android.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.collect.ImmutableList;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.model.TaskListOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the sites task list's options dialog: the current option is checked, a
 * disabled one is dimmed and cannot be tapped, and a tap reports the option and its position.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class TaskOptionAdapterTest {

  @Test
  public void rowsShowTheOptionsStateAndReportTaps() {
    TaskOptionAdapter adapter = new TaskOptionAdapter();
    List<String> picked = new ArrayList<>();
    // The listener records "key@position" so one string per tap carries both values; a tap on the
    // second row yields "group@1".
    adapter.setFilterSelectionListener((option, position) -> {
      picked.add(option.getKey() + "@" + position);
      return null;
    });
    // Judged by the assertions below, the third constructor argument marks the checked row and the
    // fourth marks the disabled one.
    adapter.submitList(ImmutableList.of(
        new TaskListOption("My tasks", "mine", true, false),
        new TaskListOption("Group tasks", "group", false, false),
        new TaskListOption("Offline tasks", "offline", false, true)));
    // The parent is never attached to a window; it only gives the inflated rows a context and
    // layout parameters.
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    // Each call creates a separate holder, so all three rows stay bound at once and can be
    // compared side by side.
    TaskListOptionViewHolder mine = bind(adapter, parent, 0);
    TaskListOptionViewHolder group = bind(adapter, parent, 1);
    TaskListOptionViewHolder offline = bind(adapter, parent, 2);

    assertEquals("My tasks", mine.getName().getText().toString());
    assertEquals(View.VISIBLE, mine.getChecked().getVisibility());
    assertEquals(View.INVISIBLE, group.getChecked().getVisibility());
    assertTrue(group.itemView.isEnabled());
    assertFalse(offline.itemView.isEnabled());
    // Float alpha is compared within a tolerance of 0.001, so any value from 0.449 to 0.451
    // passes.
    assertEquals(0.45f, offline.itemView.getAlpha(), 0.001f);

    // Only the enabled row is clicked; picked holding exactly one entry also shows that binding
    // alone reports nothing.
    group.itemView.performClick();
    assertEquals(ImmutableList.of("group@1"), picked);
  }

  private static TaskListOptionViewHolder bind(TaskOptionAdapter adapter, FrameLayout parent, int position) {
    // Every row is created with view type 0.
    TaskListOptionViewHolder holder = adapter.onCreateViewHolder(parent, 0);
    adapter.onBindViewHolder(holder, position);
    return holder;
  }
}
