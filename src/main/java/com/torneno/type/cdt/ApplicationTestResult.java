package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ApplicationTestResultConstants;
import com.torneno.suiteapi.type.Datatype;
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
 * Summary of one application test run. Unlike the layouts, it is not marked Hidden and extends
 * GeneratedCdt rather than Component. Numeric fields are primitives, so an unset value reads as
 * zero and cannot be told apart from an explicit zero.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="applicationTestResult", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass=ObjectFactory.class, factoryMethod="createApplicationTestResult",
        name = "ApplicationTestResult", namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "id",
                "uuid",
                "name",
                "url",
                "status",
                "totalExecutionTime",
                "testCount",
                "errorCount",
                "failureCount",
                "passCount",
                "problemObjectsTestResult",
                "passObjectsTestResult"
        })
public class ApplicationTestResult extends GeneratedCdt {

    public ApplicationTestResult(final TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationTestResult(final IsTypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ApplicationTestResult(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ApplicationTestResultConstants.QNAME), dtp);
    }
    
    protected ApplicationTestResult(Datatype datatype, ExtendedDataTypeProvider dtp) {
        super(datatype, dtp);
    }

    /**
     * <p>The id of the test run.</p>
     *
     * @param id The id of the test run.
     */
    public void setId(int id){
        setProperty("id", id);
    }

    /**
     * <p>The id of the test run.</p>
     *
     * @return The id of the test run, or 0 if unset.
     */
    public int getId(){
        // Any stored Number is accepted and narrowed through intValue. For example, a stored long
        // of 4294967297 (2^32 + 1) reads back as 1.
        return ((Number) this.getProperty("id", 0)).intValue();
    }

    /**
     * <p>The UUID of the test run.</p>
     *
     * @param uuid The UUID of the test run.
     */
    public void setUuid(String uuid){
        setProperty("uuid", uuid);
    }

    /**
     * <p>The UUID of the test run.</p>
     *
     * @return The UUID of the test run.
     */
    @XmlElement(required = true)
    public String getUuid(){
        return this.getStringProperty("uuid");
    }

    /**
     * <p>The name for the test run</p>
     *
     * @param name The name for the test run
     */
    public void setName(String name){
        setProperty("name", name);
    }

    /**
     * <p>The name for the test run</p>
     *
     * @return The name for the test run
     */
    @XmlElement(required = true)
    public String getName(){
        return this.getStringProperty("name");
    }

    /**
     * <p>The URL of the test run.</p>
     *
     * @param url The URL of the test run.
     */
    public void setUrl(String url){
        setProperty("url", url);
    }

    /**
     * <p>The URL of the test run.</p>
     *
     * @return The URL of the test run.
     */
    @XmlElement(required = true)
    public String getUrl(){
        return this.getStringProperty("url");
    }

    /**
     * <p>The execution status for the test run</p>
     *
     * @param status The execution status for the test run
     */
    public void setStatus(String status){
        setProperty("status", status);
    }

    /**
     * <p>The execution status for the test run</p>
     *
     * @return The execution status for the test run
     */
    @XmlElement(required = true)
    public String getStatus(){
        return this.getStringProperty("status");
    }

    /**
     * <p>The amount of time to run the entire test.</p>
     *
     * @param totalExecutionTime The amount of time to run the entire test.
     */
    public void setTotalExecutionTime(double totalExecutionTime){
        setProperty("totalExecutionTime", totalExecutionTime);
    }

    /**
     * <p>The amount of time to run the entire test.</p>
     *
     * @return The amount of time to run the entire test, or 0.0 if unset.
     */
    public double getTotalExecutionTime(){
        // Defaults to 0.0 when unset. Integral values stored here widen to double without loss up
        // to 2^53.
        return ((Number) this.getProperty("totalExecutionTime", 0.0)).doubleValue();
    }

    /**
     * <p>The total number of test cases.</p>
     *
     * @param testCount The total number of test cases.
     */
    public void setTestCount(int testCount){
        setProperty("testCount", testCount);
    }

    /**
     * <p>The total number of test cases.</p>
     *
     * @return The total number of test cases.
     */
    public int getTestCount(){
        // The four counts are stored independently. Nothing here checks that the pass, failure and
        // error counts add up to testCount.
        return ((Number) this.getProperty("testCount", 0)).intValue();
    }

