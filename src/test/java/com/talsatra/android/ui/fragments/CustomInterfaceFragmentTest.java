/*
 * Signs a user in with one task, opens the home's tasks tab, clicks the task's row and takes the
 * form address from the intent the home starts. A fresh CustomInterfaceFragment is then hosted in
 * a bare FragmentActivity, and the SAIL UI stored for that address is read through the fragment's
 * FormService and set into it. The fragment's FieldHelper returns the activity and null for its
 * two other answers. The rendered text input is overwritten, the form is submitted through the
 * same FormService, and ServerStandIn's records show what reached it.
 */
package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.SailFormActivity;
import com.talsatra.android.ui.forms.TextInputView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.standin.ServerStandIn;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Forms online: a task's SAIL interface from the server, read with the datatypes its typed JSON embeds,
 * renders into the form fragment's fields with the task's values; the user's typing goes back into the form, and its
 * submission leaves the values with the server, which completes the task. (The legacy form and the SAIL form's
 * screens are opened from the task list in FormScreensTest.)
 */
@RunWith(AppHostTestRunner.class)
public class CustomInterfaceFragmentTest {

  @Test
  public void aTaskFromTheListOpensItsSailFormWithTheEmbeddedTypesAndSubmitsTheTypedValues() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      // The task's name field starts as the value the form must show before it is typed over.
      String task = signIn(server, Map.of("name", "Ana"));
      Uri formUrl = openFromTheTaskList(server, task, SailFormActivity.class);
      CustomInterfaceFragment fragment = new CustomInterfaceFragment();
      // show takes a function rather than the form, so the lookup runs only after commitNow has
      // attached the fragment.
      submitsTheTypedName(server, task, fragment, show(fragment, f -> f.formService.popStoredSAILUi(formUrl)),
          formUrl);
    }
  }

  private static String signIn(ServerStandIn server, Map<String, Object> fields) throws Exception {
    server.addUser("bea", "secret");
    String task = server.addTask("bea", "Expense", false, fields);
    StandInSignIn.signIn(server, "bea", "secret");
    return task;
  }

  /** Taps the task in the home's task list; the form screen the app starts and the form's address are checked. */
  private static Uri openFromTheTaskList(ServerStandIn server, String task, Class<?> screen) throws Exception {
    // The extra opens the home on its tasks tab, so no tab switch is needed.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "tasks"))
        .setup().get();
    Intent opened = null;
    // Up to 3000 rounds of 20 ms, about a minute, idling the main looper each round until the home
    // has started an activity.
    for (int i = 0; i < 3000 && opened == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tasks");
      ListView rows = tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
      // Rows are clicked only on rounds 0, 50, 100 and so on, about once a second, so a click gets
      // time to start its screen before the next one.
      if (rows != null && rows.getAdapter() != null && i % 50 == 0) {
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
          // Only FeedEntry rows are tasks; any other rows the adapter holds are skipped.
          if (rows.getAdapter().getItem(row) instanceof FeedEntry) {
            // The row's view comes from the adapter, and both the position and the id passed are
            // the row index.
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
          }
        }
      }
      opened = shadowOf(home).getNextStartedActivity();
    }
    assertEquals(screen.getName(), opened.getComponent().getClassName());
    Uri formUrl = opened.getParcelableExtra("FORM_URL");
    // The expected address is the base URL, then /rest/a/task/latest/, the task's id and /form.
    assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form"), formUrl);
    return formUrl;
  }

  private static <F extends FieldContainer> F show(CustomInterfaceFragment fragment,
      Function<CustomInterfaceFragment, F> stored) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its view and FormService are in place
    // before the stored form is read.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    F form = stored.apply(fragment);
    assertNotNull(form);
    fragment.setFieldHelper(new FieldHelper<FragmentActivity>() {
      @Override
      public FragmentActivity getActivity() {
        return activity;
      }

      @Override
      public ComponentCreator getFieldForId(String id) {
        return null;
      }

      @Override
      public ComponentActivityHolder<FragmentActivity> getTaskHolder() {
        return null;
      }
    });
    // The container is set only after the FieldHelper, so the rendering has an activity to build
    // its views with.
    fragment.setFieldContainer(form, null);
    // Runs the work the rendering posted to the main looper, so the fields exist when the caller
    // looks for them.
    shadowOf(Looper.getMainLooper()).idle();
    return form;
  }

  /** The form shows the task's name; the name typed over it reaches the server with the submission. */
  private static void submitsTheTypedName(ServerStandIn server, String task, CustomInterfaceFragment fragment,
      FieldContainer form, Uri formUrl) {
    // find returns the first TextInputView in depth-first order; the form has one text field.
    TextInputView name = find(fragment.getView().findViewById(R.id.field_container), TextInputView.class);
    assertEquals("Ana", name.getText().toString());
    // Replaces the editable's whole content, as typing over the field would.
    name.getText().replace(0, name.length(), "Bea");

    FormService.FormResult result = fragment.formService.submitTaskForm(formUrl, form,
        LabelValue.string("submit", "Approve"), task, false, null);
    // The submission is expected to return NO_FORM, and the server records exactly this task as
    // submitted, carrying the typed name.
    assertEquals(FormService.FormResult.NO_FORM, result);
    assertEquals(List.of(task), server.getSubmissions());
    assertEquals("Bea", server.getSubmittedValues(task).get("name"));
  }

  /**
   * Searches depth-first in child order, checking the view itself before its children; returns
   * null when no view of that type exists.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
