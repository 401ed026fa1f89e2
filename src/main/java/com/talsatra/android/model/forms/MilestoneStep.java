package com.talsatra.android.model.forms;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.talsatra.android.R;
import com.torneno.type.cdt.LinkKind;

/**
 * One step of a milestone bar: its text, where tapping it leads, and whether it is done, the
 * active one or still to come, which gives the color of its text and of its dot.
 */
public class MilestoneStep {
  /** Where a step stands against the active step. */
  public enum State {
    PAST,
    CURRENT,
    FUTURE
  }

  private final String stepText;
  private final LinkKind link;
  private final State state;

  public MilestoneStep(String stepText, LinkKind link, State state) {
    this.stepText = stepText;
    this.link = link;
    this.state = state;
  }

  public String getStepText() {
    return stepText;
  }

  public LinkKind getLink() {
    return link;
  }

  public int getColorId() {
    switch (state) {
      case PAST:
        return R.color.milestone_past_gray;
      case CURRENT:
        return R.color.milestone_current_black;
      default:
        return R.color.milestone_future_gray;
    }
  }

  /**
   * The step's dot, centered in the box {left, top, right, bottom}.
   */
  public Drawable getStepImage(Resources res, int[] box) {
    final int size = res.getDimensionPixelSize(R.dimen.milestone_terminator_size);
    final ShapeDrawable dot = new ShapeDrawable(new OvalShape());
    dot.getPaint().setColor(res.getColor(getColorId()));
    final int left = box[0] + (box[2] - box[0] - size) / 2;
    final int top = box[1] + (box[3] - box[1] - size) / 2;
    dot.setBounds(left, top, left + size, top + size);
    return dot;
  }
}