    /**
     * <p>The total number of errors.</p>
     *
     * @param errorCount The total number of errors.
     */
    public void setErrorCount(int errorCount){
        setProperty("errorCount", errorCount);
    }

    /**
     * <p>The total number of errors.</p>
     *
     * @return The total number of errors.
     */
    public int getErrorCount(){
        return ((Number) this.getProperty("errorCount", 0)).intValue();
    }

    /**
     * <p>The total number of failures.</p>
     *
     * @param failureCount The total number of failures.
     */
    public void setFailureCount(int failureCount){
        setProperty("failureCount", failureCount);
    }

    /**
     * <p>The total number of failures.</p>
     *
     * @return The total number of failures.
     */
    public int getFailureCount(){
        return ((Number) this.getProperty("failureCount", 0)).intValue();
    }

    /**
     * <p>The total number of passed test cases.</p>
     *
     * @param passCount The total number of passed test cases.
     */
    public void setPassCount(int passCount){
        setProperty("passCount", passCount);
    }

    /**
     * <p>The total number of passed test cases.</p>
     *
     * @return The total number of passed test cases.
     */
    public int getPassCount(){
        return ((Number) this.getProperty("passCount", 0)).intValue();
    }

    /**
     * <p>The list of problem objects' results, of type <code>ObjectTestResult</code>.</p>
     *
     * @param problemObjectsTestResult The list of problem objects' results, of type <code>ObjectTestResult</code>.
     */
    public void setProblemObjectsTestResult(List<ObjectTestResult> problemObjectsTestResult){
        setProperty("problemObjectsTestResult", problemObjectsTestResult);
    }

    /**
     * <p>The list of problem objects' results, of type <code>ObjectTestResult</code>.</p>
     *
     * @return The list of problem objects' results, of type <code>ObjectTestResult</code>.
     */
    @XmlElement(nillable = true)
    public List<ObjectTestResult> getProblemObjectsTestResult(){
        // Both result lists are marshalled as nillable elements, unlike the scalar fields, which
        // are either required or primitive.
        return this.getListProperty("problemObjectsTestResult");
    }

    /**
     * <p>The list of passed objects' results, of type <code>ObjectTestResult</code>.</p>
     *
     * @param passObjectsTestResult The list of passed objects' results, of type <code>ObjectTestResult</code>.
     */
    public void setPassObjectsTestResult(List<ObjectTestResult> passObjectsTestResult){
        setProperty("passObjectsTestResult", passObjectsTestResult);
    }

    /**
     * <p>The list of passed objects' results, of type <code>ObjectTestResult</code>.</p>
     *
     * @return The list of passed objects' results, of type <code>ObjectTestResult</code>.
     */
    @XmlElement(nillable = true)
    public List<ObjectTestResult> getPassObjectsTestResult(){
        return this.getListProperty("passObjectsTestResult");
    }

    @Override
    public int hashCode() {
        // Primitive fields are boxed before hashing. The field set must stay the same as the one
        // equals compares.
        return hash(
                getId(),
                getUuid(),
                getName(),
                getUrl(),
                getStatus(),
                getTotalExecutionTime(),
                getTestCount(),
                getErrorCount(),
                getFailureCount(),
                getPassCount(),
                getProblemObjectsTestResult(),
                getPassObjectsTestResult());
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null. The identity check only skips the field-by-field
        // comparison.
        if(!(o instanceof ApplicationTestResult)) {
            return false;
        } else if(this == o) {
            return true;
        }

        ApplicationTestResult that = (ApplicationTestResult) o;

        return equal(this.getId(), that.getId())
                && equal(getUuid(), that.getUuid())
                && equal(getName(), that.getName())
                && equal(getUrl(), that.getUrl())
                && equal(getStatus(), that.getStatus())
                && equal(this.getTotalExecutionTime(), that.getTotalExecutionTime())
                && equal(this.getTestCount(), that.getTestCount())
                && equal(this.getErrorCount(), that.getErrorCount())
                && equal(this.getFailureCount(), that.getFailureCount())
                && equal(this.getPassCount(), that.getPassCount())
                && equal(getProblemObjectsTestResult(), that.getProblemObjectsTestResult())
                && equal(getPassObjectsTestResult(), that.getPassObjectsTestResult());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // Builds the model for the given value using this instance's own datatype provider.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
