/*
 * Captures a ListView's scroll position as the index of the first visible row plus that row's
 * pixel offset from the top padding. It carries both ints through a Parcel and restores them with
 * setSelectionFromTop.
 */
package com.talsatra.android.widget.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

/**
 * Remembers a list's first visible item and its offset, so the list can be put back there after
 * its adapter is refilled (rotation, refresh).
 */
public class ListViewPositionRestorer implements Parcelable {
    private final int position;
    private final int offset;

    public ListViewPositionRestorer(ListView listView) {
        this.position = listView.getFirstVisiblePosition();
        View first = listView.getChildAt(0);
        // Measured from the padding edge because setSelectionFromTop counts from there; a first
        // row scrolled 30 px above the padding gives -30, and a list with no children gives 0.
        this.offset = first == null ? 0 : first.getTop() - listView.getPaddingTop();
    }

    private ListViewPositionRestorer(Parcel in) {
        this.position = in.readInt();
        this.offset = in.readInt();
    }

    public void apply(ListView listView) {
        listView.setSelectionFromTop(position, offset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order: position, then offset.
        dest.writeInt(position);
        dest.writeInt(offset);
    }

    public static final Creator<ListViewPositionRestorer> CREATOR = new Creator<ListViewPositionRestorer>() {
        @Override
        public ListViewPositionRestorer createFromParcel(Parcel in) {
            return new ListViewPositionRestorer(in);
        }

        @Override
        public ListViewPositionRestorer[] newArray(int size) {
            return new ListViewPositionRestorer[size];
        }
    };
}
