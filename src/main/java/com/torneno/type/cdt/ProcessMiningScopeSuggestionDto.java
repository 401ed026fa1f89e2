/*
 * Holds one stored suggestion record: an id, a related process id, a creation time, and a block of
 * suggestions kept as a single string. All four values sit in the inherited property store. On
 * read, the two ids are widened to Long and the timestamp is cast. The class binds to XML through
 * its accessors in the listed order, and equals and hashCode compare all four fields through the
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningScopeSuggestionDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The four propOrder names fix the XML element order, and each must match an accessor pair. JAXB
 * creates instances through the named ObjectFactory method.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningScopeSuggestionDto", name = "ProcessMiningScopeSuggestionDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id",
        "processId", "createdTs", "suggestionsJson"})
@XmlRootElement(name = "processMiningScopeSuggestionDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ProcessMiningScopeSuggestionDto
    extends GeneratedCdt
{
    protected ProcessMiningScopeSuggestionDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public ProcessMiningScopeSuggestionDto(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // The provider must know the type under this QNAME, and it is kept for create.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningScopeSuggestionDtoConstants.QNAME), extendedDataTypeProvider);
    }

    public ProcessMiningScopeSuggestionDto(TypedValue tv, ExtendedDataTypeProvider dataTypeProvider) {
        super(tv, dataTypeProvider);
    }

    public ProcessMiningScopeSuggestionDto(IsTypedValue itv, ExtendedDataTypeProvider dataTypeProvider) {
        super(itv, dataTypeProvider);
    }

    public void setId(final Long id) {
        setProperty("id", id);
    }

    public Long getId() {
        // Any stored Number is widened to Long: an Integer 8 becomes 8L. Null stays null.
        final Number n = (Number)getProperty("id");
        if(n == null) {
            return null;
        }
        if(n instanceof Long) {
            return (Long)n;
        }
        return Long.valueOf(n.longValue());
    }

    public void setProcessId(final Long processId) {
        setProperty("processId", processId);
    }

    public Long getProcessId() {
        // Uses the same Long widening as getId, so an Integer 12 process id reads back as 12L.
        final Number n = (Number)getProperty("processId");
        if(n == null) {
            return null;
        }
        if(n instanceof Long) {
            return (Long)n;
        }
        return Long.valueOf(n.longValue());
    }

    public void setCreatedTs(final Timestamp createdTs) {
        setProperty("createdTs", createdTs);
    }

    // The adapter converts between Timestamp and XML dateTime. The cast requires the stored value
    // to be a Timestamp.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getCreatedTs() {
        return (Timestamp)getProperty("createdTs");
    }

    // The text is stored and returned as a plain string, and nothing here parses it. Two texts
    // with the same content but different whitespace therefore compare unequal.
    public void setSuggestionsJson(final String suggestionsJson) {
        setProperty("suggestionsJson", suggestionsJson);
    }

    public String getSuggestionsJson() {
        return getStringProperty("suggestionsJson");
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return hash(getId(), getProcessId(), getCreatedTs(), getSuggestionsJson());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProcessMiningScopeSuggestionDto)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            ProcessMiningScopeSuggestionDto other = (ProcessMiningScopeSuggestionDto)obj;
            // The ids are compared after widening, so a stored Integer 5 and a stored Long 5 both
            // read back as Long 5 and match.
            return equal(getId(), other.getId()) && equal(getProcessId(), other.getProcessId()) && equal(getCreatedTs(), other.getCreatedTs()) && equal(getSuggestionsJson(), other.getSuggestionsJson());
        }
    }

    /**
     * Creates an instance of the given CDT type implementation class.
     */
    @Override
    public <T> T create(IsTypedValue value) {
        // Passes this instance's provider, so the new value resolves its type from the same
        // source.
        return CdtModelFactory.create(value, getDatatypeProvider());
    }
}
