/*
 * Holds optional override settings for two stages of a multi-records chat flow, schema reduction
 * and ReAct prompting. Each stage has its own prompt template, model id and temperature. Every
 * setting is stored in the inherited property storage under its own string key and read back by a
 * matching getter. The two temperature getters return a Double whatever numeric type was stored.
 * equals and hashCode cover all six settings, and the JAXB annotations fix the order in which they
 * are serialized.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MultiRecordsChatDebugToolOverridesConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createMultiRecordsChatDebugToolOverrides" , name = "MultiRecordsChatDebugToolOverrides", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"schemaReductionPromptTemplateOverride", "schemaReductionModelIdOverride", "schemaReductionTemperatureOverride", "reactPromptingPromptTemplateOverride", "reactPromptingModelIdOverride", "reactPromptingTemperatureOverride"})
@XmlRootElement(name = "multiRecordsChatDebugToolOverrides", namespace = "http://www.talsatra.com/ae/types/2009")
public class MultiRecordsChatDebugToolOverrides extends GeneratedCdt {

  // Wraps an existing typed value rather than creating an empty one.
  public MultiRecordsChatDebugToolOverrides(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MultiRecordsChatDebugToolOverrides(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MultiRecordsChatDebugToolOverrides(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype from the provider by this type's qualified-name constant, so an empty
    // instance can be created from the provider alone.
    super(datatypeProvider.getTypeByQualifiedName(MultiRecordsChatDebugToolOverridesConstants.QNAME), datatypeProvider);
  }

  protected MultiRecordsChatDebugToolOverrides(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * The Schema Reduction prompt used in multi-records-chat.
   */
  public void setSchemaReductionPromptTemplateOverride(String schemaReductionPromptTemplateOverride) {
    // The key string is repeated literally in the getter, so renaming it in only one place would
    // separate the value written here from the one the getter reads.
    setProperty("schemaReductionPromptTemplateOverride", schemaReductionPromptTemplateOverride);
  }

  public String getSchemaReductionPromptTemplateOverride() {
    return getStringProperty("schemaReductionPromptTemplateOverride");
  }

  /**
   * The modelId of the large language model to override the model used for Schema Reduction in multi-records-chat.
   */
  public void setSchemaReductionModelIdOverride(String schemaReductionModelIdOverride) {
    setProperty("schemaReductionModelIdOverride", schemaReductionModelIdOverride);
  }

  public String getSchemaReductionModelIdOverride() {
    return getStringProperty("schemaReductionModelIdOverride");
  }

  /**
   * The temperature of the large language model used in Schema Reduction in multi-records-chat.
   */
  public void setSchemaReductionTemperatureOverride(Double schemaReductionTemperatureOverride) {
    setProperty("schemaReductionTemperatureOverride", schemaReductionTemperatureOverride);
  }

  public Double getSchemaReductionTemperatureOverride() {
    // Read as a Number because the stored value need not be a Double.
    Number value = (Number) getProperty("schemaReductionTemperatureOverride");
    if (value == null) {
      return null;
    } else if (value instanceof Double) {
      return (Double) value;
    } else {
      // Other numeric types are widened with doubleValue: a stored Integer 1 becomes 1.0, and a
      // Float 0.5f becomes 0.5.
      return value.doubleValue();
    }
  }

  /**
   * The prompt template used in ReAct-based (Reasoning and Acting) info retrieval.
   */
  public void setReactPromptingPromptTemplateOverride(String reactPromptingPromptTemplateOverride) {
    // The ReAct settings below follow the same one-key-per-property pattern as the schema
    // reduction settings above.
    setProperty("reactPromptingPromptTemplateOverride", reactPromptingPromptTemplateOverride);
  }

  public String getReactPromptingPromptTemplateOverride() {
    return getStringProperty("reactPromptingPromptTemplateOverride");
  }

  /**
   * The modelId of the large language model used for ReAct-based (Reasoning and Acting) info retrieval.
   */
  public void setReactPromptingModelIdOverride(String reactPromptingModelIdOverride) {
    setProperty("reactPromptingModelIdOverride", reactPromptingModelIdOverride);
  }

  public String getReactPromptingModelIdOverride() {
    return getStringProperty("reactPromptingModelIdOverride");
  }

  /**
   * The temperature of the large language model used in ReAct-based (Reasoning and Acting) info retrieval.
   */
  public void setReactPromptingTemperatureOverride(Double reactPromptingTemperatureOverride) {
    setProperty("reactPromptingTemperatureOverride", reactPromptingTemperatureOverride);
  }

  public Double getReactPromptingTemperatureOverride() {
    // Same conversion as the schema reduction temperature: null stays null, a Double is returned
    // as is, and any other Number is converted.
    Number value = (Number) getProperty("reactPromptingTemperatureOverride");
    if (value == null) {
      return null;
    } else if (value instanceof Double) {
      // Returned without conversion when it is already a Double.
      return (Double) value;
    } else {
      return value.doubleValue();
    }
  }

  @Override
  public int hashCode() {
    // Covers the same six getters as equals so that equal objects hash equally, and the
    // temperatures enter as normalized Doubles.
    return hash(getSchemaReductionPromptTemplateOverride(), getSchemaReductionModelIdOverride(), getSchemaReductionTemperatureOverride(), getReactPromptingPromptTemplateOverride(), getReactPromptingModelIdOverride(), getReactPromptingTemperatureOverride());
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test also makes a null argument return false.
    if (!(o instanceof MultiRecordsChatDebugToolOverrides))
      return false;

    if (this == o)
      return true;

    MultiRecordsChatDebugToolOverrides other = (MultiRecordsChatDebugToolOverrides) o;
    // Compares the settings in property order and stops at the first mismatch, because &&
    // short-circuits.
    return equal(getSchemaReductionPromptTemplateOverride(), other.getSchemaReductionPromptTemplateOverride()) &&
        equal(getSchemaReductionModelIdOverride(), other.getSchemaReductionModelIdOverride()) &&
        equal(getSchemaReductionTemperatureOverride(), other.getSchemaReductionTemperatureOverride()) &&
        equal(getReactPromptingPromptTemplateOverride(), other.getReactPromptingPromptTemplateOverride()) &&
        equal(getReactPromptingModelIdOverride(), other.getReactPromptingModelIdOverride()) &&
        equal(getReactPromptingTemperatureOverride(), other.getReactPromptingTemperatureOverride());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to the shared model factory with this instance's datatype provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
