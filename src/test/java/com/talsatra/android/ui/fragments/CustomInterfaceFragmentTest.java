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
import com.talsatra.android.model.forms.TaskForm;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.LegacyMobileFormActivity;
import com.talsatra.android.ui.forms.TextInputView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.standin.ServerStandIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A5, a legacy form online: on a server whose version predates SAIL, a task tapped in the home's task list
 * is opened with its form from the server, which renders into the form fragment's fields with the task's values;
 * the user's typing goes back into the form, and its submission leaves the values with the server, which completes
 * the task.
 */
@RunWith(AppHostTestRunner.class)
public class CustomInterfaceFragmentTest {

  @Test
  public void aTaskFromTheListOpensItsFormAndSubmitsTheTypedValues() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("7.0.0");
      server.addUser("bea", "secret");
      Map<String, Object> fields = new LinkedHashMap<>();
      fields.put("name", "Ana");
      fields.put("urgent", true);
      String task = server.addTask("bea", "Expense", false, fields);
      StandInSignIn.signIn(server, "bea", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "tasks"))
          .setup().get();
      Intent opened = null;
      for (int i = 0; i < 500 && opened == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tasks");
        ListView rows = tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
        if (rows != null && rows.getAdapter() != null && i % 50 == 0) {
          for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            if (rows.getAdapter().getItem(row) instanceof FeedEntry) {
              rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
            }
          }
        }
        opened = shadowOf(home).getNextStartedActivity();
      }
      assertEquals(LegacyMobileFormActivity.class.getName(), opened.getComponent().getClassName());
      Uri formUrl = opened.getParcelableExtra("FORM_URL");
      assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form"), formUrl);

      FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
      CustomInterfaceFragment fragment = new CustomInterfaceFragment();
      activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
      // The form the app fetched and stored for the screen it opens.
      TaskForm form = fragment.formService.popStoredLegacyForm(formUrl);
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
      fragment.setFieldContainer(form, null);
      shadowOf(Looper.getMainLooper()).idle();

      TextInputView name = find(fragment.getView().findViewById(R.id.field_container), TextInputView.class);
      assertEquals("Ana", name.getText().toString());
      name.getText().replace(0, name.length(), "Bea");

      FormService.FormResult result = fragment.formService.submitTaskForm(formUrl, form,
          LabelValue.string("submit", "Approve"), task, false, null);
      assertEquals(FormService.FormResult.NO_FORM, result);
      assertEquals(List.of(task), server.getSubmissions());
      assertEquals("Bea", server.getSubmittedValues(task).get("name"));
    }
  }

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
