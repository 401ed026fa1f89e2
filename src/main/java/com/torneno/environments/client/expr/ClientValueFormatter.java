package com.torneno.environments.client.expr;

import com.torneno.type.formatter.PortableValueFormatter;

/**
 * The value formatter of the client evaluator: values are shown as the evaluator itself writes them.
 */
public class ClientValueFormatter implements PortableValueFormatter {
}
