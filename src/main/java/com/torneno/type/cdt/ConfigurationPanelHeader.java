/*
 * Holds the data for a configuration panel header as named properties, reached through the
 * inherited setProperty and get…Property calls, with no Java fields of its own. Each setter and
 * its getter share one key string. Because the accessor type is PROPERTY, JAXB reads and writes
 * the XML elements through these same methods, in the propOrder sequence. Equality and hashing are
 * both built from the eight getters, and create passes a typed value to CdtModelFactory with this
 * object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConfigurationPanelHeaderConstants;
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
 * Every propOrder name must match a JAXB property derived from a getter/setter pair, and every
 * such property must be listed. A mismatch makes JAXB reject the class when its context is built.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ConfigurationPanelHeader", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConfigurationPanelHeader",
         propOrder = {
             "ancestorLink",
             "title",
             "docInfoUri",
             "designId",
             "editLinkTooltip",
             "editLink",
             "contextMenu",
             "actions",
         })
@XmlRootElement(name = "configurationPanelHeader", namespace = "http://www.talsatra.com/ae/types/2009")
public class ConfigurationPanelHeader extends Component {

    public ConfigurationPanelHeader(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConfigurationPanelHeader(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    // Looks up the registered datatype by the ConfigurationPanelHeaderConstants qualified name and
    // hands it to the Datatype-based super constructor, so the header starts empty of that type
    // rather than wrapping an existing value.
    public ConfigurationPanelHeader(final ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(ConfigurationPanelHeaderConstants.QNAME), dataTypeProvider);
    }

    // Protected so a subclass can pass its own datatype up instead of the header's.
    protected ConfigurationPanelHeader(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    // The setter and getter must use the same key string. The getter casts whatever is stored
    // under it to DynamicLink, so a value of another type placed there through the generic
    // property calls fails with ClassCastException on read.
    public void setAncestorLink(final DynamicLink ancestorLink) {
        setProperty("ancestorLink", ancestorLink);
    }

    public DynamicLink getAncestorLink() {
        return (DynamicLink) getProperty("ancestorLink");
    }

    public void setTitle(final String title) {
        setProperty("title", title);
    }

    public String getTitle() {
        return getStringProperty("title");
    }

    public void setDocInfoUri(final String docInfoUri) {
        setProperty("docInfoUri", docInfoUri);
    }

    public String getDocInfoUri() {
        return getStringProperty("docInfoUri");
    }

    public void setDesignId(final String designId) {
        setProperty("designId", designId);
    }

    // required = true only marks the element as required in the XML schema; the setter does no
    // check of its own, so a null designId can still be set.
    @XmlElement(required = true)
    public String getDesignId() {
        return getStringProperty("designId");
    }

    public void setEditLinkTooltip(final String editLinkTooltip) {
        setProperty("editLinkTooltip", editLinkTooltip);
    }

    @XmlElement(required = true)
    public String getEditLinkTooltip() {
        return getStringProperty("editLinkTooltip");
    }

    public void setEditLink(final DynamicLink editLink) {
        setProperty("editLink", editLink);
    }

    public DynamicLink getEditLink() {
        return (DynamicLink) getProperty("editLink");
    }

    public void setContextMenu(final MenuLayout contextMenu) {
        setProperty("contextMenu", contextMenu);
    }

    public MenuLayout getContextMenu() {
        return (MenuLayout) getProperty("contextMenu");
    }

    public void setActions(final List<Object> actions) {
        setProperty("actions", actions);
    }

    // Overrides the inherited getActions; nillable = false keeps JAXB from writing the list as a
    // nil element.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return (List<Object>) getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashes the same eight values that equals compares, in the same order, so headers that
        // are equal also get the same hash.
        return hash(getAncestorLink(), getTitle(), getDocInfoUri(), getDesignId(), getEditLinkTooltip(), getEditLink(),
                getContextMenu(), getActions());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument is rejected here before the cast below
        // can run.
        if (!(o instanceof ConfigurationPanelHeader)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final ConfigurationPanelHeader _this = this;
        final ConfigurationPanelHeader that = (ConfigurationPanelHeader) o;
        // Compares each property through its getter, so two distinct header objects holding the
        // same values are equal; the && chain stops at the first differing property.
        return equal(_this.getAncestorLink(), that.getAncestorLink()) &&
                equal(_this.getTitle(), that.getTitle()) &&
                equal(_this.getDocInfoUri(), that.getDocInfoUri()) &&
                equal(_this.getDesignId(), that.getDesignId()) &&
                equal(_this.getEditLinkTooltip(), that.getEditLinkTooltip()) &&
                equal(_this.getEditLink(), that.getEditLink()) &&
                equal(_this.getContextMenu(), that.getContextMenu()) &&
                equal(_this.getActions(), that.getActions());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked, so a caller expecting the wrong type gets a
        // ClassCastException where the result is assigned, not here.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }

}
