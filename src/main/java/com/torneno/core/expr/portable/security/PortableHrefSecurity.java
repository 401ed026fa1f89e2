package com.torneno.core.expr.portable.security;

/**
 * Decides whether a link target may be shown to the user.
 */
@FunctionalInterface
public interface PortableHrefSecurity {
  boolean isAllowed(Object href);
}
