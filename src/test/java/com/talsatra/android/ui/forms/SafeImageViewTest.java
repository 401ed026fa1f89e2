package com.talsatra.android.ui.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FileService;
import com.talsatra.android.ui.tasks.AppTasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An image view downloads its image through the file manager and shows it in place of the
 * placeholder, or shows why it can't; a refresh keeps what the image shows in step with its
 * addresses.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class SafeImageViewTest {
  private static final String SITE = "https://files.example.com/doc/site.png";
  private static final String PLAN = "https://files.example.com/doc/plan.png";

  private final Server server = new Server();
  private final FileManager fileManager = new FileManager(RuntimeEnvironment.getApplication(), server, null);

  @Test
  public void aResizedImageTooLargeToKeepShowsAnError() throws Exception {
    String resized = "https://files.example.com/resize/site";
    server.files.put(resized + ";maxWidth=400;maxHeight=300", png(800, 800, true));

    SafeImageView view = imageView();
    view.refreshImage(null, SITE, resized, null);
    AppTasks.awaitEnd();

    assertEquals(View.VISIBLE, view.imageErrorView.getVisibility());
    assertEquals(View.GONE, view.placeholderView.getVisibility());
    assertEquals("Image not available",
        view.imageErrorView.<TextView>findViewById(R.id.error_caption).getText().toString());
  }

  @Test
  public void aRefreshWithTheSameAddressesWhileTheImageDecodesStillShowsIt() throws Exception {
    server.files.put(SITE, png(40, 30, false));
    SafeImageView view = imageView();
    view.refreshImage(null, SITE, null, null);
    AppTasks.awaitEnd();
    assertNotNull(shown(view));

    // shown again, as a gallery does when it comes back into view, and refreshed with the same
    // address while it decodes
    view.startImageDownload();
    // the decode starts, and hands its image to the main thread
    runNextTask();
    awaitTask();
    view.refreshImage(null, SITE, null, null);
    AppTasks.awaitEnd();

    assertNotNull(shown(view));
    assertEquals(View.GONE, view.placeholderView.getVisibility());
  }

  @Test
  public void aFailedDownloadOfAReplacedAddressLeavesTheNewImage() throws Exception {
    CountDownLatch planFails = new CountDownLatch(1);
    server.held.put(PLAN, planFails);
    server.files.put(SITE, png(40, 30, false));

    SafeImageView view = imageView();
    try {
      view.refreshImage(null, PLAN, null, null);
      // replaced while the first address still downloads
      view.refreshImage(null, SITE, null, null);
      waitUntil(() -> shown(view) != null);
      assertNotNull(shown(view));
    } finally {
      planFails.countDown();
    }
    AppTasks.awaitEnd();
    assertEquals(FileManager.DownloadState.NOT_DOWNLOADED, fileManager.getFileState(Uri.parse(PLAN)));

    assertNotNull(shown(view));
    assertEquals(View.GONE, view.imageErrorView.getVisibility());
  }

  private SafeImageView imageView() {
    SafeImageView view = new SafeImageView(RuntimeEnvironment.getApplication(), "photo", new HashMap<>());
    view.setFileManager(fileManager);
    view.asLayoutImage(400, 300);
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

  /** Runs the next task of the main thread, once one is posted to it. */
  private static void runNextTask() throws InterruptedException {
    awaitTask();
    shadowOf(Looper.getMainLooper()).runOneTask();
  }

  /** Waits, without running it, until a task is posted to the main thread. */
  private static void awaitTask() throws InterruptedException {
    for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
      Thread.sleep(5);
    }
  }

  private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The server's files by address; a download of an address held waits until it is let go, and one it lacks fails. */
  private static final class Server extends FileService {
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    Server() {
      super(null, null, null);
    }

    @Override
    public void downloadFile(OutputStream destination, Uri uri, DownloadState state) {
      try {
        CountDownLatch hold = held.get(uri.toString());
        if (hold != null) {
          hold.await();
        }
        byte[] file = files.get(uri.toString());
        if (file == null) {
          throw new IllegalStateException("404 Not Found: " + uri);
        }
        destination.write(file);
        destination.close();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
