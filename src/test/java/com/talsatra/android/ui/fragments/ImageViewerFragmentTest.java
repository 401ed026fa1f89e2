/*
 * Each test writes a real PNG into the app's cache directory, gives it to an ImageViewerFragment
 * and commits the fragment into a Robolectric activity. It then polls with waitForImage until the
 * page's flipper has switched to the image. The fragment's fileManager, image data and listener
 * are all set before commitNow, which runs the add, and with it the view's creation, before
 * returning. The second test detaches and re-attaches the same fragment so that its view is built
 * a second time from the image data it already holds.
 */
package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.widget.UserControllableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A page of the image viewer decodes its image off the UI thread, shows it in place of
 * the spinner, and a tap on the image asks the viewer to show or hide the caption.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class ImageViewerFragmentTest {

  @Test
  public void showsTheLocalImageAndReportsTaps() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File png = new File(app.getCacheDir(), "photo.png");
    // A small bitmap encoded as an actual PNG file, so the fragment decodes real bytes from disk.
    write(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), png);

    // A one-element array lets the lambda count taps, since a lambda may only capture effectively
    // final locals.
    final int[] toggles = {0};
    ImageViewerFragment fragment = new ImageViewerFragment();
    fragment.fileManager = new FileManager(app, null, null);
    fragment.setImageData(ImageData.localFile(png));
    fragment.setActionListener(() -> toggles[0]++);

    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow finishes synchronously, so getView() is non-null on the next line.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    ViewFlipper flipper = waitForImage(fragment);
    // Child 1 is the image page; child 0 is the spinner page it replaces.
    assertEquals(1, flipper.getDisplayedChild());
    UserControllableImageView image = fragment.getView().findViewById(R.id.full_image_view);
    assertNotNull(image.getDrawable());
    // performClick returns true only when a click listener is set; the counter at 1 then shows
    // that one tap gave one callback.
    assertTrue(image.performClick());
    assertEquals(1, toggles[0]);
  }

  @Test
  public void showsTheImageAgainWhenThePageViewIsRebuilt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File png = new File(app.getCacheDir(), "again.png");
    write(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), png);

    ImageViewerFragment fragment = new ImageViewerFragment();
    fragment.fileManager = new FileManager(app, null, null);
    fragment.setImageData(ImageData.localFile(png));

    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    waitForImage(fragment);
    // Detach destroys the fragment's view and attach builds a new one, so the second wait looks up
    // a fresh flipper that must reach the image again without new image data.
    activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
    activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();

    assertEquals(1, waitForImage(fragment).getDisplayedChild());
  }

  /**
   * Runs up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 seconds, so a
   * background decode can post its result. The flipper is returned even if it never reached child
   * 1, so callers assert the child themselves.
   */
  private static ViewFlipper waitForImage(ImageViewerFragment fragment) throws InterruptedException {
    ViewFlipper flipper = fragment.getView().findViewById(R.id.image_viewer_flipper);
    for (int i = 0; i < 3000 && flipper.getDisplayedChild() != 1; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return flipper;
  }

  private static void write(Bitmap bitmap, File file) throws IOException {
    try (FileOutputStream os = new FileOutputStream(file)) {
      // Stream closed by try-with-resources; the quality of 100 is ignored for PNG, which is
      // lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
  }
}
