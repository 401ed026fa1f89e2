/*
 * Opens the time picker module in a resumed activity with 9:45, 24-hour and spinner options, idles
 * the main looper and takes the TimePickerDialog from the fragment tagged
 * "TalsatraTimePickerAndroid". It then presses the positive button without changing the picker, so
 * the resolved hour and minute must match the options. Resolve and reject both add to the same
 * list, so a rejection or a second settlement would change its size or contents.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.talsatra.android.AppHostTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The time picker module opened as JS opens it, in spinner mode with a given time.
 */
@RunWith(AppHostTestRunner.class)
public class TalsatraTimePickerDialogModuleTest {

    @Test
    public void timeSetResolvesTheChosenTimeOnce() {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        reactContext.onHostResume(activity);
        List<Object> resolved = new ArrayList<>();

        new TalsatraTimePickerDialogModule(reactContext).open(
                JavaOnlyMap.of("hour", 9, "minute", 45, "is24Hour", true, "mode", "spinner"),
                new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add(args[0])));
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TalsatraTimePickerAndroid")).getDialog();
        // Nothing is changed in the picker first, so the result should echo 9 and 45.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, resolved.size());
        assertEquals(JavaOnlyMap.of("action", "timeSetAction", "hour", 9, "minute", 45), resolved.get(0));
    }
}
