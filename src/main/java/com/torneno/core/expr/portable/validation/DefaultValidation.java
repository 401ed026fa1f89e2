/*
 * Validates a value according to its type. A null or null-valued input comes back untouched. A
 * record whose type lies in the Validators types namespace goes through the first component
 * validator that handles its local name, and the result is rewrapped in the same type. Otherwise
 * every document id, alone or in a document list, must have a latest version. The constructor's
 * services are used only when withOpaqueId builds its function and when requireKnownDocument
 * queries versions.
 */
package com.torneno.core.expr.portable.validation;

import com.torneno.core.cache.PortableTalsatraCacheFactory;
import com.torneno.core.data.Record;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.expr.portable.environment.StatefulUiCacheAccessor;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;
import com.torneno.expr.client.scriptingfunctions.UpdateDocumentImageWithOpaqueId;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The validation used when the environment has content services: a document made by a type
 * constructor must be a document the content service knows, and an interface component record goes
 * through the validator of its component, which gives its document images the opaque address of
 * their document's latest version. Other values pass as they are.
 */
public final class DefaultValidation implements Validation {
  /**
   * An instance field, not static, because the method reference binds this; the service fields are
   * read only when a validator calls it, after construction has finished.
   */
  private final List<Validator> componentValidators = Collections.singletonList(
      new GridFieldValidator(this::withOpaqueId, new HasLabelPositionValidator()));
  private final PortableContentVersionService contentVersionService;
  private final PortableOpaqueUrlBuilder opaqueUrlBuilder;
  private final StatefulUiCacheAccessor statefulUiCacheAccessor;
  private final PortableTalsatraCacheFactory cacheFactory;
  private final SettingsProvider settingsProvider;

  public DefaultValidation(PortableContentVersionService contentVersionService, PortableOpaqueUrlBuilder opaqueUrlBuilder,
      StatefulUiCacheAccessor statefulUiCacheAccessor, PortableTalsatraCacheFactory cacheFactory,
      SettingsProvider settingsProvider) {
    this.contentVersionService = contentVersionService;
    this.opaqueUrlBuilder = opaqueUrlBuilder;
    this.statefulUiCacheAccessor = statefulUiCacheAccessor;
    this.cacheFactory = cacheFactory;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Value validate(Value unfixed, TalsatraScriptContext context, EvalPath path, Object valueParameter) {
    if (unfixed == null || unfixed.isNull()) {
      return unfixed;
    }
    QName typeName = unfixed.getType().getQName();
    if (unfixed.getValue() instanceof Record && typeName != null && Validators.TYPES_NAMESPACE.equals(typeName.getNamespaceURI())) {
      for (Validator validator : componentValidators) {
        if (validator.handles(typeName.getLocalPart())) {
          // Returning here skips the document checks below, and only the first validator that
          // handles the local name is applied.
          return unfixed.getType().valueOf(validator.validate((Record) unfixed.getValue(), context));
        }
      }
    }
    if (Type.DOCUMENT.equals(unfixed.getType())) {
      requireKnownDocument((Integer) unfixed.getValue());
    } else if (Type.LIST_OF_DOCUMENT.equals(unfixed.getType())) {
      for (Integer id : (Integer[]) unfixed.getValue()) {
        // Null elements and the integer null marker are skipped, so only real ids are looked up,
        // each with its own version query.
        if (id != null && !Type.INTEGER.isNull(id)) {
          requireKnownDocument(id);
        }
      }
    }
    return unfixed;
  }

  /** The document image as {@link UpdateDocumentImageWithOpaqueId} gives it with this validation's services. */
  private Record withOpaqueId(Record documentImage) {
    // Each call makes a new function object, a fresh root EvalPath and a fresh top-level script
    // context; the record is passed as a Value of its own type, and the result is cast back to
    // Record.
    return (Record) new UpdateDocumentImageWithOpaqueId(opaqueUrlBuilder, contentVersionService, cacheFactory, settingsProvider)
        .eval(EvalPath.init(), new Value[] {documentImage.getType().valueOf(documentImage)}, TalsatraScriptContextBuilder.init().buildTop())
        .getValue();
  }

  private void requireKnownDocument(Integer documentId) {
    // An id with no latest version fails the whole validation with that id in the message; the id
    // is widened to long for the query.
    if (contentVersionService.getLatestVersion(documentId.longValue()) == null) {
      throw new ExpressionRuntimeException("Invalid document: " + documentId);
    }
  }
}
