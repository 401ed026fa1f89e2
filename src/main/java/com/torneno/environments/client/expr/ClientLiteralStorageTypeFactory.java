/*
 * Creates record type, record field and record relationship references for client evaluation, each
 * backed by the data supplier injected into the constructor. Each of these works only while the
 * feature toggle named in the method is enabled. The toggle is read again on every call, so a
 * change in its state affects the next creation, and while it is off these methods throw
 * UnsupportedOperationException. Record actions and user filters are refused regardless of the
 * toggle.
 */
package com.torneno.environments.client.expr;

import com.torneno.core.data.RecordAction;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.data.UserFilter;
import com.torneno.core.expr.portable.MinimalLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.reference.PortableRecordFieldDataSupplier;
import com.torneno.core.expr.portable.reference.PortableRecordRelationshipDataSupplier;
import com.torneno.core.expr.portable.reference.PortableRecordTypeReferenceDataSupplier;
import com.torneno.features.FeatureToggleClient;

import java.util.List;

public class ClientLiteralStorageTypeFactory extends MinimalLiteralStorageTypeFactory{

    private final FeatureToggleClient featureToggleClient;
    private final PortableRecordTypeReferenceDataSupplier recordTypeDataSupplier;
    private final PortableRecordFieldDataSupplier recordFieldDataSupplier;
    private final PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier;

    /**
     * Arguments are stored as given. Each supplier is passed into every reference of its kind, so
     * all references created by one factory share the same suppliers.
     */
    public ClientLiteralStorageTypeFactory(FeatureToggleClient featureToggleClient, 
            PortableRecordTypeReferenceDataSupplier recordTypeDataSupplier, 
            PortableRecordFieldDataSupplier recordFieldDataSupplier, 
            PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier) {
        this.featureToggleClient = featureToggleClient;
        this.recordTypeDataSupplier = recordTypeDataSupplier;
        this.recordFieldDataSupplier = recordFieldDataSupplier;
        this.recordRelationshipDataSupplier = recordRelationshipDataSupplier;
    }
    
    @Override
    public RecordTypeReference createRecordTypeReference(String uuid) {
        // When the toggle is off, the exception carries no message, unlike the record action and
        // user filter methods below.
        if (featureToggleClient.isFeatureEnabled("ae.mobile-first.offline-record-datatypes.enabled")) {
            return new RecordTypeReference(uuid, recordTypeDataSupplier);
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public RecordField createRecordField(String fieldUuid, String recordTypeUuid, List<String> relationshipPath) {
        if (featureToggleClient.isFeatureEnabled("ae.mobile-first.offline-record-datatypes.enabled")) {
            // The field identifier, record type identifier and relationship path are passed to the
            // new field unchanged.
            return new RecordField(fieldUuid, recordTypeUuid, recordFieldDataSupplier, relationshipPath);
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public RecordRelationshipReference createRecordRelationship(String relationshipUuid, String recordTypeUuid, List<String> relationshipPath) {
        if (featureToggleClient.isFeatureEnabled("ae.mobile-first.offline-record-datatypes.enabled")) {
            return new RecordRelationshipReference(relationshipUuid, recordTypeUuid, recordRelationshipDataSupplier, relationshipPath);
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Always throws, whatever the toggle state.
     */
    @Override
    public RecordAction createRecordAction(String actionUuid, String recordTypeUuid) {
        throw new UnsupportedOperationException("Record actions are not supported in the client evaluator");
    }

    @Override
    public UserFilter createUserFilter(String filterUuid, String recordTypeUuid) {
        throw new UnsupportedOperationException("User filters are not supported in the client evaluator");
    }

}
