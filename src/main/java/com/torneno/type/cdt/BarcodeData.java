package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BarcodeDataConstants;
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
 * Holds a scanned barcode as two plain strings: the scanned value and its type. Neither is marked
 * required, so either may be unset.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="barcodeData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass=ObjectFactory.class, factoryMethod="createBarcodeData",
        name = "BarcodeData", namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "value",
                "type"
        })
public class BarcodeData extends GeneratedCdt {

    public BarcodeData(final TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public BarcodeData(final IsTypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public BarcodeData(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(BarcodeDataConstants.QNAME), dtp);
    }
    
    protected BarcodeData(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    /**
     * <p>a:hidden - The value of the barcode that was scanned.</p>
     *
     * @param value a:hidden - The value of the barcode that was scanned.
     */
    public void setValue(String value){
        setProperty("value", value);
    }

    /**
     * <p>a:hidden - The value of the barcode that was scanned.</p>
     *
     * @return a:hidden - The value of the barcode that was scanned.
     */
    public String getValue(){
        return this.getStringProperty("value");
    }

    /**
     * <p>a:hidden - The type of barcode that was scanned.</p>
     *
     * @param type a:hidden - The type of barcode that was scanned.
     */
    public void setType(String type){
        setProperty("type", type);
    }

    /**
     * <p>a:hidden - The type of barcode that was scanned.</p>
     *
     * @return a:hidden - The type of barcode that was scanned.
     */
    public String getType(){
        return this.getStringProperty("type");
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so change both methods together.
        return hash(
                getValue(),
                getType());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. The identity check only skips comparing the two
        // fields.
        if(!(o instanceof BarcodeData)) {
            return false;
        } else if(this == o) {
            return true;
        }

        BarcodeData that = (BarcodeData) o;

        return equal(getValue(), that.getValue())
                && equal(getType(), that.getType());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // Builds the model for the given value using this instance's own datatype provider.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
