/*
 * Hosts the OfflineBanner composable in a ComposeView inside a plain ComponentActivity, finds it
 * by Android view id, checks its text, then clicks it and expects it to leave the window. Idling
 * the main looper after setting the content and after the click lets composition and recomposition
 * finish before each assertion.
 */
package com.talsatra.android.ui.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.talsatra.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.talsatra.android.AppHostTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The offline banner shows its word until it is tapped.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineBannerTest {

    @SuppressWarnings("unchecked")
    @Test
    public void bannerShowsUntilTapped() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView composeView = new ComposeView(activity);
        // Called from Java, the composable takes the Composer and a changed-flags int; 0 passes no
        // flags.
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            OfflineBannerKt.OfflineBanner(composer, 0);
            return Unit.INSTANCE;
        };
        // composableLambdaInstance wraps the lambda with key 1 and tracked false; the raw cast
        // fits it to setContent's parameter type.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1, false, content));
        activity.setContentView(composeView);
        shadowOf(Looper.getMainLooper()).idle();

        // Lookup by R.id works because the banner is an Android view inside the composition; null
        // here means it never rendered.
        View banner = activity.findViewById(R.id.offline_banner);
        assertNotNull(banner);
        assertTrue(banner.isAttachedToWindow());
        assertEquals("Offline", ((TextView) banner.findViewById(R.id.offline_text)).getText().toString());

        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Detached from the window after the tap and idle means recomposition removed the banner.
        assertFalse(banner.isAttachedToWindow());
    }
}
