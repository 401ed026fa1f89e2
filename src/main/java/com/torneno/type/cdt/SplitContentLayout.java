package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SplitContentLayoutConstants;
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
 * A flexible layout container with an optional title/header, header buttons, and footer buttons. The content is split
 * into two panels.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "splitContentLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSplitContentLayout", name = "SplitContentLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "title",
    "headerButtons",
    "leftPaneContent",
    "rightPaneContent",
    "footerButtons",
    "actions"
})
public class SplitContentLayout extends Component implements IsLayout{

  public SplitContentLayout(TypedValue typedValue, ExtendedDataTypeProvider dtp) {
    super(typedValue, dtp);
  }

  public SplitContentLayout(IsTypedValue typedVal, ExtendedDataTypeProvider dtp) {
    super(typedVal, dtp);
  }

  public SplitContentLayout(ExtendedDataTypeProvider dtp) {
    // Looks up the datatype by SplitContentLayoutConstants.QNAME; the provider must have that type
    // registered.
    super(dtp.getTypeByQualifiedName(SplitContentLayoutConstants.QNAME), dtp);
  }

  /* this is a subtypein case another CDT extends this one, must call super(dt, dtp)*/
  protected SplitContentLayout(Datatype datatype, ExtendedDataTypeProvider dtp) {
    super(datatype, dtp);
  }





  /**
   * Sets the value for the title property.
   */
  public void setTitle(String value) {
      setProperty("title", value);
  }

  /**
   * Returns the value of the title property.
   */
  public String getTitle() {
    return getStringProperty("title");
  }

  /**
   * Sets the value for the headerButtons property.
   */
  public void setHeaderButtons(List<ButtonWidget> value) {
      setProperty("headerButtons", value);
  }

  /**
   * Returns the value of the headerButtons property. The list of buttons to appear in the header.
   */
  @XmlElement(nillable = false)
  public List<ButtonWidget> getHeaderButtons() {
    // nillable=false makes JAXB leave the element out when the list is null, instead of writing an
    // xsi:nil element.
    return getListProperty("headerButtons");
  }

  /**
   * Sets the value for the leftPaneContent property.
   */
  public void setLeftPaneContent(Object value) {
      setProperty("leftPaneContent", value);
  }

  /**
   * Returns the value of the leftPaneContent property. Content to be displayed as the left-hand content pane.
   */
  public Object getLeftPaneContent() {
    // Untyped, so any value may be stored here; callers must check the type before casting.
    return getProperty("leftPaneContent");
  }

  /**
   * Sets the value for the rightPaneContent property.
   */
  public void setRightPaneContent(Object value) {
      setProperty("rightPaneContent", value);
  }

  /**
   * Returns the value of the rightPaneContent property. Content to be displayed as the right-hand content pane.
   */
  public Object getRightPaneContent() {
    return getProperty("rightPaneContent");
  }

  /**
   * Sets the value for the footerButtons property.
   */
  public void setFooterButtons(ButtonLayout value) {
      setProperty("footerButtons", value);
  }

  /**
   * Returns the value of the footerButtons property. The button layout to appear in the footer.
   */
  public ButtonLayout getFooterButtons() {
    // The cast throws ClassCastException if anything other than a ButtonLayout was stored under
    // footerButtons.
    return (ButtonLayout)getProperty("footerButtons");
  }

  /**
   * Sets the value for the actions property.
   */
  public void setActions(List<Object> value) {
      setProperty("actions", value);
  }

  /**
   * Returns the value of the actions property.
   */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // Overrides the inherited getActions; the same list is compared in equals and hashed in
    // hashCode.
    return getListProperty("actions");
  }

  /**
   * Returns the value of the hasTemplates property.
   */
  public Boolean getHasTemplates() {
      // Read as a foreign attribute, not a property: it has no setter, is absent from propOrder
      // and is left out of equals and hashCode.
      return getBooleanForeignAttribute("hasTemplates");
  }


	@Override
	public int hashCode() {
		// The same six properties as equals; adding a property means updating propOrder, this list
		// and equals together.
		return hash(getTitle(), getHeaderButtons(), getLeftPaneContent(), getRightPaneContent(), getFooterButtons(), getActions());
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof also returns false for null.
		if (!(obj instanceof SplitContentLayout)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		SplitContentLayout other = (SplitContentLayout) obj;
		return equal(getTitle(), other.getTitle())
				&& equal(getHeaderButtons(), other.getHeaderButtons())
				&& equal(getLeftPaneContent(), other.getLeftPaneContent())
				&& equal(getRightPaneContent(), other.getRightPaneContent())
				&& equal(getFooterButtons(), other.getFooterButtons())
				&& equal(getActions(), other.getActions());
	}

    @Override
    public <T> T create(IsTypedValue typedValue) {
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }

}
