package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.portable.Value;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

/**
 * The name of a type as shown to users: the translation from the type-names resource bundle when
 * there is one (key: the type's local name), otherwise the type's local name, with " (List)"
 * style suffixes kept as the type spells them. As a function it takes a type or a type id.
 */
public class TypenameForDisplay extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** The resource bundle with display names of types. */
  public static final String BUNDLE_NAME = "talsatra.system.type-names";

  private final transient TypeRetriever typeRetriever;

  public TypenameForDisplay(TypeRetriever typeRetriever) {
    this.typeRetriever = typeRetriever;
  }

  /** The display name of the type with the id, in the locale. */
  public String typeToString(long typeId, Locale locale) {
    Type t = typeRetriever == null ? Type.getType(Long.valueOf(typeId)) : typeRetriever.getType(Long.valueOf(typeId));
    return typeToStringWithControl(t, locale, null);
  }

  /** The display name of the type in the locale, reading bundles with the control when given. */
  public static String typeToStringWithControl(Type type, Locale locale, ResourceBundle.Control control) {
    if (type == null) {
      return "";
    }
    String key = localName(type);
    Locale l = locale == null ? Locale.getDefault() : locale;
    try {
      ResourceBundle bundle = control == null ? ResourceBundle.getBundle(BUNDLE_NAME, l)
          : ResourceBundle.getBundle(BUNDLE_NAME, l, control);
      if (bundle.containsKey(key)) {
        return bundle.getString(key);
      }
    } catch (MissingResourceException e) {
      // no translations: fall back to the type's own name
    }
    return key;
  }

  private static String localName(Type type) {
    try {
      QName q = type.getQName();
      if (q != null && q.getLocalPart() != null && !q.getLocalPart().isEmpty()) {
        return q.getLocalPart();
      }
    } catch (RuntimeException e) {
      // a type without a datatype falls back to its type name
    }
    String n = type.getTypeName();
    return n == null ? String.valueOf(type.getTypeId()) : n;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Locale locale = asc == null ? Locale.getDefault() : asc.getLocale();
    Value arg = args[0] == null ? null : args[0].dereference();
    Object o = arg == null ? null : arg.getValue();
    if (o instanceof Type) {
      return Type.STRING.valueOf(typeToStringWithControl((Type) o, locale, null));
    }
    if (o instanceof Number) {
      return Type.STRING.valueOf(typeToString(((Number) o).longValue(), locale));
    }
    return Type.STRING.valueOf(arg == null ? "" : typeToStringWithControl(arg.getType(), locale, null));
  }
}
