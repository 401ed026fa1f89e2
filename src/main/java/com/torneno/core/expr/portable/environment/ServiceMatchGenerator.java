package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.portable.ServiceMatch;

/**
 * Makes the service lookup used when a script context has no static service of the name asked.
 */
public interface ServiceMatchGenerator {
  ServiceMatch newServiceMatch();
}
