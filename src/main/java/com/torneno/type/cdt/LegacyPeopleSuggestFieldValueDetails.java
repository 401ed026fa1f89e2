/*
 * Holds the display details for a people-suggest field value: a display name, an avatar URL and a
 * description. Each is a string property in the inherited record, emitted as XML elements in that
 * order. The class implements the shared details interface, so code can treat it like other detail
 * types of that kind. Equals and hashCode cover all three strings, so two instances with the same
 * text are interchangeable as set elements or map keys.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LegacyPeopleSuggestFieldValueDetailsConstants;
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
@XmlRootElement(name = "legacyPeopleSuggestFieldValueDetails", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLegacyPeopleSuggestFieldValueDetails", name = "LegacyPeopleSuggestFieldValueDetails", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "displayName",
    "avatarUrl",
    "description"
})
public class LegacyPeopleSuggestFieldValueDetails
  extends GeneratedCdt
  implements com.torneno.type.cdt.PeopleSuggestFieldValueDetailsLike

{

  public LegacyPeopleSuggestFieldValueDetails(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LegacyPeopleSuggestFieldValueDetails(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  // Starts from the datatype registered under this type's qualified-name constant, resolved
  // through the given provider.
  public LegacyPeopleSuggestFieldValueDetails(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LegacyPeopleSuggestFieldValueDetailsConstants.QNAME), edtp);
  }

  protected LegacyPeopleSuggestFieldValueDetails(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setDisplayName(String displayName) {
    setProperty("displayName", displayName);
  }

  public String getDisplayName() {
    return getStringProperty("displayName");
  }

  public void setAvatarUrl(String avatarUrl) {
    setProperty("avatarUrl", avatarUrl);
  }

  // Returned exactly as stored. Nothing here checks that the text is a well-formed URL.
  public String getAvatarUrl() {
    return getStringProperty("avatarUrl");
  }

  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  @Override
  public int hashCode() {
    return hash(getDisplayName(), getAvatarUrl(), getDescription());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LegacyPeopleSuggestFieldValueDetails)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LegacyPeopleSuggestFieldValueDetails other = (LegacyPeopleSuggestFieldValueDetails) obj;
    // All three fields must match. The short-circuiting && stops comparing at the first mismatch.
    return equal(getDisplayName(), other.getDisplayName()) &&
        equal(getAvatarUrl(), other.getAvatarUrl()) &&
        equal(getDescription(), other.getDescription());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // The result type is chosen by the caller through the unchecked cast and is not checked here.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
