package com.talsatra.android.ui;

import static com.talsatra.android.StandInSignIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talsatra.android.ShadowChartWebView.charts;
import static com.talsatra.android.ShadowChartWebView.loadPage;
import static com.talsatra.android.ShadowChartWebView.talsatra;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.HostWork;
import com.talsatra.android.R;
import com.talsatra.android.ShadowChartWebView;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.forms.FieldContainerView;
import com.talsatra.android.ui.forms.ImageGalleryView;
import com.talsatra.android.ui.forms.TextInputView;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.widget.SearchHeaderView;
import com.talsatra.standin.ServerStandIn;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The form screens as the app opens them. A task tapped in the home's task list opens
 * with its form from the server, in the legacy form on a server older than SAIL and in the SAIL form (read with the
 * datatypes its typed JSON embeds) on a SAIL server without the React client; the user fills the form and submits it,
 * the server completes the task with the user's values, and the list no longer shows it. An offline action submitted
 * while disconnected that the server then refuses shows as refused in the pending forms; the user edits it there and
 * it is sent again. A record type link in a SAIL
 * form opens that type's list in the standalone SAIL screen. A SAIL form's required file upload field is marked and
 * shows its instructions; a note drawn for it is uploaded, and the field
 * shows it in the form the server reevaluates with the document. A SAIL form's masked text, paragraph, people and
 * any-link fields show their values and links, and their values are submitted. A record list that cannot be loaded shows the error title its caller gave.
 * A date and a time picked in a SAIL form are submitted, a required date left empty is refused, and a milestone shows
 * its steps with the active one.
 * The record type's list is a records layout whose search box finds its records. A task's form shows its image gallery
 * (the viewer opens on a tapped image) and its video (a tap plays it full size, with the session).
 * A tapped row of a SAIL form's paging grid shows its details, whose dynamic link goes back to the form.
 */
@RunWith(AppHostTestRunner.class)
public class FormScreensTest {

  @Test
  public void aTaskFromTheListIsFilledInTheLegacyFormAndLeavesTheList() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("7.0.0");
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Expense", false, Map.of("name", "Ana"));
      server.addValidation(task, "name", "[A-Z].*", "Start the name with a capital letter");
      StandInSignIn.signIn(server, "ana", "secret");
      ActivityController<HomeActivity> controller = homeOnTasks().setup();
      HomeActivity home = controller.get();
      Intent opened = tapTask(home);
      assertEquals(LegacyMobileFormActivity.class.getName(), opened.getComponent().getClassName());

