/*
 * Captures a device location as a form value and can hold back form submission until an accurate
 * fix arrives. buildInput creates the LocationInputView and hands it the location provider and a
 * ValueSetter. The view reports each new value through that setter, which stores the value, marks
 * the field changed and passes it back to the view. If performSubmissionActions finds the value
 * still waiting, it stores the callback. The setter later completes that callback on a valid,
 * accurate value or fails it on a null value. The value leaves as a string LabelValue or a STRING
 * TypedValue, and as null when nothing was captured.
 */
package com.talsatra.android.model.forms;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.interfaces.PerformsSubmissionActions;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.model.forms.listeners.LocationUpdateListener;
import com.talsatra.android.model.forms.listeners.PermissionListener;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.LocationInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.talsatra.android.ui.tasks.PendingActionCompletedCallback;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;

import javax.inject.Inject;

public class LocationField extends Field
  implements
    ProvidesValue<LocationInputView.LocationInputViewValue>,
    LocationUpdateListener,
    SupportsValidation,
    PerformsSubmissionActions,
    PermissionListener {

  /**
   * Null until the view reports a value. Validation, submission readiness and both value getters
   * branch on that null.
   */
  private LocationInputView.LocationInputViewValue currentValue;
  @Inject LocationUpdatesProvider locationUpdatesProvider;
  /**
   * Non-null only while a submission is waiting for a location. The setter clears it once it has
   * completed or failed.
   */
  private PendingActionCompletedCallback completedCallback = null;
  /**
   * Set by buildInput. onNewLocation and the setter use it without a null check, so they rely on
   * buildInput having run first.
   */
  private LocationInputView locationView;

  private final ValueSetter<LocationInputView.LocationInputViewValue>
    valueSetter =
    new ValueSetter<LocationInputView.LocationInputViewValue>() {

      @Override
      public void setValue(LocationInputView.LocationInputViewValue value) {
        currentValue = value;
        markAsChanged();
        locationView.setValue(value);

        if (completedCallback == null) { // Not waiting for a location
          return;
        }

        // A non-null value that is not yet valid and accurate leaves the callback waiting for the
        // next update.
        if (value != null) {
          if (value.isValidAndAccurate()) {
            completedCallback.onPendingActionCompleted();
            completedCallback = null;


          }
        } else {
          // A null value ends the wait as a failure.
          completedCallback.onPendingActionFailed();
          completedCallback = null;
        }
      }
    };

  public static LocationField createCoordinatesField(JsonInterfaceField jsonInterfaceField) {
    LocationField toReturn = new LocationField();
    toReturn.initializeFromJsonConfig(jsonInterfaceField);
    return toReturn;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine reevaluationEngine) {

    locationView = new LocationInputView(inflater.getContext(), getId());
    locationView.initialize(
      this.isReadOnly() || this.isDisabled(),
      locationUpdatesProvider,
      valueSetter,
      helper
      );

    // Shows any value captured before the view was rebuilt.
    locationView.setValue(currentValue);
    return locationView;

  }

  @Override
  public void onNewLocation(Location loc) {
    locationView.newLocation(loc);
  }

  @Override
  public boolean validate(boolean shouldValidate) {
    FieldValidation validation;
    // The field fails only when it is required, validation is requested and no value exists. For
    // example, required with shouldValidate true and currentValue null gives the required-field
    // error.
    if (!required || !shouldValidate || currentValue != null) {
      validation = FieldValidation.valid();
    } else {
      validation = FieldValidation.invalidatedByClient(R.string.validation_required);
    }
    return updateValidationResult(validation).isValid();
  }

  @Override public boolean isReadyForSubmission() {
    // An empty field is ready. A captured value is ready only once it is valid and accurate.
    return currentValue == null || currentValue.isValidAndAccurate();
  }

  @Override public void performSubmissionActions(
      PendingActionCompletedCallback callback
  ) {
    // Expects a captured value. A waiting value stores the callback for the setter to finish; any
    // other value completes the callback at once.
    if (currentValue.isWaiting()) {
      completedCallback = callback;
    } else {
      callback.onPendingActionCompleted();
    }
  }

  @Override
  public LabelValue getValue() {
    if (currentValue == null) {
      // An empty field still writes an explicit null string to its save target.
      return LabelValue.string(saveToLabelValue, null);
    } else {
      return LabelValue.string(saveToLabelValue, currentValue.getStringValue());
    }
  }

  @Override public TypedValue getTypedValue(TypeService typeService) {
    if (null == currentValue) {
      return new TypedValue(TalsatraTypeLong.NULL);
    } else {
      return new TypedValue(TalsatraTypeLong.STRING, currentValue.getStringValue());
    }
  }

  @Override
  public String getSaveInto() {
    return saveToLabelValue;
  }

  @Override
  public LocationInputView.LocationInputViewValue getInternalValue() {
    return currentValue;
  }

  @Override
  public void onPermissionGranted(int permissionCode) {
    // Any permission code leads to a location request, as long as the view exists.
    if (locationView != null) {
      locationView.getLocation();
    }
  }
}
