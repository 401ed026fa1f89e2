/*
 * Models a container component holding a list of feed items, a message for when no items exist,
 * and a list of actions, all stored as named properties of a typed value. JAXB writes them in
 * propOrder sequence through the getter and setter pairs. equals and hashCode compare those three
 * values read through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FeedItemContainerConstants;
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
@XmlRootElement(name="feedItemContainer", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createFeedItemContainer", name="FeedItemContainer", namespace="http://www.talsatra.com/ae/types/2009", propOrder={
	    "feedItems",
	    "noItemsAvailableMessage",
	    "actions"
	})
public class FeedItemContainer extends Component {
			
	public FeedItemContainer(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	public FeedItemContainer(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	// Starts an empty container typed by the datatype the provider returns for the
	// feed-item-container qualified name.
	public FeedItemContainer(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(FeedItemContainerConstants.QNAME), datatypeProvider);
	}
	
	// For subclasses that supply their own datatype.
	protected FeedItemContainer(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}
	
	// Feed items are typed only as Object, so the list can hold items of any type.
	public void setFeedItems(List<Object> feedItems) { this.setProperty("feedItems", feedItems); }
	@XmlElement(nillable=false)
	public List<Object> getFeedItems() { return this.getListProperty("feedItems"); }
	
	public void setNoItemsAvailableMessage(String noItemsAvailableMessage) { this.setProperty("noItemsAvailableMessage", noItemsAvailableMessage); }
	// required=true marks the message as mandatory in the schema whether or not feedItems is
	// empty.
	@XmlElement(required=true)
	public String getNoItemsAvailableMessage() { return this.getStringProperty("noItemsAvailableMessage"); }
	
	public void setActions(List<Object> actions) { this.setProperty("actions", actions); }
	@XmlElement(nillable=false)
	public List<Object> getActions() { return this.getListProperty("actions"); }
	
	@Override
	public int hashCode() {
		// Hashes the same three values equals compares, which keeps the two consistent.
		return hash(
				getFeedItems(), 
				getNoItemsAvailableMessage(),
				getActions()
			);
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null before the identity shortcut.
		if (!(obj instanceof FeedItemContainer)) { return false; }
		if (this == obj) { return true; }
			
		FeedItemContainer rhs = (FeedItemContainer)obj;
		return equal(getFeedItems(), rhs.getFeedItems()) &&
			   equal(getNoItemsAvailableMessage(), rhs.getNoItemsAvailableMessage()) &&
			   equal(getActions(), rhs.getActions());
	}

	@Override
	public <T> T create(IsTypedValue tv) {
		// Builds a model object for the given typed value through CdtModelFactory with this
		// container's datatype provider.
		return CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
