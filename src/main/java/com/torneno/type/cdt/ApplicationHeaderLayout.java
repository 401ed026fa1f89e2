package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ApplicationHeaderLayoutConstants;
import com.torneno.core.expr.portable.cdt.ApplicationHeaderLayoutStyle;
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
 * Typed view over a header-layout CDT value. Each field is read and written by its property name,
 * so the strings in the accessors must match the names in propOrder, which also fixes element
 * order in XML. The offline and branding values are foreign attributes rather than elements, so
 * they are absent from propOrder.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="applicationHeaderLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass=ObjectFactory.class, factoryMethod="createApplicationHeaderLayout",
        name = "ApplicationHeaderLayout", namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "title",
                "primaryContents",
                "secondaryContents",
                "navigationMenu",
                "profileMenu",
                "backButton",
                "image",
                "actions",
                "objectUuid",
                "uiSourceUuid",
                "omnibox",
                "showGuidance",
                "guidanceContents",
                "menuOptions",
                "backgroundColor",
                "layoutStyle"
        })
public class ApplicationHeaderLayout extends Component
        implements com.torneno.type.cdt.HasObjectLock, com.torneno.type.cdt.IsLayout {

    // The first two constructors wrap an existing value. Use the provider-only constructor to
    // create a new instance of the header type, which is looked up by its qualified name.
    public ApplicationHeaderLayout(final TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationHeaderLayout(final IsTypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationHeaderLayout(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ApplicationHeaderLayoutConstants.QNAME), dtp);
    }
    
    // Protected so that subclasses can pass their own datatype instead of the header's.
    protected ApplicationHeaderLayout(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    /**
     * <p>Title of the header.</p>
     *
     * @param title Title of the header.
     */
    public void setTitle(String title){
        setProperty("title", title);
    }

    /**
     * <p>Title of the header.</p>
     *
     * @return Title of the header.
     */
    @XmlElement(required = true)
    public String getTitle(){
        return this.getStringProperty("title");
    }

    /**
     * <p>Contents to display on the left side of the header.</p>
     *
     * @param primaryContents Contents to display on the left side of the header.
     */
    public void setPrimaryContents(List<Object> primaryContents){
        setProperty("primaryContents", primaryContents);
    }

    /**
     * <p>Contents to display on the left side of the header.</p>
     *
     * @return Contents to display on the left side of the header.
     */
    @XmlElement(nillable = false)
    public List<Object> getPrimaryContents(){
        return this.getListProperty("primaryContents");
    }

    /**
     * <p>Contents to display on the right side of the header.</p>
     *
     * @param secondaryContents Contents to display on the right side of the header.
     */
    public void setSecondaryContents(List<Object> secondaryContents){
        setProperty("secondaryContents", secondaryContents);
    }

    /**
     * <p>Contents to display on the right side of the header.</p>
     *
     * @return Contents to display on the right side of the header.
     */
    @XmlElement(nillable = false)
    public List<Object> getSecondaryContents(){
        return this.getListProperty("secondaryContents");
    }

    /**
     * <p>The navigation menu to be displayed in the application header.</p>
     *
     * @param navigationMenu The navigation menu to be displayed in the application header.
     */
    public void setNavigationMenu(MenuLayout navigationMenu){
        setProperty("navigationMenu", navigationMenu);
    }

    /**
     * <p>The navigation menu to be displayed in the application header.</p>
     *
     * @return The navigation menu to be displayed in the application header.
     */
    @XmlElement(required = true)
    public MenuLayout getNavigationMenu(){
        // The cast throws ClassCastException if something other than a MenuLayout was stored under
        // this name. The same applies to the omnibox and menuOptions getters.
        return (MenuLayout) this.getProperty("navigationMenu");
    }

    /**
     * <p>The profile menu to be displayed in the application header.</p>
     *
     * @param profileMenu The profile menu to be displayed in the application header.
     */
    public void setProfileMenu(Object profileMenu){
        setProperty("profileMenu", profileMenu);
    }

    /**
     * <p>The profile menu to be displayed in the application header.</p>
     *
     * @return The profile menu to be displayed in the application header.
     */
    @XmlElement(required = true)
    public Object getProfileMenu(){
        return this.getProperty("profileMenu");
    }

    /**
     * <p>Back button to be displayed in the application header.</p>
     *
     * @param backButton Back button to be displayed in the application header.
     */
    public void setBackButton(Object backButton){
        setProperty("backButton", backButton);
    }

    /**
     * <p>Back button to be displayed in the application header.</p>
     *
     * @return Back button to be displayed in the application header.
     */
    public Object getBackButton(){
        return this.getProperty("backButton");
    }

    /**
     * <p>Image to be displayed in the application header.</p>
     *
     * @param image Image to be displayed in the application header.
     */
    public void setImage(Object image){
        setProperty("image", image);
    }

    /**
     * <p>Image to be displayed in the application header.</p>
     *
     * @return Image to be displayed in the application header.
     */
    public Object getImage(){
        return this.getProperty("image");
    }

    /**
     * <p>A list of actions that can be performed on this object.</p>
     *
     * @param actions A list of actions that can be performed on this object.
     */
    public void setActions(List<Object> actions){
        setProperty("actions", actions);
    }

    /**
     * <p>A list of actions that can be performed on this object.</p>
     *
     * @return A list of actions that can be performed on this object.
     */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions(){
        return this.getListProperty("actions");
    }

    /**
     * <p>a:hidden - The UUID of the object to perform objectAction on.</p>
     *
     * @param objectUuid a:hidden - The UUID of the object to perform objectAction on.
     */
    public void setObjectUuid(String objectUuid){
        setProperty("objectUuid", objectUuid);
    }

    /**
     * <p>a:hidden - The UUID of the object to perform objectAction on.</p>
     *
     * @return a:hidden - The UUID of the object to perform objectAction on.
     */
    @Override
    @XmlElement(required = true)
    public String getObjectUuid(){
        return this.getStringProperty("objectUuid");
    }

    /**
     * <p>a:hidden - The UUID of the interface the objectAction was selected on.</p>
     *
     * @param uiSourceUuid a:hidden - The UUID of the interface the objectAction was selected on.
     */
    public void setUiSourceUuid(String uiSourceUuid){
        setProperty("uiSourceUuid", uiSourceUuid);
    }

    /**
     * <p>a:hidden - The UUID of the interface the objectAction was selected on.</p>
     *
     * @return a:hidden - The UUID of the interface the objectAction was selected on.
     */
    @Override
    @XmlElement(required = true)
    public String getUiSourceUuid(){
        return this.getStringProperty("uiSourceUuid");
    }

    /**
     * <p>Omnibox that can be used by the user to search through all the application objects.</p>
     *
     * @param omnibox Omnibox that can be used by the user to search through all the application objects.
     */
    public void setOmnibox(OmniboxWidget omnibox){
        setProperty("omnibox", omnibox);
    }

    /**
     * <p>Omnibox that can be used by the user to search through all the application objects.</p>
     *
     * @return Omnibox that can be used by the user to search through all the application objects.
     */
    @XmlElement(required = true)
    public OmniboxWidget getOmnibox(){
        return (OmniboxWidget) this.getProperty("omnibox");
    }

    /**
     * <p>a:hidden - Whether or not to show Guidance menu item.</p>
     *
     * @param showGuidance a:hidden - Whether or not to show Guidance menu item.
     */
    public void setShowGuidance(Boolean showGuidance){
        setProperty("showGuidance", showGuidance);
    }

    /**
     * <p>a:hidden - Whether or not to show Guidance menu item.</p>
     *
     * @return a:hidden - Whether or not to show Guidance menu item.
     */
    public Boolean isShowGuidance(){
        // Returns null, not false, when the flag was never set. Callers that unbox it must handle
        // null first.
        return (Boolean) this.getProperty("showGuidance");
    }

    /**
     * <p>a:hidden - Contents to display on the guidance menu item.</p>
     *
     * @param guidanceContents a:hidden - Contents to display on the guidance menu item.
     */
    public void setGuidanceContents(Object guidanceContents){
        setProperty("guidanceContents", guidanceContents);
    }

    /**
     * <p>a:hidden - Contents to display on the guidance menu item.</p>
     *
     * @return a:hidden - Contents to display on the guidance menu item.
     */
    public Object getGuidanceContents(){
        return this.getProperty("guidanceContents");
    }

    /**
     * <p>a:hidden - The menu options to be displayed in the application header.</p>
     *
     * @param menuOptions a:hidden - The menu options to be displayed in the application header.
     */
    public void setMenuOptions(MenuLayout menuOptions){
        setProperty("menuOptions", menuOptions);
    }

    /**
     * <p>a:hidden - The menu options to be displayed in the application header.</p>
     *
     * @return a:hidden - The menu options to be displayed in the application header.
     */
    public MenuLayout getMenuOptions(){
        return (MenuLayout) this.getProperty("menuOptions");
    }

    public void setBackgroundColor(String backgroundColor){
        setProperty("backgroundColor", backgroundColor);
    }

    public String getBackgroundColor(){
        return this.getStringProperty("backgroundColor");
    }

    /**
     * <p>a:hidden - The type of layout to be displayed in the application header. See <code>ApplicationHeaderLayoutStyle</code> for all options.</p>
     *
     * @param layoutStyle a:hidden - The type of layout to be displayed in the application header. See <code>ApplicationHeaderLayoutStyle</code> for all options.
     */
    public void setLayoutStyle(ApplicationHeaderLayoutStyle layoutStyle){
        // Stored as the enum constant's name so the property holds plain text. Passing null clears
        // the property.
        setProperty("layoutStyle", layoutStyle != null ? layoutStyle.name() : null);
    }

    /**
     * <p>a:hidden - The type of layout to be displayed in the application header. See <code>ApplicationHeaderLayoutStyle</code> for all options.</p>
     *
     * @return a:hidden - The type of layout to be displayed in the application header. See <code>ApplicationHeaderLayoutStyle</code> for all options.
     */
    public ApplicationHeaderLayoutStyle getLayoutStyle(){
        // Null and the empty string both read back as no style. Any other text must match a
        // constant name exactly, or valueOf throws IllegalArgumentException. A style set through
        // the setter always reads back as the same constant, but stored lowercase text fails.
        final String layoutStyleString = this.getStringProperty("layoutStyle");
        return (isNullOrEmpty(layoutStyleString)) ? null : ApplicationHeaderLayoutStyle.valueOf(layoutStyleString);
    }

    // These foreign attributes have no setter here and are not marshalled as elements. They still
    // take part in equals and hashCode.
    public Boolean getOfflineEnabled() {
        return this.getBooleanForeignAttribute("offlineEnabled");
    }

    public String getOfflineTooltip() {
        return this.getForeignAttribute("offlineTooltip");
    }

    public Boolean getHonorBranding() {
        return this.getBooleanForeignAttribute("honorBranding");
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields that equals compares, so update both together when a
        // property is added. Values are hashed through their getters, so an empty stored
        // layoutStyle hashes the same as an unset one.
        return hash(
                getTitle(),
                getPrimaryContents(),
                getSecondaryContents(),
                getNavigationMenu(),
                getProfileMenu(),
                getBackButton(),
                getImage(),
                getActions(),
                getObjectUuid(),
                getUiSourceUuid(),
                getOmnibox(),
                isShowGuidance(),
                getGuidanceContents(),
                getMenuOptions(),
                getBackgroundColor(),
                getLayoutStyle(),
                getOfflineEnabled(),
                getOfflineTooltip(),
                getHonorBranding());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. The identity check only skips the field-by-field
        // comparison.
        if(!(o instanceof ApplicationHeaderLayout)) {
            return false;
        } else if(this == o) {
            return true;
        }

        ApplicationHeaderLayout that = (ApplicationHeaderLayout) o;

        // Fields are compared through their getters. An empty stored layoutStyle therefore equals
        // an unset one, because both read as null.
        return equal(getTitle(), that.getTitle())
                && equal(getPrimaryContents(), that.getPrimaryContents())
                && equal(getSecondaryContents(), that.getSecondaryContents())
                && equal(getNavigationMenu(), that.getNavigationMenu())
                && equal(getProfileMenu(), that.getProfileMenu())
                && equal(getBackButton(), that.getBackButton())
                && equal(getImage(), that.getImage())
                && equal(getActions(), that.getActions())
                && equal(getObjectUuid(), that.getObjectUuid())
                && equal(getUiSourceUuid(), that.getUiSourceUuid())
                && equal(getOmnibox(), that.getOmnibox())
                && equal(isShowGuidance(), that.isShowGuidance())
                && equal(getGuidanceContents(), that.getGuidanceContents())
                && equal(getMenuOptions(), that.getMenuOptions())
                && equal(getBackgroundColor(), that.getBackgroundColor())
                && equal(getLayoutStyle(), that.getLayoutStyle())
                && equal(getOfflineEnabled(), that.getOfflineEnabled())
                && equal(getOfflineTooltip(), that.getOfflineTooltip())
                && equal(getHonorBranding(), that.getHonorBranding());
    }

    // Builds the model for the given value using this instance's own datatype provider.
    @Override
    public <T> T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
