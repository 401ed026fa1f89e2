/*
 * Wraps a site header layout component and reads its actions, its profile menu and its list of
 * SiteMenuTab entries from the wrapped typed value. The profile menu comes back through a direct
 * cast to MenuLayout, while the tabs come back as a typed list. New instances look up their
 * datatype by qualified name.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The SiteHeaderLayout type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "SiteHeaderLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createSiteHeaderLayout")
public class SiteHeaderLayout extends Component {

  public SiteHeaderLayout(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SiteHeaderLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public SiteHeaderLayout(final ExtendedDataTypeProvider dataTypeProvider) {
    // The qualified name built here must match the XmlType name and namespace for the lookup to
    // find this type.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "SiteHeaderLayout")), dataTypeProvider);
  }

  protected SiteHeaderLayout(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public MenuLayout getProfileMenu() {
    // This is a plain cast. A missing property yields null, and a stored object that is not a
    // MenuLayout throws ClassCastException at this line.
    return (MenuLayout) getProperty("profileMenu");
  }

  public List<SiteMenuTab> getTabs() {
    // Tabs are typed as SiteMenuTab only by the generic signature, so a mismatch surfaces when an
    // element is used.
    return getListProperty("tabs");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
