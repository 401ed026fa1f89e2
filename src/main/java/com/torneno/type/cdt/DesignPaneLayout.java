/*
 * Models a pane layout whose contents and actions are both lists stored as named properties on the
 * underlying typed value, and it satisfies HasContents and IsLayout by exposing those lists. JAXB
 * writes contents before actions as elements, and equality and hashing compare both lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignPaneLayoutConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "designPaneLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignPaneLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignPaneLayout", propOrder = {
    "contents",
    "actions"
})
public class DesignPaneLayout extends Component implements HasContents, IsLayout {
    public DesignPaneLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignPaneLayout(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Fetches the datatype for this layout's qualified name and hands it to Component.
    public DesignPaneLayout(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignPaneLayoutConstants.QNAME), edtp);
    }

    protected DesignPaneLayout(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    @Override
    public void setContents(List<Object> newContents) {
        setProperty("contents", newContents);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getContents() {
        return getListProperty("contents");
    }

    public void setActions(List<Object> newActions) {
        setProperty("actions", newActions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashes the same two lists that equals compares, keeping hashCode consistent with equals.
        return hash(getContents(), getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null and unrelated types before the identity shortcut; a subclass instance
        // passes and is compared by these two lists only.
        if (!(obj instanceof DesignPaneLayout)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignPaneLayout rhs = (DesignPaneLayout) obj;
        return (
                equal(getContents(), rhs.getContents()) &&
                equal(getActions(), rhs.getActions()) &&
        true);
    }

    // Delegates to CdtModelFactory with this layout's datatype provider to build a model of the
    // caller's inferred type T.
    @Override
    public <T> T create(IsTypedValue src) {
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}
