/*
 * Models a document viewer component by its document URL or numeric id, height, alt text, domain
 * flag, starting page and list of actions. All of these are held by name in the inherited property
 * store. The disabled and alt-text contracts are met through isDisabled and getAltText. Primitive
 * and enum values are read with fallbacks, and the nullable id getter is kept out of JAXB. equals
 * and hashCode use the same eight values and leave out the foreign user attribute.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DocumentViewerHeight;
import com.torneno.core.expr.portable.cdt.DocumentViewerWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)@XmlRootElement(name = "documentViewerWidget", namespace = "http://www.talsatra.com/ae/types/2009") @XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDocumentViewerWidget", name = "DocumentViewerWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {  "disabled",  "documentUrl",  "documentId",  "height",  "altText",  "validDomain",  "defaultPageNumber",  "actions" }
) 
public class DocumentViewerWidget extends Component implements HasDisabled, HasAltText
{
    public DocumentViewerWidget(TypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DocumentViewerWidget(IsTypedValue tv, ExtendedDataTypeProvider edtp)
    {
        super(tv, edtp);
    }

    public DocumentViewerWidget(ExtendedDataTypeProvider edtp)
    {
        this(edtp.getTypeByQualifiedName(DocumentViewerWidgetConstants.QNAME), edtp);
    }

    protected DocumentViewerWidget(Datatype datatype, ExtendedDataTypeProvider edtp)
    {
        super(datatype, edtp);
    }

    public void setDisabled(boolean disabled
    ){
        setProperty("disabled", disabled);
    }
    @Override
    public boolean isDisabled()
    {
        // false is passed as the fallback for a missing value. The setter stores the primitive
        // autoboxed.
        return getProperty("disabled", false);
    }

    public void setDocumentUrl(String documentUrl
    ){
        setProperty("documentUrl", documentUrl);
    }
    public String getDocumentUrl()
    {
        return getStringProperty("documentUrl");
    }

    public void setDocumentId(Integer documentId
    ){
        setProperty("documentId", documentId);
    }
    // Hidden from JAXB. Returns null when no id is stored, keeps an Integer as it is, and narrows
    // any other Number with intValue, so a stored Long 42 reads as 42.
    @XmlTransient
    public Integer getDocumentId_Nullable() {
        Number rtnVal = (Number) getProperty("documentId");
        return rtnVal == null ? null
            : rtnVal instanceof Integer ? (Integer)rtnVal
            :rtnVal.intValue();
    }
    // Maps an absent id to 0. As a result, a widget with no id and one with id 0 look the same
    // here and also in equals and hashCode, which both call this getter.
    @Deprecated
    public Integer getDocumentId()
    {
        Integer nullable = getDocumentId_Nullable();
        return nullable != null ? nullable : 0;
    }

    public void setHeight(DocumentViewerHeight height
    ){
        // The enum is stored by its name, so MEDIUM becomes the string MEDIUM. A null height is
        // stored as null.
        setProperty("height", height != null ? height.name() : null);
    }
    @XmlElement(defaultValue = "MEDIUM", required = true)
    public DocumentViewerHeight getHeight()
    {
        // The name of MEDIUM is passed as the fallback for a missing value. An empty name gives
        // null, and a name that matches no constant makes valueOf throw IllegalArgumentException.
        String name = getStringProperty("height", DocumentViewerHeight.MEDIUM.name());
        return isNullOrEmpty(name) ? null : DocumentViewerHeight.valueOf(name);
    }

    public void setAltText(String altText
    ){
        setProperty("altText", altText);
    }
    @Override
    public String getAltText()
    {
        return getStringProperty("altText");
    }

    public void setValidDomain(boolean validDomain
    ){
        setProperty("validDomain", validDomain);
    }
    public boolean isValidDomain()
    {
        return getProperty("validDomain", false);
    }

    public void setDefaultPageNumber(int defaultPageNumber
    ){
        setProperty("defaultPageNumber", defaultPageNumber);
    }
    public int getDefaultPageNumber()
    {
        // The fallback 0 is boxed as an Integer. The Number cast accepts either a stored Long or a
        // stored Integer, so a stored Long 3 returns 3.
        return ((Number)getProperty("defaultPageNumber", 0)).intValue();
    }

    public void setActions(List<Object> actions
    ){
        setProperty("actions", actions);
    }
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions()
    {
        return  getListProperty("actions");
    }
    // Reads a foreign attribute rather than a declared property. It has no setter, is not in
    // propOrder, and takes no part in equals or hashCode.
    public String getUser()
    {
        return getForeignAttribute("user");
    }


     @Override
      public int hashCode() {
          return hash(isDisabled(), getDocumentUrl(), getDocumentId(), getHeight(), getAltText(), isValidDomain(), getDefaultPageNumber(), getActions());
      }

     @Override
      public boolean equals(Object obj) {
          if (!(obj instanceof DocumentViewerWidget)) {
              return false;
          }

          if (this == obj) {
              return true;
          }

          DocumentViewerWidget rhs = (DocumentViewerWidget) obj;
          return equal(isDisabled(), rhs.isDisabled()) &&

      equal(getDocumentUrl(), rhs.getDocumentUrl()) &&

      equal(getDocumentId(), rhs.getDocumentId()) &&

      equal(getHeight(), rhs.getHeight()) &&

      equal(getAltText(), rhs.getAltText()) &&

      equal(isValidDomain(), rhs.isValidDomain()) &&

      equal(getDefaultPageNumber(), rhs.getDefaultPageNumber()) &&

      equal(getActions(), rhs.getActions());
      }
        

     @Override
     public <T> T create(IsTypedValue tv) {
         return CdtModelFactory.create(tv, getDatatypeProvider());
     }
 }
