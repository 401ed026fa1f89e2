/*
 * Models a time input as a typed value whose settings live as named properties in the Component
 * base, with typed getters and setters over them. The value is kept as a java.sql.Time and
 * converted for XML by TimeAdapter under the time schema type. Label position is stored as a
 * constant name and decoded on read with ABOVE as the fallback. JAXB uses the getters in the
 * propOrder sequence, and equals and hashCode compare the same getters except saveInto. The
 * validations list drives isValid and receives messages from addValidationMessage.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimeAdapter;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.TimeFieldConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Time;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "timeField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "TimeField", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createTimeField",
    propOrder = {
        "label",
        "instructions",
        "required",
        "readOnly",
        "disabled",
        "value",
        "validations",
        "saveInto",
        "labelPosition",
        "actions",
        "helpTooltip",
        "anteMeridiemDayTime",
        "postMeridiemDayTime",
        "accessibilityText"
    })
public class TimeField extends Component implements HasHelpTooltip, HasValidations, TimeFieldLike
{
  public TimeField(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TimeField(IsTypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TimeField(ExtendedDataTypeProvider edtp)
  {
    // Fetches the TimeField datatype by its qualified name, so the provider must define it before
    // this constructor runs.
    super(edtp.getTypeByQualifiedName(TimeFieldConstants.QNAME), edtp);
  }

  protected TimeField(Datatype datatype, ExtendedDataTypeProvider edtp)
  {
    super(datatype, edtp);
  }

  public void setLabel(String value)
  {
    setProperty("label", value);
  }

  @Override
  public String getLabel()
  {
    return getStringProperty("label");
  }

  public void setInstructions(String value)
  {
    setProperty("instructions", value);
  }

  @Override
  public String getInstructions()
  {
    return getStringProperty("instructions");
  }

  public void setRequired(boolean value)
  {
    setProperty("required", value);
  }

  @Override
  public boolean isRequired()
  {
    // Passes false as the fallback for an unset flag; the same pattern serves isReadOnly and
    // isDisabled.
    return getProperty("required", Boolean.valueOf(false)).booleanValue();
  }

  public void setReadOnly(boolean value)
  {
    setProperty("readOnly", value);
  }

  @Override
  public boolean isReadOnly()
  {
    return getProperty("readOnly", Boolean.valueOf(false)).booleanValue();
  }

  public void setDisabled(boolean value)
  {
    setProperty("disabled", value);
  }

  @Override
  public boolean isDisabled()
  {
    return getProperty("disabled", Boolean.valueOf(false)).booleanValue();
  }

  public void setValue(Time value)
  {
    setProperty("value", value);
  }

  @Override
  @XmlElement(required = false)
  @XmlSchemaType(name = "time")
  @XmlJavaTypeAdapter(TimeAdapter.class)
  public Time getValue()
  {
    // Only casts the stored object, so the property must hold a Time or be absent; any other type
    // fails with ClassCastException.
    return (Time) getProperty("value");
  }

  // HasValidations
  public void setValidations(List<ValidationMessage> value)
  {
    setProperty("validations", value);
  }

  @Override
  @XmlElement(required = false, nillable = false)
  public List<ValidationMessage> getValidations()
  {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> value)
  {
    setProperty("saveInto", value);
  }

  @Override
  @XmlElement(required = false, nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto()
  {
    return getListProperty("saveInto");
  }

  public void setLabelPosition(LabelPosition value)
  {
    // Stores the constant's name, or null for a null position, so the property stays a plain
    // string.
    setProperty("labelPosition", value == null ? null : value.name());
  }

  @XmlElement(required = false, defaultValue = "ABOVE")
  @Override
  public LabelPosition getLabelPosition()
  {
    // Falls back to ABOVE; a null or empty stored name gives null, and an unknown name makes
    // valueOf throw IllegalArgumentException.
    String val = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return isNullOrEmpty(val) ? null : LabelPosition.valueOf(val);
  }

  public void setActions(List<Object> value)
  {
    setProperty("actions", value);
  }

  @XmlElement(required = false, nillable = false)
  @Override
  public List<Object> getActions()
  {
    return getListProperty("actions");
  }

  // HasHelpTooltip
  public void setHelpTooltip(String value)
  {
    setProperty("helpTooltip", value);
  }

  @Override
  public String getHelpTooltip()
  {
    return getStringProperty("helpTooltip");
  }

  public void setAnteMeridiemDayTime(String value)
  {
    setProperty("anteMeridiemDayTime", value);
  }

  // Required in the XML mapping, while the getter has no fallback, so callers must set it before
  // marshalling; the post-meridiem text follows the same rule.
  @XmlElement(required = true)
  public String getAnteMeridiemDayTime()
  {
    return getStringProperty("anteMeridiemDayTime");
  }

  public void setPostMeridiemDayTime(String value)
  {
    setProperty("postMeridiemDayTime", value);
  }

  @XmlElement(required = true)
  public String getPostMeridiemDayTime()
  {
    return getStringProperty("postMeridiemDayTime");
  }

  public void setAccessibilityText(String value)
  {
    setProperty("accessibilityText", value);
  }

  public String getAccessibilityText()
  {
    return getStringProperty("accessibilityText");
  }

  @Override
  public int hashCode()
  {
    // saveInto is left out, so fields that differ only in where they save hash alike and compare
    // equal.
    return hash(this.getLabel(), this.getInstructions(), this.isRequired(), this.isReadOnly(),
        this.isDisabled(), this.getValue(), this.getValidations(), this.getLabelPosition(),
        this.getActions(), this.getHelpTooltip(), this.getAnteMeridiemDayTime(),
        this.getPostMeridiemDayTime(), this.getAccessibilityText());
  }

  @Override
  public boolean equals(Object obj)
  {
    // instanceof rejects null and other types first; subclasses of TimeField pass and are compared
    // through their overridden getters.
    if (!(obj instanceof TimeField))
    {
      return false;
    }
    final TimeField o = (TimeField) obj;
    if (this == o)
    {
      return true;
    }
    return equal(this.getLabel(), o.getLabel())
        && equal(this.getInstructions(), o.getInstructions())
        && equal(this.isRequired(), o.isRequired())
        && equal(this.isReadOnly(), o.isReadOnly())
        && equal(this.isDisabled(), o.isDisabled())
        && equal(this.getValue(), o.getValue())
        && equal(this.getValidations(), o.getValidations())
        && equal(this.getLabelPosition(), o.getLabelPosition())
        && equal(this.getActions(), o.getActions())
        && equal(this.getHelpTooltip(), o.getHelpTooltip())
        && equal(this.getAnteMeridiemDayTime(), o.getAnteMeridiemDayTime())
        && equal(this.getPostMeridiemDayTime(), o.getPostMeridiemDayTime())
        && equal(this.getAccessibilityText(), o.getAccessibilityText());
  }

  @Override
  public <T> T create(IsTypedValue obj)
  {
    // Builds a model object for the given typed value through CdtModelFactory, using this field's
    // datatype provider.
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }

  @Override
  public boolean isValid()
  {
    // Empty or absent validations mean valid; a single failing message makes the whole field
    // invalid.
    List<ValidationMessage> validationMessages = getValidations();
    if (validationMessages == null || validationMessages.isEmpty())
    {
      return true;
    }
    for (ValidationMessage vm : validationMessages)
    {
      if (!vm.isValid())
      {
        return false;
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage vm)
  {
    // Adds through the list that getValidations returns, which must therefore accept add.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message)
  {
    // Creates the message with this field's provider, sets its text, then reuses the add path
    // above.
    ValidationMessage vm = new ValidationMessage(this.getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }

}
