/*
 * Lets an OkHttp cookie travel between components by flattening it into a Parcel and rebuilding
 * it. writeToParcel writes four strings, a long and three flag bytes, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package com.talsatra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.Cookie;

/**
 * Carries an OkHttp cookie through a Parcel.
 */
public class ParcelableCookie implements Parcelable {
  public static final Parcelable.Creator<ParcelableCookie> CREATOR = new Creator<ParcelableCookie>() {
    @Override
    public ParcelableCookie createFromParcel(Parcel source) {
      Cookie.Builder builder = new Cookie.Builder()
          .name(source.readString())
          .value(source.readString())
          .domain(source.readString())
          .path(source.readString());
      // The expiry is always written but is applied only when the persistent flag is set, so a
      // cookie that had no expiry is rebuilt as a session cookie again.
      final long expiresAt = source.readLong();
      final boolean persistent = source.readByte() == 1;
      if (persistent) {
        builder.expiresAt(expiresAt);
      }
      if (source.readByte() == 1) {
        builder.secure();
      }
      if (source.readByte() == 1) {
        builder.httpOnly();
      }
      return new ParcelableCookie(builder.build());
    }

    @Override
    public ParcelableCookie[] newArray(int size) {
      return new ParcelableCookie[size];
    }
  };

  private final Cookie cookie;

  public ParcelableCookie(Cookie cookie) {
    this.cookie = cookie;
  }

  public Cookie getCookie() {
    return cookie;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(cookie.name());
    dest.writeString(cookie.value());
    dest.writeString(cookie.domain());
    dest.writeString(cookie.path());
    dest.writeLong(cookie.expiresAt());
    dest.writeByte((byte) (cookie.persistent() ? 1 : 0));
    dest.writeByte((byte) (cookie.secure() ? 1 : 0));
    dest.writeByte((byte) (cookie.httpOnly() ? 1 : 0));
  }
}
