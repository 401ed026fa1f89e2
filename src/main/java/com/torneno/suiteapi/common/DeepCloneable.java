package com.torneno.suiteapi.common;

/**
 * Marks the classes whose copies share no mutable state with the original, so a copy may be made
 * by reference or by clone without further care.
 */
public interface DeepCloneable {
}
