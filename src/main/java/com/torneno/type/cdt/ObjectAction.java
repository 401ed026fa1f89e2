/*
 * Wraps a typed value as an action identified by a name, with a list of parameter names and a list
 * of TypedValue parameters. Each property lives in the inherited store under its own key, and JAXB
 * maps them in the order name, parameterNames, parameters. Any XML attributes that match no
 * property are kept in a separate foreign-attribute map. Equality and hashing cover the three
 * properties but not those attributes.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ObjectActionConstants;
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

@Hidden
@XmlType(name = "ObjectAction", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "name",
        "parameterNames",
        "parameters"
}, factoryClass = ObjectFactory.class, factoryMethod = "createObjectAction")
@XmlRootElement(name = "objectAction", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ObjectAction extends GeneratedCdt {

    public ObjectAction(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ObjectAction(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    // Fetches the datatype registered under the action's qualified name constant.
    public ObjectAction(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(ObjectActionConstants.QNAME),
            edtp);
    }

    protected ObjectAction(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    // Overridden only to carry @XmlAnyAttribute, so JAXB collects unmapped attributes into this
    // map when reading XML and writes them back out when marshalling.
    @XmlAnyAttribute

    @Override
    public Map<QName,String> getForeignAttributes() {
        return super.getForeignAttributes();
    }

    public void setName(String name) {
        setProperty("name", name);
    }

    @XmlElement(required = true)
    public String getName() {
        return getStringProperty("name");
    }

    public void setParameterNames(List<String> parameterNames) {
        setProperty("parameterNames", parameterNames);
    }

    // With nillable false, a null list is left out of the XML instead of being written as a nil
    // element.
    @XmlElement(nillable = false)
    public List<String> getParameterNames() {
        return getListProperty("parameterNames");
    }

    public void setParameters(List<TypedValue> parameters) {
        setProperty("parameters", parameters);
    }

    @XmlElement(nillable = false)
    public List<TypedValue> getParameters() {
        // Read through the typed-value list accessor, which matches the List<TypedValue> that the
        // setter stores.
        return getTypedValueListProperty("parameters");
    }

    @Override
    public int hashCode() {
        return hash(getName(), getParameterNames(), getParameters());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectAction)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        ObjectAction that = (ObjectAction) o;

        // Foreign attributes are not compared, so two actions that differ only in extra XML
        // attributes are equal.
        return equal(getName(), that.getName())
            && equal(getParameterNames(), that.getParameterNames())
            && equal(getParameters(), that.getParameters());
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        return CdtModelFactory.create(itv, getDatatypeProvider());
    }
}
