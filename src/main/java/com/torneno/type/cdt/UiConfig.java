/*
 * Wraps a typed value of the UiConfig type and reads or writes its actions, ui, links and updates
 * properties by key through accessors inherited from Component. An instance comes from an existing
 * TypedValue or IsTypedValue, from a Datatype, or from the provider alone, which resolves the type
 * through UiConfigConstants.QNAME. Nested values are turned into model objects by create, which
 * passes them to CdtModelFactory together with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UiConfigConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The UiConfig type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "UiConfig", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createUiConfig")
public class UiConfig extends Component {

  public UiConfig(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public UiConfig(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public UiConfig(final ExtendedDataTypeProvider dataTypeProvider) {
    // The datatype is resolved from the provider before the superclass receives it, so this
    // constructor depends on the provider knowing UiConfigConstants.QNAME.
    super(dataTypeProvider.getTypeByQualifiedName(UiConfigConstants.QNAME), dataTypeProvider);
  }

  protected UiConfig(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Reads the list stored under the "actions" key, the same key the other component wrappers use
    // for their actions.
    return getListProperty("actions");
  }

  public Object getUi() {
    return getProperty("ui");
  }

  public void setUi(Object value) {
    setProperty("ui", value);
  }

  public List<Link> getLinks() {
    return getListProperty("links");
  }

  public void setLinks(List<Link> value) {
    setProperty("links", value);
  }

  /**
   * Stores the given TypedValue itself under "updates", while setUi and setLinks take model-level
   * values.
   */
  public void setUpdates(TypedValue value) {
    setProperty("updates", value);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Nested values are wrapped with this object's own provider, so they resolve their types
    // against the same source as their parent.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
