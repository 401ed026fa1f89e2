package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;
import java.util.regex.Pattern;

/**
 * Backs isvalidemailaddress_talsatra_internal(text): whether the text is one e-mail address: a local part and a domain of dot-separated labels, without spaces; a list is tested element by element.
 */
public class IsValidEmailAddress extends ValueTest {
  private static final long serialVersionUID = 1L;

  private static final Pattern EMAIL =
      Pattern.compile("[^\\s@]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)+");

  @Override
  boolean test(Value value) {
    if (value.isNull()) {
      return false;
    }
    return EMAIL.matcher(String.valueOf(value.getValue()).trim()).matches();
  }
}
