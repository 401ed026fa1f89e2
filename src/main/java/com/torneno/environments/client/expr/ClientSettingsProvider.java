package com.torneno.environments.client.expr;

import com.torneno.environments.core.DefaultSettingsProvider;

/**
 * The settings of the client evaluator: the default SAIL configuration, with no server request
 * behind the evaluation.
 */
public class ClientSettingsProvider extends DefaultSettingsProvider {
}
