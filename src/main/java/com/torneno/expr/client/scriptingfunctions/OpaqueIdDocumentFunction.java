/*
 * eval dereferences its one argument and hands it to update. update recurses through lists, and
 * for each field-addressable component whose document field is set it asks the content version
 * service for the latest version and the URL builder for an opaque address. It then writes that
 * address into the component through Data.update. If either service is null, the version or the
 * address comes out null, and a null address leaves the component as it came in.
 */
package com.torneno.expr.client.scriptingfunctions;

import com.torneno.core.Data;
import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;

/**
 * The walk shared by the functions that give a document component (a download link, an image) the
 * opaque address of its document's latest version, in the component's attributes under "opaqueId";
 * a component whose document has no opaque address is returned as it is. Lists are done item by
 * item.
 */
abstract class OpaqueIdDocumentFunction extends Function {
  private static final long serialVersionUID = 1L;

  static final String DOCUMENT = "document";
  private static final Value[] OPAQUE_ID_PATH = {
      Type.STRING.valueOf("@attributes"), Type.STRING.valueOf("@anyAttribute"), Type.STRING.valueOf("opaqueId")};

  /**
   * Both services are transient, so Java serialization does not carry them; a deserialized
   * function holds nulls here and returns components unchanged.
   */
  private final transient PortableOpaqueUrlBuilder opaqueUrlBuilder;
  private final transient PortableContentVersionService contentVersionService;

  OpaqueIdDocumentFunction(PortableOpaqueUrlBuilder opaqueUrlBuilder, PortableContentVersionService contentVersionService) {
    this.opaqueUrlBuilder = opaqueUrlBuilder;
    this.contentVersionService = contentVersionService;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    // A Java null argument is turned into the null value, so update only ever sees Values.
    return update(args[0] == null ? Type.NULL.getNull() : args[0].dereference(), asc);
  }

  private Value update(Value component, TalsatraScriptContext asc) {
    if (Value.isNull(component)) {
      return component;
    }
    // Each list element is either already a Value or a raw item. A raw item is wrapped with the
    // list's element type before the recursion.
    if (component.getType().isListType()) {
      Value[] items = new Value[component.getLength()];
      for (int i = 0; i < items.length; i++) {
        Object item = component.getElementAt(i);
        items[i] = update(item instanceof Value ? ((Value) item).dereference() : component.getType().typeOf().valueOf(item), asc);
      }
      // An empty list is returned as it came. Otherwise condenseList rebuilds the list from the
      // updated items, using the session only when there is a context.
      return items.length == 0 ? component : Condense.condenseList(items, asc == null ? null : asc.getSession());
    }
    // Only field-addressable values can carry a document field; anything else, such as a bare
    // number, passes through.
    if (!(component.getValue() instanceof FieldAddressable)) {
      return component;
    }
    Value document = ((FieldAddressable<?>) component.getValue()).getValue(DOCUMENT);
    if (Value.isNull(document)) {
      return component;
    }
    // The document field must hold a number, read as a long id. Example: a document of 42 whose
    // latest version is 3 leads to getOpaqueUrl(42, 3).
    Long documentId = ((Number) document.dereference().getValue()).longValue();
    Integer version = contentVersionService == null ? null : contentVersionService.getLatestVersion(documentId);
    String opaqueUrl = opaqueUrlBuilder == null ? null : opaqueUrlBuilder.getOpaqueUrl(documentId, version);
    return opaqueUrl == null ? component : Data.update(component, OPAQUE_ID_PATH, Type.STRING.valueOf(opaqueUrl), asc);
  }

}
