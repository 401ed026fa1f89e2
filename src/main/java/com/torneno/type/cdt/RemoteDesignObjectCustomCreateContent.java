/*
 * Holds the settings of a remote design object create component as keyed properties on a typed
 * value. These settings are URLs, an object type, an application prefix, user details, a flag, a
 * dialog height, commands, saveInto targets and actions. JAXB reads and writes them through getter
 * and setter pairs in propOrder sequence. The dialog height is kept as an enum constant name and
 * converted back on read. All other values are stored as given. hashCode and equals both call the
 * getters, so they reflect exactly what the setters stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ModalDialogLayoutHeight;
import com.torneno.core.expr.portable.cdt.RemoteDesignObjectCustomCreateContentConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the seventeen names below in this order. Each bound getter and setter pair must
 * appear here. Instances come from the createRemoteDesignObjectCustomCreateContent factory method,
 * because no constructor is argument-free.
 */
@Hidden
@XmlRootElement( namespace = "http://www.talsatra.com/ae/types/2009", name = "remoteDesignObjectCustomCreateContent" )
@XmlType( name = "RemoteDesignObjectCustomCreateContent", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createRemoteDesignObjectCustomCreateContent", propOrder = {
    "accessTokenUrl",
    "objectType",
    "authUrl",
    "srcUrl",
    "applicationPrefix",
    "gainsightKey",
    "userUuid",
    "talsatraVersion",
    "gainsightEnabled",
    "username",
    "firstName",
    "lastName",
    "email",
    "height",
    "commands",
    "saveInto",
    "actions",
} )
@XmlAccessorType( XmlAccessType.PROPERTY )
public class RemoteDesignObjectCustomCreateContent extends Component {

  public RemoteDesignObjectCustomCreateContent(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public RemoteDesignObjectCustomCreateContent(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  // Starts from the datatype registered under this type's qualified name constant.
  public RemoteDesignObjectCustomCreateContent(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RemoteDesignObjectCustomCreateContentConstants.QNAME), edtp);
  }

