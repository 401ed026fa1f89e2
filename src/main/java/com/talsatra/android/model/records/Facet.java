/*
 * Models a list filter whose options are selected in place and which is passed around as a
 * Parcelable. Selection is read as 0-based option positions. appendFacetsToUri turns these into
 * facet query parameters, getSelectedIndicesAsLongs turns them into 1-based numbers, and
 * getSelectedIndicesIfChanged compares them with another facet's. The parcel creator reads fields
 * in the order writeToParcel writes them, with saveInto set after construction.
 */
package com.talsatra.android.model.records;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of a records or tasks list: its options, and whether only one may be selected. A
 * feed is filtered by adding facet=id:index,index... query parameters.
 */
public class Facet implements Parcelable {
  static final String FACET_PARAMETER = "facet";

  /**
   * An unchecked cast for turning parcelables back into facets; applying it to a parcelable of
   * another type throws ClassCastException.
   */
  public static final Function<Parcelable, Facet> PARCELABLE_TO_FACET = parcelable -> (Facet) parcelable;

  public static final Parcelable.Creator<Facet> CREATOR = new Creator<Facet>() {
    @Override
    public Facet createFromParcel(Parcel source) {
      final String id = source.readString();
      final String label = source.readString();
      // One byte holds the flag: 1 reads as true, any other value as false.
      final boolean exclusive = source.readByte() == 1;
      final List<FacetOption> options = source.createTypedArrayList(FacetOption.CREATOR);
      final Facet facet = new Facet(id, label, exclusive, options);
      facet.setSaveInto(source.createStringArrayList());
      return facet;
    }

    @Override
    public Facet[] newArray(int size) {
      return new Facet[size];
    }
  };

  private final String id;
  private final String label;
  private final boolean exclusiveOptions;
  private final List<FacetOption> options;
  private List<String> saveInto;

  public Facet(String id, String label, boolean exclusiveOptions, List<FacetOption> options) {
    this.id = id;
    this.label = label;
    this.exclusiveOptions = exclusiveOptions;
    this.options = options;
  }

  /** The uri with one facet parameter per facet that has a selection. */
  public static Uri appendFacetsToUri(Uri uri, List<Facet> facets) {
    // A null uri or a null facet list returns the uri as given.
    if (uri == null || facets == null) {
      return uri;
    }
    final Uri.Builder builder = uri.buildUpon();
    for (Facet facet : facets) {
      final List<Integer> selected = facet.getSelectedIndices();
      // A facet with nothing selected adds no parameter.
      if (selected.isEmpty()) {
        continue;
      }
      final StringBuilder value = new StringBuilder(facet.id).append(':');
      for (int i = 0; i < selected.size(); i++) {
        // Example: facet id status with options 0 and 2 selected gives status:0,2. Each facet
        // appends its own facet parameter, so two selected facets repeat the key.
        value.append(i == 0 ? "" : ",").append(selected.get(i));
      }
      builder.appendQueryParameter(FACET_PARAMETER, value.toString());
    }
    return builder.build();
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public boolean isExclusiveOptions() {
    return exclusiveOptions;
  }

  public List<FacetOption> getOptions() {
    return options;
  }

  public List<String> getSaveInto() {
    return saveInto;
  }

  public void setSaveInto(List<String> saveInto) {
    this.saveInto = saveInto;
  }

  private List<Integer> getSelectedIndices() {
    final List<Integer> selected = new ArrayList<>();
    for (int i = 0; i < options.size(); i++) {
      if (options.get(i).isSelected()) {
        selected.add(i);
      }
    }
    return selected;
  }

  /** Selected choices as 1-based indices, as the server's filters number them. */
  public List<Long> getSelectedIndicesAsLongs() {
    final List<Long> indices = new ArrayList<>();
    for (Integer i : getSelectedIndices()) {
      // Widened to long before adding one, so position 0 becomes 1.
      indices.add((long) i + 1);
    }
    return indices;
  }

  /** The selected indices when they differ from the old facet's, else an empty list. */
  public List<Integer> getSelectedIndicesIfChanged(Facet old) {
    final List<Integer> now = getSelectedIndices();
    // An empty result means either no change or nothing selected now; a null old facet always
    // returns the current selection.
    return old != null && now.equals(old.getSelectedIndices()) ? new ArrayList<>() : now;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(label);
    dest.writeByte((byte) (exclusiveOptions ? 1 : 0));
    dest.writeTypedList(options);
    // saveInto may be null, and writeStringList with createStringArrayList carries that null
    // through the parcel.
    dest.writeStringList(saveInto);
  }
}
