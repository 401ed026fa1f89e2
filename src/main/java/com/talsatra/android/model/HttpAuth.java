/*
 * Carries one account's HTTP credentials between Android components by parcelling them as three
 * strings. createFromParcel reads host, user name and password in the order writeToParcel writes
 * them, so the two must change together. Equality and the hash use all three fields, and nulls
 * compare as equal.
 */
package com.talsatra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.Utils;

import java.util.Objects;

/**
 * HTTP authentication credentials of an account: host, user name and password.
 */
public class HttpAuth implements Cloneable, Parcelable {
  public static final Parcelable.Creator<HttpAuth> CREATOR = new Creator<HttpAuth>() {
    @Override
    public HttpAuth createFromParcel(Parcel source) {
      // Java evaluates arguments left to right, so the three reads fill host, username and
      // password in parcel order.
      return new HttpAuth(source.readString(), source.readString(), source.readString());
    }

    @Override
    public HttpAuth[] newArray(int size) {
      return new HttpAuth[size];
    }
  };

  private String host;
  private String username;
  private String password;

  public HttpAuth(String host, String username, String password) {
    this.host = host;
    this.username = username;
    this.password = password;
  }

  public String getHost() {
    return host;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  /**
   * The only field with a setter. Changing it changes equals and hashCode, so an instance held as
   * a map key or set member must not be changed in place.
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Complete when both the user name and the password are given.
   */
  public boolean isComplete() {
    // The host is not checked, so credentials with no host still count as complete.
    return !Utils.isStringBlank(username) && !Utils.isStringBlank(password);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Object.clone copies the three references. Strings are immutable, so calling setPassword on
    // the clone leaves the original as it was.
    return super.clone();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(host);
    dest.writeString(username);
    dest.writeString(password);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HttpAuth)) {
      return false;
    }
    HttpAuth that = (HttpAuth) o;
    return Objects.equals(host, that.host) && Objects.equals(username, that.username)
        && Objects.equals(password, that.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(host, username, password);
  }
}
