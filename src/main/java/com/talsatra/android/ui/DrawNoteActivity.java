package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.R;

/**
 * Draws a note to attach to a form or message.
 */
public class DrawNoteActivity extends BaseTalsatraActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.draw_note);
  }
}
