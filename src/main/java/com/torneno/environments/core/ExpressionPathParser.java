package com.torneno.environments.core;

import com.torneno.core.expr.portable.string.Strings;
import com.torneno.logging.LazyString;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility to parse additional expression paths
 *
 */
public final class ExpressionPathParser {
  private static final String FILE_URI_PREFIX = "file:";
  private static final Logger LOG = LoggerFactory.getLogger(ExpressionPathParser.class);

  private ExpressionPathParser() {}

  /**
   * Parses the LOCAL expression path for an environment using the following precedence:
   * 1. System property "talsatra.expressions.path"
   * 2. Environment variable "TALSATRA_EXPRESSIONS_PATH"
   * @return the expression path, or null if none is found.
   */
  public static List<Path> parseExpressionsPathFromEnvironment() {
    // Enum declaration order is the precedence: the system property is tried before the
    // environment variable. The first non-empty one is used even if it yields no paths.
    for (EnvSources source : EnvSources.values()) {
      final String rawPath = source.get();
      if (!Strings.isNullOrEmpty(rawPath)) {
        // Trimming first lets surrounding whitespace come before the file: prefix.
        final List<Path> paths = parseExpressionsPathAllowingPathsStoredInAFile(rawPath.trim());
        LOG.info("Using LOCAL expression path from {}", source);
        return paths;
      }
    }
    // Null, not an empty list, signals that neither source is set.
    return null;
  }

  /**
   * <p>Parses a separator-delimited path of directories and file paths.
   * To specify a path of file paths, specify the path to a file with the file: prefix (e.g. file:/path/to/another_search_path.txt).
   * The parsed file should be a <b>line</b> separated file containing path locations on each line
   * </p>
   * @param expressionsPath The expression path to parse either delimited or a file including paths
   */
  public static List<Path> parseExpressionsPathAllowingPathsStoredInAFile(String expressionsPath) {
    if (expressionsPath.startsWith(FILE_URI_PREFIX)) {
      // The prefix is cut off as plain text and the rest is read as a filesystem path, so
      // "file:/a/paths.txt" reads /a/paths.txt. A relative rest resolves against the working
      // directory.
      return parseFileBasedExpressionsPath(Paths.get(expressionsPath.substring(FILE_URI_PREFIX.length())));
    }

    return parsePathSeparatorDelimitedExpressionsPath(expressionsPath);
  }

  /**
   * <p>Parses a path and splits paths with the default path separator for the system.</p>
   * <p>Spaces are allowed in the paths.</p>
   * @param expressionsPath The expressions path
   */
  public static List<Path> parsePathSeparatorDelimitedExpressionsPath(String expressionsPath) {
    // Segments are not trimmed, and split drops trailing empty segments, so "a:b:" on a system
    // using ':' gives two paths.
    return Arrays.stream(expressionsPath.split(File.pathSeparator))
                 .map(Paths::get)
                 .collect(Collectors.toList());
  }

  /**
   * <p>Parses a line delimited string containing paths line by lines</p>
   * <p>Spaces are allowed in the paths.</p>
   * @param expressionsContents The contents of paths split by lines.
   */
  public static List<Path> parseLineBasedExpressionsPath(String expressionsContents) {
    // Splitting on "\n" leaves a "\r" on CRLF lines, which the trim below removes.
    String[] paths = expressionsContents.split("\n");

    List<Path> parsedPaths = new ArrayList<>(paths.length);
    for (String path : paths) {
      String trimmedPath = path.trim();
      // After trimming, blank lines and lines starting with '#' are skipped as comments.
      if (trimmedPath.isEmpty() || trimmedPath.startsWith("#")) {
        continue;
      }

      parsedPaths.add(Paths.get(trimmedPath));
    }
    return parsedPaths;
  }

  private static List<Path> parseFileBasedExpressionsPath(Path expressionsPathLocationFile) {
    LOG.info("Parsing expressions path from file at path: {}", LazyString.lazyString(() -> expressionsPathLocationFile.toAbsolutePath().toString()));
    final File file = expressionsPathLocationFile.toFile();
    // A missing file fails at once instead of falling back to the next source.
    if (!file.exists()) {
      throw new RuntimeException(
        "Expressions path file '" + file.getAbsolutePath() + "' does not exist."
      );
    }

    final byte[] rawContent;
    try {
      rawContent = Files.readAllBytes(expressionsPathLocationFile);
    } catch (IOException e) {
      throw new RuntimeException("Failed to read expressions path file at " + file.getAbsolutePath(), e);
    }

    // Content is always decoded as UTF-8, whatever the platform default charset.
    final String sourceContent = new String(rawContent, StandardCharsets.UTF_8);
    return parseLineBasedExpressionsPath(sourceContent);
  }

  enum EnvSources {
    JAVA_PROPERTY(
      "talsatra.expressions.path",
      System::getProperty
    ),
    ENVIRONMENT_VARIABLE(
      "TALSATRA_EXPRESSIONS_PATH",
      System::getenv
    );

    private final Function<String, String> pathProvider;
    private String key;

    EnvSources(String key, Function<String, String> pathProvider) {
      this.pathProvider = pathProvider;
      this.key = key;
    }

    String get() {
      return pathProvider.apply(key);
    }

    @Override
    public String toString() {
      return name() + " (" + key + ")";
    }
  }
}
