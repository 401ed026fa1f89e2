/*
 * A JAXB-bound record type for an interface preview layout that keeps each of its nine values in
 * the inherited property store, keyed by the property's own name. Each setter writes under a
 * string key, and the matching getter reads back from that same key. The property-mode JAXB
 * binding works through these getter/setter pairs. equals and hashCode read the same nine getters,
 * so both see the stored state in the same way.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.PortalDesignerInterfacePreviewLayoutConstants;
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
 * propOrder fixes the XML element order on marshalling. Because no no-arg constructor exists, JAXB
 * builds instances through the ObjectFactory method named in factoryMethod.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PortalDesignerInterfacePreviewLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPortalDesignerInterfacePreviewLayout", propOrder = { 
		"actions" ,
		"interfaceUuid" ,
		"showEmptyPreview" ,
		"emptyPreviewContents" ,
		"typefaceName" ,
		"typefaceConfigs" ,
		"themeData" ,
		"label" ,
		"refreshIconTooltip" })
@XmlRootElement(name = "portalDesignerInterfacePreviewLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class PortalDesignerInterfacePreviewLayout extends Component implements HasLabel {

  // Wraps an existing typed value, resolving nested types through the given provider.
  public PortalDesignerInterfacePreviewLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public PortalDesignerInterfacePreviewLayout(IsTypedValue iTv, ExtendedDataTypeProvider edtp) {
    super(iTv, edtp);
  }

  public PortalDesignerInterfacePreviewLayout(ExtendedDataTypeProvider edtp) {
    // Looks up the datatype registered under the QNAME constant, so a freshly created instance
    // carries this type's definition rather than a caller-supplied one.
    super(edtp.getTypeByQualifiedName(PortalDesignerInterfacePreviewLayoutConstants.QNAME), edtp);
  }

  /**
	 * Creates an instance of
	 * com.torneno.type.cdt.PortalDesignerInterfacePreviewLayout with the specified basis type.
	 *
	 * @param basisType
	 *            a datatype to use as the basis for this type.
	 * @param edtp a provider for extended data types
	 * 
	 */
  protected PortalDesignerInterfacePreviewLayout(Datatype basisType, ExtendedDataTypeProvider edtp) {
    super(basisType, edtp);
  }
  
  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // Read as a list-typed property; nillable = false keeps a null list from being written as an
    // xsi:nil element.
    List<Object> actions = getListProperty("actions");
    return actions;
  }

  public void setInterfaceUuid(final String interfaceUuid) {
    setProperty("interfaceUuid", interfaceUuid);
  }

  public String getInterfaceUuid() {
    String interfaceUuid = getStringProperty("interfaceUuid");
    return interfaceUuid;
  }

  public void setShowEmptyPreview(final boolean showEmptyPreview) {
    setProperty("showEmptyPreview", showEmptyPreview);
  }

  public boolean isShowEmptyPreview() {
    // Boolean.FALSE is passed as the default and the result is unboxed into the primitive return
    // value, so the getter gives false when no value is supplied.
    boolean showEmptyPreview = getProperty("showEmptyPreview", Boolean.FALSE);
    return showEmptyPreview;
  }

  public void setEmptyPreviewContents(final List<Object> emptyPreviewContents) {
    setProperty("emptyPreviewContents", emptyPreviewContents);
  }

  @XmlElement(nillable = false)
  public List<Object> getEmptyPreviewContents() {
    List<Object> emptyPreviewContents = getListProperty("emptyPreviewContents");
    return emptyPreviewContents;
  }

  public void setTypefaceName(final String typefaceName) {
    setProperty("typefaceName", typefaceName);
  }

  // required = true marks typefaceName, typefaceConfigs, themeData, label and refreshIconTooltip
  // as mandatory elements in the generated schema.
  @XmlElement(required = true)
  public String getTypefaceName() {
    String typefaceName = getStringProperty("typefaceName");
    return typefaceName;
  }

  public void setTypefaceConfigs(final String typefaceConfigs) {
    setProperty("typefaceConfigs", typefaceConfigs);
  }

  @XmlElement(required = true)
  public String getTypefaceConfigs() {
    String typefaceConfigs = getStringProperty("typefaceConfigs");
    return typefaceConfigs;
  }

  public void setThemeData(final Object themeData) {
    setProperty("themeData", themeData);
  }

  @XmlElement(required = true)
  public Object getThemeData() {
    Object themeData = getProperty("themeData");
    return themeData;
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  @Override
  @XmlElement(required = true)
  public String getLabel() {
    String label = getStringProperty("label");
    return label;
  }

  public void setRefreshIconTooltip(final String refreshIconTooltip) {
    setProperty("refreshIconTooltip", refreshIconTooltip);
  }

  @XmlElement(required = true)
  public String getRefreshIconTooltip() {
    String refreshIconTooltip = getStringProperty("refreshIconTooltip");
    return refreshIconTooltip;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the nine values that equals compares, so two equal instances always produce
    // the same hash.
    return hash(getActions(), getInterfaceUuid(), isShowEmptyPreview(), getEmptyPreviewContents(), getTypefaceName(), getTypefaceConfigs(), getThemeData(), getLabel(), getRefreshIconTooltip());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test also returns false for a null argument, and it accepts subclasses, which
    // are compared by these same getters.
    if (!(o instanceof PortalDesignerInterfacePreviewLayout)) {
      return false;
    }
    // The identity shortcut runs only after the type check, so it never sees a non-matching type.
    if (this == o) {
      return true;
    }
    PortalDesignerInterfacePreviewLayout that =  (PortalDesignerInterfacePreviewLayout) o;
    return  (
      equal(this.getActions(), that.getActions())
      && equal(this.getInterfaceUuid(), that.getInterfaceUuid())
      && equal(this.isShowEmptyPreview(), that.isShowEmptyPreview())
      && equal(this.getEmptyPreviewContents(), that.getEmptyPreviewContents())
      && equal(this.getTypefaceName(), that.getTypefaceName())
      && equal(this.getTypefaceConfigs(), that.getTypefaceConfigs())
      && equal(this.getThemeData(), that.getThemeData())
      && equal(this.getLabel(), that.getLabel())
      && equal(this.getRefreshIconTooltip(), that.getRefreshIconTooltip())

    );
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this instance's own datatype provider, and T is inferred
    // from the caller's assignment target.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

}
