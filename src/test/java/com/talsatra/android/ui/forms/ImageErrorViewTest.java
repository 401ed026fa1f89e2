/*
 * Builds an ImageErrorView on the Robolectric application and checks it only through the views its
 * inflated layout holds. It checks the caption's visibility and text after setMessage and
 * setShowMessage, and the icon's layout size after makeIcon and makeThumbnail against the app's
 * dimension resources. Each test builds its own view, so no state passes between them.
 */
package com.talsatra.android.ui.forms;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The broken-image stand-in of the image fields inflates its layout through its ViewBinding; its
 * caption shows only with a message and while messages are shown, and it sizes its icon.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class ImageErrorViewTest {

    @Test
    public void captionFollowsMessageAndFlag() {
        ImageErrorView view = new ImageErrorView(RuntimeEnvironment.getApplication());
        TextView caption = view.findViewById(R.id.error_caption);

        // The flag has not been turned off yet, so the empty text alone must hide the caption.
        view.setMessage("");
        assertEquals(View.GONE, caption.getVisibility());

        view.setMessage("Image not available");
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals("Image not available", caption.getText().toString());

        // The message is still set here, so the flag alone must hide the caption.
        view.setShowMessage(false);
        assertEquals(View.GONE, caption.getVisibility());
    }

    @Test
    public void iconAndThumbnailSizes() {
        ImageErrorView view = new ImageErrorView(RuntimeEnvironment.getApplication());
        View icon = view.findViewById(R.id.image_error_image);
        int iconSize = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.grid_image_column_icon_width);
        int thumbnailSize = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.grid_image_column_thumbnail_width);

        // Only the width is checked after makeIcon and only the height after makeThumbnail, each
        // against its own dimension resource.
        view.makeIcon();
        assertEquals(iconSize, icon.getLayoutParams().width);
        view.makeThumbnail();
        assertEquals(thumbnailSize, icon.getLayoutParams().height);
    }
}
