/*
 * Wraps a SiteLink component value and reads its actions, its URL stub and its context parameters
 * from the wrapped typed value. New instances find their datatype through SiteLinkConstants.QNAME.
 * The context parameters come back as a raw TypedValue rather than as a model object.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SiteLinkConstants;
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
 * The SiteLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SiteLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSiteLink")
public class SiteLink extends Component {

  public SiteLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SiteLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SiteLink(final ExtendedDataTypeProvider dataTypeProvider) {
    // The lookup key is the shared SiteLinkConstants.QNAME, not a QName built in this class.
    super(dataTypeProvider.getTypeByQualifiedName(SiteLinkConstants.QNAME), dataTypeProvider);
  }

  protected SiteLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public String getUrlStub() {
    // Reads the URL stub as a string through the base class helper.
    return getStringProperty("urlStub");
  }

  public TypedValue getContextParameters() {
    // Returned as a TypedValue without going through CdtModelFactory, so callers get the stored
    // value as it is.
    return getTypedValueProperty("contextParameters");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
