/*
 * Describes one node of a nested parse structure as a generated typed-value wrapper. Each getter
 * and setter reads or writes a named entry of the underlying value, and enums are stored as their
 * constant names. Children and details stay as raw TypedValue entries. Tokens are a list of
 * ParseModelTokens, each wrapping its own list of strings. Equality and hashing use all fifteen
 * properties, in propOrder order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.ParseModelConstants;
import com.torneno.core.expr.portable.cdt.ParseModelElementType;
import com.torneno.core.expr.portable.cdt.ParseModelNodeType;
import com.torneno.core.expr.portable.cdt.ParseModelUnlimitedParameterPosition;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Parse Model
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "parseModel", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    name = "ParseModel",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createParseModel",
    propOrder = {"type", "subtype", "documentedType", "name", "elementType", "elementName", "value", "path",
        "children", "isGenerated", "details", "unlimited", "isUnlimitedParam", "domain", "tokens"})
public class ParseModel extends GeneratedCdt {

  public ParseModel(TypedValue tv, ExtendedDataTypeProvider dtp) {
    super(tv, dtp);
  }

  public ParseModel(IsTypedValue itv, ExtendedDataTypeProvider dtp) {
    super(itv, dtp);
  }

  // Creates an empty node using the datatype the provider registers under the parse-model
  // qualified name.
  public ParseModel(ExtendedDataTypeProvider dtp) {
    super(dtp.getTypeByQualifiedName(ParseModelConstants.QNAME), dtp);
  }

  protected ParseModel(Datatype cdtType, ExtendedDataTypeProvider dtp) {
    super(cdtType, dtp);
  }

  public void setType(ParseModelNodeType type) {
    setProperty("type", type != null ? type.name() : null);
  }

  @XmlElement(required = true)
  public ParseModelNodeType getType() {
    // No fallback is passed, so an unset or empty type reads as null. A name matching no constant
    // makes valueOf throw IllegalArgumentException.
    String val = getStringProperty("type");
    return isNullOrEmpty(val) ? null : ParseModelNodeType.valueOf(val);
  }

  public void setSubtype(List<Object> subtype) {
    setProperty("subtype", subtype);
  }

  @XmlElement(nillable = false)
  public List<Object> getSubtype() {
    return getListProperty("subtype");
  }

  public void setDocumentedType(Type documentedType) {
    setProperty("documentedType", documentedType);
  }

  @XmlElement(nillable = true)
  public Type getDocumentedType() {
    // Cast without a check, so a stored value of another class raises ClassCastException here.
    return (Type) getProperty("documentedType");
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setElementType(ParseModelElementType elementType) {
    setProperty("elementType", elementType != null ? elementType.name() : null);
  }

  public ParseModelElementType getElementType() {
    // Like type, an unset or empty entry gives null rather than a default constant; unlimited
    // below follows the same rule.
    String val = getStringProperty("elementType");
    return isNullOrEmpty(val) ? null : ParseModelElementType.valueOf(val);
  }

  public void setElementName(Object elementName) {
    setProperty("elementName", elementName);
  }

  // Kept as a plain Object, so callers must check its runtime type themselves.
  public Object getElementName() {
    return getProperty("elementName");
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  public void setPath(List<Object> path) {
    setProperty("path", path);
  }

  @XmlElement(nillable = false)
  public List<Object> getPath() {
    return getListProperty("path");
  }

  public void setChildren(TypedValue children) {
    setProperty("children", children);
  }

  public TypedValue getChildren() {
    // Returned as the raw typed value, not converted into a wrapper class; details works the same
    // way.
    return getTypedValueProperty("children");
  }

  public void setIsGenerated(boolean isGenerated) {
    setProperty("isGenerated", isGenerated);
  }

  public boolean isIsGenerated() {
    // An unset flag reads as false because false is passed as the fallback; isIsUnlimitedParam
    // does the same.
    return getProperty("isGenerated", false);
  }

  public void setDetails(TypedValue details) {
    setProperty("details", details);
  }

  public TypedValue getDetails() {
    return getTypedValueProperty("details");
  }

  public void setUnlimited(ParseModelUnlimitedParameterPosition unlimited) {
    setProperty("unlimited", unlimited != null ? unlimited.name() : null);
  }

  public ParseModelUnlimitedParameterPosition getUnlimited() {
    String val = getStringProperty("unlimited");
    return isNullOrEmpty(val) ? null : ParseModelUnlimitedParameterPosition.valueOf(val);
  }

  public void setIsUnlimitedParam(boolean isUnlimitedParam) {
    setProperty("isUnlimitedParam", isUnlimitedParam);
  }

  public boolean isIsUnlimitedParam() {
    return getProperty("isUnlimitedParam", false);
  }

  public void setDomain(String domain) {
    setProperty("domain", domain);
  }

  public String getDomain() {
    return getStringProperty("domain");
  }

  // Each element is a ParseModelTokens holding its own string list, so tokens form a list of
  // string lists.
  public void setTokens(List<ParseModelTokens> tokens) {
    setProperty("tokens", tokens);
  }

  @XmlElement(nillable = false)
  public List<ParseModelTokens> getTokens() {
    return getListProperty("tokens");
  }

  @Override
  public int hashCode() {
    // Covers all fifteen properties, the same set equals compares, so the two stay consistent.
    return hash(getType(), getSubtype(), getDocumentedType(), getName(), getElementType(),
        getElementName(), getValue(), getPath(), getChildren(), isIsGenerated(), getDetails(), getUnlimited(),
        isIsUnlimitedParam(), getDomain(), getTokens());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof check runs before the identity check and also rejects null.
    if (!(obj instanceof ParseModel)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ParseModel that = (ParseModel) obj;
    return equal(this.getType(), that.getType()) && equal(this.getSubtype(), that.getSubtype()) && equal(this.getDocumentedType(),
        that.getDocumentedType()) && equal(this.getName(), that.getName()) && equal(this.getElementType(), that.getElementType()) && equal(
        this.getElementName(), that.getElementName()) && equal(this.getValue(), that.getValue()) && equal(this.getPath(), that.getPath()) && equal(
        this.getChildren(), that.getChildren()) && equal(this.isIsGenerated(), that.isIsGenerated()) && equal(this.getDetails(),
        that.getDetails()) && equal(this.getUnlimited(), that.getUnlimited()) && equal(this.isIsUnlimitedParam(), that.isIsUnlimitedParam())
        && equal(this.getDomain(), that.getDomain()) && equal(this.getTokens(), that.getTokens());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue itv) {
    // Unchecked cast over the shared factory result, created with this node's provider; a wrong T
    // fails at the caller's use.
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
