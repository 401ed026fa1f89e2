package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CodeTextConstants;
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
 *
 * <p/>
 * Java class for CodeText complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CodeText">
 *   <complexContent>
 *     <extension base="{http://www.talsatra.com/ae/types/2009}Component">
 *       <sequence>
 *         <element name="values" type="{http://www.w3.org/2001/XMLSchema}anyType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="actions" type="{http://www.w3.org/2001/XMLSchema}anyType" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "CodeText", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class,
    factoryMethod = "createCodeText", propOrder = { "values", "actions" })
@XmlRootElement(name = "codeText", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class CodeText extends Component implements Formattable {

  public CodeText(final TypedValue tv, final ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public CodeText(final IsTypedValue itv, final ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public CodeText(final ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty CodeText whose datatype is looked up by CodeTextConstants.QNAME, so the
    // provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(CodeTextConstants.QNAME), datatypeProvider);
  }

  protected CodeText(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets the value of the values property.
   *
   */
  public void setValues(final List<Object> values) {
    // Accepts objects of any kind. No element type is checked here.
    setProperty("values", values);
  }

  /**
   * Gets the value of the values property.
   *
   */
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  /**
   * Sets the value of the actions property.
   *
   */
  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  /**
   * Gets the value of the actions property.
   *
   */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Only values and actions are hashed, which matches the fields compared in equals. Keep both
    // methods in step when adding a property.
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // Also rejects null, since instanceof is false for null. Instances of subclasses pass.
    if (!(obj instanceof CodeText)) {
      return false;
    } else if (this == obj) {
      return true;
    }

    final CodeText rhs = (CodeText) obj;
    return equal(getValues(), rhs.getValues()) && equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Delegates to CdtModelFactory using this instance's provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
