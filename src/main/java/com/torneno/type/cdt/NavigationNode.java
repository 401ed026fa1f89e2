/*
 * Holds one entry of a navigation tree as a typed value. Each field is kept by name through the
 * inherited setProperty and getProperty calls, so every accessor pair reads and writes one named
 * property rather than a Java field. The JAXB annotations map the same properties to XML in
 * propOrder order, and children nests further NavigationNode instances to form the tree. Equality
 * and hashing go through the getters, and create passes a typed value to CdtModelFactory with this
 * node's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NavigationNodeConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * JAXB reads and writes through the getters and setters below, and it builds new instances through
 * ObjectFactory.createNavigationNode instead of a no-arg constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "navigationNode",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createNavigationNode",
    name = "NavigationNode",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "id",
        "uuid",
        "name",
        "description",
        "urlStub",
        "objectType",
        "objectUuid",
        "icon",
        "pageWidth",
        "children",
        "isGroup",
        "objectInputs",
        "areUrlParamsEncrypted",
        "autoContextUpdateEnabled"
    }
)
public class NavigationNode extends GeneratedCdt {

    public NavigationNode(TypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    public NavigationNode(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    // Builds an empty node by looking up the datatype registered under
    // NavigationNodeConstants.QNAME in the given provider.
    public NavigationNode(ExtendedDataTypeProvider tp) {
        super(tp.getTypeByQualifiedName(NavigationNodeConstants.QNAME), tp);
    }

    protected NavigationNode(Datatype dt, ExtendedDataTypeProvider tp) {
        super(dt, tp);
    }

    // Overridden only to attach @XmlAnyAttribute, so XML attributes that match no declared
    // property are collected into this map.
    @XmlAnyAttribute
    @Override
    public Map<QName, String> getForeignAttributes() {
        return super.getForeignAttributes();
    }

    public void setId(Long id) {
        this.setProperty("id", id);
    }

    public Long getId() {
        // The stored id may be any Number, not only a Long, so it is converted here: an Integer 42
        // comes back as 42L, while a Double 42.9 is cut to 42 by longValue.
        Number id = (Number)this.getProperty("id");
        if (id == null) {
            return null;
        } else if (id instanceof Long) {
            return (Long)id;
        } else {
            return id.longValue();
        }
    }

    public void setUuid(String uuid) {
        this.setProperty("uuid", uuid);
    }

    public String getUuid() {
        return this.getStringProperty("uuid");
    }

    public void setName(String name) {
        this.setProperty("name", name);
    }

    public String getName() {
        return this.getStringProperty("name");
    }

    public void setDescription(String description) {
        this.setProperty("description", description);
    }

    public String getDescription() {
        return this.getStringProperty("description");
    }

    public void setUrlStub(String urlStub) {
        this.setProperty("urlStub", urlStub);
    }

    public String getUrlStub() {
        return this.getStringProperty("urlStub");
    }

    public void setObjectType(String objectType) {
        this.setProperty("objectType", objectType);
    }

    public String getObjectType() {
        return this.getStringProperty("objectType");
    }

    public void setObjectUuid(String objectUuid) {
        this.setProperty("objectUuid", objectUuid);
    }

    public String getObjectUuid() {
        return this.getStringProperty("objectUuid");
    }

    public void setIcon(String icon) {
        this.setProperty("icon", icon);
    }

    public String getIcon() {
        return this.getStringProperty("icon");
    }

    public void setPageWidth(String pageWidth) {
        this.setProperty("pageWidth", pageWidth);
    }

    @XmlElement(
        defaultValue = "STANDARD",
        required = true
    )
    public String getPageWidth() {
        // Falls back to "STANDARD", the same value the XML default declares, so Java and the
        // schema agree on an unset width.
        return this.getStringProperty("pageWidth", "STANDARD");
    }

    public void setChildren(List<NavigationNode> children) {
        this.setProperty("children", children);
    }

    @XmlElement(nillable = false)
    public List<NavigationNode> getChildren() {
        // Each child is itself a NavigationNode, so list equality and list hashing recurse through
        // the whole subtree.
        return this.getListProperty("children");
    }

    public void setIsGroup(boolean isGroup) {
        this.setProperty("isGroup", isGroup);
    }

    @XmlElement(defaultValue = "false")
    public boolean isIsGroup() {
        // Returns a primitive with false as the fallback, matching the XML default; the setter
        // also takes a primitive, so null cannot be set through this class.
        return this.getProperty("isGroup", false);
    }

    public void setObjectInputs(List<SitePageInput> objectInputs) {
        this.setProperty("objectInputs", objectInputs);
    }

    @XmlElement(nillable = false)
    public List<SitePageInput> getObjectInputs() {
        return this.getListProperty("objectInputs");
    }

    public void setAreUrlParamsEncrypted(Boolean areUrlParamsEncrypted) {
        this.setProperty("areUrlParamsEncrypted", areUrlParamsEncrypted);
    }

    @XmlElement(defaultValue = "true")
    public Boolean isAreUrlParamsEncrypted() {
        // Unlike the other flags this one falls back to true, as its XML default does, and it is
        // typed Boolean, so the setter accepts null.
        return this.getProperty("areUrlParamsEncrypted", true);
    }

    public void setAutoContextUpdateEnabled(Boolean autoContextUpdateEnabled) {
        this.setProperty("autoContextUpdateEnabled", autoContextUpdateEnabled);
    }

    @XmlElement(defaultValue = "false")
    public Boolean isAutoContextUpdateEnabled() {
        return this.getProperty("autoContextUpdateEnabled", false);
    }

    @Override
    public int hashCode() {
        // Hashes all fourteen properties through their getters, so the id enters as a Long and any
        // getter fallbacks apply; it must list the same properties as equals.
        return hash(this.getId(), this.getUuid(), this.getName(), this.getDescription(), this.getUrlStub(), this.getObjectType(), this.getObjectUuid(), this.getIcon(), this.getPageWidth(), this.getChildren(), this.isIsGroup(), this.getObjectInputs(), this.isAreUrlParamsEncrypted(), this.isAutoContextUpdateEnabled());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this instanceof test and returns false before the identity check.
        if (!(obj instanceof NavigationNode)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            NavigationNode other = (NavigationNode) obj;
            // Compares the same fourteen getter results as hashCode; if one method gains or loses
            // a property without the other, the equals and hashCode contract breaks.
            return equal(this.getId(), other.getId()) && equal(this.getUuid(), other.getUuid()) && equal(this.getName(), other.getName()) && equal(this.getDescription(), other.getDescription()) && equal(this.getUrlStub(), other.getUrlStub()) && equal(this.getObjectType(), other.getObjectType()) && equal(this.getObjectUuid(), other.getObjectUuid()) && equal(this.getIcon(), other.getIcon()) && equal(this.getPageWidth(), other.getPageWidth()) && equal(this.getChildren(), other.getChildren()) && equal(this.isIsGroup(), other.isIsGroup()) && equal(this.getObjectInputs(), other.getObjectInputs()) && equal(this.isAreUrlParamsEncrypted(), other.isAreUrlParamsEncrypted()) && equal(this.isAutoContextUpdateEnabled(), other.isAutoContextUpdateEnabled());
        }
    }

    @Override
    public <T> T create(IsTypedValue input) {
        // Delegates to CdtModelFactory with this node's datatype provider; the result type T comes
        // from the caller's context.
        return CdtModelFactory.create(input, getDatatypeProvider());
    }
}
