package com.talsatra.android.ui.forms;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.talsatra.android.AppHostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A dropdown of a SAIL form shows the value the engine or its dialog applies: nothing, the
 * one label picked, or for a multiple dropdown the number of labels picked.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class DropdownInputViewTest {

  @Test
  public void showsTheLabelOrTheCountOfTheAppliedSelection() {
    DropdownInputView view = new DropdownInputView(RuntimeEnvironment.getApplication(), "status");
    view.setOptions(ImmutableList.of("Open", "Closed", "On hold"));

    view.applyValue(ImmutableList.of(1));
    assertEquals("Closed", view.getText().toString());

    view.setMultiple(true);
    view.applyValue(ImmutableList.of(0, 2));
    assertEquals("2 selected", view.getText().toString());

    view.applyValue(ImmutableList.<Integer>of());
    assertEquals("", view.getText().toString());
    assertEquals("status", view.getComponentId());
  }

  @Test
  public void aSelectionPastTheOptionsKeepsTheEarlierText() {
    DropdownInputView view = new DropdownInputView(RuntimeEnvironment.getApplication(), "status");
    view.setOptions(ImmutableList.of("Open"));
    view.applyValue(ImmutableList.of(0));
    view.applyValue(ImmutableList.of(5));
    assertEquals("Open", view.getText().toString());
  }
}
