/*
 * Wraps a typed value as one field description for a quick-apps data object. It holds an id, name,
 * instructions, tooltip, placeholder, a field type and category kept as enum names, a list of
 * configs and a required flag. All of these are stored in the inherited property store under
 * string keys. The enum setters write name() and the getters read it back with valueOf. The id has
 * a nullable reader and a deprecated getter that maps null to 0, and JAXB, equals and hashCode all
 * use that deprecated getter.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.QuickAppsDtoFieldCategory;
import com.torneno.core.expr.portable.cdt.QuickAppsDtoFieldConstants;
import com.torneno.core.expr.portable.cdt.QuickAppsDtoFieldType;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled element order, so a renamed accessor must be renamed in this list
 * too.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "quickAppsDtoField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "QuickAppsDtoField", propOrder = {
    "id",
    "name",
    "instructions",
    "helpTooltip",
    "placeholderText",
    "type",
    "configs",
    "required",
    "category",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createQuickAppsDtoField")
public class QuickAppsDtoField
    extends GeneratedCdt 
    implements HasInstructions, HasRequired
{

    public QuickAppsDtoField(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public QuickAppsDtoField(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Resolves the field datatype from its qualified-name constant through the provider.
    public QuickAppsDtoField(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(QuickAppsDtoFieldConstants.QNAME), edtProvider);
    }

    protected QuickAppsDtoField(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setId(Integer value) {
        setProperty("id", value);
    }

    // Excluded from JAXB, so the id element comes only from the deprecated getId.
    @XmlTransient
    public Integer getId_Nullable() {
        // Any Number subtype may be stored. An Integer passes through and others narrow with
        // intValue, so a stored Long 7 comes back as 7 and a Long above Integer.MAX_VALUE keeps
        // only its low 32 bits.
        Number n = ((Number) getProperty("id"));
        if (n == null) {
            return null;
        }
        if (n instanceof Integer) {
            Object _result_ = n;
            return ((Integer) _result_);
        }
        return Integer.valueOf(n.intValue());
    }

    @Deprecated
    @XmlElement(nillable = true)
    public Integer getId() {
        Integer n = getId_Nullable();
        // A missing id reads as 0, so an unset id and an id of 0 marshal, compare and hash the
        // same.
        return (n == null)?0 : n.intValue();
    }

    public void setName(String value) {
        setProperty("name", value);
    }

    public String getName() {
        return getStringProperty("name");
    }

    public void setInstructions(String value) {
        setProperty("instructions", value);
    }

    public String getInstructions() {
        return getStringProperty("instructions");
    }

    public void setHelpTooltip(String value) {
        setProperty("helpTooltip", value);
    }

    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }

    public void setPlaceholderText(String value) {
        setProperty("placeholderText", value);
    }

    public String getPlaceholderText() {
        return getStringProperty("placeholderText");
    }

    public void setType(QuickAppsDtoFieldType value) {
        // Stores the constant's name string, or null when no type is given.
        setProperty("type", value != null ? value.name(): null);
    }

    public QuickAppsDtoFieldType getType() {
        String str = getStringProperty("type");
        // When isNullOrEmpty accepts the stored string the type is null. Any other string must be
        // an exact constant name, or valueOf throws IllegalArgumentException.
        return isNullOrEmpty(str)? null: QuickAppsDtoFieldType.valueOf(str);
    }

    public void setConfigs(List<QuickAppsDtoFieldConfig> value) {
        setProperty("configs", value);
    }

    @XmlElement(nillable = false)
    public List<QuickAppsDtoFieldConfig> getConfigs() {
        return getListProperty("configs");
    }

    public void setRequired(boolean value) {
        setProperty("required", value);
    }

    public boolean isRequired() {
        // Passes false as the default for the required-flag lookup.
        return getProperty("required", false);
    }

    public void setCategory(QuickAppsDtoFieldCategory value) {
        setProperty("category", value != null ? value.name(): null);
    }

    public QuickAppsDtoFieldCategory getCategory() {
        String str = getStringProperty("category");
        // Reads the category back the same way as getType, with the same IllegalArgumentException
        // for an unknown name.
        return isNullOrEmpty(str)? null: QuickAppsDtoFieldCategory.valueOf(str);
    }

    public int hashCode() {
        // Uses the same getters as equals, including the id mapped from null to 0.
        return hash(getId(), getName(), getInstructions(), getHelpTooltip(), getPlaceholderText(), getType(), getConfigs(), isRequired(), getCategory());
    }

    public boolean equals(Object other) {
        if (!(other instanceof QuickAppsDtoField)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        QuickAppsDtoField cast = ((QuickAppsDtoField) other);
        return equal(getId(), cast.getId())&&equal(getName(), cast.getName())&&equal(getInstructions(), cast.getInstructions())&&equal(getHelpTooltip(), cast.getHelpTooltip())&&equal(getPlaceholderText(), cast.getPlaceholderText())&&equal(getType(), cast.getType())&&equal(getConfigs(), cast.getConfigs())&&equal(isRequired(), cast.isRequired())&&equal(getCategory(), cast.getCategory());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
