package com.torneno.core.expr.tree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows only the function names listed in the class-path resource
 * {@value #ALLOWED_FUNCTIONS_RESOURCE} (one name a line, case-insensitive; blank lines and lines
 * starting with # are skipped). When the resource is not on the class path, every name is
 * allowed, as with {@link UnlimitedFunctionNameValidator}.
 */
public class LimitedFunctionNameValidator implements FunctionNameValidator {
  public static final String ALLOWED_FUNCTIONS_RESOURCE = "allowed_fn_functions.txt";

  private static final Logger LOG = LoggerFactory.getLogger(LimitedFunctionNameValidator.class);

  private final Set<String> allowed;

  public LimitedFunctionNameValidator() {
    this(load(ALLOWED_FUNCTIONS_RESOURCE));
  }

  /** Allows exactly the given names (null: any name). */
  public LimitedFunctionNameValidator(Set<String> allowedNames) {
    if (allowedNames == null) {
      this.allowed = null;
    } else {
      Set<String> s = new TreeSet<>();
      for (String n : allowedNames) {
        s.add(n.toLowerCase(Locale.ROOT));
      }
      this.allowed = Collections.unmodifiableSet(s);
    }
  }

  private static Set<String> load(String resource) {
    ClassLoader cl = LimitedFunctionNameValidator.class.getClassLoader();
    try (InputStream in = cl == null ? null : cl.getResourceAsStream(resource)) {
      if (in == null) {
        LOG.debug("{} not found; all function names are allowed", resource);
        return null;
      }
      Set<String> names = new TreeSet<>();
      BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      String line;
      while ((line = r.readLine()) != null) {
        line = line.trim();
        if (!line.isEmpty() && !line.startsWith("#")) {
          names.add(line);
        }
      }
      return names;
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + resource, e);
    }
  }

  @Override
  public boolean isValid(String functionName) {
    if (functionName == null || functionName.isEmpty()) {
      return false;
    }
    return allowed == null || allowed.contains(functionName.toLowerCase(Locale.ROOT));
  }

  @Override
  public Set<String> getAllowedFunctionNames() {
    return allowed == null ? Collections.emptySet() : allowed;
  }
}
