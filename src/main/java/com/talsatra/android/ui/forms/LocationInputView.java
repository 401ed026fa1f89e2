/*
 * Provides a form field that captures the device location and shows it in degrees, minutes and
 * seconds as a link to a maps app. The locate button first asks for location permission through
 * the field helper. getLocation then publishes a provisional value and arms a timeout. newLocation
 * improves that value as more accurate fixes arrive, and cancelWait settles it when the timeout
 * fires. value and lastReceivedLocation are shared by all of these steps. Each change to value is
 * pushed to valueSetter before updateView redraws the buttons and text. LocationInputViewValue
 * holds the fix and its status.
 */
package com.talsatra.android.ui.forms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.widget.LocationUpdatesProvider;

import timber.log.Timber;

/**
 * Specialized view for location input.
 */
public class LocationInputView extends LinearLayout {
    /**
     * Produces text such as 122° 25' 10" W from whole degrees, minutes, rounded seconds and a
     * hemisphere letter.
     */
    private static final String DMS_FORMAT = "%d\u00B0 %d' %d\" %s";
    private static final String ABBREV_NORTH = "N";
    private static final String ABBREV_SOUTH = "S";
    private static final String ABBREV_EAST = "E";
    private static final String ABBREV_WEST = "W";
    /**
     * Delay in milliseconds before cancelWait settles a location that is still pending.
     */
    private static final int QUERY_TIMEOUT = 10000;
    /**
     * A fix within 10 m counts as final (VALID). A fix worse than 100 m is discarded outright.
     */
    private static final float TARGET_ACCURACY_METERS = 10.0f;
    private static final float MIN_ACCURACY_METERS = 100.0f;

    private FieldHelper<?> helper;
    private ValueSetter<LocationInputViewValue> valueSetter;
    private View locateView;
    private View clearView;
    private TextView nameTextView;
    private ProgressBar locationProgress;

    private boolean disabled;
    private LocationInputViewValue value;
    private String componentId;
    private String locationName;
    /**
     * The most recent fix within MIN_ACCURACY_METERS, received while no query was running.
     * getLocation uses it to give an instant provisional answer.
     */
    Location lastReceivedLocation;

