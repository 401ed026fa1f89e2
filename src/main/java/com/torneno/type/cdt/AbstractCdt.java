package com.torneno.type.cdt;

import com.torneno.core.expr.portable.Type;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.cdt.bridge.AnyAttributesRecordTv;
import com.torneno.type.cdt.bridge.Bridge;
import com.torneno.type.cdt.bridge.RecordTv;
import com.torneno.type.json.JsonContext;
import com.torneno.type.json.JsonConverter;
import com.torneno.type.refs.ApplicationRefImpl;
import com.torneno.type.refs.ChartColor;
import com.torneno.type.refs.ConstantRefImpl;
import com.torneno.type.refs.DataStoreEntityRefImpl;
import com.torneno.type.refs.DecryptedText;
import com.torneno.type.refs.DocumentOrFolder;
import com.torneno.type.refs.DocumentRefImpl;
import com.torneno.type.refs.EncryptedText;
import com.torneno.type.refs.FolderRefImpl;
import com.torneno.type.refs.GroupRefImpl;
import com.torneno.type.refs.GroupTypeRefImpl;
import com.torneno.type.refs.ProcessModelRefImpl;
import com.torneno.type.refs.RecordReferenceRefImpl;
import com.torneno.type.refs.RuleFolderRefImpl;
import com.torneno.type.refs.SafeUri;
import com.torneno.type.refs.Save;
import com.torneno.type.refs.TaskRefImpl;
import com.torneno.type.refs.UserOrGroup;
import com.torneno.type.refs.UserRefImpl;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.namespace.QName;

@XmlSeeAlso({ChartColor.class, DocumentOrFolder.class, ApplicationRefImpl.class, DataStoreEntityRefImpl.class,
  ProcessModelRefImpl.class, TaskRefImpl.class, DocumentRefImpl.class, UserOrGroup.class, UserRefImpl.class,
  GroupRefImpl.class, GroupTypeRefImpl.class, FolderRefImpl.class, RecordReferenceRefImpl.class, SafeUri.class,
  Save.class, DecryptedText.class, EncryptedText.class, ConstantRefImpl.class, RuleFolderRefImpl.class,
  Type.class})
@XmlTransient
public abstract class AbstractCdt implements IsTypedValue, UiModelFactory, HasForeignAttributes {

  // Transient, like the bridge below, so Java serialization skips it.
  private transient final ExtendedDataTypeProvider datatypeProvider;

  // Holds every property value of this CDT, and all getters and setters read or write through it.
  // It is built by toRecordValue as a RecordTv, and several methods cast it to RecordTv or
  // IsTypedValue on that basis.
  private transient final Map<String, Object> tvJavaBridge;



  // The typed value's value must be an Object[], or this cast throws ClassCastException.
  AbstractCdt(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    this(datatypeProvider.getType(typedValue.getInstanceType()), (Object[]) typedValue.getValue(), datatypeProvider);
  }



  /**
   * Blank, but not null CDT initializer
   *
   * @param datatype
   */
  AbstractCdt(final Datatype datatype, final ExtendedDataTypeProvider datatypeProvider) {
    // Starts with every property null; for example, a datatype with 5 instance properties gets a
    // new Object[5].
    this(datatype, new Object[datatype.getInstanceProperties().length], datatypeProvider);

  }



  AbstractCdt(final IsTypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    this(typedValue.datatype(), (Object[]) typedValue.toTypedValue_Value(), datatypeProvider);
  }



  // Every constructor ends here. The provider must be assigned before toRecordValue runs, because
  // toRecordValue reads the datatypeProvider field.
  AbstractCdt(final Datatype datatype, final Object[] values, final ExtendedDataTypeProvider datatypeProvider) {
    this.datatypeProvider = datatypeProvider;
    this.tvJavaBridge = toRecordValue(datatype, values);
  }



  private final Map<String, Object> toRecordValue(IsTypedValue value) {
    return toRecordValue(value.datatype(), (Object[]) value.toTypedValue_Value());
  }



  private final RecordTv toRecordValue(Datatype dt, Object[] values) {
    return (RecordTv) Bridge.externalize(datatypeProvider, dt, values);
  }



  final String getStringProperty(String name) {
    return (String) getProperty(name);
  }



