package com.talsatra.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.ui.forms.HorizontalAttachmentGalleryView;
import com.talsatra.android.ui.forms.SafeImageView;
import com.talsatra.android.ui.fragments.MessagePostingFragment;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.ui.views.AttachmentView;
import com.talsatra.standin.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Comments and attachments: a comment written from a news entry reaches the entry's comment
 * address with its text as written; a photo picked for a comment or a message is uploaded and the
 * post names it, also when the screen is recreated; a comment without text, a cancelled pick and a refused post are
 * handled. The news tab and an entry's details show the files attached to the entry and its comments, which a tap opens
 * (handed over by the app's file provider), or says why it can't (offline, or the server out of reach); a card
 * commented on keeps its text and files.
 */
@RunWith(AppHostTestRunner.class)
public class AddCommentActivityTest {
  @Rule
  public final TemporaryFolder pickerFolder = new TemporaryFolder();

  @Test
  public void aCommentFromANewsEntryReachesTheEntry() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String entry = signedInWithAnEntry(server);

      AddCommentActivity screen = commentOn(theNewsTab());
      assertTrue(send(screen, "<b>Fine</b> & \"signed\""));
      assertEquals(List.of("<b>Fine</b> & \"signed\""), server.getComments(entry));
      assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
      assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("COMMENT_WAS_POSTED", false));
    }
  }

  @Test
  public void aPickedPhotoIsUploadedWithACommentAndWithAMessage() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      signedInWithAnEntry(server);
      HomeActivity home = theNewsTab();

      ActivityController<AddCommentActivity> commenting = commentingOn(home);
      AddCommentActivity comment = commenting.get();
      pick(comment, Activity.RESULT_OK, photo("receipt.png"));
      waitUntil(() -> comment.getAttachmentDetailsList().size() == 1);
      // the same photo again is refused with a message
      pick(comment, Activity.RESULT_OK, pickerFolder.getRoot().toPath().resolve("receipt.png").toFile());
      assertEquals("This file is already attached", shownMessage());
      assertEquals(1, comment.getAttachmentDetailsList().size());
      // the screen, recreated (turned, or dropped) while the gallery picks the next photo, keeps the receipt and
      // attaches the photo
      ShadowActivity.IntentForResult gallery = choose(comment);
      AddCommentActivity turned = commenting.recreate().get();
      turned.onActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("stamp.png"))));
      waitUntil(() -> turned.getAttachmentDetailsList().size() == 2);
      assertEquals(2, ((ViewGroup) turned.findViewById(R.id.attachment_container)).getChildCount());
      assertTrue(send(turned, "The receipt"));

      // the news tab's floating button writes a message
      home.findViewById(R.id.floating_action_button).performClick();
      Intent compose = shadowOf(home).getNextStartedActivity();
      assertEquals(ComposeMessageActivity.class.getName(), compose.getComponent().getClassName());
      ActivityController<ComposeMessageActivity> composing = Robolectric.buildActivity(ComposeMessageActivity.class, compose).setup();
      ComposeMessageActivity first = composing.get();
      idle();
      // a gallery that answers without a file
      pick(first, Activity.RESULT_OK, null);
      assertEquals("This file can't be attached", shownMessage());
      pick(first, Activity.RESULT_OK, photo("site.png"));
      waitUntil(() -> first.getAttachmentDetailsList().size() == 1);
      // recreated, the screen keeps the photo
      ComposeMessageActivity message = composing.recreate().get();
      idle();
      assertEquals(1, message.getAttachmentDetailsList().size());
      MessagePostingFragment broadcast = (MessagePostingFragment) message.getCurrentVisibleTabFragment();
      ((EditText) broadcast.getView().findViewById(R.id.input_message)).setText("Photos of the site");
      ActionBarMenu.tap(message, "Send");
      waitUntil(message::isFinishing);
      assertEquals(List.of("Photos of the site"), server.getMessages());
      assertTrue(shadowOf(message).getResultIntent().getBooleanExtra("MESSAGE_WAS_POSTED", false));

      Map<String, byte[]> attached = server.getAttachments();
      assertEquals(List.of("receipt.png", "stamp.png", "site.png"), List.copyOf(attached.keySet()));
      assertArrayEquals(Files.readAllBytes(pickerFolder.getRoot().toPath().resolve("receipt.png")), attached.get("receipt.png"));
      assertArrayEquals(Files.readAllBytes(pickerFolder.getRoot().toPath().resolve("site.png")), attached.get("site.png"));
    }
  }

  @Test
  public void aCommentWithoutTextACancelledPickAndARefusedPost() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String entry = signedInWithAnEntry(server);

      AddCommentActivity screen = commentOn(theNewsTab());
      assertFalse(send(screen, "  "));
      assertEquals("Write a comment first", String.valueOf(((EditText) screen.findViewById(R.id.input_comment)).getError()));
      pick(screen, Activity.RESULT_CANCELED, null);
      assertTrue(screen.getAttachmentDetailsList().isEmpty());
      assertTrue(send(screen, "No photo after all"));
      assertEquals(List.of("No photo after all"), server.getComments(entry));
      assertTrue(server.getAttachments().isEmpty());

      // closing a social task takes an optional comment
      AddCommentActivity close = open(server.getBaseUrl() + "/api/feed/tempo/entry/s-5/comments",
          EntryComment.CommentType.TYPE_CLOSE_TASK);
      assertTrue(send(close, ""));
      assertEquals(List.of(""), server.getComments("s-5"));

      AddCommentActivity refused = open(server.getBaseUrl() + "/api/feed/tempo/entry/t-7/nowhere",
          EntryComment.CommentType.TYPE_COMMENT);
      assertFalse(send(refused, "Again"));
      assertTrue(server.getComments("t-7").isEmpty());
    }
  }

  @Test
  public void theNewsTabAndTheEntryShowTheFilesAttachedToTheEntryAndItsComments() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String entry = signedInWithAnEntry(server);
      server.attach(entry, server.addDocument("plan.pdf", "application/pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8)));
      aPdfViewer();
      HomeActivity home = theNewsTab();
      AddCommentActivity comment = commentOn(home);
      pick(comment, Activity.RESULT_OK, photo("receipt.png"));
      waitUntil(() -> comment.getAttachmentDetailsList().size() == 1);
      assertTrue(send(comment, "The receipt"));
      shadowOf(home).receiveResult(comment.getIntent(), Activity.RESULT_OK, shadowOf(comment).getResultIntent());
      idle();

      // the news tab's entry keeps its text and shows its file, which a tap downloads and opens in the device's viewer
      ListView news = home.getSupportFragmentManager().findFragmentByTag("news").getView().findViewById(android.R.id.list);
      int row = 0;
      while (!(news.getAdapter().getItem(row) instanceof FeedEntry)) {
        row++;
      }
      View shown = news.getChildAt(row - news.getFirstVisiblePosition());
      assertEquals("The budget is approved", shown.<TextView>findViewById(R.id.entry_content).getText().toString());
      AttachmentView file = (AttachmentView) ((ViewGroup) shown.findViewById(R.id.attachment_view)).getChildAt(0);
      assertEquals("plan.pdf", file.<TextView>findViewById(R.id.link_title).getText().toString());
      while (shadowOf(home).getNextStartedActivity() != null) {
        // what the screens started before: the comment screen and the gallery
      }
      file.performClick();
      Intent[] opened = new Intent[1];
      waitUntil(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
      assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
      assertEquals("application/pdf", opened[0].getType());
      // handed over by the app's file provider, the document as downloaded
      assertEquals("content", opened[0].getData().getScheme());
      assertEquals("com.talsatra.android.files", opened[0].getData().getAuthority());
      // (left open: Robolectric's close of a provider's file descriptor needs java.io opened to it)
      InputStream document = home.getContentResolver().openInputStream(opened[0].getData());
      assertEquals("%PDF-1.4", new String(document.readAllBytes(), StandardCharsets.UTF_8));

      // the entry's details show the photo attached to the comment; a tap opens it in the image viewer
      news.performItemClick(shown, row, news.getItemIdAtPosition(row));
      Intent details = shadowOf(home).getNextStartedActivity();
      EntryDetailsActivity screen = Robolectric.buildActivity(EntryDetailsActivity.class, details).setup().get();
      ListView list = screen.findViewById(R.id.entry_details_list);
      waitUntil(() -> list.getChildCount() == 2 && list.getAdapter().getItem(1) != null
          && ((FeedEntry) list.getAdapter().getItem(1)).hasAttachments());
      FeedEntry commented = (FeedEntry) list.getAdapter().getItem(1);
      assertEquals("receipt.png", commented.getAttachments().get(0).getDocName());
      HorizontalAttachmentGalleryView gallery = (HorizontalAttachmentGalleryView)
          ((ViewGroup) list.getChildAt(1).findViewById(R.id.attachment_thumbnails)).getChildAt(0);
      SafeImageView thumbnail = gallery.getImageViews().get(0);
      ImageView[] image = new ImageView[1];
      waitUntil(() -> (image[0] = shownImage(thumbnail)) != null);
      image[0].performClick();
      Intent imageViewer = shadowOf(screen).getNextStartedActivity();
      assertEquals(ImageViewerActivity.class.getName(), imageViewer.getComponent().getClassName());
      List<ImageData> images = Parcels.unwrap(imageViewer.getParcelableExtra(ImageViewerActivity.EXTRA_IMAGES));
      assertEquals(commented.getAttachments().get(0).getHref(), images.get(0).getRemoteLocation());
    }
  }

  @Test
  public void aFileTappedOfflineOrWithTheServerOutOfReachSaysWhy() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String entry = signedInWithAnEntry(server);
      server.attach(entry, server.addDocument("plan.pdf", "application/pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8)));
      aPdfViewer();
      // the screen in front, which the app's error messages wait for
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();
      AttachmentView[] file = new AttachmentView[1];
      waitUntil(() -> (file[0] = firstFile(home)) != null);
      ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = connectivity.getActiveNetworkInfo();
      shadowOf(connectivity).setActiveNetworkInfo(null);
      home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      idle();

      file[0].performClick();
      waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
      assertEquals("Offline error", ShadowToast.getTextOfLatestToast());

      // online again, with the server gone
      shadowOf(connectivity).setActiveNetworkInfo(network);
      home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      idle();
      server.close();
      ShadowToast.reset();
      file[0].performClick();
      waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
      assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
      assertEquals("plan.pdf", file[0].<TextView>findViewById(R.id.link_title).getText().toString());
    }
  }

  /** The device has a viewer of PDF files. */
  private static void aPdfViewer() throws Exception {
    ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.PdfActivity");
    IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
    pdf.addCategory(Intent.CATEGORY_DEFAULT);
    pdf.addDataType("application/pdf");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdf);
  }

  /** The first file that a card of the news tab shows; null until it shows one. */
  private static AttachmentView firstFile(HomeActivity home) {
    Fragment tab = home.getSupportFragmentManager().findFragmentByTag("news");
    ListView news = tab == null || tab.getView() == null ? null : tab.getView().findViewById(android.R.id.list);
    for (int i = 0; news != null && i < news.getChildCount(); i++) {
      ViewGroup files = news.getChildAt(i).findViewById(R.id.attachment_view);
      if (files != null && files.getChildCount() > 0) {
        return (AttachmentView) files.getChildAt(0);
      }
    }
    return null;
  }

  /** The image that the thumbnail shows once it is downloaded; null until then. */
  private static ImageView shownImage(SafeImageView thumbnail) {
    for (int i = 0; i < thumbnail.getChildCount(); i++) {
      View child = thumbnail.getChildAt(i);
      if (child instanceof ImageView && child.getVisibility() == View.VISIBLE && ((ImageView) child).getDrawable() != null) {
        return (ImageView) child;
      }
    }
    return null;
  }

  /** Ana, signed in, with a news entry (its id is returned) and the storage permission the photo picker asks for. */
  private static String signedInWithAnEntry(ServerStandIn server) throws Exception {
    server.addUser("ana", "secret");
    String entry = server.addEntry("bo", "The budget is approved");
    StandInSignIn.signIn(server, "ana", "secret");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return entry;
  }

  /** The home screen as the launcher opens it, on its news tab. */
  private static HomeActivity theNewsTab() {
    return Robolectric.buildActivity(HomeActivity.class).setup().get();
  }

  /** The comment screen that a tap on the comment of the news tab's entry opens. */
  private static AddCommentActivity commentOn(HomeActivity home) throws InterruptedException {
    return commentingOn(home).get();
  }

  private static ActivityController<AddCommentActivity> commentingOn(HomeActivity home) throws InterruptedException {
    ListView[] list = new ListView[1];
    waitUntil(() -> {
      Fragment tab = home.getSupportFragmentManager().findFragmentByTag("news");
      list[0] = tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
      return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
    });
    ListAdapter rows = list[0].getAdapter();
    int row = 0;
    while (!(rows.getItem(row) instanceof FeedEntry)) {
      row++;
    }
    rows.getView(row, null, list[0]).findViewById(R.id.entry_comment_container).performClick();
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(AddCommentActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(AddCommentActivity.class, intent).setup();
  }

  private static AddCommentActivity open(String commentUrl, EntryComment.CommentType type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
        .putExtra("ENTRY_ID", "t-7")
        .putExtra("ENTRY_COMMENT_URL", Uri.parse(commentUrl))
        .putExtra("ENTRY_COMMENT_TYPE", type);
    return Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
  }

  /** A photo in the device's gallery, outside the app's folders. */
  private File photo(String name) throws Exception {
    File file = pickerFolder.newFile(name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /**
   * Taps the action bar's Attach and "Choose a photo"; the gallery, which is the device's,
   * answers with the result code and the photo.
   */
  private static void pick(FragmentActivity screen, int resultCode, File photo) {
    ShadowActivity.IntentForResult gallery = choose(screen);
    shadowOf(screen).receiveResult(gallery.intent, resultCode, photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
  }

  /** Taps the action bar's Attach and "Choose a photo"; the device's gallery is started. */
  private static ShadowActivity.IntentForResult choose(FragmentActivity screen) {
    ActionBarMenu.tap(screen, "Attach");
    DialogFragment options = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("attachment_options");
    assertNotNull(options);
    shadowOf((AlertDialog) options.getDialog()).clickOnItem(2);
    idle();
    ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(7603, gallery.requestCode);
    return gallery;
  }

  /** Writes the comment, taps the action bar's Send and tells whether the screen closed. */
  private static boolean send(AddCommentActivity screen, String comment) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.input_comment)).setText(comment);
    ActionBarMenu.tap(screen, "Send");
    waitUntil(screen::isFinishing);
    return screen.isFinishing();
  }

  /** The message of the dialog the screen shows now. */
  private static String shownMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.dismiss();
    return shadowOf(dialog).getMessage().toString();
  }

  private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
