package com.torneno.core.expr.fn.text;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.structure.StructureTypes;
import com.torneno.util.BundleUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Backs resource_talsatra_internal(bundleName, key, [parameters...]) on the client: the text the
 * key has in the bundle for the context's locale, with {0}, {1}... replaced by the parameters.
 * Bundles come through the environment's resource bundle control (on the client, the bundles the
 * server sent). A missing bundle or key gives the key itself.
 */
public class ResourceTalsatraInternalMinimal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    checkArgumentCount(args, 2, -1);
    String bundleName = Value.isNull(args[0]) ? null : String.valueOf(args[0].getValue());
    String key = Value.isNull(args[1]) ? "" : String.valueOf(args[1].getValue());
    Object[] params = new Object[args.length - 2];
    for (int i = 2; i < args.length; i++) {
      params[i - 2] = Value.isNull(args[i]) ? "" : args[i].getValue();
    }
    Locale locale = asc == null ? Locale.getDefault() : asc.getLocale();
    ResourceBundle bundle = bundleName == null ? null : bundle(bundleName, locale);
    return Type.STRING.valueOf(BundleUtils.getText(bundle, key, params));
  }

  private static ResourceBundle bundle(String bundleName, Locale locale) {
    ResourceBundle.Control control = EvaluationEnvironment.isConfigured()
        ? EvaluationEnvironment.getResourceBundleControl() : null;
    if (control == null) {
      return BundleUtils.getBundle(bundleName, locale);
    }
    try {
      return ResourceBundle.getBundle(bundleName, locale, control);
    } catch (MissingResourceException e) {
      return null;
    }
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) {
    return new StructureTypes(Type.STRING);
  }
}
