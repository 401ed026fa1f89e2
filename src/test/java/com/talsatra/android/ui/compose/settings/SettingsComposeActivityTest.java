/*
 * Opens SettingsComposeActivity through a full Robolectric lifecycle after planting a version name
 * in the shadow package manager. It then reads and taps the Compose content through Semantics.
 * Each test opens its own activity, and the version is set before the activity is built so About
 * can show it.
 */
package com.talsatra.android.ui.compose.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ui.compose.Semantics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The settings screen started as the app starts it, on a screen tall enough to show every
 * section: the sections show, a toggle writes the preference it names, the licences open in a
 * dialog and About shows the app's version.
 */
@RunWith(AppHostTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SettingsComposeActivityTest {

    private SettingsComposeActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting versionName on the package manager's internal package info makes the app's own
        // package lookup report "24.3.1".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "24.3.1";
        return Robolectric.buildActivity(SettingsComposeActivity.class,
                new Intent(app, SettingsComposeActivity.class)).setup().get();
    }

    @Test
    public void sectionsShowAndTheVersionIsInAbout() {
        SettingsComposeActivity activity = open();

        List<String> texts = Semantics.texts(activity);
        // texts.toString() is the failure message, so a missing title shows everything that was on
        // screen.
        for (int title : new int[] {R.string.notifications_category, R.string.diagnostics_category, R.string.section_about}) {
            assertTrue(texts.toString(), texts.contains(activity.getString(title)));
        }
        // The value is expected as the next text node after its label in tree order. With the
        // label at index k, the text at k+1 must be "24.3.1"; if the label is missing, indexOf
        // gives -1 and index 0 is checked.
        int version = texts.indexOf(activity.getString(R.string.preference_version));
        assertEquals("24.3.1", texts.get(version + 1));
    }

    @Test
    public void aToggleWritesItsPreference() {
        SettingsComposeActivity activity = open();
        TalsatraPreferences preferences = TalsatraApplication.applicationComponent.getTalsatraPreferences();
        // Reading the starting value instead of assuming a default keeps the test valid whichever
        // way the preference begins.
        boolean vibrate = preferences.isNotificationVibrateEnabled();

        Semantics.click(Semantics.clickableWithText(activity, activity.getString(R.string.notifications_vibrate_preference)));
        assertEquals(!vibrate, preferences.isNotificationVibrateEnabled());
        // A second tap must restore the starting value, so the toggle is checked both ways and the
        // preference ends as it began.
        Semantics.click(Semantics.clickableWithText(activity, activity.getString(R.string.notifications_vibrate_preference)));
        assertEquals(vibrate, preferences.isNotificationVibrateEnabled());
    }

    @Test
    public void licencesOpenInADialog() {
        SettingsComposeActivity activity = open();

        Semantics.click(Semantics.clickableWithText(activity, activity.getString(R.string.licenses)));
        // The latest dialog is cast to the platform AlertDialog, so the licences must open in that
        // class.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView licences = dialog.findViewById(R.id.license_recycler);
        // The dialog must list at least one licence row.
        assertTrue(licences.getAdapter().getItemCount() > 0);
    }
}