    private View.OnClickListener onClickNoLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showNoLocationDialog();
        }
    };

    private final ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            openMapsApp();
        }
    };

    /**
     * Runs once QUERY_TIMEOUT has passed without a fix accurate to within TARGET_ACCURACY_METERS.
     * Without any fix the field is cleared and the no-location dialog is shown; with a fix the
     * value is accepted as final.
     */
    private Runnable cancelWait = new Runnable() {
        @Override
        public void run() {
            // isValid is false for WAITING and TIMED_OUT, which are the states that have no
            // location.
            if (value == null || !value.isValid()) {
                // ok, we couldn't find a location at all
                value = null;
                valueSetter.setValue(value);
                updateView();

                showNoLocationDialog();
            } else {
                // we have a provisional value, accept it as final
                value.locationFixTimeExpired();
                valueSetter.setValue(value);
                updateView();
            }
        }
    };

    /**
     * Set once the view is detached, so a late timeout does not show a dialog for a field that is
     * gone.
     */
    private boolean viewDestroyed;

    public LocationInputView(final Context context, final String componentId) {
        super(context);

        this.componentId = componentId;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so the findViewById calls below search inside it.
        inflater.inflate(R.layout.form_element_location, this, true);

        locateView = findViewById(R.id.get_location);
        clearView = findViewById(R.id.clear_location_value);
        nameTextView = (TextView)findViewById(R.id.current_location);
        locationProgress = (ProgressBar) findViewById(R.id.location_progress);
    }

    /**
     * Initialize location click handlers.
     *
     * @param disabled is the component disabled?
     * @param locationService provider for location updates (i.e. GPS)
     * @param valueSetter the value setter
     * @param helper the field helper
     */
    public void initialize(
            final boolean disabled,
            final LocationUpdatesProvider locationService,
            final ValueSetter<LocationInputViewValue> valueSetter,
            final FieldHelper<?> helper) {
        this.valueSetter = valueSetter;
        this.helper = helper;
        this.disabled = disabled;

        locateView.setVisibility(disabled ? GONE : VISIBLE);
        locationProgress.setVisibility(disabled ? GONE : VISIBLE);

        // Without this movement method the ClickableSpan on the location text would never receive
        // taps.
        nameTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // A disabled field gets no click listeners, so neither clearing nor locating is possible.
        if (disabled) {
            return;
        }

        // Clearing also cancels any pending timeout, so cancelWait cannot later bring back a value
        // or a dialog.
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoLocationName();
                clearTimeoutWait();
                value = null;
                valueSetter.setValue(value);
                updateView();
            }
        });

        // With no location provider, the locate button only explains that no location is
        // available.
        if (locationService == null) {
            locateView.setOnClickListener(onClickNoLocation);
        } else {
            final Context context = getContext();
            getLocationInternal(locationService, context);
        }
    }

    /**
     * Seeds a provisional value from the last fix kept by newLocation. Example: a last fix of 8 m
     * gives VALID and no timeout, 40 m gives VALID_WAITING, and no stored fix gives WAITING; the
     * last two start the QUERY_TIMEOUT wait for better fixes.
     */
    public void getLocation() {
        if (lastReceivedLocation != null) {
            // we'll create a provisional value, so the user gets *some* feedback
            if (lastReceivedLocation.getAccuracy() <= TARGET_ACCURACY_METERS) {
                value = LocationInputViewValue.locationFound(lastReceivedLocation);
            } else {
                value = LocationInputViewValue.minRangeFound(lastReceivedLocation);
            }
        } else {
            value = LocationInputViewValue.waitingForFix();
        }

        valueSetter.setValue(value);
        updateView();

        if (!value.isValidAndAccurate()) {
            waitForTimeout();
        }
    }

    /**
     * The button only requests fine-location permission with request code 1. The callback metadata
     * carries componentId so the result can be routed back to this field.
     */
    private void getLocationInternal(final LocationUpdatesProvider locationService,
                                     final Context context) {
        // requests the location permission before the location is fetched
        locateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.performWithPermissionForField(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                        1, new FieldActivityCallbackMetadata(componentId));
            }
        });
    }

    private void clearTimeoutWait() {
        locateView.removeCallbacks(cancelWait);
    }

    private void waitForTimeout() {
        // Any pending timeout is removed first, so at most one cancelWait is queued on the locate
        // view.
        clearTimeoutWait();
        locateView.postDelayed(cancelWait, QUERY_TIMEOUT);
    }

    /**
     * isWaiting is true for both WAITING and VALID_WAITING, so the spinner stays up while a
     * provisional fix is being improved. The clear button appears only for VALID or TIMED_OUT, and
     * the coordinates are printed only for VALID.
     */
    private void updateView() {
        boolean isQueryInProgress = value != null && value.isWaiting();
        boolean hasValue = value != null && !value.isWaiting();

        locateView.setVisibility(isQueryInProgress || disabled ? GONE : VISIBLE);
        locationProgress.setVisibility(!isQueryInProgress || disabled ? GONE : VISIBLE);
        clearView.setVisibility(hasValue && !disabled ? VISIBLE : GONE);

        if (value == null || !value.isValidAndAccurate()) {
            setNoLocationName();
        } else {
            showLocationName();
        }
    }

    /**
     * Sets the value in the view
     * @param value the LocationInputViewValue to set
     */
    public void setValue(LocationInputViewValue value) {
        // The same instance is ignored to avoid a redundant redraw, but passing null again still
        // redraws.
        if (this.value != null && this.value == value) {
            return;
        }
        this.value = value;
        updateView();
    }

    /**
     * Convert latitude decimal to degrees, minutes, seconds
     *
     * @param decimal the latitude
     */
    private String latitudeToDeg(final double decimal) {
        return decimalToDegrees(decimal, true);
    }

    /**
     * Convert longitude decimal to degrees, minutes, seconds
     *
     * @param decimal the longitude
     */
    private String longitudeToDeg(final double decimal) {
        return decimalToDegrees(decimal, false);
    }

    /**
     * Zero counts as north or east. Trace for -122.4194: W, 122 degrees, remainder 25.164 so 25
     * minutes, seconds round(9.84) = 10. Rounding can reach 60 seconds, which is carried into
     * minutes, and 60 minutes is carried into degrees.
     */
    private String decimalToDegrees(final double decimal, boolean isLatitude) {
        final String directionAbbr;
        if (isLatitude) {
            directionAbbr = (decimal >= 0) ? ABBREV_NORTH : ABBREV_SOUTH;
        } else {
            directionAbbr = (decimal >= 0) ? ABBREV_EAST : ABBREV_WEST;
        }
        double deg = Math.abs(decimal);
        double degrees = Math.floor(deg);
        double remainder = (deg - degrees) * 60;
        double minutes = Math.floor(remainder);
        double seconds = Math.round(60 * (remainder - minutes));
        if (seconds >= 60) {
            seconds -= 60;
            minutes++;
        }
        if (minutes >= 60) {
            minutes -= 60;
            degrees++;
        }

        return String.format(DMS_FORMAT, Integer.valueOf((int) degrees),
                Integer.valueOf((int) minutes), Integer.valueOf((int) seconds), directionAbbr);
    }

    /**
     * Update the display text for the location.
     */
    public void showLocationName() {
        // Returns early and leaves the current text unchanged unless the value is VALID.
        if (value == null || !value.isValidAndAccurate()) {
            return;
        }

        // The name is stored so openMapsApp can use it as the map label.
        this.locationName = latitudeToDeg(value.getValue().getLatitude()) +
                ", " + longitudeToDeg(value.getValue().getLongitude());

        displayLocationName(locationName);
    }

    /**
     * Update the view with a new physical location.
     * @param location new location
     */
    public void newLocation(final Location location) {
        // Fixes without an accuracy figure cannot be compared and are ignored.
        if (!location.hasAccuracy()) {
            return;
        }

        // if the value is set, and we're waiting for a location fix...
        if (value != null && value.isWaiting()) {
            // ...evaluate which is better...
            if (!(location.getAccuracy() > MIN_ACCURACY_METERS)
                    && !value.isBetterThan(location)) {
                // ...and store the new one if needed.
                lastReceivedLocation = location;

                if (lastReceivedLocation.getAccuracy() <= TARGET_ACCURACY_METERS) {
                    value = LocationInputViewValue.locationFound(lastReceivedLocation);
                } else {
                    value = LocationInputViewValue.minRangeFound(lastReceivedLocation);
                }

                valueSetter.setValue(value);
                updateView();

                // Once the value is VALID there is nothing left to wait for, so the timeout is
                // cancelled.
                if (value.isValidAndAccurate()) {
                    clearTimeoutWait();
                }
            }
        } else if (location.getAccuracy() > MIN_ACCURACY_METERS) {
                lastReceivedLocation = null;
        } else {
            lastReceivedLocation = location;
        }
    }

    private void displayLocationName(String name) {
        this.locationName = name;
        final SpannableStringBuilder sb = new SpannableStringBuilder(name);
        // The whole name is one clickable span that opens the maps app.
        sb.setSpan(clickableSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nameTextView.setText(sb);
        clearView.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    private void setNoLocationName() {
        nameTextView.setText(R.string.empty_location);
    }

    /**
     * Opens an Intent for a map application at the displayed location.
     */
    private void openMapsApp() {
        try {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW);
            // Needs value to be non-null, which holds while a name is displayed. Any failure, such
            // as no app able to handle the intent, is only logged.
            mapIntent.setData(value.getIntentData(this.locationName));

            // found a location, launch maps
            helper.startActivityForField(mapIntent, null);
        } catch (Exception e) {
            Timber.e("Could not find an application (Maps?) to display the location.");
        }
    }

    final void showNoLocationDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setTitle(R.string.location_not_available_title);
        b.setMessage(R.string.location_not_available_message);

        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        if (!viewDestroyed) {
            helper.showDialogForField(b.create());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewDestroyed = true;
    }

    /**
     * Status flow: WAITING has no fix and VALID_WAITING has a fix short of the target accuracy.
     * VALID is final, and TIMED_OUT means the wait ended without a fix. The location is fixed when
     * the value is created; only the status can change later, through locationFixTimeExpired.
     */
    public static class LocationInputViewValue {

        private final Location location;
        private Status status;

        private LocationInputViewValue(final Location location, final Status status) {
            this.location = location;
            this.status = status;
        }

        public static LocationInputViewValue waitingForFix() {
            return new LocationInputViewValue(null, Status.WAITING);
        }

        public static LocationInputViewValue minRangeFound(final Location location) {
            return new LocationInputViewValue(location, Status.VALID_WAITING);
        }

        public static LocationInputViewValue locationFound(final Location location) {
            return new LocationInputViewValue(location, Status.VALID);
        }

        public boolean isTimedOut() {
            return this.status == Status.TIMED_OUT;
        }

        /**
         * True for VALID_WAITING and VALID, the states that carry a location.
         */
        public boolean isValid() {
            return this.status != Status.WAITING && this.status != Status.TIMED_OUT;
        }

        public boolean isValidAndAccurate() {
            return this.status == Status.VALID;
        }

        /**
         * True for WAITING and VALID_WAITING, meaning a better fix may still be taken.
         */
        public boolean isWaiting() {
            return this.status != Status.VALID && this.status != Status.TIMED_OUT;
        }

        public Location getValue() {
            return location;
        }

        private enum Status {
            WAITING, TIMED_OUT, VALID_WAITING, VALID
        }

        /**
         * Called when the wait ends: VALID_WAITING and VALID become VALID, and WAITING becomes
         * TIMED_OUT.
         */
        public void locationFixTimeExpired() {
            if (isValid()) {
                this.status = Status.VALID;
            } else {
                this.status = Status.TIMED_OUT;
            }
        }

        /**
         * A null other always loses. Otherwise this value wins only when it has a location and the
         * other fix has no accuracy or a larger error.
         */
        public boolean isBetterThan(Location other) {
            return other == null || location != null && (!other.hasAccuracy() || other.getAccuracy() > location.getAccuracy());
        }

        /**
         * Builds a geo URI with the coordinates as the query, the name in parentheses as the
         * label, and zoom level 18.
         */
        public Uri getIntentData(String locationName) {
            return Uri.parse("geo:"+ 0 +"," + 0 + "?q=" +
                    location.getLatitude() + "," + location.getLongitude() + " " + "(" + locationName + ")" + "&z=18");
        }

        /**
         * Gives latitude and longitude joined by a comma with no space.
         */
        public String getStringValue() {
            return location.getLatitude() + "," + location.getLongitude();
        }

        public double getLongitude() {
            return location.getLongitude();
        }
    }
}
