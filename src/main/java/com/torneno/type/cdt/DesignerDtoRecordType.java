/*
 * Wraps a record type definition as a JAXB-mapped object whose data sits in the generic property
 * store it inherits from GeneratedCdt, not in its own fields. Each setter writes a named property
 * with setProperty, and each getter reads it back through getProperty, getStringProperty,
 * getListProperty or getTypedValueProperty, sometimes with a default. With PROPERTY access, JAXB
 * reaches the data only through these getter/setter pairs and writes elements in the propOrder
 * sequence. hashCode and equals are both built from the getter results, so defaults count as real
 * values when comparing. Instances come from ObjectFactory for JAXB, or from the constructors,
 * which take an existing value or resolve this type's datatype by qualified name.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignerDtoRecordTypeConstants;
import com.torneno.core.expr.portable.cdt.RecordActionLaunchType;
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
 * Every getter/setter pair is a JAXB property here, so each one must appear in propOrder exactly
 * once. A new pair left out of the list makes JAXB reject the class, and the list order is the
 * order elements are written.
 */
@XmlRootElement(namespace = "http://www.vendor.example/ae/types/2009", name = "designerDtoRecordType")
@Hidden
@XmlType(name = "DesignerDtoRecordType", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignerDtoRecordType", propOrder = {
  "pluralName",
  "description",
  "urlStub",
  "source",
  "listViewTemplateExpr",
  "userFilter",
  "detailViewCfg",
  "defaultFilter",
  "defaultSortInfo",
  "relatedActionCfg",
  "recordListActionCfg",
  "recordRelationshipCfg",
  "recordRowLevelSecurityCfg",
  "evaluatedDefaultFilters",
  "facets",
  "isSystem",
  "dataSrcExpr",
  "listViewSrcExpr",
  "recordViewSrcExpr",
  "facetsListExpr",
  "defaultFiltersExpr",
  "layoutConfig",
  "opaqueId",
  "id",
  "uuid",
  "name",
  "versionUuid",
  "titleExpr",
  "isExportable",
  "iconIdSource",
  "iconId",
  "iconColorSource",
  "iconColor",
  "isReplicaEnabled",
  "isReplicaValid",
  "listAutoRefreshInterval",
  "sourceCfg",
  "enabledFeatures",
  "isVisibleInRecordTypeList",
  "recordActionLaunchType",
  "hideNewsView",
  "hideRelatedActionsView",
  "listViewSrcExprIsEvaluable",
  "otherExprsAreEvaluable",
  "showSearchBox",
  "recordTypeSearchCfg",
  "recordEventsCfg",
  "isVisibleInDataFabric",
  "usesRollingSyncLimit",
  "usesRecoverySync"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DesignerDtoRecordType extends GeneratedCdt
{
  // Wraps an existing typed value, handing the value and provider straight to GeneratedCdt.
  public DesignerDtoRecordType(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public DesignerDtoRecordType(IsTypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  // Builds an instance of this type by resolving its datatype from the provider under
  // DesignerDtoRecordTypeConstants.QNAME. The provider must know that qualified name.
  public DesignerDtoRecordType(ExtendedDataTypeProvider edtp)
  {
    super(edtp.getTypeByQualifiedName(DesignerDtoRecordTypeConstants.QNAME), edtp);
  }

  // Takes an already resolved datatype, so no lookup by name happens.
  protected DesignerDtoRecordType(Datatype datatype, ExtendedDataTypeProvider edtp)
  {
    super(datatype, edtp);
  }

  // The key string passed to setProperty must match both the getter's key and the propOrder entry.
  // A misspelled key would store a separate property that the getter never reads.
  public void setPluralName(String value)
  {
    setProperty("pluralName", value);
  }

  public String getPluralName()
  {
    return getStringProperty("pluralName");
  }

  public void setDescription(String value)
  {
    setProperty("description", value);
  }

  public String getDescription()
  {
    return getStringProperty("description");
  }

  public void setUrlStub(String value)
  {
    setProperty("urlStub", value);
  }

  public String getUrlStub()
  {
    return getStringProperty("urlStub");
  }

  public void setSource(DesignerDtoRecordTypeSource value)
  {
    setProperty("source", value);
  }

  public DesignerDtoRecordTypeSource getSource()
  {
    return (DesignerDtoRecordTypeSource)getProperty("source");
  }

  public void setListViewTemplateExpr(String value)
  {
    setProperty("listViewTemplateExpr", value);
  }

  public String getListViewTemplateExpr()
  {
    return getStringProperty("listViewTemplateExpr");
  }

  public void setUserFilter(List<DesignerDtoUserFilter> values)
  {
    setProperty("userFilter", values);
  }

  // With nillable false, a null list is left out of the XML instead of being written as a nil
  // element. Each list entry is written as its own repeated element.
  @XmlElement(nillable = false)
  public List<DesignerDtoUserFilter> getUserFilter()
  {
    return getListProperty("userFilter");
  }

  public void setDetailViewCfg(List<DesignerDtoDetailViewCfg> values)
  {
    setProperty("detailViewCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoDetailViewCfg> getDetailViewCfg()
  {
    return getListProperty("detailViewCfg");
  }

  public void setDefaultFilter(List<QueryFilter> values)
  {
    setProperty("defaultFilter", values);
  }

  // Holds the filter definitions themselves. The evaluated result is kept apart, as a raw
  // TypedValue in evaluatedDefaultFilters.
  @XmlElement(nillable = false)
  public List<QueryFilter> getDefaultFilter()
  {
    return getListProperty("defaultFilter");
  }

  public void setDefaultSortInfo(SortInfo value)
  {
    setProperty("defaultSortInfo", value);
  }

  public SortInfo getDefaultSortInfo()
  {
    return (SortInfo)getProperty("defaultSortInfo");
  }

  public void setRelatedActionCfg(List<DesignerDtoRelatedActionCfg> values)
  {
    setProperty("relatedActionCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoRelatedActionCfg> getRelatedActionCfg()
  {
    return getListProperty("relatedActionCfg");
  }

  public void setRecordListActionCfg(List<DesignerDtoRecordListActionCfg> values)
  {
    setProperty("recordListActionCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoRecordListActionCfg> getRecordListActionCfg()
  {
    return getListProperty("recordListActionCfg");
  }

  public void setRecordRelationshipCfg(List<DesignerDtoRecordRelationshipCfg> values)
  {
    setProperty("recordRelationshipCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoRecordRelationshipCfg> getRecordRelationshipCfg()
  {
    return getListProperty("recordRelationshipCfg");
  }

  public void setRecordRowLevelSecurityCfg(List<DesignerDtoRecordRowLevelSecurityCfg> values)
  {
    setProperty("recordRowLevelSecurityCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoRecordRowLevelSecurityCfg> getRecordRowLevelSecurityCfg()
  {
    return getListProperty("recordRowLevelSecurityCfg");
  }

  public void setEvaluatedDefaultFilters(TypedValue value)
  {
    setProperty("evaluatedDefaultFilters", value);
  }

  // Returned as a raw TypedValue rather than a wrapper class, so callers must interpret its
  // datatype themselves.
  public TypedValue getEvaluatedDefaultFilters()
  {
    return getTypedValueProperty("evaluatedDefaultFilters");
  }

  public void setFacets(List<UserDtoFacetOptionGroup> values)
  {
    setProperty("facets", values);
  }

  @XmlElement(nillable = false)
  public List<UserDtoFacetOptionGroup> getFacets()
  {
    return getListProperty("facets");
  }

  public void setIsSystem(boolean value)
  {
    setProperty("isSystem", value);
  }

  // JAXB strips the is prefix from isIsSystem, which gives the property name isSystem that
  // propOrder lists. An absent property reads as false.
  public boolean isIsSystem()
  {
    return getProperty("isSystem", Boolean.valueOf(false)).booleanValue();
  }

  public void setDataSrcExpr(String value)
  {
    setProperty("dataSrcExpr", value);
  }

  // required marks the element as mandatory in the generated schema. The getter itself still
  // returns null when the property is absent.
  @XmlElement(required = true)
  public String getDataSrcExpr()
  {
    return getStringProperty("dataSrcExpr");
  }

  public void setListViewSrcExpr(String value)
  {
    setProperty("listViewSrcExpr", value);
  }

  @XmlElement(required = true)
  public String getListViewSrcExpr()
  {
    return getStringProperty("listViewSrcExpr");
  }

  public void setRecordViewSrcExpr(String value)
  {
    setProperty("recordViewSrcExpr", value);
  }

  @XmlElement(required = true)
  public String getRecordViewSrcExpr()
  {
    return getStringProperty("recordViewSrcExpr");
  }

  public void setFacetsListExpr(String value)
  {
    setProperty("facetsListExpr", value);
  }

  @XmlElement(required = true)
  public String getFacetsListExpr()
  {
    return getStringProperty("facetsListExpr");
  }

  public void setDefaultFiltersExpr(String value)
  {
    setProperty("defaultFiltersExpr", value);
  }

  @XmlElement(required = true)
  public String getDefaultFiltersExpr()
  {
    return getStringProperty("defaultFiltersExpr");
  }

  public void setLayoutConfig(String value)
  {
    setProperty("layoutConfig", value);
  }

  @XmlElement(required = true)
  public String getLayoutConfig()
  {
    return getStringProperty("layoutConfig");
  }

  public void setOpaqueId(String value)
  {
    setProperty("opaqueId", value);
  }

  @XmlElement(required = true)
  public String getOpaqueId()
  {
    return getStringProperty("opaqueId");
  }

  public void setId(Long value)
  {
    setProperty("id", value);
  }

  // Combining nillable with required means the element is always written, as a nil element when
  // the id is null.
  @XmlElement(nillable = true, required = true, type = Long.class)
  public Long getId()
  {
    // The stored value may be any Number subtype. A stored non-Number value would make this cast
    // throw ClassCastException.
    Number valueInternal = (Number)getProperty("id");
    if (valueInternal == null)
    {
      return null;
    }
    // A stored Long is returned as it is. For example, an Integer 42 becomes 42L, and a Double 3.9
    // becomes 3L because longValue truncates.
    if (valueInternal instanceof Long)
    {
      return (Long)valueInternal;
    }
    // Other numeric types (e.g. Integer, Double) are converted with longValue()
    return valueInternal.longValue();
  }

  public void setUuid(String value)
  {
    setProperty("uuid", value);
  }

  @XmlElement(required = true)
  public String getUuid()
  {
    return getStringProperty("uuid");
  }

  public void setName(String value)
  {
    setProperty("name", value);
  }

  @XmlElement(required = true)
  public String getName()
  {
    return getStringProperty("name");
  }

  public void setVersionUuid(String value)
  {
    setProperty("versionUuid", value);
  }

  @XmlElement(required = true)
  public String getVersionUuid()
  {
    return getStringProperty("versionUuid");
  }

  public void setTitleExpr(String value)
  {
    setProperty("titleExpr", value);
  }

  @XmlElement(required = true)
  public String getTitleExpr()
  {
    return getStringProperty("titleExpr");
  }

  public void setIsExportable(boolean value)
  {
    setProperty("isExportable", value);
  }

  public boolean isIsExportable()
  {
    // An absent flag reads as false, the same as an explicit false. The XmlElement here carries no
    // defaultValue, unlike several later flags.
    return getProperty("isExportable", Boolean.valueOf(false)).booleanValue();
  }

  public void setIconIdSource(String value)
  {
    setProperty("iconIdSource", value);
  }

  // The getter fallback "DEFAULT" and the annotation's defaultValue must be kept equal. Otherwise
  // Java callers and the schema would disagree on an unset icon source.
  @XmlElement(defaultValue = "DEFAULT", required = true)
  public String getIconIdSource()
  {
    return getStringProperty("iconIdSource", "DEFAULT");
  }

  public void setIconId(String value)
  {
    setProperty("iconId", value);
  }

  @XmlElement(required = true)
  public String getIconId()
  {
    return getStringProperty("iconId");
  }

  public void setIconColorSource(String value)
  {
    setProperty("iconColorSource", value);
  }

  @XmlElement(defaultValue = "DEFAULT", required = true)
  public String getIconColorSource()
  {
    // Same fallback as the icon id source: an unset color source reads as "DEFAULT".
    return getStringProperty("iconColorSource", "DEFAULT");
  }

  public void setIconColor(String value)
  {
    setProperty("iconColor", value);
  }

  @XmlElement(required = true)
  public String getIconColor()
  {
    return getStringProperty("iconColor");
  }

  public void setIsReplicaEnabled(boolean value)
  {
    setProperty("isReplicaEnabled", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isIsReplicaEnabled()
  {
    // Both replica flags default to false in the getter and in the annotation, so unset means
    // disabled.
    return getProperty("isReplicaEnabled", Boolean.valueOf(false)).booleanValue();
  }

  public void setIsReplicaValid(boolean value)
  {
    setProperty("isReplicaValid", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isIsReplicaValid()
  {
    return getProperty("isReplicaValid", Boolean.valueOf(false)).booleanValue();
  }

  public void setListAutoRefreshInterval(double value)
  {
    setProperty("listAutoRefreshInterval", value);
  }

  public double getListAutoRefreshInterval()
  {
    // The value is read as a Number and widened, so a stored Integer 30 reads as 30.0. An absent
    // value reads as 0.0.
    return ((Number)getProperty("listAutoRefreshInterval", Double.valueOf(0.0))).doubleValue();
  }

  public void setSourceCfg(DesignerDtoRecordSourceCfg value)
  {
    setProperty("sourceCfg", value);
  }

  public DesignerDtoRecordSourceCfg getSourceCfg()
  {
    return (DesignerDtoRecordSourceCfg)getProperty("sourceCfg");
  }

  public void setEnabledFeatures(List<String> value)
  {
    // Stored as a plain list of strings, with no check on what the feature names contain.
    setProperty("enabledFeatures", value);
  }

  @XmlElement(nillable = false)
  public List<String> getEnabledFeatures()
  {
    return getListProperty("enabledFeatures");
  }

  public void setIsVisibleInRecordTypeList(boolean value)
  {
    setProperty("isVisibleInRecordTypeList", value);
  }

  @XmlElement(defaultValue = "true")
  public boolean isIsVisibleInRecordTypeList()
  {
    // Unlike most flags in this class, this one defaults to true. An unset property therefore
    // counts as visible.
    return getProperty("isVisibleInRecordTypeList", Boolean.valueOf(true)).booleanValue();
  }

  public void setRecordActionLaunchType(RecordActionLaunchType value)
  {
    // The enum is stored by its name() string, so the property store never holds the enum object
    // itself. A null argument stores null.
    setProperty("recordActionLaunchType", value != null ? value.name() : null);
  }

  @XmlElement(required = true, defaultValue = "SAME_TAB")
  public RecordActionLaunchType getRecordActionLaunchType()
  {
    // When no value is present, the SAME_TAB name is used as the fallback, so an unset property
    // reads as SAME_TAB.
    String recordActionLaunchType = getStringProperty("recordActionLaunchType", RecordActionLaunchType.SAME_TAB.name());
    // A null or empty string gives null. Any other string must be an exact constant name, or
    // valueOf throws IllegalArgumentException. For example, "SAME_TAB" gives
    // RecordActionLaunchType.SAME_TAB.
    return isNullOrEmpty(recordActionLaunchType) ? null : RecordActionLaunchType.valueOf(recordActionLaunchType);
  }

  public void setHideNewsView(boolean value)
  {
    setProperty("hideNewsView", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isHideNewsView()
  {
    // This flag and hideRelatedActionsView both default to false, so both views show unless turned
    // off.
    return getProperty("hideNewsView", Boolean.valueOf(false)).booleanValue();
  }

  public void setHideRelatedActionsView(boolean value)
  {
    setProperty("hideRelatedActionsView", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isHideRelatedActionsView()
  {
    return getProperty("hideRelatedActionsView", Boolean.valueOf(false)).booleanValue();
  }

  public void setListViewSrcExprIsEvaluable(boolean value)
  {
    setProperty("listViewSrcExprIsEvaluable", value);
  }

  public boolean isListViewSrcExprIsEvaluable()
  {
    // This flag and otherExprsAreEvaluable read as false when unset. Their XmlElement annotations
    // carry no defaultValue.
    return getProperty("listViewSrcExprIsEvaluable", Boolean.valueOf(false)).booleanValue();
  }

  public void setOtherExprsAreEvaluable(boolean value)
  {
    setProperty("otherExprsAreEvaluable", value);
  }

  public boolean isOtherExprsAreEvaluable()
  {
    return getProperty("otherExprsAreEvaluable", Boolean.valueOf(false)).booleanValue();
  }

  public void setShowSearchBox(boolean value)
  {
    setProperty("showSearchBox", value);
  }

  @XmlElement(defaultValue = "true")
  public boolean isShowSearchBox()
  {
    // Defaults to true, like isVisibleInRecordTypeList, so the search box shows unless it is
    // turned off.
    return getProperty("showSearchBox", Boolean.valueOf(true)).booleanValue();
  }

  public void setRecordTypeSearchCfg(List<DesignerDtoRecordTypeSearchCfg> values)
  {
    setProperty("recordTypeSearchCfg", values);
  }

  @XmlElement(nillable = false)
  public List<DesignerDtoRecordTypeSearchCfg> getRecordTypeSearchCfg()
  {
    return getListProperty("recordTypeSearchCfg");
  }

  public void setRecordEventsCfg(RecordEventsCfgDto value)
  {
    setProperty("recordEventsCfg", value);
  }

  public RecordEventsCfgDto getRecordEventsCfg()
  {
    // The stored value is cast directly. A value of another class would throw ClassCastException
    // here instead of returning null.
    return (RecordEventsCfgDto)getProperty("recordEventsCfg");
  }

  public void setIsVisibleInDataFabric(boolean value)
  {
    setProperty("isVisibleInDataFabric", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isIsVisibleInDataFabric()
  {
    // This flag and the two sync flags below read as false when unset, matching their annotation
    // defaults.
    return getProperty("isVisibleInDataFabric", Boolean.valueOf(false)).booleanValue();
  }

  public void setUsesRollingSyncLimit(boolean value)
  {
    setProperty("usesRollingSyncLimit", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isUsesRollingSyncLimit()
  {
    return getProperty("usesRollingSyncLimit", Boolean.valueOf(false)).booleanValue();
  }

  public void setUsesRecoverySync(boolean value)
  {
    setProperty("usesRecoverySync", value);
  }

  @XmlElement(defaultValue = "false")
  public boolean isUsesRecoverySync()
  {
    return getProperty("usesRecoverySync", Boolean.valueOf(false)).booleanValue();
  }

  @Override
  public int hashCode()
  {
    // Built from getter results, so defaults take part: an unset boolean and an explicit false
    // give the same hash. The property list must match the one in equals term for term, to keep
    // equal objects hashing alike.
    return hash(getPluralName(), getDescription(), getUrlStub(), getSource(), getListViewTemplateExpr(), getUserFilter(), getDetailViewCfg(), getDefaultFilter(), getDefaultSortInfo(), getRelatedActionCfg(), getRecordListActionCfg(), getRecordRelationshipCfg(), getRecordRowLevelSecurityCfg(), getEvaluatedDefaultFilters(), getFacets(), isIsSystem(), getDataSrcExpr(), getListViewSrcExpr(), getRecordViewSrcExpr(), getFacetsListExpr(), getDefaultFiltersExpr(), getLayoutConfig(), getOpaqueId(), getId(), getUuid(), getName(), getVersionUuid(), getTitleExpr(), isIsExportable(), getIconIdSource(), getIconId(), getIconColorSource(), getIconColor(), isIsReplicaEnabled(), isIsReplicaValid(), getListAutoRefreshInterval(), getSourceCfg(), getEnabledFeatures(), isIsVisibleInRecordTypeList(), getRecordActionLaunchType(), isHideNewsView(), isHideRelatedActionsView(), isListViewSrcExprIsEvaluable(), isOtherExprsAreEvaluable(), isShowSearchBox(), getRecordTypeSearchCfg(), getRecordEventsCfg(), isIsVisibleInDataFabric(), isUsesRollingSyncLimit(), isUsesRecoverySync());
  }

  @Override
  public boolean equals(Object obj)
  {
    // The instanceof test also rejects null before any getter is called. It accepts subclasses, so
    // a subclass instance can equal this one.
    if (!(obj instanceof DesignerDtoRecordType))
    {
      return false;
    }
    // The identity shortcut comes after the type check, so it skips the long comparison below only
    // for the same instance.
    if (this == obj)
    {
      return true;
    }
    DesignerDtoRecordType rhs = ((DesignerDtoRecordType)obj);
    // Compares the same properties as hashCode, in propOrder order, and stops at the first
    // mismatch. Because getters apply defaults, an unset launch type equals an explicit SAME_TAB.
    return equal(getPluralName(), rhs.getPluralName()) && equal(getDescription(), rhs.getDescription()) && equal(getUrlStub(), rhs.getUrlStub()) && equal(getSource(), rhs.getSource()) && equal(getListViewTemplateExpr(), rhs.getListViewTemplateExpr()) && equal(getUserFilter(), rhs.getUserFilter()) && equal(getDetailViewCfg(), rhs.getDetailViewCfg()) && equal(getDefaultFilter(), rhs.getDefaultFilter()) && equal(getDefaultSortInfo(), rhs.getDefaultSortInfo()) && equal(getRelatedActionCfg(), rhs.getRelatedActionCfg()) && equal(getRecordListActionCfg(), rhs.getRecordListActionCfg()) && equal(getRecordRelationshipCfg(), rhs.getRecordRelationshipCfg()) && equal(getRecordRowLevelSecurityCfg(), rhs.getRecordRowLevelSecurityCfg()) && equal(getEvaluatedDefaultFilters(), rhs.getEvaluatedDefaultFilters()) && equal(getFacets(), rhs.getFacets()) && equal(isIsSystem(), rhs.isIsSystem()) && equal(getDataSrcExpr(), rhs.getDataSrcExpr()) && equal(getListViewSrcExpr(), rhs.getListViewSrcExpr()) && equal(getRecordViewSrcExpr(), rhs.getRecordViewSrcExpr()) && equal(getFacetsListExpr(), rhs.getFacetsListExpr()) && equal(getDefaultFiltersExpr(), rhs.getDefaultFiltersExpr()) && equal(getLayoutConfig(), rhs.getLayoutConfig()) && equal(getOpaqueId(), rhs.getOpaqueId()) && equal(getId(), rhs.getId()) && equal(getUuid(), rhs.getUuid()) && equal(getName(), rhs.getName()) && equal(getVersionUuid(), rhs.getVersionUuid()) && equal(getTitleExpr(), rhs.getTitleExpr()) && equal(isIsExportable(), rhs.isIsExportable()) && equal(getIconIdSource(), rhs.getIconIdSource()) && equal(getIconId(), rhs.getIconId()) && equal(getIconColorSource(), rhs.getIconColorSource()) && equal(getIconColor(), rhs.getIconColor()) && equal(isIsReplicaEnabled(), rhs.isIsReplicaEnabled()) && equal(isIsReplicaValid(), rhs.isIsReplicaValid()) && equal(getListAutoRefreshInterval(), rhs.getListAutoRefreshInterval()) && equal(getSourceCfg(), rhs.getSourceCfg()) && equal(getEnabledFeatures(), rhs.getEnabledFeatures()) && equal(isIsVisibleInRecordTypeList(), rhs.isIsVisibleInRecordTypeList()) && equal(getRecordActionLaunchType(), rhs.getRecordActionLaunchType()) && equal(isHideNewsView(), rhs.isHideNewsView()) && equal(isHideRelatedActionsView(), rhs.isHideRelatedActionsView()) && equal(isListViewSrcExprIsEvaluable(), rhs.isListViewSrcExprIsEvaluable()) && equal(isOtherExprsAreEvaluable(), rhs.isOtherExprsAreEvaluable()) && equal(isShowSearchBox(), rhs.isShowSearchBox()) && equal(getRecordTypeSearchCfg(), rhs.getRecordTypeSearchCfg()) && equal(getRecordEventsCfg(), rhs.getRecordEventsCfg()) && equal(isIsVisibleInDataFabric(), rhs.isIsVisibleInDataFabric()) && equal(isUsesRollingSyncLimit(), rhs.isUsesRollingSyncLimit()) && equal(isUsesRecoverySync(), rhs.isUsesRecoverySync());
  }

  @Override
  public <T> T create(IsTypedValue tv)
  {
    // Builds a typed object for tv with the same provider this instance holds. T is unchecked and
    // inferred from the caller's target, so a mismatched target fails with ClassCastException at
    // the call site.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
