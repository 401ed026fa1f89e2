/*
 * Wraps a typed datatype value as a payment record made of nine string fields, which JAXB reads
 * and writes through the getter and setter pairs in propOrder order. Each setter stores its value
 * under a string key with setProperty, and the matching getter reads that same key back with
 * getStringProperty. A key must therefore be spelled the same in the setter, the getter and
 * propOrder, or the value will not round-trip. equals and hashCode are built from the same nine
 * getters, and create builds model objects through CdtModelFactory using this instance's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.PaymentInfoConstants;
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
@XmlRootElement(name = "paymentInfo", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "PaymentInfo", namespace = "http://www.talsatra.com/ae/types/2009",
	propOrder={"track1", "track2", "track3", "accountHolderName", "accountNumber", "expirationYear", "expirationMonth", "deviceId", "eParms"},
	factoryClass = ObjectFactory.class, factoryMethod = "createPaymentInfo")
public class PaymentInfo extends GeneratedCdt {

	public PaymentInfo(TypedValue tv, ExtendedDataTypeProvider tdp) {
		super(tv, tdp);
	}

	public PaymentInfo(IsTypedValue itv, ExtendedDataTypeProvider tdp) {
		super(itv, tdp);
	}

	// Public construction through domain model
	public PaymentInfo(final ExtendedDataTypeProvider datatypeProvider) {
		// Looks up the payment datatype by its qualified name, so the provider must know
		// PaymentInfoConstants.QNAME before a blank record can be built this way.
		super(datatypeProvider.getTypeByQualifiedName(PaymentInfoConstants.QNAME), datatypeProvider);
	}
	
	protected PaymentInfo(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {	
		// Takes an already resolved datatype and skips the qualified-name lookup done by the
		// public provider-only constructor.
		super(dt, datatypeProvider);
	}

	public void setTrack1(String value) {
		setProperty("track1", value);
	}

	public String getTrack1() {
		return getStringProperty("track1");
	}

	public void setTrack2(String value) {
		setProperty("track2", value);
	}

	public String getTrack2() {
		return getStringProperty("track2");
	}

	public void setTrack3(String value) {
		setProperty("track3", value);
	}

	public String getTrack3() {
		return getStringProperty("track3");
	}

	public void setAccountHolderName(String value) {
		setProperty("accountHolderName", value);
	}

	public String getAccountHolderName() {
		return getStringProperty("accountHolderName");
	}

	public void setAccountNumber(String value) {
		setProperty("accountNumber", value);
	}

	public String getAccountNumber() {
		return getStringProperty("accountNumber");
	}

	public void setExpirationYear(String value) {
		setProperty("expirationYear", value);
	}

	public String getExpirationYear() {
		return getStringProperty("expirationYear");
	}

	public void setExpirationMonth(String value) {
		setProperty("expirationMonth", value);
	}

	public String getExpirationMonth() {
		return getStringProperty("expirationMonth");
	}

	public void setDeviceId(String value) {
		setProperty("deviceId", value);
	}

	public String getDeviceId() {
		return getStringProperty("deviceId");
	}

	public void seteParms(String value) {
		// Stored under the key eParms, with a lowercase e, to match the getter and the propOrder
		// entry.
		setProperty("eParms", value);
	}

	public String geteParms() {
		return getStringProperty("eParms");
	}

	/*
	 * Override Object methods
	 */

	@Override
	public int hashCode() {
		// Hashes the same nine values that equals compares, in the same order, so records that are
		// equal also hash alike; a field added to one method must be added to the other.
		return hash(getTrack1(),getTrack2(),getTrack3(),getAccountHolderName(),getAccountNumber(),getExpirationYear(),
				getExpirationMonth(),getDeviceId(),geteParms());
	}

	@Override
	public boolean equals(final java.lang.Object obj) {
		// The instanceof test runs before the identity check and also rejects null, because null
		// is never an instance of anything.
		if(!(obj instanceof PaymentInfo))
			return false;
		if(this == obj)
			return true;
		final PaymentInfo paymentInfo = (PaymentInfo)obj;
		// Compares field by field with equal and stops at the first mismatch; only the nine stored
		// values count, so two records built from different sources can still be equal.
		return equal(getTrack1(), paymentInfo.getTrack1()) &&
		equal(getTrack2(), paymentInfo.getTrack2()) &&
		equal(getTrack3(), paymentInfo.getTrack3()) &&
		equal(getAccountHolderName(), paymentInfo.getAccountHolderName()) &&
		equal(getAccountNumber(), paymentInfo.getAccountNumber()) &&
		equal(getExpirationYear(), paymentInfo.getExpirationYear()) &&
		equal(getExpirationMonth(), paymentInfo.getExpirationMonth()) &&
		equal(getDeviceId(), paymentInfo.getDeviceId()) &&
		equal(geteParms(), paymentInfo.geteParms());
	}
	
	@Override
	public <T extends java.lang.Object> T create(IsTypedValue itv) {
		// The cast to T is unchecked, so a result of the wrong type fails only where the caller
		// assigns it.
		return (T) CdtModelFactory.create(itv, getDatatypeProvider());
	}
	
}