  // Protected, so only subclasses and this package can pass in a datatype directly.
  protected RemoteDesignObjectCustomCreateContent(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setAccessTokenUrl(String accessTokenUrl) {
    setProperty("accessTokenUrl", accessTokenUrl);
  }

  public String getAccessTokenUrl() {
    return getStringProperty("accessTokenUrl");
  }

  public void setObjectType(String objectType) {
    setProperty("objectType", objectType);
  }

  public String getObjectType() {
    return getStringProperty("objectType");
  }

  public void setAuthUrl(String authUrl) {
    setProperty("authUrl", authUrl);
  }

  public String getAuthUrl() {
    return getStringProperty("authUrl");
  }

  public void setSrcUrl(String srcUrl) {
    setProperty("srcUrl", srcUrl);
  }

  public String getSrcUrl() {
    return getStringProperty("srcUrl");
  }

  public void setApplicationPrefix(String applicationPrefix) {
    setProperty("applicationPrefix", applicationPrefix);
  }

  public String getApplicationPrefix() {
    return getStringProperty("applicationPrefix");
  }

  public void setGainsightKey(String gainsightKey) {
    setProperty("gainsightKey", gainsightKey);
  }

  // required = true affects only the schema and marshalling metadata. The getter returns whatever
  // was stored without checking it.
  @XmlElement( required = true )
  public String getGainsightKey() {
    return getStringProperty("gainsightKey");
  }

  public void setUserUuid(String userUuid) {
    setProperty("userUuid", userUuid);
  }

  @XmlElement( required = true )
  public String getUserUuid() {
    return getStringProperty("userUuid");
  }

  public void setTalsatraVersion(String talsatraVersion) {
    setProperty("talsatraVersion", talsatraVersion);
  }

  @XmlElement( required = true )
  public String getTalsatraVersion() {
    return getStringProperty("talsatraVersion");
  }

  public void setGainsightEnabled(boolean gainsightEnabled) {
    setProperty("gainsightEnabled", gainsightEnabled);
  }

  public boolean isGainsightEnabled() {
    // Returns false when the flag was never set, since false is the fallback passed to
    // getProperty.
    return getProperty("gainsightEnabled", Boolean.valueOf(false)).booleanValue();
  }

  public void setUsername(String username) {
    setProperty("username", username);
  }

  @XmlElement( required = true )
  public String getUsername() {
    return getStringProperty("username");
  }

  public void setFirstName(String firstName) {
    setProperty("firstName", firstName);
  }

  @XmlElement( required = true )
  public String getFirstName() {
    return getStringProperty("firstName");
  }

  public void setLastName(String lastName) {
    setProperty("lastName", lastName);
  }

  @XmlElement( required = true )
  public String getLastName() {
    return getStringProperty("lastName");
  }

  public void setEmail(String email) {
    setProperty("email", email);
  }

  @XmlElement( required = true )
  public String getEmail() {
    return getStringProperty("email");
  }

  public void setHeight(ModalDialogLayoutHeight height) {
    // Stores the enum constant's name rather than the enum itself, so the underlying property
    // stays a string. Passing null stores null.
    setProperty("height", height != null ? height.name() : null);
  }

  public ModalDialogLayoutHeight getHeight() {
    String enumString = getStringProperty("height");
    // Null and empty strings both map to null. Any other string must exactly match a constant
    // name, or Enum.valueOf throws IllegalArgumentException. For example, a stored "ABC" with no
    // constant ABC would fail on read.
    return isNullOrEmpty(enumString) ? null : ModalDialogLayoutHeight.valueOf(enumString);
  }

  public void setCommands(List<Object> commands) {
    setProperty("commands", commands);
  }

  @XmlElement( nillable = false )
  public List<Object> getCommands() {
    return this.<Object>getListProperty("commands");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Unlike the other lists, saveInto may be written as nil. Its items carry the Save schema type.
  @XmlElement( nillable = true )
  @XmlSchemaType( name = "Save", namespace = "http://www.talsatra.com/ae/types/2009" )
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement( nillable = false )
  public List<Object> getActions() {
    return this.<Object>getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes sixteen of the seventeen properties, leaving out saveInto. Two instances that differ
    // only in saveInto therefore hash alike, and equals must skip the same property to stay
    // consistent.
    return hash(getAccessTokenUrl(), getObjectType(), getAuthUrl(), getSrcUrl(), getApplicationPrefix(), getGainsightKey(), getUserUuid(), getTalsatraVersion(), isGainsightEnabled(), getUsername(), getFirstName(), getLastName(), getEmail(), getHeight(), getCommands(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // Rejects null and other types before the identity check.
    if (!(obj instanceof RemoteDesignObjectCustomCreateContent)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RemoteDesignObjectCustomCreateContent cdt = (RemoteDesignObjectCustomCreateContent) obj;

    // Compares the same sixteen getters that hashCode uses, in propOrder order. getHeight is
    // compared as the enum, so a stored name that Enum.valueOf cannot resolve throws here.
    return true &&
      equal(getAccessTokenUrl(), cdt.getAccessTokenUrl()) &&
      equal(getObjectType(), cdt.getObjectType()) &&
      equal(getAuthUrl(), cdt.getAuthUrl()) &&
      equal(getSrcUrl(), cdt.getSrcUrl()) &&
      equal(getApplicationPrefix(), cdt.getApplicationPrefix()) &&
      equal(getGainsightKey(), cdt.getGainsightKey()) &&
      equal(getUserUuid(), cdt.getUserUuid()) &&
      equal(getTalsatraVersion(), cdt.getTalsatraVersion()) &&
      equal(isGainsightEnabled(), cdt.isGainsightEnabled()) &&
      equal(getUsername(), cdt.getUsername()) &&
      equal(getFirstName(), cdt.getFirstName()) &&
      equal(getLastName(), cdt.getLastName()) &&
      equal(getEmail(), cdt.getEmail()) &&
      equal(getHeight(), cdt.getHeight()) &&
      equal(getCommands(), cdt.getCommands()) &&
      equal(getActions(), cdt.getActions());

  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Creates the requested value through CdtModelFactory, reusing this object's datatype
    // provider.
    return CdtModelFactory.<T>create(isTypedValue, getDatatypeProvider());
  }

}
