package com.torneno.uidesigner.conf;

/**
 * A component of an interface as the interface designer sees it.
 */
public interface Component {
}
