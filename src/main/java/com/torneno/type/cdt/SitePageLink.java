/*
 * Wraps a link to a page within a site. It reads its actions, label, site and page URL stubs and
 * context parameters from the wrapped typed value. It also implements HasLabel, so it can be
 * passed where that interface is expected. New instances take their datatype from
 * SitePageLinkConstants.QNAME.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.SitePageLinkConstants;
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
 * The SitePageLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SitePageLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSitePageLink")
public class SitePageLink extends Component implements HasLabel {

  public SitePageLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SitePageLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SitePageLink(final ExtendedDataTypeProvider dataTypeProvider) {
    // Uses the shared constant as the lookup key, so renaming the type means changing
    // SitePageLinkConstants rather than this line.
    super(dataTypeProvider.getTypeByQualifiedName(SitePageLinkConstants.QNAME), dataTypeProvider);
  }

  protected SitePageLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public String getLabel() {
    // Reads the label property as a string through the base class.
    return getStringProperty("label");
  }

  public String getSiteUrlStub() {
    // Site and page stubs are kept as two separate properties, and nothing in this class joins
    // them into one path.
    return getStringProperty("siteUrlStub");
  }

  public String getPageUrlStub() {
    return getStringProperty("pageUrlStub");
  }

  public TypedValue getContextParameters() {
    // Returned as a raw TypedValue, not converted through CdtModelFactory.
    return getTypedValueProperty("contextParameters");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Nested values are wrapped with the same provider as this link.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
