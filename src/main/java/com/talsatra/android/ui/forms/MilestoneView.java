package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.MilestoneStep;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.LinkKind;

import java.util.List;

/**
 * A view that is responsible for rendering and managing a Milestone Control within a form
 */
public class MilestoneView extends LinearLayout {
  /**
   * Step labels longer than three lines are cut off.
   */
  private static final int MAX_TEXTVIEW_LINES = 3;

  public static final String MILESTONE_TAG = "MILESTONE_TAG";

  private final Context context;
  private final ReevaluationEngine engine;
  private FieldHelper<?> helper;
  private List<MilestoneStep> stepList;

  private LinearLayout milestoneStepContainer;

  private final DisplayMetrics metrics;
  private String stepString;
  private int activeStep;
  private int paddingPx;
  private int width;
  private int stepWidth;

  private final int DEFAULT_MILESTONE_HEIGHT;
  private final int DEFAULT_STEP_WIDTH;

  public MilestoneView(Context context, ReevaluationEngine engine, FieldHelper<?> helper, boolean forLabelledField) {
    super(context);
    // The inflated layout must contain R.id.hsv, which the constructor looks up below.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.milestone_view, this, true);
    this.context = context;
    this.engine = engine;
    setTag(MILESTONE_TAG);
    this.helper = helper;

    Resources resources = context.getResources();
    paddingPx = resources.getDimensionPixelSize(R.dimen.form_element_margin);
    metrics = resources.getDisplayMetrics();
    DEFAULT_MILESTONE_HEIGHT = resources.getDimensionPixelSize(R.dimen.milestone_height);
    DEFAULT_STEP_WIDTH = resources.getDimensionPixelSize(R.dimen.milestone_default_step_width);
    // Available width is the screen width less the form margin on both sides, e.g. 1080 px with a
    // 32 px margin gives 1016 px.
    width = metrics.widthPixels - 2 * paddingPx;

    if (forLabelledField) {
      // A labelled field shares its row with the label, so the steps get only half the width.
      width /= 2;
    }

    milestoneStepContainer = new LinearLayout(context);
    // milestone_default_step_width is ignored when this is MATCH_PARENT, otherwise width will be wrong.
    milestoneStepContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);
    // Steps are added to this container later, by setConfigs.
    hsv.addView(milestoneStepContainer);

    // Ensure that the current Step is in the center of the screen if possible.
    hsv.post(new Runnable() {
      // Runs after layout. stepList is only set by setConfigs, so setConfigs must run before this
      // runnable does, or getScrollDistance reads a null list.
      public void run() {
        hsv.smoothScrollBy(getScrollDistance(), 0);
      }
    });
  }

  /**
   * Sets the configuration for this Milestone View (properties passed into the component).
   * @param activeStep
   * @param steps
   * @param milestoneSteps
   */
  public void setConfigs(Integer activeStep, String steps, List<MilestoneStep> milestoneSteps) {
    // activeStep is unboxed here, so it must not be null.
    this.activeStep = activeStep;
    this.stepString = steps;
    stepList = milestoneSteps;

    // At least one step is expected. With zero steps, calculateStepWidth divides the width by
    // zero.
    stepWidth = calculateStepWidth(stepList.size());

    // Add the views (these have layout params, since all of the width and height is dependent on how
    // many steps are
    // present in the control.
    final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(stepWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    for (final MilestoneStep step : stepList) {
      TextView stepView = new TextView(context);
      stepView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      // All steps share one LayoutParams instance, since every step has the same width.
      stepView.setLayoutParams(layoutParams);
      stepView.setMaxLines(MAX_TEXTVIEW_LINES);
      stepView.setText(step.getStepText());

      stepView.setTextColor(getStepColor(step));
      // setCompoundDrawables uses the drawable's own bounds, which getStepImage sets from
      // stepWidth.
      stepView.setCompoundDrawables(null, getStepImage(step), null, null);
      final LinkKind link = step.getLink();
      if (link != null) {
        stepView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (link instanceof DynamicLink) {
              helper.onDynamicLinkClicked((DynamicLink) link, engine, getContext());
            } else {
              ((AbstractLinkHandlingActivity) context).onLinkTapped((AbstractCdt) link);
            }
          }
        });
      }
      milestoneStepContainer.addView(stepView);
    }
  }

  /**
   * Uses the default step width, unless the steps would not fill the available width, in which case
   * they share it evenly.
   * @param numSteps
   * @return the width of a single step, in pixels
   */
  private int calculateStepWidth(int numSteps) {
    // With a default of 200 px and a width of 1016 px, 3 steps need 600 < 1016 and get 338 px
    // each. 6 steps need 1200, so each stays 200 px and the row scrolls.
    return DEFAULT_STEP_WIDTH * numSteps < width ? width / numSteps : DEFAULT_STEP_WIDTH;
  }

  /**
   * Calculates the x scroll distance - must be the active step's text must appear in the middle of the screen if
   * possible. Assumes 0-indexing.
   * @return The distance, in pixels, to scroll horizontally
   */
  private int getScrollDistance() {
    // A negative active step is treated as past the last step, so the scroll goes toward the end.
    int adjustedActiveStep = activeStep < 0 ? stepList.size(): activeStep;
    // For stepWidth 200, width 1016 and activeStep 5: 5*200 - 100 - 508 = 392. Early steps give a
    // negative value, clamped to 0 below.
    int x = (adjustedActiveStep * stepWidth - stepWidth / 2) - width / 2;
    return x > 0 ? x : 0;
  }

  /**
   * @param milestoneStep
   * @return the Drawable to be used as the circle associated with this Milestone Step (horizontally centered with
   * text as well)
   */
  private Drawable getStepImage(MilestoneStep milestoneStep) {
    // The bounds span the step's width and the milestone height.
    int[] padding = new int[]{0, 0, stepWidth, DEFAULT_MILESTONE_HEIGHT};
    return milestoneStep.getStepImage(context.getResources(), padding);
  }

  private ColorStateList getStepColor(MilestoneStep milestoneStep) {
    return AppCompatResources.getColorStateList(context, milestoneStep.getColorId());
  }

  public Integer getActive() {
    return activeStep;
  }

  public String getSteps() {
    return stepString;
  }

}
