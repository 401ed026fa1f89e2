// Stand-in for React Native: a bridge array held in Java, as the bridge hands it to native methods.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike React Native's JavaOnlyArray, this stub has no static of, from or getType; it fills only
 * through its push methods.
 */
public class JavaOnlyArray implements WritableArray {
  private final List<Object> backingList = new ArrayList<>();
  @Override
  public int size() {
    return backingList.size();
  }

  @Override
  public boolean isNull(int index) {
    return backingList.get(index) == null;
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) backingList.get(index);
  }

  @Override
  public double getDouble(int index) {
    return ((Number) backingList.get(index)).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return ((Number) backingList.get(index)).intValue();
  }

  @Override
  public String getString(int index) {
    return (String) backingList.get(index);
  }

  @Override
  public ReadableArray getArray(int index) {
    return (ReadableArray) backingList.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) backingList.get(index);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> list = new ArrayList<>();
    for (Object value : backingList) {
      list.add(Arguments.toJava(value));
    }
    return list;
  }

  @Override
  public void pushNull() {
    backingList.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    backingList.add(value);
  }

  @Override
  public void pushDouble(double value) {
    backingList.add(value);
  }

  @Override
  public void pushInt(int value) {
    backingList.add((double) value);
  }

  @Override
  public void pushString(String value) {
    backingList.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    backingList.add(array);
  }

  @Override
  public void pushMap(ReadableMap map) {
    backingList.add(map);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JavaOnlyArray && backingList.equals(((JavaOnlyArray) o).backingList);
  }

  @Override
  public int hashCode() {
    return backingList.hashCode();
  }

  @Override
  public String toString() {
    return backingList.toString();
  }
}