      LegacyMobileFormActivity form = Robolectric.buildActivity(LegacyMobileFormActivity.class, opened).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      ArrayList<View> shown = new ArrayList<>();
      form.findViewById(R.id.field_container).findViewsWithText(shown, "Ana", View.FIND_VIEWS_WITH_TEXT);
      TextInputView name = (TextInputView) shown.get(0);
      // the server refuses a name in lower case and its message shows
      name.getText().replace(0, name.length(), "bea");
      assertTrue(shadowOf(form).clickMenuItem(R.id.menu_accept));
      waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
      AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
      assertEquals("Not submitted", shadowOf(refused).getTitle().toString());
      assertEquals("Start the name with a capital letter", shadowOf(refused).getMessage().toString());
      refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      assertFalse(form.isFinishing());
      name.getText().replace(0, name.length(), "Bea");
      ActionBarMenu.tap(form, "Accept");
      submittedAndBackToTheList(server, controller, opened, form);
    }
  }

  /** A value the server refuses is shown refused, and the corrected form waits for the user's Submit. */
  @Test
  public void aTaskFromTheListIsFilledInTheSailFormAndLeavesTheList() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      server.addValidation(server.addTask("ana", "Expense", false, Map.of("name", "Ana")), "name", "[A-Z].*",
          "Start the name with a capital");
      StandInSignIn.signIn(server, "ana", "secret");
      ActivityController<HomeActivity> controller = homeOnTasks().setup();
      HomeActivity home = controller.get();
      Intent opened = tapTask(home);
      assertEquals(SailFormActivity.class.getName(), opened.getComponent().getClassName());

      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, opened).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      // the field under its label
      assertEquals("name", ((TextView) shown(form, "name")).getText().toString());
      fillAndSubmit(form, "Ana", "bea");
      shown(form, "Start the name with a capital");
      type(form, "bea", "Bea");
      // the corrected value is reevaluated and the form still waits for Submit
      waitFor(() -> !hasText(form, "Start the name with a capital"));
      assertFalse(form.isFinishing());
      assertTrue(server.getSubmissions().isEmpty());
      submit(form);
      submittedAndBackToTheList(server, controller, opened, form);
    }
  }

  @Test
  public void aPendingFormTheServerRefusedIsEditedAndSentAgain() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      server.markOffline("ana");
      String leave = server.addAction("Requests", "Leave", true, Map.of("days", "1"));
      server.addValidation(leave, "days", "\\d+", "Give the days as a number");
      StandInSignIn.signIn(server, "ana", "secret");
      TalsatraApplication app = (TalsatraApplication) RuntimeEnvironment.getApplication();
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(app, HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "actions")).setup().get();
      Intent opened = tapRow(home, home, "actions", 1);
      assertEquals(SailFormActivity.class.getName(), opened.getComponent().getClassName());
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, opened).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      disconnect(app, true);
      // the submission worker waits for the network
      HostWork.run(OfflineSubmissionWorker.class, () -> fillAndSubmit(form, "1", "two"));
      waitFor(form::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

      disconnect(app, false);
      // the home's drawer now offers the pending forms, where the form waits under its title
      PendingFormsActivity pending = Robolectric.buildActivity(PendingFormsActivity.class,
          tapDrawerRow(home, "Pending forms")).setup().get();
      ListView waiting = pending.findViewById(android.R.id.list);
      waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
      assertEquals("Leave", ((TextView) waiting.getAdapter().getView(0, null, waiting)
          .findViewById(R.id.pending_item_name)).getText().toString());
      HostWork.run(OfflineSubmissionWorker.class, () -> ActionBarMenu.tap(pending, "Force submit"));
      assertNull(server.getSubmittedValues(leave));
      // the pending forms, opened again, show the refused form
      ActivityController<PendingFormsActivity> pendingAgain = Robolectric.buildActivity(PendingFormsActivity.class,
          tapDrawerRow(home, "Pending forms")).setup();
      PendingFormsActivity again = pendingAgain.get();
      Intent edit = tapRow(home, again, null, 0);
      assertEquals(EditPendingFormActivity.class.getName(), edit.getComponent().getClassName());
      ListView forms = again.findViewById(android.R.id.list);
      View refused = forms.getAdapter().getView(0, null, forms);
      assertEquals(View.VISIBLE, refused.findViewById(R.id.pending_action_failure_icon).getVisibility());

      disconnect(app, true);
      EditPendingFormActivity editor = Robolectric.buildActivity(EditPendingFormActivity.class, edit).setup().get();
      waitFor(() -> editor.findViewById(R.id.field_container) != null);
      HostWork.run(OfflineSubmissionWorker.class, () -> fillAndSubmit(editor, "two", "2"));
      waitFor(editor::isFinishing);
      assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
      disconnect(app, false);
      // back from the editor, the pending forms show the corrected form
      pendingAgain.pause().resume();
      HostWork.run(OfflineSubmissionWorker.class, () -> ActionBarMenu.tap(again, "Force submit"));
      assertEquals("2", server.getSubmittedValues(leave).get("days"));
    }
  }

  @Test
  public void aRecordTypeLinkShowsTheRecordListInTheStandaloneSailScreen() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String cases = server.addRecordType("Cases");
      server.addRecord(cases, "Broken window", Map.of("status", "Open"));
      server.addRecord(cases, "Leaking roof", Map.of("status", "Closed"));
      server.addRecordTypeLink("ana", server.addTask("ana", "Review", false), "see", cases, null);
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      TextView link = (TextView) shown(form, "Cases");
      ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
      Intent opened = shadowOf(form).getNextStartedActivity();
      assertEquals(StandaloneSailActivity.class.getName(), opened.getComponent().getClassName());

      StandaloneSailActivity list = Robolectric.buildActivity(StandaloneSailActivity.class, opened).setup().get();
      shown(list, "Broken window: Open");
      assertTrue(hasText(list, "Leaking roof: Closed"));
      // the records layout's search box: the query submitted lists only the records it finds
      SearchHeaderView search = (SearchHeaderView) viewOf(list.findViewById(R.id.field_container), SearchHeaderView.class);
      assertEquals("Search Cases", search.getSearchView().getQueryHint().toString());
      search.getSearchView().setQuery("roof", true);
      waitFor(() -> !hasText(list, "Broken window"));
      assertTrue(hasText(list, "Leaking roof: Closed"));
    }
  }

  @Test
  public void aRecordListThatCannotBeLoadedShowsTheCallersErrorTitle() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = homeOnTasks().setup().get();
      waitFor(() -> taskList(home) != null);
      TalsatraApplication app = (TalsatraApplication) RuntimeEnvironment.getApplication();
      Intent intent = new Intent(app, StandaloneSailActivity.class);
      intent.putExtra("ERROR_DIALOG_TITLE", app.getString(R.string.record_list_error_title));
      intent.putExtra("READONLY_DETAIL_URL", Uri.parse(server.getBaseUrl() + "/rest/a/records/none"));
      intent.putExtra("READONLY_NAME", "Cases");

      StandaloneSailActivity screen = Robolectric.buildActivity(StandaloneSailActivity.class, intent).setup().get();
      assertEquals("Cases", screen.getTitle().toString());
      waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
      assertEquals(app.getString(R.string.record_list_error_title),
          shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }
  }

  @Test
  public void aNoteDrawnForTheFormsFileUploadFieldIsUploadedAndShownAttached() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      server.addFileUploadField("ana", server.addTask("ana", "Expense", false), "receipt", "A photo or a note", true);
      StandInSignIn.signIn(server, "ana", "secret");
      Intent opened = tapTask(homeOnTasks().setup().get());
      ActivityController<SailFormActivity> controller = Robolectric.buildActivity(SailFormActivity.class, opened).setup();
      SailFormActivity form = controller.get();
      shadowOf(Looper.getMainLooper()).idle();
      // the required field is marked, and its instructions show
      assertEquals("receipt *", ((TextView) shown(form, "receipt")).getText().toString());
      shown(form, "A photo or a note");
      View preview = form.findViewById(R.id.imagePreview);
      form.findViewById(R.id.chooseFile).performClick();
      AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
      ListView items = options.getListView();
      for (int item = 0; item < items.getCount(); item++) {
        if (form.getString(R.string.file_upload_draw_note).equals(items.getItemAtPosition(item))) {
          shadowOf(items).performItemClick(item);
        }
      }
      Intent drawing = shadowOf(form).getNextStartedActivity();
      assertEquals(DrawNoteActivity.class.getName(), drawing.getComponent().getClassName());

      controller.pause().stop();
      DrawNoteActivity note = Robolectric.buildActivity(DrawNoteActivity.class, drawing).setup().get();
      View root = note.findViewById(R.id.drawing_view);
      root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
      root.getRootView().layout(0, 0, 400, 600);
      View surface = ((ViewGroup) root).getChildAt(0);
      long now = SystemClock.uptimeMillis();
      surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
      surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 200, 0));
      surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 200, 0));
      note.findViewById(R.id.save_button).performClick();
      assertTrue(note.isFinishing());
      controller.start();
      shadowOf(form).receiveResult(drawing, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
      controller.resume();

      // the form the server reevaluates with the uploaded document shows the drawing in the field
      waitFor(() -> form.findViewById(R.id.imagePreview) != preview
          && ((ImageView) form.findViewById(R.id.imagePreview)).getDrawable() != null);
      assertEquals(View.GONE, form.findViewById(R.id.chooseFile).getVisibility());
      assertFalse(form.isFinishing());
      byte[] uploaded = server.getDocuments().values().iterator().next();
      assertEquals(surface.getWidth(), BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
    }
  }

  @Test
  @Config(shadows = ShadowChartWebView.class)
  public void aPointOfTheFormsChartPickedInTheDrillDownReachesTheServer() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Plan visits", false);
      server.addChart("ana", task, "ColumnChart", "Visits", List.of("Jan", "Feb"), Map.of("Booked", List.of(5, 7)),
          null, "month");
      StandInSignIn.signIn(server, "ana", "secret");
      Intent opened = tapTask(homeOnTasks().setup().get());
      ActivityController<SailFormActivity> controller = Robolectric.buildActivity(SailFormActivity.class, opened).setup();
      SailFormActivity form = controller.get();
      waitFor(() -> charts(form.findViewById(R.id.field_container)).size() == 1);
      WebView chart = charts(form.findViewById(R.id.field_container)).get(0);
      assertTrue(loadPage(chart).get(0).contains("TalsatraUtils.chartDefinition('column')"));
      ShadowChartWebView.tap(chart);
      Intent drilling = shadowOf(form).getNextStartedActivity();
      assertEquals(ChartDrilldownActivity.class.getName(), drilling.getComponent().getClassName());

      controller.pause().stop();
      ChartDrilldownActivity drillDown = Robolectric.buildActivity(ChartDrilldownActivity.class, drilling).setup().get();
      waitFor(() -> charts(drillDown.findViewById(android.R.id.content)).size() == 1);
      WebView full = charts(drillDown.findViewById(android.R.id.content)).get(0);
      loadPage(full);
      talsatra(full).onChartViewClick("Visits/Booked/1");
      assertTrue(drillDown.isFinishing());
      controller.start();
      shadowOf(form).receiveResult(drilling, shadowOf(drillDown).getResultCode(), shadowOf(drillDown).getResultIntent());
      controller.resume();
      // the form the server reevaluates with the point's category shows it in the value it was saved into
      shown(form, "month");
      waitFor(() -> hasText(form, "Feb"));
      assertFalse(form.isFinishing());
    }
  }

  /**
   * A SAIL form's masked, paragraph, people and any-link fields: the masked text is hidden, the paragraph takes
   * several lines, the people show by name and one the server suggests is added, a dynamic link saves its text and a
   * record type link opens the type's list; the submitted form has every value.
   */
  @Test
  public void aSailFormsMaskedParagraphPeopleAndAnyLinkFieldsShowAndSave() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret", "Ana", "Lima", Map.of());
      server.addUser("bea", "secret", "Bea", "Costa", Map.of());
      String cases = server.addRecordType("Cases");
      server.addRecord(cases, "Broken window", Map.of("status", "Open"));
      String task = server.addTask("ana", "Review", false);
      server.addSailField("ana", task, "pin", "MaskedTextField", "1234");
      server.addSailField("ana", task, "notes", "ParagraphField", "First");
      server.addSailField("ana", task, "owners", "PeopleSuggestField", List.of("ana"));
      server.addSailField("ana", task, "decision", "AnyLinkField", List.of("Approve", cases));
      server.addUser("cai", "secret", "Cai", "Dias", Map.of());
      server.addSailField("ana", task, "approvers", "PeopleSuggestField", List.of("cai"));
      server.setSailFieldState("ana", task, "approvers", "readOnly");
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(((TextView) shown(form, "1234")).getTransformationMethod() instanceof PasswordTransformationMethod);
      assertEquals(5, ((TextView) shown(form, "First")).getMaxLines());
      shown(form, "Ana Lima");
      tap(shown(form, "Cases"));
      Intent opened = shadowOf(form).getNextStartedActivity();
      assertEquals(StandaloneSailActivity.class.getName(), opened.getComponent().getClassName());

      type(form, "1234", "9876");
      type(form, "First", "First\nSecond");
      // the read-only field shows its person with no add button, and a tap on it asks for no one
      View approvers = (View) shown(form, "Cai Dias").getParent().getParent();
      assertTrue(described(approvers, "Add").isEmpty());
      AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
      shown(form, "Cai Dias").performClick();
      approvers.performClick();
      assertTrue(ShadowDialog.getLatestDialog() == before && hasText(form, "Cai Dias"));
      // the owners field's add button, by its hint, asks for another
      View owners = (View) shown(form, "Ana Lima").getParent().getParent();
      assertEquals("Add people (optional)", ((TextView) owners.findViewById(R.id.picker_items_hint)).getHint()
          .toString());
      tap(described(owners, "Add").get(0));
      assertEquals("owners", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
      pickPerson("co", "Bea Costa");
      shown(form, "Bea Costa");
      tap(shown(form, "Approve"));
      submit(form);
      waitFor(form::isFinishing);
      Map<String, Object> submitted = server.getSubmittedValues(task);
      assertEquals("9876", submitted.get("pin"));
      assertEquals("First\nSecond", submitted.get("notes"));
      assertEquals(List.of("ana", "bea"), submitted.get("owners"));
      assertEquals("Approve", submitted.get("decision"));
    }
  }

  /** In the people picker's dialog the user types the text and picks the one person suggested, shown by name. */
  public static void pickPerson(String typed, String name) throws Exception {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    AutoCompleteTextView input = (AutoCompleteTextView) shadowOf(dialog).getView();
    input.setText(typed);
    waitFor(() -> input.getAdapter().getCount() == 1);
    assertEquals(name, ((TextView) input.getAdapter().getView(0, null, (ViewGroup) input.getParent())).getText()
        .toString());
    input.getOnItemClickListener().onItemClick(null, null, 0, 0);
    assertFalse(dialog.isShowing());
  }

  /** The views shown inside the view that a screen reader names by these words. */
  private static List<View> described(View in, String words) {
    ArrayList<View> shown = new ArrayList<>();
    in.findViewsWithText(shown, words, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    return shown;
  }

  /** The user taps what shows the text: the view, or the row holding it, that answers a tap. */
  private static void tap(View shown) {
    View view = shown;
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  @Test
  public void aTasksFormShowsItsImageGalleryAndItsVideo() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Inspection", false);
      String front = server.addDocument("front.png", "image/png", new byte[] {1});
      String back = server.addDocument("back.png", "image/png", new byte[] {2});
      server.addImageGallery("ana", task, "photos", "THUMBNAIL", front, back);
      String tour = server.addDocument("tour.mp4", "video/mp4", new byte[] {3});
      server.addVideo("ana", task, "walkthrough", tour, "The site tour");
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      shown(form, "photos");
      // the gallery shows each image named by its document; a tap opens the viewer on them all, at the one tapped
      ViewGroup gallery = (ViewGroup) viewOf(form.findViewById(R.id.field_container), ImageGalleryView.class);
      assertEquals(2, gallery.getChildCount());
      assertEquals("back.png", gallery.getChildAt(1).getContentDescription().toString());
      assertTrue(tapImage(gallery.getChildAt(1)));
      Intent viewer = shadowOf(form).getNextStartedActivity();
      assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
      assertEquals(1, viewer.getIntExtra("START_IMAGE", -1));
      List<ImageData> images = Parcels.unwrap(viewer.getParcelableExtra("IMAGES"));
      assertEquals(server.getBaseUrl() + "/doc/" + back, images.get(1).getRemoteLocation().toString());
      ViewPager pages = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get()
          .findViewById(R.id.image_pager);
      assertEquals(1, pages.getCurrentItem());
      // the video shows under its label with its alternative text; a tap plays it full size
      shown(form, "walkthrough");
      ArrayList<View> video = new ArrayList<>();
      form.findViewById(R.id.field_container).findViewsWithText(video, "The site tour",
          View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      ((View) video.get(0).getParent()).performClick();
      Intent played = shadowOf(form).getNextStartedActivity();
      assertEquals(FullSizeVideoViewActivity.class.getName(), played.getComponent().getClassName());
      assertEquals(server.getBaseUrl() + "/doc/" + tour, played.getData().toString());
      // the full-size screen shows progress until the device's player is ready; the address and the session's
      // headers it gives the player fetch the video
      FullSizeVideoViewActivity player = Robolectric.buildActivity(FullSizeVideoViewActivity.class, played).setup().get();
      VideoView screen = player.findViewById(R.id.video_view);
      assertEquals(View.VISIBLE, player.findViewById(R.id.progress_bar).getVisibility());
      HttpURLConnection fetch = (HttpURLConnection) new URL(ReflectionHelpers.getField(screen, "mUri").toString())
          .openConnection();
      ReflectionHelpers.<Map<String, String>>getField(screen, "mHeaders").forEach(fetch::setRequestProperty);
      assertArrayEquals(new byte[] {3}, fetch.getInputStream().readAllBytes());
      shadowOf(screen).getOnPreparedListener().onPrepared(null);
      assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
      assertTrue(screen.isPlaying());
      // a video the player can't play is told
      shadowOf(screen).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      assertEquals("This video can't be played",
          shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
  }

  /** The first view of that class in the tree. */
  private static View viewOf(View view, Class<?> type) {
    if (type.isInstance(view)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = viewOf(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Taps the picture in the image view: the one that listens for taps. */
  private static boolean tapImage(View view) {
    if (view instanceof ImageView && view.hasOnClickListeners()) {
      return view.performClick();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (tapImage(((ViewGroup) view).getChildAt(i))) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void aTappedGridRowShowsItsDetailsWhoseDynamicLinkGoesBackToTheForm() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
      String task = server.addTask("ana", "Expense", false);
      server.addGridField("ana", task, "receipts", "chosen", server.addDocument("site.png", "image/png", png.toByteArray()));
      StandInSignIn.signIn(server, "ana", "secret");
      Intent opened = tapTask(homeOnTasks().setup().get());
      ActivityController<SailFormActivity> controller = Robolectric.buildActivity(SailFormActivity.class, opened).setup();
      SailFormActivity form = controller.get();
      View row = shown(form, "image/png");
      // the row's link cells show their names
      assertTrue(shown(form, "site.png").getWidth() > 0);
      while (!(row instanceof TableRow)) {
        row = (View) row.getParent();
      }
      row.performClick();
      Intent tapped = shadowOf(form).getNextStartedActivity();
      GridItemDetailsActivity details = Robolectric.buildActivity(GridItemDetailsActivity.class, tapped).setup().get();
      ViewGroup columns = details.findViewById(R.id.column_list);
      String[][] shownColumns = new String[columns.getChildCount()][];
      for (int i = 0; i < shownColumns.length; i++) {
        TextView value = columns.getChildAt(i).findViewById(R.id.grid_column_value);
        shownColumns[i] = new String[] {((TextView) columns.getChildAt(i).findViewById(R.id.grid_column_label)).getText()
            .toString(), value == null ? null : value.getText().toString()};
      }
      assertArrayEquals(new String[][] {{"Name", "site.png"}, {"Type", "image/png"}, {"File", "site.png"}, {"Image", null}},
          shownColumns);
      // no document is downloading
      assertEquals(View.GONE, columns.getChildAt(2).findViewById(R.id.grid_link_progress).getVisibility());
      // the image, once shown, and the document open in the image viewer
      ImageView image = columns.getChildAt(3).findViewById(R.id.image);
      waitFor(() -> image.getDrawable() != null);
      image.performClick();
      assertEquals(ImageViewerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
      // the device has a viewer of images, so the document may download
      ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.ViewActivity");
      IntentFilter images = new IntentFilter(Intent.ACTION_VIEW);
      images.addCategory(Intent.CATEGORY_DEFAULT);
      images.addDataType("image/*");
      shadowOf(details.getPackageManager()).addActivityIfNotPresent(gallery);
      shadowOf(details.getPackageManager()).addIntentFilterForActivity(gallery, images);
      columns.getChildAt(2).performClick();
      Intent[] document = new Intent[1];
      waitFor(() -> (document[0] = shadowOf(details).getNextStartedActivity()) != null);
      assertEquals(ImageViewerActivity.class.getName(), document[0].getComponent().getClassName());

      // the row's dynamic link closes the details; the form saves its value and the server has it on Submit
      columns.getChildAt(0).performClick();
      assertTrue(details.isFinishing());
      controller.pause();
      shadowOf(form).receiveResult(tapped, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
      controller.resume();
      waitFor(() -> hasText(form, "Submit") && !form.isFinishing());
      ArrayList<View> chosen = new ArrayList<>();
      waitFor(() -> {
        chosen.clear();
        form.findViewById(R.id.field_container).findViewsWithText(chosen, "site.png", View.FIND_VIEWS_WITH_TEXT);
        return chosen.stream().anyMatch(view -> view instanceof TextInputView);
      });
      submit(form);
      waitFor(form::isFinishing);
      assertEquals("site.png", server.getSubmittedValues(task).get("chosen"));
    }
  }

  /** The form is done: the server has the user's name, and the list that opened it no longer shows the task. */
  private static void submittedAndBackToTheList(ServerStandIn server, ActivityController<HomeActivity> controller,
      Intent opened, Activity form) throws Exception {
    waitFor(form::isFinishing);
    String task = server.getSubmissions().get(0);
    assertEquals("Bea", server.getSubmittedValues(task).get("name"));
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    controller.pause();
    shadowOf(controller.get()).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    controller.resume();
    waitFor(() -> taskRows(controller.get()) == 0);
  }

  /** The user types the new value over the SAIL form's field showing the old one, and taps Submit. */
  private static void fillAndSubmit(Activity form, String old, String value) {
    type(form, old, value);
    submit(form);
  }

  /** The user taps the SAIL form's Submit. */
  private static void submit(Activity form) {
    ArrayList<View> submit = new ArrayList<>();
    form.findViewById(R.id.field_container).findViewsWithText(submit, "Submit", View.FIND_VIEWS_WITH_TEXT);
    submit.get(0).performClick();
  }

  /** The user types the new value over the SAIL form's field showing the old one, and leaves the field. */
  private static void type(Activity form, String old, String value) {
    ArrayList<View> shown = new ArrayList<>();
    form.findViewById(R.id.field_container).findViewsWithText(shown, old, View.FIND_VIEWS_WITH_TEXT);
    TextInputView field = (TextInputView) shown.get(0);
    field.requestFocus();
    field.getText().replace(0, field.length(), value);
    field.clearFocus();
  }

  /** Taps the home drawer's row with that title once it shows; the screen the app opens is returned. */
  private static Intent tapDrawerRow(HomeActivity home, String title) throws Exception {
    ListView items = home.findViewById(R.id.drawer_list);
    waitFor(() -> {
      for (int i = 0; items.getAdapter() != null && i < items.getAdapter().getCount(); i++) {
        if (title.equals(((NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i)).getTitle())) {
          items.performItemClick(null, i, i);
          return true;
        }
      }
      return false;
    });
    return shadowOf(home).getNextStartedActivity();
  }

  /** Disconnected mode, as the settings toggle it; the app's network receiver follows. */
  private static void disconnect(TalsatraApplication app, boolean disconnected) {
    app.getApplicationComponent().getTalsatraPreferences().setDisconnectedModeEnabled(disconnected);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the row of the screen's list (of the home's tab, when named); the screen the app opens is returned. */
  private static Intent tapRow(HomeActivity home, Activity screen, String tab, int row) throws Exception {
    Intent[] opened = new Intent[1];
    int[] tries = {0};
    waitFor(() -> {
      Fragment fragment = tab == null ? null : home.getSupportFragmentManager().findFragmentByTag(tab);
      ListView rows = tab == null ? screen.findViewById(android.R.id.list)
          : fragment != null && fragment.getView() != null ? fragment.getView().findViewById(android.R.id.list) : null;
      if (rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > row && tries[0]++ % 50 == 0) {
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
      }
      opened[0] = shadowOf(screen).getNextStartedActivity();
      return opened[0] != null;
    });
    return opened[0];
  }

  private static ActivityController<HomeActivity> signInWithTask(ServerStandIn server, Map<String, Object> fields)
      throws Exception {
    server.addUser("ana", "secret");
    server.addTask("ana", "Expense", false, fields);
    StandInSignIn.signIn(server, "ana", "secret");
    return homeOnTasks().setup();
  }

  /** The home as a link to its tasks tab opens it. */
  static ActivityController<HomeActivity> homeOnTasks() {
    return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "tasks"));
  }

  /** Taps the task in the home's task list; the screen the app opens for it is returned. */
  static Intent tapTask(HomeActivity home) throws Exception {
    Intent[] opened = new Intent[1];
    int[] tries = {0};
    waitFor(() -> {
      ListView rows = taskList(home);
      if (rows != null && rows.getAdapter() != null && tries[0]++ % 50 == 0) {
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
          if (rows.getAdapter().getItem(row) instanceof FeedEntry) {
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
          }
        }
      }
      opened[0] = shadowOf(home).getNextStartedActivity();
      return opened[0] != null;
    });
    return opened[0];
  }

  /** Waits until the screen's fields show that text; the first view showing it is returned. */
  static View shown(Activity screen, String text) throws Exception {
    ArrayList<View> shown = new ArrayList<>();
    waitFor(() -> {
      View fields = screen.findViewById(R.id.field_container);
      if (fields != null) {
        fields.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
      }
      return !shown.isEmpty();
    });
    return shown.get(0);
  }

  private static boolean hasText(Activity screen, String text) {
    ArrayList<View> shown = new ArrayList<>();
    screen.findViewById(R.id.field_container).findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
    return !shown.isEmpty();
  }

  private static ListView taskList(HomeActivity home) {
    Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tasks");
    return tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
  }

  private static int taskRows(HomeActivity home) {
    ListView rows = taskList(home);
    int count = 0;
    for (int row = 0; rows != null && rows.getAdapter() != null && row < rows.getAdapter().getCount(); row++) {
      count += rows.getAdapter().getItem(row) instanceof FeedEntry ? 1 : 0;
    }
    return rows == null ? -1 : count;
  }

  /** A date and a time picked in the SAIL form's fields are submitted; a date-time shows its value. */
  @Test
  public void aDateAndATimePickedInTheSailFormAreSubmitted() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Trip", false);
      server.addDateTimeField("ana", task, "DateField", "trip day", null, true);
      server.addDateTimeField("ana", task, "TimeField", "start time", null, false);
      server.addDateTimeField("ana", task, "DateTimeField", "return at", "2027-01-20T12:00:00Z", false);
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      shown(form, "Jan 20, 2027");
      tapPicker(form, "trip day", R.id.datePickerWrapper);
      DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
      dates.getDatePicker().updateDate(2027, 0, 15);
      dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shown(form, "Jan 15, 2027");
      tapPicker(form, "start time", R.id.timePickerWrapper);
      TimePickerDialog times = (TimePickerDialog) ShadowDialog.getLatestDialog();
      times.updateTime(9, 30);
      times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      submit(form);
      waitFor(form::isFinishing);
      assertEquals("2027-01-15", server.getSubmittedValues(task).get("trip day"));
      assertEquals("09:30:00", server.getSubmittedValues(task).get("start time"));
    }
  }

  /** A required date left empty is marked, and the server refuses the form with its message until it is picked. */
  @Test
  public void aRequiredEmptyDateIsRefusedWithItsMessage() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Trip", false);
      server.addDateTimeField("ana", task, "DateField", "trip day", null, true);
      server.addValidation(task, "trip day", "\\d{4}-\\d\\d-\\d\\d", "Pick the day of the trip");
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      assertEquals("trip day *", ((TextView) shown(form, "trip day")).getText().toString());
      submit(form);
      shown(form, "Pick the day of the trip");
      assertFalse(form.isFinishing());
      assertTrue(server.getSubmissions().isEmpty());
    }
  }

  /** The milestone shows its steps: those before the active one done, the active one current, the rest to come. */
  @Test
  public void theMilestoneShowsItsStepsWithTheActiveOne() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      server.addMilestone("ana", server.addTask("ana", "Trip", false), "progress", 2, "Request", "Approval", "Travel");
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, tapTask(homeOnTasks().setup().get()))
          .setup().get();
      shown(form, "progress");
      assertEquals(form.getColor(R.color.milestone_past_gray), ((TextView) shown(form, "Request")).getCurrentTextColor());
      assertEquals(form.getColor(R.color.milestone_current_black),
          ((TextView) shown(form, "Approval")).getCurrentTextColor());
      assertEquals(form.getColor(R.color.milestone_future_gray), ((TextView) shown(form, "Travel")).getCurrentTextColor());
    }
  }

  /** Taps the date or the time (the view of that id) of the form's field under that label; its picker shows. */
  private static void tapPicker(Activity form, String label, int picker) throws Exception {
    View field = shown(form, label);
    while (!(field instanceof FieldContainerView)) {
      field = (View) field.getParent();
    }
    field.findViewById(picker).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The home's Actions tab, tapped, shows each row at a touch target's height and an application's divider. */
  @Test
  public void theActionsTabsRowsAreTallEnoughToTapAndDivided() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      server.addAction("Requests", "Leave", false, Map.of("days", "1"));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = homeOnTasks().setup().get();
      waitFor(() -> home.findViewById(R.id.progress_view).getVisibility() != View.VISIBLE);
      // the user taps the home's Actions tab (the host's tab host keeps its tabs' labels but draws no tab views)
      FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
      assertEquals("Actions", shadowOf(shadowOf(tabs).getSpecByTag("actions")).getIndicatorLabel());
      tabs.setCurrentTabByTag("actions");
      ListView[] rows = {null};
      waitFor(() -> {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Fragment actions = home.getSupportFragmentManager().findFragmentByTag("actions");
        rows[0] = actions != null && actions.getView() != null ? actions.getView().findViewById(android.R.id.list) : null;
        return rows[0] != null && rows[0].getChildCount() == 2 && rows[0].getChildAt(1).getHeight() > 0;
      });
      float dp = home.getResources().getDisplayMetrics().density;
      for (String label : new String[] {"Requests", "Leave"}) {
        ArrayList<View> row = new ArrayList<>();
        rows[0].findViewsWithText(row, label, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(label, ((View) row.get(0).getParent()).getHeight() >= 48 * dp);
      }
      assertTrue(rows[0].getChildAt(0).findViewById(R.id.action_divider).getHeight() >= 1);
    }
  }
}
