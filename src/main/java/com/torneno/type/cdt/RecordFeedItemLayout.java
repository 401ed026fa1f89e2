/*
 * Describes a feed-item layout component whose image, title, link, text fields, timestamp and
 * actions are kept as named properties on the inherited component base. Getters and setters read
 * and write those properties by name, and JAXB property access binds them to XML in propOrder
 * sequence, with the timestamp passed through TimestampAdapter. Equality and hashing cover the
 * same seven getters in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.RecordFeedItemLayoutConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB instantiates this class through ObjectFactory.createRecordFeedItemLayout. A new property
 * must be added to propOrder as well as to hashCode and equals.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "recordFeedItemLayout",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createRecordFeedItemLayout",
  name = "RecordFeedItemLayout",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = { "image", "title", "link", "chemicalCharacters", "details", "timestamp", "actions" }
  )
public class RecordFeedItemLayout extends Component implements HasLink, IsLayout  {



  public RecordFeedItemLayout(TypedValue typedValue, ExtendedDataTypeProvider edtp)  {
    super(typedValue, edtp);
  }

  public RecordFeedItemLayout(IsTypedValue instance, ExtendedDataTypeProvider edtp) {
    super(instance, edtp);
  }

  // Resolves the datatype from the qualified name in RecordFeedItemLayoutConstants, through the
  // given provider.
  public RecordFeedItemLayout(ExtendedDataTypeProvider edtp) {
      super(edtp.getTypeByQualifiedName(RecordFeedItemLayoutConstants.QNAME) , edtp);
  }

  protected RecordFeedItemLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
      super(datatype, edtp);
  }

  // image and link are typed as Object, so any value is stored without a check here.
  public void setImage(Object  image)  {
    setProperty("image", image);
  }

  public Object  getImage()  {
    return getProperty("image");
  }

  public void setTitle(String  title)  {
    setProperty("title", title);
  }

  public String  getTitle()  {
    return getStringProperty("title");
  }

  public void setLink(Object  link)  {
    setProperty("link", link);
  }

  // Supplies the link accessor required by HasLink, reading the same untyped property the setter
  // writes.
  @Override
  public Object  getLink()  {
    return getProperty("link");
  }

  public void setChemicalCharacters(String  chemicalCharacters)  {
    setProperty("chemicalCharacters", chemicalCharacters);
  }

  public String  getChemicalCharacters()  {
    return getStringProperty("chemicalCharacters");
  }

  public void setDetails(String  details)  {
    setProperty("details", details);
  }

  public String  getDetails()  {
    return getStringProperty("details");
  }

  public void setTimestamp(Timestamp  timestamp)  {
    setProperty("timestamp", timestamp);
  }

  // TimestampAdapter converts between the stored Timestamp and xsd dateTime text when the object
  // is marshalled or unmarshalled.
  @XmlElement(
    name = "timestamp"
  )
  @XmlSchemaType(
    name = "dateTime"
  )
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp  getTimestamp()  {
    // The cast throws ClassCastException if a value of another type is stored under timestamp.
    return (java.sql.Timestamp)getProperty("timestamp");
  }

  public void setActions(List<Object>  actions)  {
    setProperty("actions", actions);
  }

  // With nillable = false, a null list is left out of the XML rather than written as a nil
  // element. The cast of the getListProperty result is unchecked, so element types are not
  // verified.
  @Override
  @XmlElement(
    name = "actions",
    nillable = false
  )
  public List<Object>  getActions()  {
    return (List<Object>) getListProperty("actions");
  }

  @Override
  public int hashCode() {
        return hash(
     getImage(), 
     getTitle(), 
     getLink(), 
     getChemicalCharacters(), 
     getDetails(), 
     getTimestamp(), 
     getActions());
  }

  @Override
  public boolean equals(Object obj) {
        // Null and unrelated types fail the instanceof test first. After the identity shortcut,
        // the seven properties are compared in propOrder order, and the first mismatch ends the
        // walk.
        if (!(obj instanceof RecordFeedItemLayout)) {
            return false;
        }
        if (this == obj) {
          return true;
        }
                    RecordFeedItemLayout other = (RecordFeedItemLayout)obj;

        return true &&
                equal(getImage(), other.getImage()) &&
                equal(getTitle(), other.getTitle()) &&
                equal(getLink(), other.getLink()) &&
                equal(getChemicalCharacters(), other.getChemicalCharacters()) &&
                equal(getDetails(), other.getDetails()) &&
                equal(getTimestamp(), other.getTimestamp()) &&
                equal(getActions(), other.getActions());
    }

    // Delegates to CdtModelFactory with this component's datatype provider.
    @Override
    public <T> T create(IsTypedValue value) {
      return CdtModelFactory.create(value, getDatatypeProvider());
    }
  }
