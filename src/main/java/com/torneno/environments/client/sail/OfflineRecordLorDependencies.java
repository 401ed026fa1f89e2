/*
 * Builds a record reference resolver and a literal storage type factory for offline records
 * through one static factory. Both are backed by a single OfflineRecordDataSupplier over the given
 * repository. The resolver reaches that supplier through a provider that holds a one-element list.
 * The storage type factory receives the same supplier in three argument positions, together with
 * the feature toggle client. The constructor is private, so instances come only from the factory,
 * and their two fields are final.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.expr.monitoring.NoopMetricsObserver;
import com.torneno.core.expr.portable.reference.PortableRecordObjectDataSupplier;
import com.torneno.environments.client.expr.ClientLiteralStorageTypeFactory;
import com.torneno.environments.client.expr.lor.ClientLiteralObjectReferenceTransformerProviderFactory;
import com.torneno.environments.client.record.OfflineRecordDataRepository;
import com.torneno.environments.client.record.OfflineRecordDataSupplier;
import com.torneno.expr.lor.records.RecordDataSupplierProvider;
import com.torneno.expr.lor.records.RecordReferenceResolver;
import com.torneno.features.FeatureToggleClient;

import java.util.Collections;
import java.util.List;

/**
 * What record references need offline: a resolver for their stored and id forms and a factory for
 * their literal storage types, both answered from the offline record types.
 */
public final class OfflineRecordLorDependencies {

  private final RecordReferenceResolver recordReferenceResolver;
  private final ClientLiteralStorageTypeFactory literalStorageTypeFactory;

  private OfflineRecordLorDependencies(RecordReferenceResolver recordReferenceResolver,
      ClientLiteralStorageTypeFactory literalStorageTypeFactory) {
    this.recordReferenceResolver = recordReferenceResolver;
    this.literalStorageTypeFactory = literalStorageTypeFactory;
  }

  public static OfflineRecordLorDependencies createRecordLorDependencies(OfflineRecordDataRepository repository,
      FeatureToggleClient featureToggleClient) {
    // One supplier instance is shared by the resolver and the storage type factory, so both read
    // the same repository through it.
    OfflineRecordDataSupplier supplier = new OfflineRecordDataSupplier(repository);
    // An immutable list that holds exactly this supplier.
    List<PortableRecordObjectDataSupplier> suppliers = Collections.singletonList(supplier);
    // This one observer object fills both metrics arguments of the resolver.
    NoopMetricsObserver noMetrics = new NoopMetricsObserver();
    RecordReferenceResolver resolver = new RecordReferenceResolver(new RecordDataSupplierProvider(suppliers), noMetrics, noMetrics,
        new ClientLiteralObjectReferenceTransformerProviderFactory());
    // The same supplier goes into all three supplier positions of the storage type factory.
    return new OfflineRecordLorDependencies(resolver,
        new ClientLiteralStorageTypeFactory(featureToggleClient, supplier, supplier, supplier));
  }

  public RecordReferenceResolver getRecordReferenceResolver() {
    return recordReferenceResolver;
  }

  public ClientLiteralStorageTypeFactory getLiteralStorageTypeFactory() {
    return literalStorageTypeFactory;
  }
}
