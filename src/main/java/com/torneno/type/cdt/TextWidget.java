/*
 * Models a single-line text input as a typed value, storing each setting as a named property in
 * the Component base and exposing typed accessors for flags, text, enum choices, lists and a
 * character limit. Enum settings are stored as their constant names and turned back into constants
 * on read, most with a fallback name. The flags behind isRequired, isReadOnly and isDisabled read
 * as false when absent. JAXB reads and writes through the getters in the propOrder sequence. The
 * validations list decides isValid, and addValidationMessage appends to it.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.InputPurpose;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.core.expr.portable.cdt.TextWidgetConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(value = XmlAccessType.PROPERTY)
@XmlRootElement(name = "textWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "TextWidget", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createTextWidget",
    propOrder = {
        "required",
        "readOnly",
        "disabled",
        "placeholder",
        "value",
        "validations",
        "saveInto",
        "refreshAfterMode",
        "keyboard",
        "align",
        "masked",
        "width",
        "clearIconLabel",
        "hideDataIcon",
        "actions",
        "inputPurpose",
        "characterLimit"
    })
public class TextWidget extends Component
    implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder,
    HasRefreshAfterMode, HasValidations
{
  public TextWidget(TypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TextWidget(IsTypedValue tv, ExtendedDataTypeProvider edtp)
  {
    super(tv, edtp);
  }

  public TextWidget(ExtendedDataTypeProvider edtp)
  {
    // Resolves the TextWidget datatype from the provider by qualified name before handing it to
    // the base constructor.
    super(edtp.getTypeByQualifiedName(TextWidgetConstants.QNAME), edtp);
  }

  protected TextWidget(Datatype datatype, ExtendedDataTypeProvider edtp)
  {
    super(datatype, edtp);
  }

  // HasRequired
  public void setRequired(boolean value)
  {
    setProperty("required", value);
  }

  @Override
  public boolean isRequired()
  {
    // Boolean.valueOf(false) is passed as the fallback for an unset flag; the result is unboxed,
    // so the stored value must be a Boolean.
    return getProperty("required", Boolean.valueOf(false)).booleanValue();
  }

  // HasReadOnly
  public void setReadOnly(boolean value)
  {
    setProperty("readOnly", value);
  }

  @Override
  public boolean isReadOnly()
  {
    return getProperty("readOnly", Boolean.valueOf(false)).booleanValue();
  }

  // HasDisabled
  public void setDisabled(boolean value)
  {
    setProperty("disabled", value);
  }

  @Override
  public boolean isDisabled()
  {
    return getProperty("disabled", Boolean.valueOf(false)).booleanValue();
  }

  // HasPlaceholder
  public void setPlaceholder(String value)
  {
    setProperty("placeholder", value);
  }

  @Override
  public String getPlaceholder()
  {
    return getStringProperty("placeholder");
  }

  public void setValue(String value)
  {
    setProperty("value", value);
  }

  public String getValue()
  {
    return getStringProperty("value");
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

  @XmlElement(required = false, nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto()
  {
    return getListProperty("saveInto");
  }

  // HasRefreshAfterMode
    public void setRefreshAfterMode(RefreshAfterMode value)
  {
    // The enum is stored by name under the key refreshAfter, which matches the XML element name
    // rather than the propOrder entry; a null mode is stored as null.
    setProperty("refreshAfter", value == null ? null : value.name());
  }

  @Override
  @XmlElement(required = false, defaultValue = "UNFOCUS", name = "refreshAfter")
    public RefreshAfterMode getRefreshAfterMode()
  {
    // Reads the stored name with UNFOCUS as the fallback; a null or empty name gives null, and any
    // other name must match a RefreshAfterMode constant exactly or valueOf throws
    // IllegalArgumentException.
    String val = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
    return isNullOrEmpty(val) ? null : RefreshAfterMode.valueOf(val);
  }

  public void setKeyboard(Keyboard value)
  {
    setProperty("keyboard", value == null ? null : value.name());
  }

  @XmlElement(required = false, defaultValue = "STANDARD")
  public Keyboard getKeyboard()
  {
    // Same decoding as getRefreshAfterMode with STANDARD as the fallback; an unknown stored name
    // throws IllegalArgumentException from valueOf.
    String val = getStringProperty("keyboard", Keyboard.STANDARD.name());
    return isNullOrEmpty(val) ? null : Keyboard.valueOf(val);
  }

  public void setAlign(ComponentAlign value)
  {
    setProperty("align", value == null ? null : value.name());
  }

  @XmlElement(required = false, defaultValue = "START")
  public ComponentAlign getAlign()
  {
    String val = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(val) ? null : ComponentAlign.valueOf(val);
  }

  public void setMasked(Boolean value)
  {
    setProperty("masked", value);
  }

  public Boolean isMasked()
  {
    // No fallback is passed and the value is only cast, so callers must handle null;
    // isHideDataIcon works the same way.
    return (Boolean) getProperty("masked");
  }

  public void setWidth(ComponentWidth value)
  {
    setProperty("width", value == null ? null : value.name());
  }

  @XmlElement(required = false, defaultValue = "FULL")
  public ComponentWidth getWidth()
  {
    String val = getStringProperty("width", ComponentWidth.FULL.name());
    return isNullOrEmpty(val) ? null : ComponentWidth.valueOf(val);
  }

  public void setClearIconLabel(String value)
  {
    setProperty("clearIconLabel", value);
  }

  public String getClearIconLabel()
  {
    return getStringProperty("clearIconLabel");
  }

  public void setHideDataIcon(Boolean value)
  {
    setProperty("hideDataIcon", value);
  }

  public Boolean isHideDataIcon()
  {
    return (Boolean)getProperty("hideDataIcon");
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

  public void setInputPurpose(InputPurpose value)
  {
    setProperty("inputPurpose", value == null ? null : value.name());
  }

  public InputPurpose getInputPurpose()
  {
    // Unlike the other enum getters no fallback name is given, so a missing or empty name yields
    // null.
    String val = getStringProperty("inputPurpose");
    return isNullOrEmpty(val) ? null : InputPurpose.valueOf(val);
  }

  public void setCharacterLimit(Integer value)
  {
    setProperty("characterLimit", value);
  }

  /**
   * Returns the character limit, or null if it is not set.
   */
  @XmlTransient
  public Integer getCharacterLimit_Nullable()
  {
    // The stored value is read as any Number: an Integer is returned as is, and other types are
    // narrowed with intValue, so 7L becomes 7, 7.9 becomes 7, and a Long beyond the int range
    // wraps.
    Number n = (Number) getProperty("characterLimit");
    if (n == null)
    {
      return null;
    }
    if (n instanceof Integer)
    {
      return (Integer) n;
    }
    return Integer.valueOf(n.intValue());
  }

  /**
   * Returns the character limit, or 0 if it is not set.
   */
  @Deprecated
  public Integer getCharacterLimit()
  {
    // Maps an unset limit to 0, so equals and hashCode, which call this method, treat a missing
    // limit and a limit of 0 as the same.
    Integer v = getCharacterLimit_Nullable();
    return v != null ? v : 0;
  }

  @Override
  public int hashCode()
  {
    // Covers every property except saveInto, so two widgets that differ only in saveInto hash
    // alike and compare equal.
    return hash(this.isRequired(), this.isReadOnly(), this.isDisabled(), this.getPlaceholder(),
        this.getValue(), this.getValidations(), this.getRefreshAfterMode(), this.getKeyboard(),
        this.getAlign(), this.isMasked(), this.getWidth(), this.getClearIconLabel(),
        this.isHideDataIcon(), this.getActions(), this.getInputPurpose(), this.getCharacterLimit());
  }

  @Override
  public boolean equals(Object obj)
  {
    // instanceof rejects null and unrelated types before the cast; the identity check after it
    // only shortcuts the field-by-field comparison.
    if (!(obj instanceof TextWidget))
    {
      return false;
    }
    final TextWidget o = (TextWidget) obj;
    if (this == o)
    {
      return true;
    }
    return equal(this.isRequired(), o.isRequired())
        && equal(this.isReadOnly(), o.isReadOnly())
        && equal(this.isDisabled(), o.isDisabled())
        && equal(this.getPlaceholder(), o.getPlaceholder())
        && equal(this.getValue(), o.getValue())
        && equal(this.getValidations(), o.getValidations())
        && equal(this.getRefreshAfterMode(), o.getRefreshAfterMode())
        && equal(this.getKeyboard(), o.getKeyboard())
        && equal(this.getAlign(), o.getAlign())
        && equal(this.isMasked(), o.isMasked())
        && equal(this.getWidth(), o.getWidth())
        && equal(this.getClearIconLabel(), o.getClearIconLabel())
        && equal(this.isHideDataIcon(), o.isHideDataIcon())
        && equal(this.getActions(), o.getActions())
        && equal(this.getInputPurpose(), o.getInputPurpose())
        && equal(this.getCharacterLimit(), o.getCharacterLimit());
  }

  @Override
  public <T> T create(IsTypedValue obj)
  {
    // Delegates to CdtModelFactory with this object's provider; the result type T is fixed by the
    // caller's assignment and is not checked here.
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }

  @Override
  public boolean isValid()
  {
    // A null or empty list counts as valid; otherwise the first message whose isValid is false
    // ends the scan with false.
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
    // Appends through the list that getValidations returns, so that list must accept add.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message)
  {
    // The new message shares this widget's datatype provider, then goes through the same add path
    // as a prebuilt message.
    ValidationMessage vm = new ValidationMessage(this.getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }

}
