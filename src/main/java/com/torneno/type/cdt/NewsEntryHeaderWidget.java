/*
 * Holds the header of a news entry as a typed value: tooltip texts, event type, icon, source,
 * timestamp, three links, a more-actions menu, recipient lists, a count of unavailable groups and
 * actions. Each is kept by property name through the inherited calls. Typed getters cast the
 * stored object to its widget class, the event type is stored as its enum name and rebuilt on
 * read, and the count is converted from any stored Number. Equality and hashing cover all fifteen
 * properties through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NewsEntryHeaderWidgetConstants;
import com.torneno.core.expr.portable.cdt.NewsEntryType;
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
 * JAXB uses property access and creates instances through
 * ObjectFactory.createNewsEntryHeaderWidget; every element except moreActionsMenu, the two
 * recipient lists, the count and actions is marked required.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "newsEntryHeaderWidget",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createNewsEntryHeaderWidget",
    name = "NewsEntryHeaderWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "eventTooltipText",
        "eventType",
        "iconDocument",
        "participantsTooltipText",
        "securityIcon",
        "source",
        "timestamp",
        "newsEntryLink",
        "participantsLink",
        "shareEntryLink",
        "moreActionsMenu",
        "recipientGroups",
        "recipientUsers",
        "unavailableGroupCount",
        "actions"
    }
)
public class NewsEntryHeaderWidget extends Component {

    public NewsEntryHeaderWidget(TypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    public NewsEntryHeaderWidget(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    // Creates an empty instance typed by the datatype registered under
    // NewsEntryHeaderWidgetConstants.QNAME.
    public NewsEntryHeaderWidget(ExtendedDataTypeProvider tp) {
        super(tp.getTypeByQualifiedName(NewsEntryHeaderWidgetConstants.QNAME), tp);
    }

    protected NewsEntryHeaderWidget(Datatype dt, ExtendedDataTypeProvider tp) {
        super(dt, tp);
    }

    public void setEventTooltipText(String eventTooltipText) {
        this.setProperty("eventTooltipText", eventTooltipText);
    }

    @XmlElement(required = true)
    public String getEventTooltipText() {
        return this.getStringProperty("eventTooltipText");
    }

    public void setEventType(NewsEntryType eventType) {
        // Stores the enum's name string rather than the enum itself, so the property holds plain
        // text, and a null argument stores null.
        this.setProperty("eventType", eventType != null ? eventType.name() : null);
    }

    @XmlElement(required = true)
    public NewsEntryType getEventType() {
        String eventType = this.getStringProperty("eventType");
        // Reverses the setter: a null or empty string gives null, and any other text goes to
        // NewsEntryType.valueOf, which throws IllegalArgumentException when the stored name
        // matches no constant.
        return isNullOrEmpty(eventType) ? null : NewsEntryType.valueOf(eventType);
    }

    public void setIconDocument(Object iconDocument) {
        this.setProperty("iconDocument", iconDocument);
    }

    @XmlElement(required = true)
    public Object getIconDocument() {
        // iconDocument and source are held as plain Object, so nothing checks their type.
        return this.getProperty("iconDocument");
    }

    public void setParticipantsTooltipText(String participantsTooltipText) {
        this.setProperty("participantsTooltipText", participantsTooltipText);
    }

    @XmlElement(required = true)
    public String getParticipantsTooltipText() {
        return this.getStringProperty("participantsTooltipText");
    }

    public void setSecurityIcon(IconWidget securityIcon) {
        this.setProperty("securityIcon", securityIcon);
    }

    @XmlElement(required = true)
    public IconWidget getSecurityIcon() {
        // The stored object is cast to IconWidget, and a value of another type stored under this
        // name makes the cast throw ClassCastException; the timestamp, link and menu getters work
        // the same way.
        return (IconWidget)this.getProperty("securityIcon");
    }

    public void setSource(Object source) {
        this.setProperty("source", source);
    }

    @XmlElement(required = true)
    public Object getSource() {
        return this.getProperty("source");
    }

    public void setTimestamp(TimestampWidget timestamp) {
        this.setProperty("timestamp", timestamp);
    }

    @XmlElement(required = true)
    public TimestampWidget getTimestamp() {
        return (TimestampWidget)this.getProperty("timestamp");
    }

    public void setNewsEntryLink(NewsEntryLink newsEntryLink) {
        this.setProperty("newsEntryLink", newsEntryLink);
    }

    @XmlElement(required = true)
    public NewsEntryLink getNewsEntryLink() {
        return (NewsEntryLink)this.getProperty("newsEntryLink");
    }

    public void setParticipantsLink(DynamicLink participantsLink) {
        this.setProperty("participantsLink", participantsLink);
    }

    @XmlElement(required = true)
    public DynamicLink getParticipantsLink() {
        return (DynamicLink)this.getProperty("participantsLink");
    }

    public void setShareEntryLink(DynamicLink shareEntryLink) {
        this.setProperty("shareEntryLink", shareEntryLink);
    }

    @XmlElement(required = true)
    public DynamicLink getShareEntryLink() {
        return (DynamicLink)this.getProperty("shareEntryLink");
    }

    public void setMoreActionsMenu(MenuLayout moreActionsMenu) {
        this.setProperty("moreActionsMenu", moreActionsMenu);
    }

    // This is the only single-widget getter without a required XML element, so the menu may be
    // absent.
    public MenuLayout getMoreActionsMenu() {
        return (MenuLayout)this.getProperty("moreActionsMenu");
    }

    public void setRecipientGroups(List<String> recipientGroups) {
        this.setProperty("recipientGroups", recipientGroups);
    }

    @XmlElement(nillable = false)
    public List<String> getRecipientGroups() {
        return this.getListProperty("recipientGroups");
    }

    public void setRecipientUsers(List<Object> recipientUsers) {
        this.setProperty("recipientUsers", recipientUsers);
    }

    @XmlElement(nillable = false)
    public List<Object> getRecipientUsers() {
        // Recipient groups are a list of strings, while recipient users are an untyped list.
        return this.getListProperty("recipientUsers");
    }

    public void setUnavailableGroupCount(int unavailableGroupCount) {
        this.setProperty("unavailableGroupCount", unavailableGroupCount);
    }

    public int getUnavailableGroupCount() {
        // Reads the count as any Number with 0 as the fallback and narrows it with intValue, so a
        // stored Long 5 gives 5.
        return ((Number)this.getProperty("unavailableGroupCount", 0)).intValue();
    }

    public void setActions(List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return this.getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashes all fifteen properties through the getters, so the event type enters as the enum
        // value and the count as an int; equals must use the same list.
        return hash(this.getEventTooltipText(), this.getEventType(), this.getIconDocument(), this.getParticipantsTooltipText(), this.getSecurityIcon(), this.getSource(), this.getTimestamp(), this.getNewsEntryLink(), this.getParticipantsLink(), this.getShareEntryLink(), this.getMoreActionsMenu(), this.getRecipientGroups(), this.getRecipientUsers(), this.getUnavailableGroupCount(), this.getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and returns false.
        if (!(obj instanceof NewsEntryHeaderWidget)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            NewsEntryHeaderWidget other = (NewsEntryHeaderWidget) obj;
            // Compares the same fifteen getter results as hashCode, in the same order.
            return equal(this.getEventTooltipText(), other.getEventTooltipText()) && equal(this.getEventType(), other.getEventType()) && equal(this.getIconDocument(), other.getIconDocument()) && equal(this.getParticipantsTooltipText(), other.getParticipantsTooltipText()) && equal(this.getSecurityIcon(), other.getSecurityIcon()) && equal(this.getSource(), other.getSource()) && equal(this.getTimestamp(), other.getTimestamp()) && equal(this.getNewsEntryLink(), other.getNewsEntryLink()) && equal(this.getParticipantsLink(), other.getParticipantsLink()) && equal(this.getShareEntryLink(), other.getShareEntryLink()) && equal(this.getMoreActionsMenu(), other.getMoreActionsMenu()) && equal(this.getRecipientGroups(), other.getRecipientGroups()) && equal(this.getRecipientUsers(), other.getRecipientUsers()) && equal(this.getUnavailableGroupCount(), other.getUnavailableGroupCount()) && equal(this.getActions(), other.getActions());
        }
    }

    @Override
    public <T> T create(IsTypedValue input) {
        // Delegates to CdtModelFactory with this widget's datatype provider; the result type T
        // comes from the caller's context.
        return CdtModelFactory.create(input, getDatatypeProvider());
    }
}
