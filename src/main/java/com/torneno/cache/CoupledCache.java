package com.torneno.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache from any key of an object to its coupled values.
 */
public class CoupledCache extends ConcurrentHashMap<CoupledKey, CoupledElements> {

  private static final long serialVersionUID = 1L;
}
