/*
 * Immutable holder of a record type's id and name, built only through Builder: call init, then id
 * and name as needed, then build.
 */
package com.torneno.core.data;

/**
 * What is known of a record type: its id and name.
 */
public final class RecordTypeData {
  private final Long id;
  private final String name;

  /**
   * Copies the builder's values, so later builder calls leave a built instance unchanged; unset
   * values stay null.
   */
  private RecordTypeData(Builder builder) {
    this.id = builder.id;
    this.name = builder.name;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public static final class Builder {
    private Long id;
    private String name;

    private Builder() {
    }

    public static Builder init() {
      return new Builder();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public RecordTypeData build() {
      return new RecordTypeData(this);
    }
  }
}
