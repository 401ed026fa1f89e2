/*
 * Builds the error details screen from an intent that carries an error summary and a stack trace,
 * the way `open` does. It then reads its shown texts and taps its share button through the
 * `Semantics` helper. Sharing starts a chooser that wraps a plain text intent, and the tests read
 * the report from that intent's `EXTRA_TEXT`.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.ui.compose.Semantics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The error details screen started as the app starts it: it shows the error the intent
 * carries, and share hands the report to a chooser.
 */
@RunWith(AppHostTestRunner.class)
public class ErrorDetailsComposeActivityTest {

    /**
     * The stack trace may be null, and the second test relies on that to leave it out.
     */
    private ErrorDetailsComposeActivity open(String summary, String stackTrace) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorDetailsComposeActivity.class)
                .putExtra(ErrorDetailsComposeActivity.EXTRA_ERROR_SUMMARY, summary)
                .putExtra(ErrorDetailsComposeActivity.EXTRA_EXPRESSION_ERROR_STACKTRACE, stackTrace);
        return Robolectric.buildActivity(ErrorDetailsComposeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheErrorAndSharesTheReport() {
        ErrorDetailsComposeActivity activity = open("Invalid value for field", "at rule!checkTotal");

        // `Semantics.texts` collects every text the screen shows, and the list is printed in the
        // message of each failed assert.
        List<String> texts = Semantics.texts(activity);
        assertTrue(texts.toString(), texts.contains("Invalid value for field"));
        assertTrue(texts.toString(), texts.contains("at rule!checkTotal"));

        Semantics.click(Semantics.withTag(activity, "error_details_share_button"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in `EXTRA_INTENT`.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String report = share.getStringExtra(Intent.EXTRA_TEXT);
        // The summary must come before the stack trace in the report; if either text were missing,
        // `indexOf` would give -1 and break the order check.
        assertTrue(report, report.indexOf("Invalid value for field") < report.indexOf("at rule!checkTotal"));
        // The stack trace section is introduced by its title string.
        assertTrue(report, report.contains(activity.getString(com.talsatra.android.R.string.expression_error_stacktrace_title)));
    }

    @Test
    public void withoutAStackTraceTheReportHoldsOnlyTheDetails() {
        ErrorDetailsComposeActivity activity = open("Invalid value for field", null);

        Semantics.click(Semantics.withTag(activity, "error_details_share_button"));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String report = share.getStringExtra(Intent.EXTRA_TEXT);
        // With no stack trace, the summary's title string is absent, so the report holds the
        // details with no heading.
        assertTrue(report, !report.contains(activity.getString(com.talsatra.android.R.string.error_summary_title)));
    }
}
