/*
 * Holds the data for a configuration panel layout as named properties behind getters and setters
 * that JAXB uses in propOrder sequence. The layout consists of a header, two labels, a doc URI, a
 * scroll id, a selection flag, content and action lists, and a resizer setting. It nests a
 * ConfigurationPanelHeader, whose own equals and hashCode take part when layouts are compared. The
 * resizer setting is stored as the enum constant's name string and turned back into a
 * ResizerContext on read.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfigurationPanelLayoutConstants;
import com.torneno.core.expr.portable.cdt.ResizerContext;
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
 * JAXB derives the isSelected property from the setIsSelected/isIsSelected pair, so renaming
 * either accessor changes the property name that this propOrder list must carry.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ConfigurationPanelLayout", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConfigurationPanelLayout",
         propOrder = {
             "header",
             "primaryLabel",
             "secondaryLabel",
             "docInfoUri",
             "scrollId",
             "isSelected",
             "contents",
             "actions",
             "resizerContext",
         })
@XmlRootElement(name = "configurationPanelLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class ConfigurationPanelLayout extends Component implements IsLayout {

    public ConfigurationPanelLayout(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConfigurationPanelLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    // Looks up the datatype registered under the ConfigurationPanelLayoutConstants qualified name
    // and passes it to the Datatype-based super constructor.
    public ConfigurationPanelLayout(final ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(ConfigurationPanelLayoutConstants.QNAME), dataTypeProvider);
    }

    protected ConfigurationPanelLayout(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public void setHeader(final ConfigurationPanelHeader header) {
        setProperty("header", header);
    }

    // Casts the stored object to ConfigurationPanelHeader; a value of another type under the
    // header key throws ClassCastException here.
    public ConfigurationPanelHeader getHeader() {
        return (ConfigurationPanelHeader) getProperty("header");
    }

    public void setPrimaryLabel(final String primaryLabel) {
        setProperty("primaryLabel", primaryLabel);
    }

    public String getPrimaryLabel() {
        return getStringProperty("primaryLabel");
    }

    public void setSecondaryLabel(final String secondaryLabel) {
        setProperty("secondaryLabel", secondaryLabel);
    }

    public String getSecondaryLabel() {
        return getStringProperty("secondaryLabel");
    }

    public void setDocInfoUri(final String docInfoUri) {
        setProperty("docInfoUri", docInfoUri);
    }

    public String getDocInfoUri() {
        return getStringProperty("docInfoUri");
    }

    public void setScrollId(final String scrollId) {
        setProperty("scrollId", scrollId);
    }

    public String getScrollId() {
        return getStringProperty("scrollId");
    }

    public void setIsSelected(final boolean isSelected) {
        setProperty("isSelected", isSelected);
    }

    // The cast to primitive boolean unboxes the stored value, so a non-Boolean value under this
    // key throws ClassCastException. The false argument gives the result when nothing has been
    // set.
    public boolean isIsSelected() {
        return (boolean) getProperty("isSelected", false);
    }

    public void setContents(final List<DesignViewEntryContainer> contents) {
        setProperty("contents", contents);
    }

    // nillable = false keeps JAXB from emitting the contents list as a nil element.
    @XmlElement(nillable = false)
    public List<DesignViewEntryContainer> getContents() {
        return (List<DesignViewEntryContainer>) getListProperty("contents");
    }

    public void setActions(final List<Object> actions) {
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return (List<Object>) getListProperty("actions");
    }

    public void setResizerContext(final ResizerContext resizerContext) {
        // Only the constant's name is stored, so the property holds a String rather than the enum.
        // Passing null stores null.
        setProperty("resizerContext", resizerContext != null ? resizerContext.name() : null);
    }

    @XmlElement(defaultValue="NONE")
    public ResizerContext getResizerContext() {
        // NONE's name is passed as the fallback for an unset value, matching the defaultValue on
        // this getter.
        String resizerContext = getStringProperty("resizerContext", ResizerContext.NONE.name());
        // A null or empty string yields null rather than NONE. Otherwise valueOf needs an exact
        // constant name: "NONE" gives ResizerContext.NONE, and any unknown string throws
        // IllegalArgumentException.
        return isNullOrEmpty(resizerContext) ? null : ResizerContext.valueOf(resizerContext);
    }

    @Override
    public int hashCode() {
        // Covers the same nine values as equals, including the nested header's own hash and the
        // autoboxed selection flag.
        return hash(getHeader(), getPrimaryLabel(), getSecondaryLabel(), getDocInfoUri(), getScrollId(), isIsSelected(), getContents(), getActions(), getResizerContext());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigurationPanelLayout)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final ConfigurationPanelLayout _this = this;
        final ConfigurationPanelLayout that = (ConfigurationPanelLayout) o;
        // The header is compared with its own equals, so a difference in any header field makes
        // the layouts unequal.
        return equal(_this.getHeader(), that.getHeader()) &&
                equal(_this.getPrimaryLabel(), that.getPrimaryLabel()) &&
                equal(_this.getSecondaryLabel(), that.getSecondaryLabel()) &&
                equal(_this.getDocInfoUri(), that.getDocInfoUri()) &&
                equal(_this.getScrollId(), that.getScrollId()) &&
                equal(_this.isIsSelected(), that.isIsSelected()) &&
                equal(_this.getContents(), that.getContents()) &&
                equal(_this.getActions(), that.getActions()) &&
                equal(_this.getResizerContext(), that.getResizerContext());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked; a wrong expected type surfaces as ClassCastException at the
        // caller.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }

}
