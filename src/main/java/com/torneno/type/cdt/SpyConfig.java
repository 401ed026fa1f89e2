package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SpyConfigConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "spyConfig", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSpyConfig", name = "SpyConfig", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "target",
    "saveReference",
    "cumulative"
})
public class SpyConfig extends GeneratedCdt {

  public SpyConfig(TypedValue typedValue, ExtendedDataTypeProvider dtp) {
    super(typedValue, dtp);
  }

  public SpyConfig(IsTypedValue typedVal, ExtendedDataTypeProvider dtp) {
    super(typedVal, dtp);
  }

  public SpyConfig(ExtendedDataTypeProvider dtp) {
    // Creates an empty instance of the type registered under SpyConfigConstants.QNAME.
    super(dtp.getTypeByQualifiedName(SpyConfigConstants.QNAME), dtp);
  }

  /* this is a subtypein case another CDT extends this one, must call super(dt, dtp)*/
  protected SpyConfig(Datatype datatype, ExtendedDataTypeProvider dtp) {
    super(datatype, dtp);
  }





  /**
   * Sets the value for the target property.
   */
  public void setTarget(TypedValue value) {
      setProperty("target", value);
  }

  /**
   * Returns the value of the target property. The value to be monitored.
   */
  @XmlElement(nillable = false, required = true)
  public TypedValue getTarget() {
    // required=true only affects the XML binding; nothing in setTarget rejects a null.
    return getTypedValueProperty("target");
  }

  /**
   * Sets the value for the saveReference property.
   */
  public void setSaveReference(TypedValue value) {
      setProperty("saveReference", value);
  }

  /**
   * Returns the value of the saveReference property. The reference that the spy data should be saved to.
   */
  @XmlElement(nillable = false, required = true)
  public TypedValue getSaveReference() {
    // Same binding rule as target: required in XML, but not checked by the setter.
    return getTypedValueProperty("saveReference");
  }

  /**
   * Sets the value for the cumulative property.
   */
  public void setCumulative(Boolean value) {
      setProperty("cumulative", value);
  }

  /**
   * Returns the value of the cumulative property. Whether the spy data should be cumulative.
   */
  public Boolean isCumulative() {
    // Boxed Boolean, unlike the primitive flags elsewhere; setCumulative accepts null, so unboxing
    // without a check can throw NullPointerException.
    return (Boolean)getProperty("cumulative");
  }


	@Override
	public int hashCode() {
		// All three properties take part, matching equals.
		return hash(getTarget(), getSaveReference(), isCumulative());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SpyConfig)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		SpyConfig other = (SpyConfig) obj;
		return equal(getTarget(), other.getTarget())
				&& equal(getSaveReference(), other.getSaveReference())
				&& equal(isCumulative(), other.isCumulative());
	}

    @Override
    public <T> T create(IsTypedValue typedValue) {
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }

}
