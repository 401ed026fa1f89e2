/*
 * Wraps another WriteDataProtocol and forwards each call to it, counting calls per operation in
 * int fields. containsKey and getValueSizeLimitBytes are forwarded without being counted. The
 * counters start at zero in the constructor. resetStats sets them back to zero, and the getters
 * and toString read them. A caller can wrap a protocol, run work, read the counts and reset them
 * between measurements.
 */
package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.box.Box;

import java.util.Map;
import java.util.Set;

/**
 * WriteDataProtocol decorator that counts the calls passed on to the chained WriteDataProtocol.
 */
public class WriteDataProtocolStats implements WriteDataProtocol {
	// can be set only by the constructor
	private final WriteDataProtocol chain;
	/**
	 * Fixed at construction; it decides whether upsert goes straight to the chain or resolves the
	 * key status first.
	 */
	private final boolean nativeUpsertEnabled;
	//
	// statistics
	//
	private int select;
	/**
	 * Counts calls to the multi-key select, one per call however many keys are passed.
	 */
	private int selectMultiple;
	private int selectAllBasesInScope;
	private int delete;
	private int update;
	private int upsert;
	private int insert;
	private int selectAtomicCounter;
	private int setAtomicCounter;
	private int addAndGetAtomicCounter;

	/**
	 * Default constructor ("upsert" is passed natively to the chain)
	 *
	 * @param chain mandatory WriteDataProtocol.
	 * @throws NullPointerException if the input argument is null.
	 */
	public WriteDataProtocolStats(WriteDataProtocol chain) {
		// Delegates with native upsert on, so upsert calls reach chain.upsert directly.
		this(chain, true);
	}

	/**
	 * Constructor
	 *
	 * @param chain                  mandatory WriteDataProtocol.
	 * @param upsertShouldBeSupported true to pass upsert natively to the chain, false to resolve the key status first
	 * @throws NullPointerException if the input argument is null.
	 */
	public WriteDataProtocolStats(WriteDataProtocol chain, boolean upsertShouldBeSupported) {
		if (chain == null) {
			throw new NullPointerException("chain");
		}

		this.chain = chain;
		this.nativeUpsertEnabled = upsertShouldBeSupported;
		// Puts every counter at zero through the same method that callers use to start a new
		// count.
		resetStats();
	}

	/**
	 * Resets all stats.
	 */
	public void resetStats() {
		select = 0;
		selectMultiple = 0;
		selectAllBasesInScope = 0;
		insert = 0;
		update = 0;
		upsert = 0;
		delete = 0;
		selectAtomicCounter = 0;
		setAtomicCounter = 0;
		addAndGetAtomicCounter = 0;
	}

	public int getSelect() {
		return select;
	}

	public int getSelectMultiple() {
		return selectMultiple;
	}

	public int getSelectAllBasesInScope() {
		return selectAllBasesInScope;
	}

	public int getDelete() {
		return delete;
	}

	public int getUpdate() {
		return update;
	}

	public int getUpsert() {
		return upsert;
	}

	public int getInsert() {
		return insert;
	}

	public int getSelectAtomicCounter() {
		return selectAtomicCounter;
	}

	public int getSetAtomicCounter() {
		return setAtomicCounter;
	}

	public int getAddAndGetAtomicCounter() {
		return addAndGetAtomicCounter;
	}

	@Override
	public <T> Box<T> select(DataProtocolKey key, Type<T> type) {
		// The chain is called before counting, so a select that throws is not counted.
		Box<T> ret = chain.select(key, type);
		select++;
		return ret;
	}

	@Override
	public <T> Map<DataProtocolKey, T> select(DataProtocolKey[] keys, Type<T> type) {
		// Counted before forwarding, so the call is counted even if the chain throws. The same
		// order holds for selectAllBasesInScope, addAndGet and getAtomicCounter.
		selectMultiple++;
		return chain.select(keys, type);
	}

	@Override
	public Set<String> selectAllBasesInScope(String scope) {
		selectAllBasesInScope++;
		return chain.selectAllBasesInScope(scope);
	}

	@Override
	public <T> void insert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
		chain.insert(key, type, value, annotations);
		insert++;
	}

	@Override
	public <T> void update(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
		chain.update(key, type, value, annotations);
		update++;
	}

	@Override
	public <T> void upsert(DataProtocolKey key, Type<T> type, T value, AnnotationList annotations) {
		// On the native path the call is forwarded and counted here. Otherwise this method does
		// not increment upsert itself.
		if (nativeUpsertEnabled)
		{
			chain.upsert(key, type, value, annotations);
			upsert++;
		} else {
			// Resolves the UNKNOWN status against the chain first, then hands the resolved status
			// to the five-argument upsert.
			upsert(key, type, value, annotations, ReadDataProtocol.KeyStatus.UNKNOWN.resolve(chain, key));
		}
	}

	@Override
	public void deleteKeyOfType(DataProtocolKey[] keys, Type[] types) {
		chain.deleteKeyOfType(keys, types);
		// Counts one delete per key, so a call with 3 keys adds 3. The count is added only after
		// the chain returns normally.
		delete += keys.length;
	}

	@Override
	public boolean containsKey(DataProtocolKey key) {
		// A lookup that is deliberately not counted.
		return chain.containsKey(key);
	}

	@Override
	public int addAndGet(DataProtocolKey key, int delta) {
		addAndGetAtomicCounter++;
		return chain.addAndGet(key, delta);
	}

	@Override
	public void setAtomicCounter(DataProtocolKey key, int value) {
		chain.setAtomicCounter(key, value);
		setAtomicCounter++;
	}

	@Override
	public long getValueSizeLimitBytes() {
		return chain.getValueSizeLimitBytes();
	}

	@Override
	public int getAtomicCounter(DataProtocolKey key) {
		selectAtomicCounter++;
		return chain.getAtomicCounter(key);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists the counters in a fixed order as "name=value" pairs joined by ", ".
		builder.append("select=").append(select);
		builder.append(", selectMultiple=").append(selectMultiple);
		builder.append(", selectAllBasesInScope=").append(selectAllBasesInScope);
		builder.append(", insert=").append(insert);
		builder.append(", update=").append(update);
		builder.append(", upsert=").append(upsert);
		builder.append(", delete=").append(delete);
		builder.append(", selectAtomicCounter=").append(selectAtomicCounter);
		builder.append(", setAtomicCounter=").append(setAtomicCounter);
		builder.append(", addAndGetAtomicCounter=").append(addAndGetAtomicCounter);
		return builder.toString();
	}
}
