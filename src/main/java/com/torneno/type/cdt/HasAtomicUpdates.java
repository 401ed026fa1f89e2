package com.torneno.type.cdt;

/**
 * Implemented by the models that have a atomic updates.
 */
public interface HasAtomicUpdates {
}