  // Both null and "" fall back to the default, so "" is never returned unless defaultValue is "".
  final String getStringProperty(String name, String defaultValue) {
    String stringProperty = (String) getProperty(name);
    return (stringProperty == null || stringProperty.length() == 0) ? defaultValue : stringProperty;
  }



  // Relies on the bridge being a RecordTv, as toRecordValue builds it.
  final TypedValue getTypedValueProperty(String name) {
    return ((RecordTv) tvJavaBridge).getTypedValue(name);
  }



  final List<TypedValue> getTypedValueListProperty(String name) {
    return ((RecordTv) tvJavaBridge).getTypedValueList(name);
  }



  // An absent property yields a new empty list that is not stored in the record. A present value
  // is wrapped in ListJava tied to this CDT.
  @SuppressWarnings("rawtypes")
  final List getListProperty(String name) {
    Object prop = tvJavaBridge.get(name);

    if (prop == null) {
      prop = Lists.newArrayList();
    } else {
      prop = new ListJava<>(this, prop);
    }

    return (List) prop;
  }



  // Values whose foundation is LIST come back wrapped in ListJava, and those with foundation
  // RECORD go through the subclass's create(). Anything else, including null, is returned as
  // stored.
  final <T> T getProperty(String name) {

    Object result = null;

    if (tvJavaBridge == null) {
      throw new NullPointerException("tvJavaBridge is null");
    }
    result = tvJavaBridge.get(name);

    if (result instanceof IsTypedValue) {
      IsTypedValue isTypedValue = (IsTypedValue) result;
      Datatype datatype = isTypedValue.datatype();
      Long foundation = datatype.getFoundation();
      if (TalsatraTypeLong.LIST.equals(foundation)) {
        result = new ListJava(this, result);
      } else if (TalsatraTypeLong.RECORD.equals(foundation)) {
        result = create(isTypedValue);
      }
    }

    return (T) result;
  }



  /**
   * Gets the property with the given name; if property is null, it will default
   * to the value of the given default value.
   *
   * @param <T>
   *          the property type
   * @param name
   *          the property name
   * @param defaultValue
   *          the property default value
   * @return the property value
   */
  final <T> T getProperty(String name, T defaultValue) {
    // Only null falls back to the default; unlike getStringProperty, "" is returned as is.
    T result = (T) getProperty(name);
    return (result != null) ? result : defaultValue;
  }



  final void setProperty(String name, Object value) {
    tvJavaBridge.put(name, value);
  }



  /**
   * Get the attributes
   *
   * @return attributes map
   */
  @SuppressWarnings("unchecked")
  final Map<String, Object> getAttributes() {
    // Vivify the @attributes field if it doesn't exist yet.
    if (tvJavaBridge instanceof RecordTv) {
      ((RecordTv) tvJavaBridge).vivifyField("@attributes");
    }

    return (Map<String, Object>) tvJavaBridge.get("@attributes");
  }



  /**
   * Set an element attribute
   *
   * @param name
   *          attribute name
   * @param value
   *          attribute value
   */
  public final void setAttribute(String name, Object value) {
    // Expects getAttributes to return the vivified @attributes map; a null map here would throw
    // NullPointerException.
    Map<String, Object> attributes = getAttributes();

    attributes.put(name, value);
  }



  /**
   * Get an elements attribute
   *
   * @param name
   *          attribute
   * @return the attribute
   */
  final <T> T getAttribute(String name) {
    Map<String, Object> attributes = getAttributes();

    return (T) attributes.get(name);
  }



  @Override
  @XmlTransient
  public Map<QName, String> getForeignAttributes() {
    Map<String, Object> attributes = getAttributes();
    // Returns null both when there is no @attributes map and when it has no @anyAttribute entry.
    if (attributes == null) {
      return null;
    }

    Object value = attributes.get("@anyAttribute");

    return value != null ? new AnyAttributesRecordTv(value) : null;
  }



  /**
   * Get a foreign attribute. The given name is converted to a QName by the
   * {@link QName#valueOf(String)} method, so it must use the lexical form that
   * {@link QName#toString()} gives.
   *
   * @see HasForeignAttributes
   *
   * @param name
   *          the QName attribute name in QName lexical string form
   * @return attribute value or null
   */
  final String getForeignAttribute(String name) {
    // The name is parsed as "{namespace}local". For example, "{urn:x}size" has namespace urn:x and
    // local part size, and a name without braces gets an empty namespace.
    Map<QName, String> map = getForeignAttributes();

    // Make the name in lexical space form so it can be resolved.
    QName qname = QName.valueOf(name);

    return map == null ? null : map.get(qname);
  }



