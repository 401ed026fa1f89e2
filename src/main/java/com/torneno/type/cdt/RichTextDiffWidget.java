/*
 * Holds a comparison component built from two RichTextDiffSide values, left and right, together
 * with a diff algorithm, instructions for the right side, actions, and two optional flags. Each
 * value is kept as a named property through helpers inherited from Component and is bound to XML
 * through JAXB. The algorithm is stored as its enum constant name and turned back into a constant
 * when read. equals and hashCode cover all seven properties, and the two sides are compared
 * through RichTextDiffSide.equals and hashCode.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RichTextDiffAlgorithm;
import com.torneno.core.expr.portable.cdt.RichTextDiffWidgetConstants;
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
 * propOrder lists all seven properties in their XML order. Because there is no no-argument
 * constructor, JAXB builds instances through ObjectFactory.createRichTextDiffWidget.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RichTextDiffWidget",
namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class,
factoryMethod = "createRichTextDiffWidget",
propOrder = { "left", "right", "diffAlgorithm", "rightInstructions", "actions", "invertColors", "forceEqual" }
)
@XmlRootElement(name = "richTextDiffWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class RichTextDiffWidget extends Component {

	public RichTextDiffWidget(TypedValue typedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(typedValue, extendedDataTypeProvider);
	}

	public RichTextDiffWidget(IsTypedValue isTypedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(isTypedValue, extendedDataTypeProvider);
	}

	// Creates a new widget whose datatype the provider resolves from the qualified-name constant.
	public RichTextDiffWidget(ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(extendedDataTypeProvider.getTypeByQualifiedName(RichTextDiffWidgetConstants.QNAME), extendedDataTypeProvider);
	}

	// Protected so that a subclass can supply another Datatype.
	protected RichTextDiffWidget(Datatype type,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(type, extendedDataTypeProvider);
	}

	public void setLeft(RichTextDiffSide left) {
		setProperty("left", left);
	}

	public RichTextDiffSide getLeft() {
		// Casts the stored value, so anything that is not a RichTextDiffSide fails with a
		// ClassCastException.
		return (RichTextDiffSide)getProperty("left");
	}

	public void setRight(RichTextDiffSide right) {
		setProperty("right", right);
	}

	public RichTextDiffSide getRight() {
		return (RichTextDiffSide)getProperty("right");
	}

	public void setDiffAlgorithm(RichTextDiffAlgorithm diffAlgorithm) {
		// Stores only name() rather than the constant itself, and a null algorithm becomes a null
		// property. Setting a constant and reading it back returns that same constant.
		setProperty("diffAlgorithm", diffAlgorithm != null ? diffAlgorithm.name() : null);
	}

	public RichTextDiffAlgorithm getDiffAlgorithm() {
		String diffAlgorithm = getStringProperty("diffAlgorithm");
		// Both null and an empty string map to null. Any other string goes to valueOf, which
		// throws IllegalArgumentException if the string is not exactly the name of a constant.
		return isNullOrEmpty(diffAlgorithm) ? null : RichTextDiffAlgorithm.valueOf(diffAlgorithm);
	}

	public void setRightInstructions(String rightInstructions) {
		setProperty("rightInstructions", rightInstructions);
	}

	public String getRightInstructions() {
		return getStringProperty("rightInstructions");
	}
	
    public void setActions(List<Object> actions)
    {
        setProperty("actions", actions);
    }

    // With nillable = false, a null actions list is omitted from the XML rather than written as
    // nil.
    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions()
    {
        return getListProperty("actions");
    }
    
    public void setInvertColors(Boolean invertColors)
    {
        setProperty("invertColors", invertColors);
    }

    public Boolean isInvertColors()
    {
        // Returns a boxed Boolean that may be null. Callers must check it before unboxing, and the
        // same applies to isForceEqual.
        return (Boolean)getProperty("invertColors");
    }
    
    public void setForceEqual(Boolean forceEqual)
    {
        setProperty("forceEqual", forceEqual);
    }

    public Boolean isForceEqual()
    {
        return (Boolean)getProperty("forceEqual");
    }

	@Override
	public int hashCode() {
		// Hashes the same seven values that equals compares. The algorithm enters as the enum
		// constant, not as the stored string.
		return hash(getLeft(), getRight(), getDiffAlgorithm(), getRightInstructions(), getActions(), isInvertColors(), isForceEqual());
	}

	@Override
	public boolean equals(Object o) {
		// A null argument fails instanceof and returns false. Subclass instances are judged on
		// these seven getters.
		if (!(o instanceof RichTextDiffWidget)) {
			return false;
		}
		if (this == o) {
			return true;
		}
		RichTextDiffWidget c = (RichTextDiffWidget)o;
		// Stops at the first unequal pair. The left and right sides are compared through
		// RichTextDiffSide.equals, which compares their fields.
		return equal(this.getLeft(), c.getLeft()) &&
				equal(this.getRight(), c.getRight()) &&
				equal(this.getDiffAlgorithm(), c.getDiffAlgorithm()) &&
				equal(this.getRightInstructions(), c.getRightInstructions()) &&
				equal(this.getActions(), c.getActions()) &&
				equal(this.isInvertColors(), c.isInvertColors()) &&
				equal(this.isForceEqual(), c.isForceEqual());
	}

	@Override
	public <T> T create(IsTypedValue typedValue) {
		// Delegates to CdtModelFactory with this widget's provider. Nothing here checks the
		// caller's choice of T.
		return CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
