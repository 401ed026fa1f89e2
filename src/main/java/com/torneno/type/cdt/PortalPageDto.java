/*
 * Describes a portal page as a typed value, storing each field as a named property through the
 * inherited setProperty and get*Property calls and mapping it to XML in propOrder order through
 * JAXB annotations. Pages form a tree through the children list, which holds further instances of
 * this same type. Some getters supply defaults for unset values (STANDARD width, encrypted URL
 * parameters, false flags) while others return null, and equals and hashCode compare through those
 * same getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.PortalPageDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for PortalPageDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "portalPageDto")
@XmlType(name = "PortalPageDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "uuid",
    "nameExpr",
    "description",
    "urlStub",
    "objectType",
    "objectUuid",
    "objectInputs",
    "icon",
    "visibilityExpr",
    "staticName",
    "pageWidth",
    "id",
    "exprsAreEvaluable",
    "children",
    "areUrlParamsEncrypted",
    "isGroup",
    "autoContextUpdateEnabled"
}, factoryClass = ObjectFactory.class, factoryMethod = "createPortalPageDto")
public class PortalPageDto extends GeneratedCdt {

  public PortalPageDto(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public PortalPageDto(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public PortalPageDto(ExtendedDataTypeProvider edtp) {
    // Resolves the page datatype by its qualified name from the provider before building the
    // value.
    super(edtp.getTypeByQualifiedName(PortalPageDtoConstants.QNAME), edtp);
  }

  protected PortalPageDto(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes() {
    // Overrides only to attach XmlAnyAttribute, so XML attributes with no mapped property are
    // gathered into the inherited map rather than dropped.
    return super.getForeignAttributes();
  }

  public void setUuid(String uuid) {
    setProperty("uuid", uuid);
  }

  public String getUuid() {
    return getStringProperty("uuid");
  }

  public void setNameExpr(String nameExpr) {
    setProperty("nameExpr", nameExpr);
  }

  public String getNameExpr() {
    return getStringProperty("nameExpr");
  }

  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  public void setUrlStub(String urlStub) {
    setProperty("urlStub", urlStub);
  }

  public String getUrlStub() {
    return getStringProperty("urlStub");
  }

  public void setObjectType(String objectType) {
    setProperty("objectType", objectType);
  }

  public String getObjectType() {
    return getStringProperty("objectType");
  }

  public void setObjectUuid(String objectUuid) {
    setProperty("objectUuid", objectUuid);
  }

  public String getObjectUuid() {
    return getStringProperty("objectUuid");
  }

  public void setObjectInputs(List<PortalPageInputDto> objectInputs) {
    setProperty("objectInputs", objectInputs);
  }

  @XmlElement(nillable = false)
  public List<PortalPageInputDto> getObjectInputs() {
    return getListProperty("objectInputs");
  }

  public void setIcon(String icon) {
    setProperty("icon", icon);
  }

  public String getIcon() {
    return getStringProperty("icon");
  }

  public void setVisibilityExpr(String visibilityExpr) {
    setProperty("visibilityExpr", visibilityExpr);
  }

  public String getVisibilityExpr() {
    return getStringProperty("visibilityExpr");
  }

  public void setStaticName(Boolean staticName) {
    setProperty("staticName", staticName);
  }

  public Boolean isStaticName() {
    // Has no default, so an unset value gives null rather than false, which equals and hashCode
    // treat as a distinct state.
    return getProperty("staticName");
  }

  public void setPageWidth(String pageWidth) {
    setProperty("pageWidth", pageWidth);
  }

  @XmlElement(defaultValue = "STANDARD", required = true)
  public String getPageWidth() {
    // An unset width reads as "STANDARD", matching the XML default; an explicitly stored null can
    // still come back as null if getStringProperty returns stored values over the default.
    return getStringProperty("pageWidth", "STANDARD");
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // Reads the value as any Number because the store may hold another numeric type. A Long is
    // returned as is, while for example an Integer 5 becomes 5L through longValue. Unset stays
    // null.
    Number id = getProperty("id");
    if (id == null) { return null; }
    if (id instanceof Long) { return (Long) id; }
    return id.longValue();
  }

  public void setExprsAreEvaluable(boolean exprsAreEvaluable) {
    setProperty("exprsAreEvaluable", exprsAreEvaluable);
  }

  public boolean isExprsAreEvaluable() {
    return getProperty("exprsAreEvaluable", false);
  }

  public void setChildren(List<PortalPageDto> children) {
    setProperty("children", children);
  }

  @XmlElement(nillable = false)
  public List<PortalPageDto> getChildren() {
    // Each child is itself a PortalPageDto, so equals and hashCode descend through the whole
    // subtree via list comparison.
    return getListProperty("children");
  }

  public void setAreUrlParamsEncrypted(Boolean areUrlParamsEncrypted) {
    setProperty("areUrlParamsEncrypted", areUrlParamsEncrypted);
  }

  @XmlElement(defaultValue = "true")
  public Boolean isAreUrlParamsEncrypted() {
    // Unlike the other Boolean getters, this one defaults to true when unset, matching its XML
    // defaultValue.
    return getProperty("areUrlParamsEncrypted", true);
  }

  public void setIsGroup(boolean isGroup) {
    setProperty("isGroup", isGroup);
  }

  @XmlElement(defaultValue = "false")
  public boolean isIsGroup() {
    return getProperty("isGroup", false);
  }

  public void setAutoContextUpdateEnabled(Boolean autoContextUpdateEnabled) {
    setProperty("autoContextUpdateEnabled", autoContextUpdateEnabled);
  }

  @XmlElement(defaultValue = "false")
  public Boolean isAutoContextUpdateEnabled() {
    // Defaults to false when unset, so an unset value and an explicit false compare equal.
    return getProperty("autoContextUpdateEnabled", false);
  }

  @Override
  public int hashCode() {
    // Hashes the getter results, defaults included, in a fixed order that must list the same
    // fields that equals compares.
    return hash(
        getUuid(),
        getNameExpr(),
        getDescription(),
        getUrlStub(),
        getObjectType(),
        getObjectUuid(),
        getObjectInputs(),
        getIcon(),
        getVisibilityExpr(),
        isStaticName(),
        getPageWidth(),
        getId(),
        isExprsAreEvaluable(),
        getChildren(),
        isAreUrlParamsEncrypted(),
        isIsGroup(),
        isAutoContextUpdateEnabled());
  }

  @Override
  public boolean equals(Object other) {
    // Rejects null and non-PortalPageDto objects before the identity shortcut, then compares each
    // field in turn and stops at the first mismatch.
    if (!(other instanceof PortalPageDto)) { return false; }
    if (this == other) { return true; }
    PortalPageDto otherPortalPageDto = (PortalPageDto) other;
    return equal(getUuid(), otherPortalPageDto.getUuid())
        && equal(getNameExpr(), otherPortalPageDto.getNameExpr())
        && equal(getDescription(), otherPortalPageDto.getDescription())
        && equal(getUrlStub(), otherPortalPageDto.getUrlStub())
        && equal(getObjectType(), otherPortalPageDto.getObjectType())
        && equal(getObjectUuid(), otherPortalPageDto.getObjectUuid())
        && equal(getObjectInputs(), otherPortalPageDto.getObjectInputs())
        && equal(getIcon(), otherPortalPageDto.getIcon())
        && equal(getVisibilityExpr(), otherPortalPageDto.getVisibilityExpr())
        && equal(isStaticName(), otherPortalPageDto.isStaticName())
        && equal(getPageWidth(), otherPortalPageDto.getPageWidth())
        && equal(getId(), otherPortalPageDto.getId())
        && equal(isExprsAreEvaluable(), otherPortalPageDto.isExprsAreEvaluable())
        && equal(getChildren(), otherPortalPageDto.getChildren())
        && equal(isAreUrlParamsEncrypted(), otherPortalPageDto.isAreUrlParamsEncrypted())
        && equal(isIsGroup(), otherPortalPageDto.isIsGroup())
        && equal(isAutoContextUpdateEnabled(), otherPortalPageDto.isAutoContextUpdateEnabled());
  }

  @Override
  public <T> T create(IsTypedValue data) {
    // Builds a model object from the data through CdtModelFactory with this page's datatype
    // provider.
    return CdtModelFactory.create(data, getDatatypeProvider());
  }
}
