/*
 * Immutable key for a URI template, made of a datatype QName, a rel and a media type, any of which
 * may be null. equals and hashCode cover all three fields, so keys built separately with the same
 * values find the same map entry, while a key with a type set never equals one without. Keys are
 * made through the Builder, which starts from the QName.
 */
package com.talsatra.uri;

import java.util.Objects;

import javax.xml.namespace.QName;

/**
 * Identifies a URI template by the datatype it links to, its rel and its media type.
 */
public final class UriTemplateKey {
  private final QName datatypeQName;
  private final String rel;
  private final String type;

  private UriTemplateKey(QName datatypeQName, String rel, String type) {
    this.datatypeQName = datatypeQName;
    this.rel = rel;
    this.type = type;
  }

  public static Builder builder(QName datatypeQName) {
    return new Builder(datatypeQName);
  }

  public QName getDatatypeQName() {
    return datatypeQName;
  }

  public String getRel() {
    return rel;
  }

  public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UriTemplateKey)) {
      return false;
    }
    UriTemplateKey that = (UriTemplateKey) o;
    // Objects.equals lets null fields compare equal to null fields.
    return Objects.equals(datatypeQName, that.datatypeQName) && Objects.equals(rel, that.rel)
        && Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(datatypeQName, rel, type);
  }

  @Override
  public String toString() {
    // The QName prints as {namespace}localPart; an unset rel or type prints as null.
    return datatypeQName + ";rel=" + rel + ";type=" + type;
  }

  public static final class Builder {
    private final QName datatypeQName;
    private String rel;
    private String type;

    private Builder(QName datatypeQName) {
      this.datatypeQName = datatypeQName;
    }

    public Builder setRel(String rel) {
      this.rel = rel;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    /**
     * Each build makes a new key from the builder's values at that moment, so later setter calls
     * do not change keys already built.
     */
    public UriTemplateKey build() {
      return new UriTemplateKey(datatypeQName, rel, type);
    }
  }
}
