/*
 * Holds one object input's settings as an immutable value: a uuid, a URL parameter name, an input
 * name, a default value and whether a query parameter is allowed. Instances come only from the
 * nested Builder, whose setters each return the builder so calls chain. build() hands the builder
 * to the private constructor, which copies the values over. Nothing is checked on the way, so a
 * field never set comes out null, or false for the flag.
 */
package com.torneno.core.data;

public final class ObjectInputData {
  private final String uuid;
  private final String urlParamName;
  private final boolean allowQueryParameter;
  private final String defaultValue;
  private final String inputName;

  private ObjectInputData(Builder builder) {
    this.uuid = builder.uuid;
    this.urlParamName = builder.urlParamName;
    this.allowQueryParameter = builder.allowQueryParameter;
    this.defaultValue = builder.defaultValue;
    this.inputName = builder.inputName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getUuid() {
    return uuid;
  }

  public String getUrlParamName() {
    return urlParamName;
  }

  public String getInputName() {
    return inputName;
  }

  public boolean isAllowQueryParameter() {
    return allowQueryParameter;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public static final class Builder {
    private String uuid;
    private String urlParamName;
    private boolean allowQueryParameter;
    private String defaultValue;
    private String inputName;

    public Builder() {
    }

    /**
     * Each call makes a new instance from the current builder values, so a builder can be reused
     * and later setter calls leave instances already built unchanged.
     */
    public ObjectInputData build() {
      return new ObjectInputData(this);
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder urlParamName(String urlParamName) {
      this.urlParamName = urlParamName;
      return this;
    }

    public Builder allowQueryParameter(boolean allowQueryParameter) {
      this.allowQueryParameter = allowQueryParameter;
      return this;
    }

    public Builder defaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }

    public Builder inputName(String inputName) {
      this.inputName = inputName;
      return this;
    }
  }
}
