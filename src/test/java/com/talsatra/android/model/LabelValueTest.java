/*
 * Builds a multiple-people label value from two People read from JSON and checks that it carries
 * their ids, not their display names, both when formatted and after a round trip through a Parcel.
 */
package com.talsatra.android.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.Json;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A people field's picked users and groups as a label value: shown and parcelled with their ids. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class LabelValueTest {

  @Test
  public void multiplePeopleAreFormattedAndParcelled() throws Exception {
    List<People> picked = List.of(
        Json.m().readValue("{\"id\":\"ana\",\"displayName\":\"Ana\",\"type\":\"xs:string\"}", People.class),
        Json.m().readValue("{\"id\":\"42\",\"displayName\":\"Managers\",\"type\":\"xs:int\"}", People.class));
    LabelValue value = LabelValue.multiplePeople("approvers", picked);

    // The formatted values are the ids "ana" and "42", not "Ana" and "Managers".
    assertEquals(List.of("ana", "42"), value.getFormattedValues(RuntimeEnvironment.getApplication()));

    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      // The read position is rewound to 0 so CREATOR reads from where writeToParcel began.
      parcel.setDataPosition(0);
      LabelValue copy = LabelValue.CREATOR.createFromParcel(parcel);
      assertEquals("approvers", copy.getLabel());
      assertEquals(List.of("ana", "42"), copy.getRawValues());
    } finally {
      // Recycling in finally returns the parcel even when an assertion fails.
      parcel.recycle();
    }
  }
}
