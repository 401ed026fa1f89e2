package com.torneno.suiteapi.type;

/**
 * A typed value with a name: a field of a record type or a property of a datatype.
 */
public class NamedTypedValue extends TypedValue {
  private static final long serialVersionUID = 1L;

  private String name;

  public NamedTypedValue() {
  }

  public NamedTypedValue(String name, Long instanceType) {
    super(instanceType);
    this.name = name;
  }

  public NamedTypedValue(String name, Long instanceType, Object value) {
    super(instanceType, value);
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the index of the entry with the given name (exact match), or -1 when there is none
   * or the array is null.
   */
  public static int findNtvIndexByName(NamedTypedValue[] ntvs, String name) {
    if (ntvs == null) {
      return -1;
    }
    for (int i = 0; i < ntvs.length; i++) {
      if (ntvs[i] != null && name != null && name.equals(ntvs[i].getName())) {
        return i;
      }
    }
    return -1;
  }

  public static NamedTypedValue findNtvByName(NamedTypedValue[] ntvs, String name) {
    int i = findNtvIndexByName(ntvs, name);
    return i < 0 ? null : ntvs[i];
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && java.util.Objects.equals(name, ((NamedTypedValue) o).name);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + (name == null ? 0 : name.hashCode());
  }

  @Override
  public String toString() {
    return name + "=" + super.toString();
  }
}
