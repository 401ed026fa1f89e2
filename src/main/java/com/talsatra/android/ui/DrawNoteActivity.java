/*
 * Puts a NoteView into the layout's drawing container; the view collects the user's touch points
 * into a single Path and redraws on every event. Clear empties that path. save() renders the view
 * at its on-screen size into a bitmap and writes it to the requested file. When writing fails, the
 * error is logged and a dialog is shown while the screen stays open, so the user can try again.
 */
package com.talsatra.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talsatra.android.R;
import com.talsatra.android.databinding.DrawNoteBinding;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Draws a note to attach to a form or message: the user draws with a finger, Clear starts over and
 * Save writes the drawing as a PNG to the EXTRA_OUTPUT file uri and returns RESULT_OK.
 */
public class DrawNoteActivity extends BaseTalsatraActivity {
  private NoteView noteView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DrawNoteBinding binding = DrawNoteBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    noteView = new NoteView(this);
    // Filling the container also gives the saved bitmap the container's size.
    binding.drawingView.addView(noteView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    binding.clearButton.setOnClickListener(v -> noteView.clear());
    binding.saveButton.setOnClickListener(v -> save());
  }

  private void save() {
    Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Only the uri's path is used, so it has to name a file on disk. A missing extra makes output
    // null, and the resulting exception is caught below as a RuntimeException, which leads to the
    // error dialog.
    try (OutputStream out = new FileOutputStream(output.getPath())) {
      // PNG is lossless, so the quality value 100 has no effect on the output.
      noteView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException | RuntimeException e) {
      Timber.e(e, "Could not save the drawing to %s", output);
      showErrorDialog(getString(R.string.drawing_save_error_title), getString(R.string.drawing_save_error_message));
      return;
    }
    // No data goes back: the caller reads the file it named.
    setResult(RESULT_OK);
    finish();
  }

  /**
   * The drawing surface: each touch stroke is added to one path, drawn in black on white.
   */
  private static class NoteView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    NoteView(Context context) {
      super(context);
      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      // Six density-independent pixels, converted: at density 2.0 the stroke is 12 pixels wide.
      paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Putting a finger down only moves the pen, so separate strokes are not joined; moving and
      // lifting extend the current stroke. Any other action only redraws.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        path.moveTo(event.getX(), event.getY());
      } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
        path.lineTo(event.getX(), event.getY());
      }
      invalidate();
      // Claiming the gesture keeps the MOVE and UP events of this touch coming to this view.
      return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // The white fill is painted on every draw, so the saved PNG has an opaque white background
      // instead of a transparent one.
      canvas.drawColor(Color.WHITE);
      canvas.drawPath(path, paint);
    }

    void clear() {
      path.reset();
      invalidate();
    }

    Bitmap toBitmap() {
      // createBitmap throws for a width or height of 0, which is what a view has before layout; in
      // that case a 1×1 image is saved.
      Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
      // draw() runs onDraw onto the bitmap's canvas, so the file shows exactly what is on screen.
      draw(new Canvas(bitmap));
      return bitmap;
    }
  }
}
