/*
 * Groups a list of SafeVideo values and a list of actions into one typed value, storing each under
 * a fixed key in the inherited property store. JAXB binds the two lists through their getters in
 * propOrder sequence and builds instances via ObjectFactory.createVideoGroup. equals and hashCode
 * compare the same two lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.VideoGroupConstants;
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
@XmlRootElement(name = "videoGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "VideoGroup", namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod = "createVideoGroup", factoryClass = ObjectFactory.class, propOrder = {"videos","actions"})
public class VideoGroup extends Component {
  public VideoGroup(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }
  
  public VideoGroup(IsTypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }
  
  // Starts from the datatype that the provider returns for VideoGroupConstants.QNAME, so the
  // caller supplies only the provider.
  public VideoGroup(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(VideoGroupConstants.QNAME), datatypeProvider);
  }
  
  protected VideoGroup(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
  
  public void setVideos(List<SafeVideo> value) {
    setProperty("videos",value);
  }
  
  // nillable = true means JAXB writes a null video list as a nil element. Null actions, marked
  // nillable = false, are left out instead.
  @SuppressWarnings("unchecked")
  @XmlElement(nillable = true) 
  public List<SafeVideo> getVideos() {
    return getListProperty("videos");
  }
  
  public void setActions(List<Object> value) {
    setProperty("actions",value);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  @XmlElement(nillable = false) 
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  @Override
  public int hashCode() {
    // Hashes videos and then actions, the same two values equals compares, so equal groups share a
    // hash.
    return hash(new Object[]{ getVideos(), getActions() });
  }
  
  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false without a cast.
    if (!(obj instanceof VideoGroup)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    VideoGroup other = (VideoGroup) obj;
    return equal(getVideos(), other.getVideos()) && equal(getActions(), other.getActions());
  }
  
  // Delegates to CdtModelFactory with this group's provider. T comes from the caller's context, so
  // a mismatched result fails with ClassCastException at the caller.
  @Override
  public <T> T create(IsTypedValue cdt) {
    return CdtModelFactory.create(cdt, getDatatypeProvider()); 
  }
}
