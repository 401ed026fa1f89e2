/*
 * Carries a form component to another screen as the JSON text of its typed value. The public
 * constructor turns the component into a typed value and writes it as JSON with a context built
 * from the type service. writeToParcel stores only that string, and CREATOR reads it back through
 * the private constructor. getComponent parses the string with the type service it is given and
 * rebuilds the component through CdtModelFactory.
 */
package com.talsatra.android.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.Utils;
import com.talsatra.android.service.TypeService;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.Component;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

/**
 * A form component passed to another screen in an intent, as its typed JSON.
 */
public class ParcelableComponent implements Parcelable {
  private final String componentJson;

  public ParcelableComponent(Component component, TypeService typeService) {
    this(JsonConverter.toJson(component.toTypedValue(), JsonContextCreator.create(typeService)));
  }

  private ParcelableComponent(String componentJson) {
    this.componentJson = componentJson;
  }

  /** The component again, read with the session's types. */
  public Component getComponent(TypeService typeService) {
    // The JSON is parsed again on every call; nothing from an earlier call is kept.
    return CdtModelFactory.create(Utils.getIsTypedValue(
        JsonConverter.fromJson(componentJson, JsonContextCreator.create(typeService)), typeService), typeService);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(componentJson);
  }

  /**
   * Android finds this field by name to rebuild the object from a parcel; it reads back the one
   * string that writeToParcel wrote.
   */
  public static final Parcelable.Creator<ParcelableComponent> CREATOR = new Parcelable.Creator<ParcelableComponent>() {
    @Override
    public ParcelableComponent createFromParcel(Parcel source) {
      return new ParcelableComponent(source.readString());
    }

    @Override
    public ParcelableComponent[] newArray(int size) {
      return new ParcelableComponent[size];
    }
  };
}
