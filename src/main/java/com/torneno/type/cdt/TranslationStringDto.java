/*
 * Wraps a typed value as a record of a translation string: two numeric ids, several string fields,
 * and nested lists of translated texts and variables, all stored as named properties in the
 * GeneratedCdt base class. Numeric ids are read as any Number and returned as Long, so values
 * stored as other numeric types come back in one form. JAXB binds the eight properties in
 * propOrder order and creates instances through ObjectFactory.createTranslationStringDto. Equality
 * and hashing compare all eight getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TranslationStringDtoConstants;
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
@XmlRootElement(name = "translationStringDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "TranslationStringDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createTranslationStringDto",
  propOrder = { "id", "uuid", "description", "translationSetId", "translatorNotes", "versionUuid", "translatedText", "translationStringVariables" }
)
public class TranslationStringDto extends GeneratedCdt {

  public TranslationStringDto(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public TranslationStringDto(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public TranslationStringDto(final ExtendedDataTypeProvider tp) {
    // Looks up the datatype by TranslationStringDtoConstants.QNAME, so the provider must know that
    // type.
    super(tp.getTypeByQualifiedName(TranslationStringDtoConstants.QNAME), tp);
  }

  protected TranslationStringDto(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setId(final Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // The stored value may be any Number, not just Long; a non-numeric value makes this cast throw
    // ClassCastException.
    final Number id = (Number)getProperty("id");
    // A stored Long is returned as is and other numbers are widened or truncated: Integer 42
    // becomes Long 42, Double 3.7 becomes Long 3, and an unset id stays null.
    return id == null ? null : (id instanceof Long ? (Long)id : Long.valueOf(id.longValue()));
  }

  public void setUuid(final String uuid) {
    setProperty("uuid", uuid);
  }

  public String getUuid() {
    return getStringProperty("uuid");
  }

  public void setDescription(final String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  public void setTranslationSetId(final Long translationSetId) {
    setProperty("translationSetId", translationSetId);
  }

  public Long getTranslationSetId() {
    final Number translationSetId = (Number)getProperty("translationSetId");
    // Same normalization as getId: a stored Integer 7 comes back as Long 7, and a fractional value
    // loses its fraction.
    return translationSetId == null ? null : (translationSetId instanceof Long ? (Long)translationSetId : Long.valueOf(translationSetId.longValue()));
  }

  public void setTranslatorNotes(final String translatorNotes) {
    setProperty("translatorNotes", translatorNotes);
  }

  public String getTranslatorNotes() {
    return getStringProperty("translatorNotes");
  }

  public void setVersionUuid(final String versionUuid) {
    setProperty("versionUuid", versionUuid);
  }

  public String getVersionUuid() {
    return getStringProperty("versionUuid");
  }

  public void setTranslatedText(final List<TranslatedTextDto> translatedText) {
    setProperty("translatedText", translatedText);
  }

  // Not nillable: an absent list is left out of the XML rather than written as nil.
  @XmlElement(nillable = false)
  public List<TranslatedTextDto> getTranslatedText() {
    return getListProperty("translatedText");
  }

  public void setTranslationStringVariables(
      final List<TranslationStringVariableDto> translationStringVariables) {
    setProperty("translationStringVariables", translationStringVariables);
  }

  // Like translatedText, this list is left out of the XML when absent.
  @XmlElement(nillable = false)
  public List<TranslationStringVariableDto> getTranslationStringVariables() {
    return getListProperty("translationStringVariables");
  }

  @Override
  public int hashCode() {
    // Works from the normalized Long ids, so a record with id stored as Integer 5 hashes the same
    // as one with Long 5.
    return hash(getId(), getUuid(), getDescription(), getTranslationSetId(), getTranslatorNotes(), getVersionUuid(), getTranslatedText(), getTranslationStringVariables());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TranslationStringDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final TranslationStringDto other = (TranslationStringDto) obj;
    // Compares through the getters, so the id normalization applies here too: Integer 5 and Long 5
    // count as equal ids.
    return (equal(getId(),  other.getId()) &&
            equal(getUuid(),  other.getUuid()) &&
            equal(getDescription(),  other.getDescription()) &&
            equal(getTranslationSetId(),  other.getTranslationSetId()) &&
            equal(getTranslatorNotes(),  other.getTranslatorNotes()) &&
            equal(getVersionUuid(),  other.getVersionUuid()) &&
            equal(getTranslatedText(),  other.getTranslatedText()) &&
            equal(getTranslationStringVariables(),  other.getTranslationStringVariables()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Builds a model object for the given typed value through CdtModelFactory with this record's
    // provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
