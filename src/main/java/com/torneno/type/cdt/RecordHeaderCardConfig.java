/*
 * Holds two required string settings, a colour source and a style expression, as named properties
 * on the inherited typed-value base, bound to XML by property access in that order. Equality and
 * hashing use both getters, and create passes values on to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordHeaderCardConfigConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB builds instances through ObjectFactory.createRecordHeaderCardConfig. Both propOrder entries
 * are required elements.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "recordHeaderCardConfig",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createRecordHeaderCardConfig",
  name = "RecordHeaderCardConfig",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = { "colorSource", "styleExpr" }
  )
public class RecordHeaderCardConfig extends GeneratedCdt  {



  public RecordHeaderCardConfig(TypedValue typedValue, ExtendedDataTypeProvider edtp)  {
    super(typedValue, edtp);
  }

  public RecordHeaderCardConfig(IsTypedValue instance, ExtendedDataTypeProvider edtp) {
    super(instance, edtp);
  }

  // Takes the datatype from the qualified name in RecordHeaderCardConfigConstants, looked up
  // through the provider.
  public RecordHeaderCardConfig(ExtendedDataTypeProvider edtp) {
      super(edtp.getTypeByQualifiedName(RecordHeaderCardConfigConstants.QNAME) , edtp);
  }

  protected RecordHeaderCardConfig(Datatype datatype, ExtendedDataTypeProvider edtp) {
      super(datatype, edtp);
  }

  public void setColorSource(String  colorSource)  {
    setProperty("colorSource", colorSource);
  }

  // required = true only marks the element as mandatory in the schema. The setter stores the value
  // with no check of its own.
  @XmlElement(required = true)
  public String  getColorSource()  {
    return getStringProperty("colorSource");
  }

  public void setStyleExpr(String  styleExpr)  {
    setProperty("styleExpr", styleExpr);
  }

  @XmlElement(required = true)
  public String  getStyleExpr()  {
    return getStringProperty("styleExpr");
  }

  // Hashes the same two getters that equals compares, which keeps the two methods consistent.
  @Override
  public int hashCode() {
        return hash(
     getColorSource(), 
     getStyleExpr());
  }

  @Override
  public boolean equals(Object obj) {
        // instanceof rejects null and other types before the identity shortcut. Two configs are
        // equal when colorSource and then styleExpr match.
        if (!(obj instanceof RecordHeaderCardConfig)) {
            return false;
        }
        if (this == obj) {
          return true;
        }
                    RecordHeaderCardConfig other = (RecordHeaderCardConfig)obj;

        return true &&
                equal(getColorSource(), other.getColorSource()) &&
                equal(getStyleExpr(), other.getStyleExpr());
    }

    @Override
    public <T> T create(IsTypedValue value) {
      return CdtModelFactory.create(value, getDatatypeProvider());
    }
  }
