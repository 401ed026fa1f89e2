/*
 * One selectable option of a facet, parcelled as id, label and a selected byte. Selection is its
 * only mutable field and is changed in place.
 */
package com.talsatra.android.model.records;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a facet: its id (the choice's index as text), label and whether it is selected.
 */
public class FacetOption implements Parcelable {
  public static final Parcelable.Creator<FacetOption> CREATOR = new Creator<FacetOption>() {
    @Override
    public FacetOption createFromParcel(Parcel source) {
      // Java evaluates arguments left to right, so the reads follow writeToParcel's order: id,
      // then label, then the flag byte.
      return new FacetOption(source.readString(), source.readString(), source.readByte() == 1);
    }

    @Override
    public FacetOption[] newArray(int size) {
      return new FacetOption[size];
    }
  };

  private final String id;
  private final String label;
  private boolean selected;

  public FacetOption(String id, String label, boolean selected) {
    this.id = id;
    this.label = label;
    this.selected = selected;
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * Changing this changes which indices the facet holding this option reports.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(label);
    dest.writeByte((byte) (selected ? 1 : 0));
  }
}
