package com.talsatra.android.ui.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.tasks.AppTasks;
import com.talsatra.standin.ServerStandIn;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * An image view downloads its image from the server through the app's file manager and shows it in place of the
 * placeholder, or shows why it can't; a refresh keeps what the image shows in step with its addresses.
 */
@RunWith(AppHostTestRunner.class)
public class SafeImageViewTest {

  @Test
  public void aResizedImageTooLargeToKeepShowsAnError() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      // scaled to fit the view's box, the image is still too large for the file manager to keep in memory
      String site = server.addDocument("site.png", "image/png", png(800, 800, true));
      SafeImageView view = imageView(server, 1000, 1000);
      // the home screen loads the session, which holds the server's address of a document's scaled image
      Robolectric.buildActivity(HomeActivity.class).setup();
      AppTasks.awaitEnd();
      view.refreshImage(null, server.getBaseUrl() + "/doc/" + site, null, site);
      AppTasks.awaitEnd();

      assertEquals(View.VISIBLE, view.imageErrorView.getVisibility());
      assertEquals(View.GONE, view.placeholderView.getVisibility());
      assertEquals("Image not available",
          view.imageErrorView.<TextView>findViewById(R.id.error_caption).getText().toString());
    }
  }

  @Test
  public void aRefreshWithTheSameAddressesWhileTheImageDecodesStillShowsIt() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String site = server.getBaseUrl() + "/doc/" + server.addDocument("site.png", "image/png", png(40, 30, false));
      SafeImageView view = imageView(server, 400, 300);
      view.refreshImage(null, site, null, null);
      AppTasks.awaitEnd();
      assertNotNull(shown(view));

      // shown again, as a gallery does when it comes back into view, and refreshed with the same
      // address while it decodes
      view.startImageDownload();
      // the decode starts, and hands its image to the main thread
      awaitTask();
      shadowOf(Looper.getMainLooper()).runOneTask();
      awaitTask();
      view.refreshImage(null, site, null, null);
      AppTasks.awaitEnd();

      assertNotNull(shown(view));
      assertEquals(View.GONE, view.placeholderView.getVisibility());
    }
  }

  @Test
  public void aFailedDownloadOfAReplacedAddressLeavesTheNewImage() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      String site = server.getBaseUrl() + "/doc/" + server.addDocument("site.png", "image/png", png(40, 30, false));
      SafeImageView view = imageView(server, 400, 300);
      view.refreshImage(null, server.getBaseUrl() + "/doc/404", null, null);
      // the server has refused the first address, and the view is refreshed with another before it hears of it
      awaitDownloads();
      view.refreshImage(null, site, null, null);
      AppTasks.awaitEnd();

      assertNotNull(shown(view));
      assertEquals(View.GONE, view.imageErrorView.getVisibility());
    }
  }

  /** An image view of a layout, of that size, with the app's file manager, once a user is signed in to the server. */
  private static SafeImageView imageView(ServerStandIn server, int width, int height) throws Exception {
    server.addUser("ana", "secret");
    StandInSignIn.signIn(server, "ana", "secret");
    AppTasks.awaitEnd();
    TalsatraApplication app = (TalsatraApplication) RuntimeEnvironment.getApplication();
    SafeImageView view = new SafeImageView(app, "photo", new HashMap<>());
    view.setFileManager(app.getApplicationComponent().getFileManager());
    view.asLayoutImage(width, height);
    return view;
  }

  /** The image the view shows; null while it shows none. */
  private static ImageView shown(SafeImageView view) {
    return view.imageView.getVisibility() == View.VISIBLE && view.imageView.getDrawable() != null ? view.imageView : null;
  }

  private static byte[] png(int width, int height, boolean noise) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    if (noise) {
      int[] pixels = new int[width * height];
      Random random = new Random(7);
      for (int i = 0; i < pixels.length; i++) {
        pixels[i] = random.nextInt() | 0xff000000;
      }
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  /** Waits, without running it, until a task is posted to the main thread. */
  private static void awaitTask() throws InterruptedException {
    for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
      Thread.sleep(5);
    }
  }

  /** Waits, without running the main thread, until the downloads have ended and handed it what they got. */
  private static void awaitDownloads() throws InterruptedException {
    ThreadPoolExecutor downloads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int i = 0; i < 3000 && (shadowOf(Looper.getMainLooper()).isIdle() || downloads.getActiveCount() > 0); i++) {
      Thread.sleep(5);
    }
  }
}
