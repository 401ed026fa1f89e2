/*
 * Each test gets a fresh ReactApplicationContext and module, and settlements are gathered in the
 * resolved and rejected lists. The open helper makes a new activity current through onHostResume,
 * calls module.open, idles the main looper and then takes the DatePickerDialog from the fragment
 * tagged "DatePickerAndroid". Tests press a dialog button or dismiss it, idle again, and check how
 * many times the promise settled and with what.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.talsatra.android.AppHostTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The date picker module opened as JS opens it: its promise settles once, with the outcome the user chose.
 */
@RunWith(AppHostTestRunner.class)
public class TalsatraDatePickerDialogModuleTest {

    private ReactApplicationContext reactContext;
    private TalsatraDatePickerDialogModule module;
    /**
     * JUnit builds a new instance for each test, so both lists start empty.
     */
    private final List<Object> resolved = new ArrayList<>();
    private final List<Object> rejected = new ArrayList<>();

    @Before
    public void setUp() {
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        module = new TalsatraDatePickerDialogModule(reactContext);
    }

    private PromiseImpl promise() {
        // The resolve and reject callbacks each receive an argument array whose first item is the
        // settled value.
        return new PromiseImpl(args -> resolved.add(args[0]), args -> rejected.add(args[0]));
    }

    private DatePickerDialog open(ReadableMap options) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Without this the context has no current activity, and open rejects, as the last test
        // shows.
        reactContext.onHostResume(activity);
        module.open(options, promise());
        // The fragment is looked up only after idling, so any work open posts to the main looper
        // has run by then.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePickerAndroid");
        return (DatePickerDialog) fragment.getDialog();
    }

    @Test
    public void dateSetResolvesTheChosenDateOnce() {
        Calendar march15 = Calendar.getInstance();
        // Calendar months are zero-based: MARCH is 2, which is the month expected in the result.
        // The millis go in as a double, the JS number type.
        march15.set(2024, Calendar.MARCH, 15);
        DatePickerDialog dialog = open(JavaOnlyMap.of("date", (double) march15.getTimeInMillis()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, resolved.size());
        assertEquals(JavaOnlyMap.of("action", "dateSetAction", "year", 2024, "month", 2, "day", 15), resolved.get(0));
    }

    @Test
    public void dismissAndClearResolveTheirActions() {
        open(null).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // A second open builds a new activity and dialog; the neutral button is the one whose
        // result is dateClearedAction, resolved after the dismissal.
        open(null).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, resolved.size());
        assertEquals(JavaOnlyMap.of("action", "dismissedAction"), resolved.get(0));
        assertEquals(JavaOnlyMap.of("action", "dateClearedAction"), resolved.get(1));
    }

    @Test
    public void openWithoutAnActivityRejects() {
        // No onHostResume here, so the promise is rejected with code E_NO_ACTIVITY and nothing is
        // resolved.
        module.open(null, promise());

        assertTrue(resolved.isEmpty());
        assertEquals("E_NO_ACTIVITY", ((ReadableMap) rejected.get(0)).getString("code"));
    }
}
