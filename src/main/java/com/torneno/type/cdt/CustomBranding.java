/*
 * Holds branding settings as properties of a typed value: four numbered colors; wallpaper, accent,
 * email, banner and loading-bar colors; logo, secondary logo and favicon URIs; logo alt text; site
 * name; banner message; and two feature flags. Every setter writes one property by its string key
 * and every getter reads one back, with no validation or conversion of the strings. Equality and
 * hashing cover all nineteen properties, in the same order as propOrder. Adding a property
 * therefore means updating propOrder, a getter and setter pair, hashCode and equals together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CustomBrandingConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB rejects a bound property that is missing from propOrder, so a new getter and setter pair
 * needs its name added here. The names match the keys passed to setProperty below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "customBranding", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createCustomBranding", name = "CustomBranding", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "color1", "color2", "color3", "color4", "wallpaperColor", "accentColor", "emailHeaderColor", "emailAccentColor", "logoUri", "logoAltText", "secondaryLogoUri", "faviconUri", "sitename", "bannerMessage", "bannerColor", "bannerTextColor", "loadingBarColor", "highContrastEnabled", "chartPatternFillEnabled" })
public class CustomBranding extends GeneratedCdt  {
  public CustomBranding(TypedValue tv, ExtendedDataTypeProvider eDtp) {
    super(tv, eDtp);
  }

  public CustomBranding(IsTypedValue itv, ExtendedDataTypeProvider eDtp) {
    super(itv, eDtp);
  }

  public CustomBranding(ExtendedDataTypeProvider eDtp) {
    // Looks up this type's datatype by its qualified name constant, so a caller needs only the
    // provider.
    super(eDtp.getTypeByQualifiedName(CustomBrandingConstants.QNAME), eDtp);
  }

  protected CustomBranding(Datatype dt, ExtendedDataTypeProvider eDtp) {
    super(dt, eDtp);
  }

  public void setColor1(String aColor1) {
    // Colors are stored exactly as given. Nothing here checks their format, and a null argument is
    // handed to setProperty unchanged.
    setProperty("color1", aColor1);
  }
  
  public String getColor1() {
    return this.getStringProperty("color1");
  }

  public void setColor2(String aColor2) {
    setProperty("color2", aColor2);
  }
  
  public String getColor2() {
    return this.getStringProperty("color2");
  }

  public void setColor3(String aColor3) {
    setProperty("color3", aColor3);
  }
  
  public String getColor3() {
    return this.getStringProperty("color3");
  }

  public void setColor4(String aColor4) {
    setProperty("color4", aColor4);
  }
  
  public String getColor4() {
    return this.getStringProperty("color4");
  }
  public void setWallpaperColor(String aWallpaperColor) {
    setProperty("wallpaperColor", aWallpaperColor);
  }
  
  public String getWallpaperColor() {
    return this.getStringProperty("wallpaperColor");
  }
  public void setAccentColor(String aAccentColor) {
    setProperty("accentColor", aAccentColor);
  }
  
  public String getAccentColor() {
    return this.getStringProperty("accentColor");
  }

  public void setEmailHeaderColor(String aEmailHeaderColor) {
    setProperty("emailHeaderColor", aEmailHeaderColor);
  }
  
  public String getEmailHeaderColor() {
    return this.getStringProperty("emailHeaderColor");
  }

  public void setEmailAccentColor(String aEmailAccentColor) {
    setProperty("emailAccentColor", aEmailAccentColor);
  }
  
  public String getEmailAccentColor() {
    return this.getStringProperty("emailAccentColor");
  }


  // URIs are kept as plain strings, with no parsing or checking on either set or get.
  public void setLogoUri(String aLogoUri) {
    setProperty("logoUri", aLogoUri);
  }
  
  public String getLogoUri() {
    return this.getStringProperty("logoUri");
  }
  public void setLogoAltText(String aLogoAltText) {
    setProperty("logoAltText", aLogoAltText);
  }
  
  public String getLogoAltText() {
    return this.getStringProperty("logoAltText");
  }

  public void setSecondaryLogoUri(String aSecondaryLogoUri) {
    setProperty("secondaryLogoUri", aSecondaryLogoUri);
  }
  
  public String getSecondaryLogoUri() {
    return this.getStringProperty("secondaryLogoUri");
  }

  public void setFaviconUri(String aFaviconUri) {
    setProperty("faviconUri", aFaviconUri);
  }
  
  public String getFaviconUri() {
    return this.getStringProperty("faviconUri");
  }
  public void setSitename(String aSitename) {
    setProperty("sitename", aSitename);
  }
  
  public String getSitename() {
    return this.getStringProperty("sitename");
  }
  public void setBannerMessage(String aBannerMessage) {
    setProperty("bannerMessage", aBannerMessage);
  }
  
  public String getBannerMessage() {
    return this.getStringProperty("bannerMessage");
  }
  // The banner color, text color and message are separate properties, so setting one leaves the
  // others as they were.
  public void setBannerColor(String aBannerColor) {
    setProperty("bannerColor", aBannerColor);
  }
  
  public String getBannerColor() {
    return this.getStringProperty("bannerColor");
  }
  public void setBannerTextColor(String aBannerTextColor) {
    setProperty("bannerTextColor", aBannerTextColor);
  }
  
  public String getBannerTextColor() {
    return this.getStringProperty("bannerTextColor");
  }
  public void setLoadingBarColor(String aLoadingBarColor) {
    setProperty("loadingBarColor", aLoadingBarColor);
  }
  
  public String getLoadingBarColor() {
    return this.getStringProperty("loadingBarColor");
  }

  // Unlike chartPatternFillEnabled, this flag is typed as a String, so it is stored, hashed and
  // compared as text rather than as a Boolean.
  public void setHighContrastEnabled(String aHighContrastEnabled) {
    setProperty("highContrastEnabled", aHighContrastEnabled);
  }
  
  public String getHighContrastEnabled() {
    return this.getStringProperty("highContrastEnabled");
  }

  // Takes the Boolean wrapper, so null is a third state distinct from true and false.
  public void setChartPatternFillEnabled(Boolean aChartPatternFillEnabled) {
    setProperty("chartPatternFillEnabled", aChartPatternFillEnabled);
  }

  // This getter uses the is prefix. The cast assumes the stored value is a Boolean or null and
  // throws ClassCastException otherwise.
  public Boolean isChartPatternFillEnabled() {
    return (Boolean) getProperty("chartPatternFillEnabled");
  }

  @Override
  public int hashCode() {  
    // Lists the properties in the same order as equals; keep the two in step so that equal objects
    // hash alike.
    return hash(getColor1(), getColor2(), getColor3(), getColor4(), getWallpaperColor(), getAccentColor(), getEmailHeaderColor(), getEmailAccentColor(), getLogoUri(), getLogoAltText(), getSecondaryLogoUri(), getFaviconUri(), getSitename(), getBannerMessage(), getBannerColor(), getBannerTextColor(), getLoadingBarColor(), getHighContrastEnabled(), isChartPatternFillEnabled());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test rejects null and other classes before the casts. The identity check
    // short-circuits all nineteen comparisons, and the final true leaves the result unchanged.
    return obj instanceof CustomBranding && (this == obj || 
      equal(getColor1(), ((CustomBranding)obj).getColor1()) && 
      equal(getColor2(), ((CustomBranding)obj).getColor2()) && 
      equal(getColor3(), ((CustomBranding)obj).getColor3()) && 
      equal(getColor4(), ((CustomBranding)obj).getColor4()) && 
      equal(getWallpaperColor(), ((CustomBranding)obj).getWallpaperColor()) && 
      equal(getAccentColor(), ((CustomBranding)obj).getAccentColor()) && 
      equal(getEmailHeaderColor(), ((CustomBranding)obj).getEmailHeaderColor()) && 
      equal(getEmailAccentColor(), ((CustomBranding)obj).getEmailAccentColor()) && 
      equal(getLogoUri(), ((CustomBranding)obj).getLogoUri()) && 
      equal(getLogoAltText(), ((CustomBranding)obj).getLogoAltText()) && 
      equal(getSecondaryLogoUri(), ((CustomBranding)obj).getSecondaryLogoUri()) && 
      equal(getFaviconUri(), ((CustomBranding)obj).getFaviconUri()) && 
      equal(getSitename(), ((CustomBranding)obj).getSitename()) && 
      equal(getBannerMessage(), ((CustomBranding)obj).getBannerMessage()) && 
      equal(getBannerColor(), ((CustomBranding)obj).getBannerColor()) && 
      equal(getBannerTextColor(), ((CustomBranding)obj).getBannerTextColor()) && 
      equal(getLoadingBarColor(), ((CustomBranding)obj).getLoadingBarColor()) && 
      equal(getHighContrastEnabled(), ((CustomBranding)obj).getHighContrastEnabled()) && 
      equal(isChartPatternFillEnabled(), ((CustomBranding)obj).isChartPatternFillEnabled()) && 
      true);
  }
  
  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to the model factory with this object's provider; T is inferred at the call site
    // without a check.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
