package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.StandInSignIn;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.TaskForm;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.TextInputView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.Json;
import com.talsatra.standin.ServerStandIn;

import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A5, a legacy form online: the form model renders into the form fragment's fields, the user's
 * typing goes back into the model, and the app's form service posts the values to the server,
 * which completes the task.
 */
@RunWith(AppHostTestRunner.class)
public class CustomInterfaceFragmentTest {
  private static final String FORM = "{\"data\":{\"title\":\"Expense\",\"fields\":["
      + "{\"id\":\"name\",\"type\":\"text\",\"label\":\"Name\",\"defaultValue\":\"Ana\"},"
      + "{\"id\":\"urgent\",\"type\":\"boolean\",\"label\":\"Urgent\",\"defaultValue\":true}]}}";

  @Test
  public void rendersALegacyFormAndSubmitsTheTypedValues() throws Exception {
    TalsatraApplication app = (TalsatraApplication) RuntimeEnvironment.getApplication();
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    CustomInterfaceFragment fragment = new CustomInterfaceFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    TaskForm form = new TaskForm(Json.m().readValue(FORM, JsonTaskForm.class), new ComponentCreatorFactory(), null);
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
    assertEquals("Bea", form.getLabelValueTable(null).getRows().get(0).getSingleValue());

    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("bea", "secret");
      String task = server.addTask("bea", "Expense", false);
      Account account = StandInSignIn.signIn(server, "bea", "secret");
      FormService.FormResult result = fragment.formService.submitTaskForm(
          Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form"), form,
          LabelValue.string("submit", "Approve"), task, false, null);
      assertEquals(List.of(task), server.getSubmissions());
      assertEquals(FormService.FormResult.NO_FORM, result);
      assertTrue(account.getCookieJar().getCookie("TSESSION") != null);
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
