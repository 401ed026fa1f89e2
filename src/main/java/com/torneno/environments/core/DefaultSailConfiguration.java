package com.torneno.environments.core;

import com.torneno.core.configuration.PortableSailConfiguration;

/**
 * Interface settings with every value at its default.
 */
public class DefaultSailConfiguration implements PortableSailConfiguration {
}
