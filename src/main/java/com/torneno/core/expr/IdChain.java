/*
 * Models a variable reference as a base Id followed by an ordered list of literal indices, and
 * renders it as text. String literals render as ".name" and any other literal as "[expr]".
 * Rendering can stop early according to a BreakIndexPathAfter mode. Equality compares the base and
 * each index value in order, and the hash is computed lazily, cached, and cleared whenever an
 * index is appended.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Literal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Holds a base Id (e.g. cons!) followed by a chain of literal indices. Items are
 * added with {@link #appendId(Id)}. {@link #getVariableExpression()} will then
 * render the IdChain including the literal indices.
 * 
 * Literal indices are used for example with:
 * <code>ri!variable.prop</code>
 * or 
 * <code>local!items[1]</code>
 */
public class IdChain {
	// cache the HashCode
	private Integer hashCode = null;

	/**
	 * Ordered path after the base; only the constructors and appendId add to it.
	 */
	private final List<Literal> literalIndices = new ArrayList<Literal>(0);

	private final Id base;

	public IdChain(Id base) {
		this.base = base;
	}

	public IdChain(Id base, String... ids) {
		this.base = base;
		for (int i = 0; i < ids.length; i++) {
			literalIndices.add(new Literal(Type.STRING.valueOf(ids[i])));
		}
	}
	
	public IdChain(Id base, List<Literal> literals) {
		this.base = base;
		literalIndices.addAll(literals);
	}

	public void appendId(Id id) {
		if (!id.isDot()) {
			throw new IllegalArgumentException("Can only append property-ids: " + id + "(base: " + base + ")");
		}
		// Stored as a string literal so rendering emits ".key" for it.
		literalIndices.add(new Literal(Type.STRING.valueOf(id.getOriginalKey())));
		// The cached hash depends on the indices, so it must be recomputed after this append.
		hashCode = null;
	}

	/**
	 * @deprecated Use {@link #getVariableExpression()} and {@link #getBase()} instead
	 */
	@Deprecated
	public Id[] getChain() {
		ArrayList<Id> chain = new ArrayList<Id>(literalIndices.size() + 1);
		chain.add(base);
		for (Literal index : literalIndices) {
			Value value = index.getValue();
			// Stops at the first non-string index, so a path like base.a[1].b yields only base and
			// a.
			if(!value.getType().equals(Type.STRING)) {
				break;
			}
			chain.add(Id.dotted(value.toString()));
		}
		return chain.toArray(new Id[0]);
	}

	public String getVariableExpression() {
		return appendLiteralIndicesExpression(new StringBuilder().append(base.toString()), BreakIndexPathAfter.NOTHING).toString();
	}
	
	public enum BreakIndexPathAfter {
		BASE {
			@Override
			boolean acceptIndex(Literal literal) {
				// Rejecting every index leaves only the base in the output.
				return false;
			}
		},
		LEADING_PROPERTIES {
			@Override
			boolean acceptIndex(Literal literal) {
				// Stops before the first non-string index; for base.a.b[2].c only ".a.b" is
				// appended.
				return Type.STRING.equals(literal.getValue().getType());
			}
		},
		/**
		 * Keeps the default of accepting every index, so the full path is rendered.
		 */
		NOTHING {}
		;
		
		/**
		 * Determines if path traversal can continue based on the provided indexPath value.
		 */
		boolean acceptIndex(Literal literal) {
			return true;
		}
	}
	
	private StringBuilder appendLiteralIndicesExpression(StringBuilder sb, BreakIndexPathAfter breakIndexPathAfter) {
		for (Literal literal : literalIndices) {
			if(breakIndexPathAfter.acceptIndex(literal)) {
				if (Type.STRING.equals(literal.getValue().getType())) {
					sb.append('.').append(literal.getValue().toString());
				} else {
					// Non-string values such as integers are converted to expression syntax inside
					// brackets.
					sb.append('[').append(ConvertToTalsatraExpression.of(literal.getValue())).append(']');

				}
			} else {
				// Once one index is rejected, none after it are rendered.
				break;
			}
		}
		return sb;
	}
	
	public String getVariableName() {
		return getVariableName(null, BreakIndexPathAfter.NOTHING);
	}
	
	public String getVariableName(Domain d) {
		return getVariableName(d, BreakIndexPathAfter.NOTHING);
	}
	
	public String getVariableName(BreakIndexPathAfter breakIndexPathAfter) {
		return getVariableName(null, breakIndexPathAfter);
	}
	
	public String getVariableName(Domain d, BreakIndexPathAfter breakIndexPathAfter) {
		// Unlike getVariableExpression, starts from the base's original key for the given domain
		// rather than its toString form.
		return appendLiteralIndicesExpression(new StringBuilder().append(base.getOriginalKey(d)), breakIndexPathAfter).toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IdChain idChain = (IdChain) o;

		if (!base.equals(idChain.base)) return false;


		if (literalIndices.size() != idChain.literalIndices.size()) return false;

		for (int i = 0; i < literalIndices.size(); i++) {
			// Compares the wrapped values, not the Literal objects themselves.
			if (!literalIndices.get(i).getValue().equals(idChain.literalIndices.get(i).getValue())) return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		if (hashCode != null) {
			return hashCode;
		}
		// Use a simplified version of List.hashCode() that also considers Value literals
		int size = literalIndices.size();
		// Sum of hash(v_i)*31^(size-1-i) plus 31^size, with int overflow wrapping; for two values
		// with hashes a and b this is 31a + b + 961.
		return hashCode = IntStream.range(0, size)
				.map(i -> Objects.hashCode(literalIndices.get(i).getValue()) * iPow31(size - i - 1)).sum()
				+ iPow31(size);
	}

	@Override
	public String toString() {
		return getVariableName();
	}

	public Id getBase() {
		return base;
	}

	public List<Literal> getLiteralIndices() {
		// Read-only view over the live list, so later appends show through it.
		return Collections.unmodifiableList(literalIndices);
	}

	/**
	 * Calculates 31^n using exponentiation by squaring.
	 */
	private static int iPow31(int n) {
		// Example n=3: the low bit sets y=31 and x becomes 961, then the next bit gives y=29791;
		// wraps on overflow like plain int multiplication.
		int y = 1;
		int x = 31;
		while (n > 0) {
			if ((n & 1) != 0) {
				y *= x;
			}
			n >>= 1;
			x *= x;
		}
		return y;

	}
}
