package com.torneno.environments.client;

import java.io.IOException;
import java.io.InputStream;

/**
 * The system rule files available on the device.
 */
public interface RuleFileProvider {

  String[] getAvailableFiles();

  InputStream getInputStream(String fileName) throws IOException;
}
