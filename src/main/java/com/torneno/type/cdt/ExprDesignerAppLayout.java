/*
 * Wraps a typed value as a JAXB-bound layout component whose panes, flags and actions are kept as
 * named properties through the inherited setProperty and getProperty calls, not in fields. Each
 * setter writes under a string key and its getter reads the same key back, so these key strings
 * are the only link between the two and to the names in propOrder. The seven pane contents stay
 * untyped Objects, while the five boolean flags are read with false passed as the default and then
 * unboxed to primitives. hashCode and equals both cover the same fifteen properties, in propOrder
 * order, and create passes any typed value to CdtModelFactory with this instance's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExprDesignerAppLayoutConstants;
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
 * With PROPERTY access JAXB binds each getter/setter pair, and propOrder fixes their XML element
 * order; JAXB reports an error when a bound property is missing from a non-empty propOrder, so a
 * new property's key belongs here as well as in hashCode and equals.
 */
@Hidden
@XmlType(name = "ExprDesignerAppLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createExprDesignerAppLayout", propOrder = { "headerContent", "expressionPaneContent", "liveViewContent", "dataPaneContent", "localVariablesContent", "paletteContent", "copilotContent", "emptyMessage",
"actions", "tempoStyle", "inDesignView", "hasEmptyExpression", "templateId", "shouldShowRightPane", "shouldInitiallyCollapseCopilotPane" })
@XmlRootElement(name = "exprDesignerAppLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ExprDesignerAppLayout extends Component implements IsLayout {

    public ExprDesignerAppLayout(TypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    public ExprDesignerAppLayout(IsTypedValue cdtInstance, ExtendedDataTypeProvider dtp) {
        super(cdtInstance, dtp);
    }

    // Resolves the datatype from the provider by the QNAME constant, so a caller needs only the
    // provider to build a new layout.
    public ExprDesignerAppLayout(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ExprDesignerAppLayoutConstants.QNAME), dtp);
    }

    // Protected so that subclasses can pass in their own datatype instead of the QNAME lookup.
    protected ExprDesignerAppLayout(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    // The pane contents are typed Object, so nothing here checks what kind of value is stored
    // under the key.
    public void setHeaderContent(Object value) {
        this.setProperty("headerContent", value);
    }

    public Object getHeaderContent() {
        return this.getProperty("headerContent");
    }

    public void setExpressionPaneContent(Object value) {
        this.setProperty("expressionPaneContent", value);
    }

    public Object getExpressionPaneContent() {
        return this.getProperty("expressionPaneContent");
    }

    public void setLiveViewContent(Object value) {
        this.setProperty("liveViewContent", value);
    }

    public Object getLiveViewContent() {
        return this.getProperty("liveViewContent");
    }

    public void setDataPaneContent(Object value) {
        this.setProperty("dataPaneContent", value);
    }

    public Object getDataPaneContent() {
        return this.getProperty("dataPaneContent");
    }

    public void setLocalVariablesContent(Object value) {
        this.setProperty("localVariablesContent", value);
    }

    public Object getLocalVariablesContent() {
        return this.getProperty("localVariablesContent");
    }

    public void setPaletteContent(Object value) {
        this.setProperty("paletteContent", value);
    }

    public Object getPaletteContent() {
        return this.getProperty("paletteContent");
    }

    public void setCopilotContent(Object value) {
        this.setProperty("copilotContent", value);
    }

    public Object getCopilotContent() {
        return this.getProperty("copilotContent");
    }

    public void setEmptyMessage(String value) {
        this.setProperty("emptyMessage", value);
    }

    public String getEmptyMessage() {
        return this.getStringProperty("emptyMessage");
    }

    public void setActions(List<Object> value) {
        this.setProperty("actions", value);
    }

    // nillable=false tells JAXB not to write a null list as an xsi:nil element.
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return this.getListProperty("actions");
    }

    public void setTempoStyle(boolean value) {
        this.setProperty("tempoStyle", value);
    }

    // false is passed to getProperty as the default and the result is unboxed; the other four flag
    // getters follow the same pattern.
    public boolean isTempoStyle() {
        return this.getProperty("tempoStyle", Boolean.valueOf(false)).booleanValue();
    }

    public void setInDesignView(boolean value) {
        this.setProperty("inDesignView", value);
    }

    public boolean isInDesignView() {
        return this.getProperty("inDesignView", Boolean.valueOf(false)).booleanValue();
    }

    public void setHasEmptyExpression(boolean value) {
        this.setProperty("hasEmptyExpression", value);
    }

    public boolean isHasEmptyExpression() {
        return this.getProperty("hasEmptyExpression", Boolean.valueOf(false)).booleanValue();
    }

    public void setTemplateId(String value) {
        this.setProperty("templateId", value);
    }

    public String getTemplateId() {
        return this.getStringProperty("templateId");
    }

    public void setShouldShowRightPane(boolean value) {
        this.setProperty("shouldShowRightPane", value);
    }

    public boolean isShouldShowRightPane() {
        return this.getProperty("shouldShowRightPane", Boolean.valueOf(false)).booleanValue();
    }

    public void setShouldInitiallyCollapseCopilotPane(boolean value) {
        this.setProperty("shouldInitiallyCollapseCopilotPane", value);
    }

    public boolean isShouldInitiallyCollapseCopilotPane() {
        return this.getProperty("shouldInitiallyCollapseCopilotPane", Boolean.valueOf(false)).booleanValue();
    }

    // hasTemplates and shouldRemoveHandlers are read as foreign attributes, not as properties.
    // With no setter and no propOrder entry JAXB does not bind them, and hashCode and equals leave
    // them out, so two layouts that differ only here compare equal.
    public Boolean getHasTemplates() {
        return this.getBooleanForeignAttribute("hasTemplates");
    }

    public Boolean getShouldRemoveHandlers() {
        return this.getBooleanForeignAttribute("shouldRemoveHandlers");
    }

    // The array lists the same fifteen values, in the same order, that equals compares, which
    // keeps equal layouts hashing alike; the flags are boxed so they can go into the Object array.
    public int hashCode() {
        return this.hash(new Object[] { this.getHeaderContent(), this.getExpressionPaneContent(), this.getLiveViewContent(), this.getDataPaneContent(), this.getLocalVariablesContent(), this.getPaletteContent(), this.getCopilotContent(), this.getEmptyMessage(), this.getActions(), Boolean.valueOf(this.isTempoStyle()), Boolean.valueOf(this.isInDesignView()), Boolean.valueOf(this.isHasEmptyExpression()), this.getTemplateId(), Boolean.valueOf(this.isShouldShowRightPane()), Boolean
                        .valueOf(this.isShouldInitiallyCollapseCopilotPane()) });
    }

    public boolean equals(Object other) {
        // The instanceof test comes first, so null is rejected here, and an instance of a subclass
        // passes the check.
        if(!(other instanceof ExprDesignerAppLayout)) {
            return false;
        } else if(this == other) {
            return true;
        } else {
            ExprDesignerAppLayout that = (ExprDesignerAppLayout) other;
            // Comparison stops at the first unequal pair; for example, two layouts that differ
            // only in tempoStyle (true and false) are unequal at the tenth check.
            return this.equal(this.getHeaderContent(), that.getHeaderContent()) && this.equal(this.getExpressionPaneContent(), that.getExpressionPaneContent()) && this.equal(this.getLiveViewContent(), that.getLiveViewContent()) && this.equal(this.getDataPaneContent(), that.getDataPaneContent()) && this.equal(this.getLocalVariablesContent(), that.getLocalVariablesContent()) && this.equal(this.getPaletteContent(), that.getPaletteContent()) && this.equal(this.getCopilotContent(), that.getCopilotContent()) && this.equal(this.getEmptyMessage(), that.getEmptyMessage()) && this.equal(this.getActions(), that.getActions()) && this.equal(Boolean.valueOf(this.isTempoStyle()), Boolean.valueOf(that.isTempoStyle())) && this.equal(Boolean.valueOf(this.isInDesignView()), Boolean.valueOf(that.isInDesignView())) && this.equal(Boolean.valueOf(this.isHasEmptyExpression()), Boolean.valueOf(that.isHasEmptyExpression())) && this.equal(this.getTemplateId(), that.getTemplateId()) && this.equal(Boolean.valueOf(this.isShouldShowRightPane()), Boolean.valueOf(that.isShouldShowRightPane())) && this.equal(Boolean
                            .valueOf(this.isShouldInitiallyCollapseCopilotPane()), Boolean.valueOf(that.isShouldInitiallyCollapseCopilotPane()));
        }
    }

    // The cast to T is unchecked, so a caller that assigns the result to the wrong type gets a
    // ClassCastException at its own assignment, not here.
    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, this.getDatatypeProvider());
    }
}
