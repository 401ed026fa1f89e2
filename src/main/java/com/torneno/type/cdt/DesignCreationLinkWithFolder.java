/*
 * Extends Component with three properties (a designer string, a folder id and a list of actions),
 * stored by name in the inherited property store and mapped by JAXB in that order. It implements
 * HasSecondaryActions through the actions accessor. equals and hashCode use only these three
 * properties, and nothing inherited from Component takes part in them.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignCreationLinkWithFolderConstants;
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

@Hidden
@XmlRootElement(name = "designCreationLinkWithFolder", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignCreationLinkWithFolder", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignCreationLinkWithFolder", propOrder = {
    "designer",
    "folderId",
    "actions"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class DesignCreationLinkWithFolder extends Component implements HasSecondaryActions {

    public DesignCreationLinkWithFolder(TypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DesignCreationLinkWithFolder(IsTypedValue value, ExtendedDataTypeProvider eldp) {
        super(value, eldp);
    }

    public DesignCreationLinkWithFolder(ExtendedDataTypeProvider eldp) {
        super(eldp.getTypeByQualifiedName(DesignCreationLinkWithFolderConstants.QNAME), eldp);
    }

    protected DesignCreationLinkWithFolder(Datatype datatype, ExtendedDataTypeProvider eldp) {
        super(datatype, eldp);
    }

    public void setDesigner(String designer) {
        setProperty("designer", designer);
    }

    public String getDesigner() {
        return getStringProperty("designer");
    }

    public void setFolderId(String folderId) {
        setProperty("folderId", folderId);
    }

    public String getFolderId() {
        return getStringProperty("folderId");
    }

    public void setActions(List<Object> actions) {
        // The elements are typed as Object, so the list accepts values of any type.
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return (List<Object>) getListProperty("actions");
    }

    @Override
    public int hashCode() {
        return hash(getDesigner(),
                    getFolderId(),
                    getActions());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test comes first, so a null argument returns false before the cast is
        // reached.
        if (!(o instanceof DesignCreationLinkWithFolder))
            return false;
        if (this == o)
            return true;
        DesignCreationLinkWithFolder that = (DesignCreationLinkWithFolder) o;
        return equal(getDesigner(), that.getDesigner()) &&
                 equal(getFolderId(), that.getFolderId()) &&
                 equal(getActions(), that.getActions());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue elem) {
        // Delegates nested-element construction to CdtModelFactory with this instance's provider;
        // the unchecked cast to T leaves type mismatches to surface at the caller.
        return (T) CdtModelFactory.create(elem, getDatatypeProvider());
    }
}
