/*
 * Robolectric tests for ImageViewerActivity. Each test builds the intent through getViewerIntent
 * and passes the images as a Parceler-wrapped list of ImageData under EXTRA_IMAGES. Local images
 * are PNG files that png() writes to the cache directory. Remote images are documents held by a
 * ServerStandIn, and the test polls the main looper until the download shows up in the views. A
 * last test checks the MIME-type filter on its own, with no activity.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.widget.UserControllableImageView;
import com.talsatra.standin.ServerStandIn;

import com.google.common.collect.Lists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image viewer is started the way the attachment and image fields start it
 * (getViewerIntent + the images as parcels), shows one page per image from the chosen position,
 * names the image in the caption and hides the caption on a tap; an image kept on the server is
 * downloaded and shown, one it doesn't keep named as not available.
 */
@RunWith(AppHostTestRunner.class)
public class ImageViewerActivityTest {

  @Test
  public void showsThePickedImagesAndTogglesTheCaption() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    // png() writes two 4×3 images. Their file names become the captions.
    File first = png(app, "first.png");
    File second = png(app, "second.png");
    Intent intent = ImageViewerActivity.getViewerIntent(app);
    intent.putExtra(ImageViewerActivity.EXTRA_IMAGES,
        Parcels.wrap(Lists.newArrayList(ImageData.localFile(first), ImageData.localFile(second))));
    // The position is zero-based, so 1 opens the second image and the caption must read
    // "second.png".
    intent.putExtra(ImageViewerActivity.EXTRA_POSITION, 1);

    ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
    ViewPager pager = activity.findViewById(R.id.image_pager);
    TextView caption = activity.findViewById(R.id.image_caption);
    // The pager holds one page per ImageData in the list, here 2.
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    assertEquals("second.png", caption.getText().toString());
    assertEquals(View.VISIBLE, caption.getVisibility());

    // The first toggle hides the caption. The page then changes without animation (false), and the
    // second toggle shows the caption again. Its text now names the first image, so the caption
    // follows the current page.
    activity.toggleCaptionView();
    assertEquals(View.GONE, caption.getVisibility());
    pager.setCurrentItem(0, false);
    activity.toggleCaptionView();
    assertEquals("first.png", caption.getText().toString());
    assertEquals(View.VISIBLE, caption.getVisibility());
  }

  @Test
  public void showsAnImageThatTheServerKeeps() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      // A 40×30 bitmap compressed to PNG. Since PNG is lossless, the quality value 100 has no
      // effect on the bytes.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
      // addDocument returns the id that the viewer's URL uses as "/doc/" + id.
      String document = server.addDocument("chart.png", "image/png", png.toByteArray());
      StandInSignIn.signIn(server, "ana", "secret");
      Intent intent = ImageViewerActivity.getViewerIntent(RuntimeEnvironment.getApplication());
      intent.putExtra(ImageViewerActivity.EXTRA_IMAGES, Parcels.wrap(Lists.newArrayList(
          ImageData.remoteFile(Uri.parse(server.getBaseUrl() + "/doc/" + document), null, null, "Budget chart", false))));

      ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
      ViewFlipper flipper = activity.findViewById(R.id.image_viewer_flipper);
      // Polls at most 3000 rounds of 20 ms, about a minute, until the flipper shows its child at
      // index 1. The loop can end without that, so the next assertion checks it.
      for (int i = 0; i < 3000 && flipper.getDisplayedChild() != 1; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(1, flipper.getDisplayedChild());
      // A non-null drawable shows that the downloaded bytes were decoded into the image view.
      assertNotNull(((UserControllableImageView) activity.findViewById(R.id.full_image_view)).getDrawable());
      assertEquals("Budget chart", ((TextView) activity.findViewById(R.id.image_caption)).getText().toString());

      // one the server doesn't keep: the page says it isn't there
      intent.putExtra(ImageViewerActivity.EXTRA_IMAGES, Parcels.wrap(Lists.newArrayList(
          ImageData.remoteFile(Uri.parse(server.getBaseUrl() + "/doc/404"), null, null, "Old chart", false))));
      // putExtra replaces EXTRA_IMAGES on the same intent, so the second activity gets only the
      // missing document.
      TextView error = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get()
          .findViewById(R.id.image_error_text);
      // Same polling bound, waiting for the error text to be shown.
      for (int i = 0; i < 3000 && error.getVisibility() != View.VISIBLE; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(View.VISIBLE, error.getVisibility());
      assertEquals("Image not available", error.getText().toString());
    }
  }

  @Test
  public void onlyPicturesOpenInTheViewer() {
    // "IMAGE/JPEG" passing shows the check ignores case. A null type returns false and does not
    // throw.
    assertTrue(ImageViewerActivity.isSupportedMimeType("image/png"));
    assertTrue(ImageViewerActivity.isSupportedMimeType("IMAGE/JPEG"));
    assertFalse(ImageViewerActivity.isSupportedMimeType("application/pdf"));
    assertFalse(ImageViewerActivity.isSupportedMimeType(null));
  }

  /**
   * Writes a 4×3 ARGB bitmap as PNG to the cache directory and replaces any file with the same
   * name. try-with-resources closes the stream even if compress fails.
   */
  private static File png(Application app, String name) throws IOException {
    File file = new File(app.getCacheDir(), name);
    Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
    try (FileOutputStream os = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return file;
  }
}
