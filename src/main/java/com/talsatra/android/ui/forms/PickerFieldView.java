package com.talsatra.android.ui.forms;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.ui.adapters.PickerSuggestionAdapter.PickerValue;
import com.talsatra.android.widget.FlowLayout;
import com.talsatra.android.widget.animations.Animations;

import java.util.List;

/**
 * A layout that will display a list of items in a picker and an add button.
 */
public class PickerFieldView extends LinearLayout implements HasComponentId {
  private final String componentId;
  private final Runnable addItemListener;
  private final RemoveItemListener removeItemListener;
  private final View.OnClickListener addItemClickListener;
  private final View.OnClickListener removeItemClickListener;
  private final boolean disabled;
  private final boolean isInGrid;
  private final String placeholder;
  private ViewGroup pickedItemsContainer;
  private View addButton;
  private TextView inlineHintView;
  private ProgressBar reevaluationProgress;
  private final boolean allowAdd;
  private final boolean allowRemove;
  private final LayoutInflater inflater;
  /**
   * The items container holds two fixed views after the chips. With 3 chips it has 5 children, and
   * a new chip goes in at index 3, just before them.
   */
  private static final int DEFAULT_VIEWS_INSIDE_ITEM_CONTAINER = 2;

  public PickerFieldView(LayoutInflater inflater,
                         String componentId,
                         List<PickerValue> pickerValues,
                         final boolean allowAdd,
                         boolean allowRemove,
                         boolean disabled,
                         Runnable addItemListener,
                         RemoveItemListener removeItemListener,
                         boolean isInGrid,
                         String placeholder) {
    super(inflater.getContext());
    this.isInGrid = isInGrid;
    this.inflater = inflater;
    this.componentId = componentId;
    this.allowAdd = allowAdd;
    this.allowRemove = allowRemove;
    this.disabled = disabled;
    this.addItemListener = addItemListener;
    this.addItemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click listener is always attached when adding is allowed, so a disabled field is
        // checked here at tap time.
        if (PickerFieldView.this.disabled) {
          return;
        }
        PickerFieldView.this.addItemListener.run();
      }
    };
    this.removeItemListener = removeItemListener;
    this.removeItemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        removeItem(v);
      }
    };
    this.placeholder = placeholder;
    initialize(pickerValues);
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  private void initialize(final List<PickerValue> pickerValues) {
    // Inflated without attaching, then added explicitly so the inflated root is the child.
    ViewGroup pickerGroup = (ViewGroup) inflater.inflate(R.layout.form_element_custom_picker_inline, this, false);
    Resources res = getResources();
    pickerGroup.setMinimumHeight((int) res.getDimension(R.dimen.picker_items_container_min_height));
    addView(pickerGroup);

    pickedItemsContainer = (ViewGroup) pickerGroup.findViewById(R.id.picker_items_container);
    // Looked up from this view, which now contains pickerGroup.
    addButton = findViewById(R.id.picker_add_button);
    Drawable addIcon = ResourcesCompat.getDrawable(res, R.drawable.ic_add_circle_white_24dp, null);
    ((ImageView) addButton).setImageDrawable(Images.getTintedDrawable(addIcon, res.getColor(R.color.app_accent_color)));
    inlineHintView = (TextView) pickerGroup.findViewById(R.id.picker_items_hint);
    reevaluationProgress = (ProgressBar) pickerGroup.findViewById(R.id.reevaluation_progress);

    addButton.setVisibility(allowAdd ? VISIBLE : GONE);
    reevaluationProgress.setVisibility(GONE);
    // Tapping the button, the container or the hint opens the add flow only when adding is
    // allowed.
    toggleClickListener(allowAdd);

    for (PickerValue value : pickerValues) {
      addItem(value);
    }
    if (disabled) {
      pickedItemsContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    inlineHintView.setHint(placeholder);
  }

  private void toggleClickListener(boolean shouldPerformAction) {
    if (shouldPerformAction) {
      addButton.setOnClickListener(addItemClickListener);
      pickedItemsContainer.setOnClickListener(addItemClickListener);
      inlineHintView.setOnClickListener(addItemClickListener);
    } else {
      addButton.setOnClickListener(null);
      pickedItemsContainer.setOnClickListener(null);
      inlineHintView.setOnClickListener(null);
    }
  }

  public void addItem(PickerValue pickedItem) {
    final TextView pickedChip = (TextView) inflater.inflate(R.layout.chip, pickedItemsContainer, false);
    pickedChip.setText(pickedItem.title);

    if (allowRemove) {
      // Chips can be tapped to remove them only when removal is allowed. Otherwise the chip's
      // compound drawables are cleared.
      pickedChip.setOnClickListener(removeItemClickListener);
    } else {
      pickedChip.setCompoundDrawables(null, null, null, null);
    }

    // don't focus on container to allow the chips to expand/collapse
    pickedItemsContainer.setFocusable(false);
    // there is at least one item now, so hide the hint
    toggleHintView(true);

    addButton.setFocusable(true);
    pickedItemsContainer.addView(pickedChip, getNumPickedItems());
  }

  private void removeItem(View v) {
    // Disable additional interaction while reevaluation is significantly changing the expected layout of the field.
    // It does kind of seem against the point of the accessibility features (to be visualized and accessed on all
    // forms of user input), but it's what we do for buttons too.
    v.setOnClickListener(null);
    indicateReevaluation();

    // Counted before the chip is removed, so the chip being removed is included.
    final int numPickedItems = getNumPickedItems();
    // The chip's parent is the items container, which must be a FlowLayout.
    final FlowLayout parent = (FlowLayout) v.getParent();
    final View clickedView = v;
    // get index of clicked view
    final int clickedIndex = findViewInViewGroup(parent, clickedView);

    if (clickedIndex < 0) {
      return;
    }

    // determine the start focus
    if (numPickedItems > 1) {
      // Focus moves to the next chip, or to the previous one when the last chip was tapped. With 3
      // chips, tapping index 2 focuses index 1.
      int focusIndex = clickedIndex < numPickedItems - 1 ? clickedIndex + 1 : clickedIndex - 1;
      View focusedView = parent.getChildAt(focusIndex);
      focusedView.requestFocus();
    }

    if (isInGrid) {
      // Inside a grid the chip is removed at once, without animation, and the index found above is
      // reported.
      parent.removeView(clickedView);
      if (clickedIndex >= 0) {
        removeItemListener.onItemRemoved(clickedIndex);
      }
    } else {
      // Animate the removal and report the removed index once the animation is done
      parent.removeView(clickedView, new Runnable() {
        @Override
        public void run() {
          // get index of clicked view
          int clickedIndex = findViewInViewGroup(parent, clickedView);
          if (clickedIndex >= 0) {
            removeItemListener.onItemRemoved(clickedIndex);
          }
          tryShowHintLabelForMultiple(parent);
        }
      });
    }
  }

  private int getNumPickedItems() {
    // E.g. 5 children minus the 2 fixed views gives 3 chips.
    return pickedItemsContainer.getChildCount() - DEFAULT_VIEWS_INSIDE_ITEM_CONTAINER;
  }

  private int findViewInViewGroup(ViewGroup layout, View viewToFind) {
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      if (view == viewToFind) {
        return i;
      }
    }

    return -1;
  }

  private void tryShowHintLabelForMultiple(FlowLayout parent) {
    // for some reason when computing the child count for the flow layout, there are two "invisible" views displayed
    int delta = DEFAULT_VIEWS_INSIDE_ITEM_CONTAINER;
    // The 2 fixed views are counted, so 3 or fewer children means at most one chip.
    final int multipleChipsCount = 1 + delta;
    if (parent.getChildCount() <= multipleChipsCount && inlineHintView.getVisibility() != VISIBLE) {
      inlineHintView.startAnimation(Animations.alpha(0.f, 1.f, Animations.Duration.SHORT));
      inlineHintView.setVisibility(VISIBLE);
      toggleHintView(false);
      // Add button masks the flowlayout to allow the chip animation
      addButton.setFocusable(false);
      // Focus the flowlayout so the hint can be tapped without occlusion
      parent.setFocusable(true);
      parent.requestFocus();
    }
  }

  // Use this method to inform the user that reevaluation is in progress.
  public void indicateReevaluation() {
    // Without adding there is no progress indicator to show, and the add listeners are already
    // detached.
    if (!allowAdd) {
      return;
    }
    addButton.setVisibility(GONE);
    reevaluationProgress.setVisibility(VISIBLE);

    // Disable additional interaction while Reevaluation is significantly changing the expected layout of the field.
    // It does kind of seem against the point of the accessibility features (to be visualized and accessed on all
    // forms of user input), but it's what we do for buttons too.
    toggleClickListener(false);
  }

  private void toggleHintView(boolean hideHint) {
    // update the layout weights of the hint view and the picked items container
    LinearLayout.LayoutParams hintParams = (LinearLayout.LayoutParams) inlineHintView.getLayoutParams();
    LinearLayout.LayoutParams itemsParams = (LinearLayout.LayoutParams) pickedItemsContainer.getLayoutParams();
    if (hideHint) {
      // The hint takes no space, and the items container takes the whole row.
      hintParams.weight = 0;
      itemsParams.weight = 4;
      inlineHintView.setVisibility(GONE);
    } else {
      // The hint gets 3.5 of the 4 weight units, and the items container gets 0.5.
      hintParams.weight = 3.5f;
      itemsParams.weight = .5f;
      inlineHintView.setVisibility(VISIBLE);
    }
  }

  /**
   * Receives the child index of the removed chip.
   */
  public abstract static class RemoveItemListener {
    /**
     * Handle a request to remove an item from Picker.
     * @param index The index of the item to be removed.
     */
    public abstract void onItemRemoved(int index);
  }
}
