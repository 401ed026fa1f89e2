/*
 * Describes a widget that shows a list of HierarchyFieldNode trees, with a layout, a height,
 * actions and two zoom labels, each kept as a keyed property of the inherited component. Enum
 * fields are stored as their constant names and turned back into enums on read, with TREE and
 * MEDIUM passed as fallbacks. equals and hashCode cover all six properties, and create delegates
 * to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HierarchyFieldHeight;
import com.torneno.core.expr.portable.cdt.HierarchyFieldLayout;
import com.torneno.core.expr.portable.cdt.HierarchyWidgetConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="hierarchyWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HierarchyWidget", propOrder={"nodes","layout","height","actions","zoomOutLabel","zoomInLabel"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHierarchyWidget", factoryClass=ObjectFactory.class)
@Hidden
public class HierarchyWidget extends Component implements HasHierarchyFieldHeight {
  public HierarchyWidget(TypedValue typedValue,
                         ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HierarchyWidget(IsTypedValue isTypedValue,
                         ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HierarchyWidget(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the widget datatype from its qualified name constant before calling the superclass.
    super(datatypeProvider.getTypeByQualifiedName(HierarchyWidgetConstants.QNAME), datatypeProvider);
  }

  protected HierarchyWidget (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // nodes ---------------------------------------------
  public void setNodes(List<HierarchyFieldNode> nodes) {
    setProperty("nodes", nodes);
  }

  // Holds only the top-level nodes; deeper levels live in each node's children list.
  @XmlElement(name="nodes",nillable=false)
  public List<HierarchyFieldNode> getNodes() {
    return getListProperty("nodes");
  }

  // layout ---------------------------------------------
  public void setLayout(HierarchyFieldLayout layout) {
    // Stores the enum's name rather than the constant, or null when no layout is given. getLayout
    // reverses this.
    setProperty("layout", layout != null ? layout.name() : null);
  }

  @XmlElement(defaultValue="TREE")
  public HierarchyFieldLayout getLayout() {
    // TREE's name is passed as the fallback. A null or empty string gives null, and a string that
    // names no HierarchyFieldLayout constant makes valueOf throw IllegalArgumentException. For
    // example, a stored "TREE" returns HierarchyFieldLayout.TREE.
    String layout = getStringProperty("layout", HierarchyFieldLayout.TREE.name());
    return isNullOrEmpty(layout) ? null : HierarchyFieldLayout.valueOf(layout);
  }

  // height ---------------------------------------------
  public void setHeight(HierarchyFieldHeight height) {
    setProperty("height", height != null ? height.name() : null);
  }

  // Implements HasHierarchyFieldHeight. It decodes the same way as getLayout, with MEDIUM's name
  // as the fallback, and valueOf throws on an unknown name.
  @Override
  @XmlElement(defaultValue="MEDIUM")
  public HierarchyFieldHeight getHeight() {
    String height = getStringProperty("height", HierarchyFieldHeight.MEDIUM.name());
    return isNullOrEmpty(height) ? null : HierarchyFieldHeight.valueOf(height);
  }

  // actions ---------------------------------------------
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(name="actions",nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // zoomOutLabel ---------------------------------------------
  public void setZoomOutLabel(String zoomOutLabel) {
    setProperty("zoomOutLabel", zoomOutLabel);
  }

  public String getZoomOutLabel() {
    return getStringProperty("zoomOutLabel");
  }

  // zoomInLabel ---------------------------------------------
  public void setZoomInLabel(String zoomInLabel) {
    setProperty("zoomInLabel", zoomInLabel);
  }

  public String getZoomInLabel() {
    return getStringProperty("zoomInLabel");
  }

  // Hashes the decoded enum values returned by the getters, not the stored strings, matching what
  // equals compares.
  @Override
  public int hashCode() {
    return hash(getNodes(),getLayout(),getHeight(),getActions(),getZoomOutLabel(),getZoomInLabel());
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails instanceof and returns false before the identity shortcut.
    if (!(o instanceof HierarchyWidget)) {
        return false;
    }
    if (this == o) { return true; }
    HierarchyWidget x = (HierarchyWidget) o;
    return equal(getNodes(),x.getNodes())&&equal(getLayout(),x.getLayout())&&equal(getHeight(),x.getHeight())&&equal(getActions(),x.getActions())&&equal(getZoomOutLabel(),x.getZoomOutLabel())&&equal(getZoomInLabel(),x.getZoomInLabel());
  }
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}