  /**
   *
   * @param name
   *          the QName attribute name in QName lexical string form
   * @return comma-separated string values returned as a list of strings
   */
  final List<String> getListForeignAttribute(String name) {
    return ForeignAttributeConverter.convertStringList(getForeignAttribute(name));
  }



  /**
   *
   * @param name
   *          the QName attribute name in QName lexical string form
   * @return returns attribute as a Boolean if present, otherwise false
   */
  final Boolean getBooleanForeignAttribute(String name) {
    // Boolean.valueOf is true only for "true" in any letter case, so an absent attribute or any
    // other text gives false.
    String attValue = getForeignAttribute(name);
    return Boolean.valueOf(attValue);
  }



  /**
   * Get the foreign enumeration attribute.
   *
   * @param name
   *          the name or the foreign XML attribute
   * @param defaultValue
   *          value used if the value is invalid
   * @param allowableValues
   *          the enumeration values to match against
   * @return the value of the attribute as an enumeration or default value
   */
  final <T extends Enum<T>> T getEnumForeignAttribute(final String name, final T defaultValue,
    final T[] allowableValues) {
    return ForeignAttributeConverter.convertEnum(getForeignAttribute(name), defaultValue, allowableValues);
  }



  @XmlTransient
  final ExtendedDataTypeProvider getDatatypeProvider() {
    return datatypeProvider;
  }



  @Override
  public final Datatype datatype() {
    return ((IsTypedValue) tvJavaBridge).datatype();
  }



  @Override
  public Object toTypedValue_Value() {
    return ((IsTypedValue) tvJavaBridge).toTypedValue_Value();
  }



  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).addValue(tvJavaBridge).toString();
  }



  // Order matters: the same values in a different order usually give a different hash.
  protected static final int hash(final Object... objects) {
    return Arrays.hashCode(objects);
  }



  // Null-safe; two nulls are equal.
  protected static final boolean equal(final Object o1, final Object o2) {
    return (o1 == o2) || (o1 != null && o1.equals(o2));
  }



  protected static final boolean isNullOrEmpty(final String s) {
    return s == null || s.length() == 0;
  }



  public <T> T toJsonObject() {
    return JsonConverter.toJsonObject(this.toTypedValue(), new JsonContext(datatypeProvider));
  }



  // Needs a list-typed value whose element type has a builder in CdtModelFactory.cdtsByQName. If
  // no builder is registered, the first element makes buildCdt throw NullPointerException. An
  // empty array gives an empty list.
  public static <CDT extends AbstractCdt> List<CDT> listOf(TypedValue typedValue,
    ExtendedDataTypeProvider datatypeProvider) {

    Preconditions.checkNotNull(typedValue, "typedValue is null");
    Preconditions.checkNotNull(datatypeProvider, "datatypeProvider is null");
    Datatype datatype = datatypeProvider.getType(typedValue.getInstanceType().longValue());
    if (!datatype.isListType()) {
      throw new IllegalArgumentException("Typed value is not a list but a \"" + datatype.getQualifiedName() + "\".");
    }

    // Build each element with the builder registered for the element type's qualified name.
    Long typeofCdtId = datatype.getTypeof();
    QName qname = datatypeProvider.getDatatypeProperties(typeofCdtId).getQualifiedName();
    CdtBuilder builder = CdtModelFactory.cdtsByQName.get(qname);

    Object[] typedValueValuesList = (Object[]) typedValue.getValue();

    List<CDT> list = new ArrayList<>();
    for (Object cdtInstance : typedValueValuesList) {
      // Each element is rewrapped with the element type id, so the builder sees a single record
      // rather than the list.
      IsTypedValue elementTypedValue = new IsTypedValueAdapter(new TypedValue(typeofCdtId, cdtInstance), datatypeProvider);
      CDT cdt = (CDT) builder.buildCdt(elementTypedValue, datatypeProvider);
      list.add(cdt);
    }
    return list;
  }



  // No custom style by default; subclasses may override.
  public String getCustomStyle() {
    return null;
  }
}
