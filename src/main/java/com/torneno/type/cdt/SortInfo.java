package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SortInfoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds through the getters, so each propOrder name must match a getter-derived property
 * name; renaming getField or isAscending breaks the binding.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sortInfo", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSortInfo", name = "SortInfo", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "field",
    "ascending"
})
public class SortInfo extends GeneratedCdt {

  public SortInfo(TypedValue typedValue, ExtendedDataTypeProvider dtp) {
    super(typedValue, dtp);
  }

  public SortInfo(IsTypedValue typedVal, ExtendedDataTypeProvider dtp) {
    super(typedVal, dtp);
  }

  public SortInfo(ExtendedDataTypeProvider dtp) {
    // Creates an empty instance of the type registered under SortInfoConstants.QNAME; the provider
    // must know that name.
    super(dtp.getTypeByQualifiedName(SortInfoConstants.QNAME), dtp);
  }

  /* this is a subtypein case another CDT extends this one, must call super(dt, dtp)*/
  protected SortInfo(Datatype datatype, ExtendedDataTypeProvider dtp) {
    super(datatype, dtp);
  }





  /**
   * Sets the value for the field property.
   */
  public void setField(String value) {
      setProperty("field", value);
  }

  /**
   * Returns the value of the field property. Field to sort by
   */
  @XmlElement(namespace = "")
  public String getField() {
    return getStringProperty("field");
  }

  /**
   * Sets the value for the ascending property.
   */
  public void setAscending(boolean value) {
      setProperty("ascending", value);
  }

  /**
   * Returns the value of the ascending property. true means this should be sorted with A-Z first. false means this should be sorted with Z-A first.
   */
  @XmlElement(namespace = "")
  public boolean isAscending() {
    // false is passed as the default; the primitive return has no null to mark an unset flag.
    return getProperty("ascending", false);
  }


	@Override
	public int hashCode() {
		// Must hash the same properties that equals compares, or equal instances could hash
		// differently.
		return hash(getField(), isAscending());
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof also returns false for null, so no separate null check is needed.
		if (!(obj instanceof SortInfo)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		SortInfo other = (SortInfo) obj;
		return equal(getField(), other.getField())
				&& equal(isAscending(), other.isAscending());
	}

    @Override
    public <T> T create(IsTypedValue typedValue) {
        return CdtModelFactory.create(typedValue,getDatatypeProvider());
    }

}
