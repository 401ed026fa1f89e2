package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The MilestoneField type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "MilestoneField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMilestoneField")
public class MilestoneField extends Component implements HasLabel, HasInstructions {

  public MilestoneField(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public MilestoneField(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public MilestoneField(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "MilestoneField")), dataTypeProvider);
  }

  protected MilestoneField(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  /** The text of each step, in order. */
  public List<String> getSteps() {
    return getListProperty("steps");
  }

  /** The link of each step, by the step's position; a step beyond the list has none. */
  public List<Object> getLinks() {
    return getListProperty("links");
  }

  /** The current step, from 1; unset when none is. Any Number stored is narrowed to int. */
  public Integer getActive() {
    final Number active = getProperty("active");
    return active == null ? null : active.intValue();
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
