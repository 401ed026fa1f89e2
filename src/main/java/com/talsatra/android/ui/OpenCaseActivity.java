/*
 * Collects a note and, when Go is pressed, runs an OpenCaseTask with the entry id and the two urls
 * that startOpenCaseActivity put in the intent. Cancel just finishes, and a blank note puts an
 * error on the field instead of starting the task. On success the activity sets RESULT_OK with
 * COMMENT_WAS_POSTED true and finishes.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.databinding.OpenACaseBinding;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.tasks.OpenCaseTask;

import javax.inject.Inject;

/**
 * Opens a case from a feed entry with the note written; the entry and its urls arrive as extras. The
 * result tells the feed that the entry was commented on.
 */
public class OpenCaseActivity extends BaseTalsatraActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService feedService;

  /**
   * startOpenCaseActivity and openCase both use these keys, so the extras written and the extras
   * read always match.
   */
  static final String EXTRA_ENTRY_ID = "ENTRY_ID";
  static final String EXTRA_OPEN_CASE_URL = "OPEN_CASE_URL";
  static final String EXTRA_ENTRY_DETAILS_URL = "ENTRY_DETAILS_URL";

  public static void startOpenCaseActivity(String entryId, Uri openCaseUrl, Uri entryDetailsUrl,
      int requestCode, Activity activity) {
    Intent intent = new Intent(activity, OpenCaseActivity.class);
    intent.putExtra(EXTRA_ENTRY_ID, entryId);
    intent.putExtra(EXTRA_OPEN_CASE_URL, openCaseUrl);
    intent.putExtra(EXTRA_ENTRY_DETAILS_URL, entryDetailsUrl);
    // The activity is started for a result, so the caller receives COMMENT_WAS_POSTED under its
    // own requestCode.
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final OpenACaseBinding binding = OpenACaseBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.inputNotes.setHint(R.string.open_a_case_instructions);
    binding.cancelCaseButton.setText(R.string.cancel);
    binding.cancelCaseButton.setOnClickListener(v -> finish());
    binding.goButton.setText(R.string.go_button);
    binding.goButton.setOnClickListener(v -> {
      // The note is trimmed only for this check: "   " is rejected, but a valid note is sent with
      // its spaces kept.
      if (binding.inputNotes.getText().toString().trim().isEmpty()) {
        binding.inputNotes.setError(getString(R.string.open_a_case_missing_data));
      } else {
        openCase(binding.inputNotes.getText().toString());
      }
    });
  }

  private void openCase(String note) {
    final OpenCaseTask task = new OpenCaseTask(this, getIntent().getStringExtra(EXTRA_ENTRY_ID), note,
        (Uri) getIntent().getParcelableExtra(EXTRA_OPEN_CASE_URL),
        (Uri) getIntent().getParcelableExtra(EXTRA_ENTRY_DETAILS_URL));
    // Server errors go through showingServerErrors, so only a success sets the result and closes
    // the screen.
    task.attachCallback(showingServerErrors(result -> {
      setResult(RESULT_OK, new Intent().putExtra("COMMENT_WAS_POSTED", true));
      finish();
    }));
    task.execute();
  }
}
