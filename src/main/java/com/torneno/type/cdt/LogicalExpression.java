/*
 * Holds a logical expression as an operator plus one mixed list of nested expressions, filters or
 * searches. Every value is kept as a named property on the base class rather than in a Java field.
 * Setters write into that property store and getters read back from it, so both sides must use the
 * same key. The operator enum is stored as its name string and rebuilt with valueOf on read. JAXB
 * binds the class through its getter and setter pairs in the declared element order, and creates
 * instances through the factory method named in the type annotation.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LogicalExpressionConstants;
import com.torneno.core.expr.portable.cdt.LogicalOperator;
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
 * Documents filter or search query logic that's processed according to the specified operator
 */
@Hidden
@XmlType(name="LogicalExpression", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLogicalExpression", 
        propOrder={ 
            "operator", 
            "logicalExpressionOrFilterOrSearch" 
        })
@XmlRootElement(name="logicalExpression", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class LogicalExpression extends GeneratedCdt {


    public LogicalExpression(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public LogicalExpression(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    // Builds an empty expression by looking up the datatype registered under the constant
    // qualified name, so the provider must know that name.
    public LogicalExpression(ExtendedDataTypeProvider datatypeProvider) {
        super(datatypeProvider.getTypeByQualifiedName(LogicalExpressionConstants.QNAME), datatypeProvider);
    }

    // Reachable only from subclasses and this package, this constructor takes the datatype
    // directly instead of resolving it through the provider.
    protected LogicalExpression(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setOperator(LogicalOperator value) {
        // Stores the enum's name rather than the enum itself, so the property stays a plain
        // string; a null operator stores null.
        setProperty("operator", value != null ? value.name() : null);
    }


    
     @XmlElement(nillable=false, required=true)
     public LogicalOperator getOperator() {
        String prop = getStringProperty("operator");
        // A null or empty stored string yields null. Any other string must match a LogicalOperator
        // constant exactly, because valueOf throws IllegalArgumentException otherwise, and a
        // difference in letter case is enough to fail.
        return isNullOrEmpty(prop) ? null : LogicalOperator.valueOf(prop);
    }
    
     public void setLogicalExpressionOrFilterOrSearch(List<Object> value) {
        // One key, joining the three element names, holds the whole mixed list; the getter below
        // must use exactly the same key string.
        setProperty("logicalExpression|filter|search", value);
    }


    
     @XmlElement(nillable=false, required=false)
     public List<Object> getLogicalExpressionOrFilterOrSearch() {
        return getListProperty("logicalExpression|filter|search");
    }


    
    @Override
    public int hashCode() {
        // Hashes the same two getter values that equals compares, so equal expressions also get
        // equal hash codes.
        return hash(
            getOperator(),
            getLogicalExpressionOrFilterOrSearch()
        );
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof LogicalExpression) {
            if(this == other) {
                return true;
            }
            LogicalExpression that = (LogicalExpression) other;
            // Compares property values through the getters, so two distinct instances holding the
            // same operator and list are equal.
            return 
                equal(getOperator(), that.getOperator()) &&
                equal(getLogicalExpressionOrFilterOrSearch(), that.getLogicalExpressionOrFilterOrSearch());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       // Hands the wrapped value to CdtModelFactory along with this object's datatype provider;
       // the result type T is whatever the caller expects and is not checked here.
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }
}
