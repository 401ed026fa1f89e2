/*
 * Checks what GeolocationModule hands to the callback given to setCallback. Each onLocationSuccess
 * or onError call adds one ReadableMap to answers, in call order, so the tests read the answers
 * back by index. A location becomes an available answer whose coordinates are strings. A null
 * location and each error reason become answers that carry an errorStatus.
 */
package com.talsatra.android.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.talsatra.android.ui.LocationModule;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.talsatra.android.AppHostTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The location answer JS gets: a fix as strings, no fix as NOT_AVAILABLE, and each error reason
 * mapped to its status.
 */
@RunWith(AppHostTestRunner.class)
public class GeolocationModuleTest {

    private GeolocationModule module;
    private final List<ReadableMap> answers = new ArrayList<>();

    @Before
    public void setUp() {
        module = new GeolocationModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // The answer map is the callback's first argument; keeping the maps in a list lets one
        // test check several calls in order.
        module.setCallback(args -> answers.add((ReadableMap) args[0]));
    }

    @Test
    public void aFixIsSentAsStrings() {
        Location location = new Location("gps");
        location.setLatitude(51.5);
        location.setLongitude(-0.25);
        module.onLocationSuccess(location);

        ReadableMap answer = answers.get(0);
        assertTrue(answer.getBoolean("isAvailable"));
        // The latitude 51.5 must come back as the text "51.5" rather than a number, so JS receives
        // coordinates as strings.
        assertEquals("51.5", answer.getMap("location").getString("latitude"));
        assertEquals("-0.25", answer.getMap("location").getString("longitude"));
    }

    @Test
    public void noFixAndErrorsMapToTheirStatus() {
        // A null location gives answer 0; the two error reasons that follow give answers 1 and 2.
        module.onLocationSuccess(null);
        module.onError(LocationModule.LocationListener.ErrorReason.LOCATION_OFF);
        module.onError(LocationModule.LocationListener.ErrorReason.UNAVAILABLE);

        assertFalse(answers.get(0).getBoolean("isAvailable"));
        assertEquals("NOT_AVAILABLE", answers.get(0).getString("errorStatus"));
        // LOCATION_OFF is expected as NOT_AUTHORIZED, while UNAVAILABLE shares NOT_AVAILABLE with
        // a missing location.
        assertEquals("NOT_AUTHORIZED", answers.get(1).getString("errorStatus"));
        assertEquals("NOT_AVAILABLE", answers.get(2).getString("errorStatus"));
    }
}
