package com.torneno.environments.core;

import java.util.ResourceBundle;

/**
 * Loads resource bundles the standard way: class or properties bundles from the class path, with
 * the usual fallback through the candidate locales.
 */
public class DefaultResourceBundleControl extends ResourceBundle.Control {
}
