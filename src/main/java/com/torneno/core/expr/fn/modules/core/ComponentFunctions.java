/*
 * Registers grid, record-reference, variable-binding, color and HTML-sanitizing script functions
 * into a GenericFunctionRepository. The TypeRetriever is used only by the grid data-type check,
 * and the optional allowed-protocol array is used only by the sanitizer. If
 * forgoSanitizeHtmlFunction is called before registerFunctions, a no-op takes the sanitizer's id
 * instead. Calling it afterwards leaves functions that were already registered unchanged.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.GetGridColumnIndex;
import com.torneno.core.expr.fn.GridDataTypeIsValidFunction;
import com.torneno.core.expr.fn.ValidateGridFieldColumnData;
import com.torneno.core.expr.fn.components.IsValidHexColor;
import com.torneno.core.expr.fn.components.ValidateGridImageSizes;
import com.torneno.core.expr.fn.records.DiscoverRecordFieldReferences;
import com.torneno.core.expr.fn.records.DiscoverRecordRelationshipReferences;
import com.torneno.core.expr.fn.records.GetDisplayStringForLiteralObjectReferenceString;
import com.torneno.core.expr.fn.records.IsRecordProxyType;
import com.torneno.core.expr.fn.security.NoOpSanitizeHtmlFunction;
import com.torneno.core.expr.fn.security.SanitizeHtmlFunction;
import com.torneno.core.expr.fn.variablebindings.DiscoverVariableBindings;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.tree.GenericFunctionRepository;

public class ComponentFunctions implements FunctionModule {
  /**
   * Starts false and can only be set to true, and no method on this instance turns it back off.
   */
  private boolean forgoSanitizeHtmlFunction = false;
  private final TypeRetriever typeRetriever;
  private final String[] allowedProtocols;

  public ComponentFunctions(TypeRetriever typeRetriever, String[] allowedProtocols) {
    this.typeRetriever = typeRetriever;
    this.allowedProtocols = allowedProtocols;
  }

  public ComponentFunctions(TypeRetriever typeRetriever) {
    // Leaves allowedProtocols null, and that null is passed unchanged to SanitizeHtmlFunction.
    this(typeRetriever, null);
  }

  /**
   * Returns this so it can be chained onto construction, e.g. new
   * ComponentFunctions(retriever).forgoSanitizeHtmlFunction().
   */
  public ComponentFunctions forgoSanitizeHtmlFunction() {
    this.forgoSanitizeHtmlFunction = true;
    return this;
  }

  @Override
  public void registerFunctions(GenericFunctionRepository funcs) {
    funcs.register(GridDataTypeIsValidFunction.FN_ID, new GridDataTypeIsValidFunction(typeRetriever));
    funcs.register("discovervariablebindings_talsatra_internal", new DiscoverVariableBindings());

    funcs.register(DiscoverRecordFieldReferences.FN_ID, new DiscoverRecordFieldReferences());
    funcs.register(DiscoverRecordRelationshipReferences.FN_ID, new DiscoverRecordRelationshipReferences());
    funcs.register(GetGridColumnIndex.FN_ID, new GetGridColumnIndex());
    funcs.register(IsRecordProxyType.FN_ID, new IsRecordProxyType());
    funcs.register(GetDisplayStringForLiteralObjectReferenceString.FN_ID, new GetDisplayStringForLiteralObjectReferenceString());
    funcs.register(ValidateGridFieldColumnData.FN_ID, new ValidateGridFieldColumnData());
    funcs.register("isvalidhexcolor_talsatra_internal", new IsValidHexColor());
    funcs.register("validateGridImageSizes_talsatra_internal", new ValidateGridImageSizes());
    // Exactly one implementation is registered under SanitizeHtmlFunction.FN_ID. When the flag is
    // set, allowedProtocols is ignored.
    if (forgoSanitizeHtmlFunction) {
      funcs.register(SanitizeHtmlFunction.FN_ID, new NoOpSanitizeHtmlFunction());
    } else {
      funcs.register(SanitizeHtmlFunction.FN_ID, new SanitizeHtmlFunction(allowedProtocols));
    }
  }
}
