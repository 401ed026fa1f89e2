/*
 * Serves rules from rule files on disk, selected by a glob, with each file's lowercased base name
 * as the rule's uuid. The first lookup triggers a one-time scan, guarded by a volatile flag and a
 * lock. The scan records each file's path and its parent uuid, plus the name of each non-system
 * rule, using light SAX passes. A file is fully parsed into a Rule only when getRuleByUuid finds
 * no cached entry for it, and the result is kept in UUID_TO_RULE. Parent links feed parentToUuids,
 * used to collect folder contents, and a RuleFolder tree, used to list a rule's ancestor folders.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.ConcurrentHashMapSupportingNull;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvaluableProvenance;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.environment.CacheRuleProvider;
import com.torneno.core.expr.portable.environment.RuleSourceFileProvider;
import com.torneno.core.expr.portable.ruleprovider.RuleSAXHandler;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleLoadedFrom;
import com.torneno.suiteapi.common.TestLocation;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class FileSystemRuleProvider implements RuleSourceFileProvider, CacheRuleProvider {
  private static final Logger LOG = LoggerFactory.getLogger(FileSystemRuleProvider.class);

  /**
   * Set after the scan in ensurePathsCached finishes; volatile so a thread that reads true also
   * sees the maps the scan filled.
   */
  private volatile boolean pathCachesInitialized = false;

  /**
   * Folded base name (the uuid) to rule file, filled by the scan and read by getRuleByUuid and
   * getRuleSourceByUuid.
   */
  private final Map<String, Path> pathByUuid = new ConcurrentHashMap<>();
  /**
   * Lowercased rule name to folded uuid, for non-system files only; getRuleById uses it for ids
   * outside SYSTEM_ONLY provenance.
   */
  private final Map<String, String> designerUuidByFoldedName = new ConcurrentHashMap<>();
  /**
   * Lowercased parent uuid to the folded uuids of its direct children; any uuid present as a key
   * is treated as a folder by retrieveChildrenRulesInto.
   */
  private final Map<String, Set<String>> parentToUuids = new ConcurrentHashMap<>();
  /**
   * Parsed and injected rules by folded uuid; getRuleByUuid checks it with containsKey before
   * touching the file.
   */
  private final Map<String, Rule> UUID_TO_RULE = new ConcurrentHashMapSupportingNull<>();
  /**
   * One RuleFolder node per lowercased uuid, linked into a tree by addFolder and walked upward by
   * getParentFoldersUuidForRule.
   */
  private final Map<String, RuleFolder> FOLDER_UUID_TO_FOLDER = new ConcurrentHashMap<>();

  private final List<Path> ruleOrRuleFolderPaths; // unmodifiable
  private final PathMatcher pathFilter;
  private final String pathFilterDebugDescription;

  private FileSystemRuleProvider(List<Path> ruleFiles, String pathFilterDebugDescription) {
    this.ruleOrRuleFolderPaths = Collections.unmodifiableList(ruleFiles);
    // The description string is the glob itself, e.g. "**.xml" matches any path ending in .xml at
    // any depth; an invalid pattern makes this constructor throw.
    this.pathFilter = FileSystems.getDefault().getPathMatcher("glob:" + pathFilterDebugDescription);
    this.pathFilterDebugDescription = pathFilterDebugDescription;
  }

  public static FileSystemRuleProvider from(List<Path> files, String pathFilterDebugDescription) {
    return new FileSystemRuleProvider(files, pathFilterDebugDescription);
  }

  @Override
  public void setRule(Rule rule, boolean strictMode) {
    // Outside test code this does nothing. The rule is stored under its lowercased uuid, and a
    // rule with a parent joins that parent's child set and gets a parent folder node, so folder
    // queries can find it.
    if (TestLocation.isInTestCode()) {
      String uuid = rule.getUuid().toLowerCase();
      UUID_TO_RULE.put(uuid, rule);

      String parentUuid = rule.getParentUuid();
      if (parentUuid == null) {
        return;
      }
      String lowerCaseParentUuid = parentUuid.toLowerCase();

      // putIfAbsent followed by get yields one shared child set per parent even when threads add
      // children concurrently.
      parentToUuids.putIfAbsent(lowerCaseParentUuid, ConcurrentHashMap.newKeySet());
      parentToUuids.get(lowerCaseParentUuid).add(uuid);

      FOLDER_UUID_TO_FOLDER.putIfAbsent(lowerCaseParentUuid, new RuleFolder(lowerCaseParentUuid));
    }
  }

  @Override
  public void removeRule(Id id) {
    if (TestLocation.isInTestCode()) {
      // Only SYS-domain ids are handled. pathByUuid is left untouched, so a later lookup of a
      // scanned uuid reparses its file.
      if (Domain.SYS.isDomain(id.getDomain())) {
        String uuid = Id.foldedUuidForSystemRule(id);
        Rule removed = UUID_TO_RULE.remove(uuid);
        if (removed == null) {
          return;
        }
        String parentUuid = removed.getParentUuid();
        if (parentUuid == null) {
          return;
        }
        String lowerCaseParentUuid = parentUuid.toLowerCase();
        parentToUuids.get(lowerCaseParentUuid).remove(uuid);
      }
    }
  }

  @Override
  public void setFolder(String folderUuid, String parentFolderUuid) {
    if (TestLocation.isInTestCode()) {
      addFolder(folderUuid, parentFolderUuid);
    }
  }

  /**
   * Collects every leaf rule under the folder at any depth; the scan runs first so parentToUuids
   * is complete.
   */
  @Override
  public Set<Rule> getBundledAppsFolderContents(String parentFolderUuid) {
    ensurePathsCached();
    return retrieveChildrenRulesInto(parentFolderUuid.toLowerCase(), ConcurrentHashMap.newKeySet());
  }

  /**
   * Depth-first walk: a uuid with a child set contributes only its children's results, and a uuid
   * without one is resolved as a rule. E.g. folder f holding a and subfolder g, which holds b,
   * yields the rules for a and b but nothing for f or g. targetSet is filled in place and
   * returned.
   */
  private Set<Rule> retrieveChildrenRulesInto(String rootUuid, Set<Rule> targetSet) {
    Set<String> children = parentToUuids.get(rootUuid.toLowerCase());
    if (children != null) {
      for (String child : children) {
        retrieveChildrenRulesInto(child, targetSet);
      }
      // parents are never leaf nodes
      return targetSet;
    }

    // Leaf case; unknown uuids and files that parse to null are skipped.
    Rule rule = getRuleByUuid(rootUuid);
    if (rule != null) {
      targetSet.add(rule);
    }
    return targetSet;
  }

  /**
   * SYSTEM_ONLY ids map straight to a folded uuid; other ids go through the name index, looked up
   * with the key as given, which matches only if already lowercase.
   */
  @Override
  public Rule getRuleById(Id id) {
    if (id == null || id.getKey() == null) {
      return null;
    }
    Domain domain = id.getDomain();
    EvaluableProvenance evaluableProvenance = Domain.evaluableProvenanceOf(domain);
    if (evaluableProvenance.equals(EvaluableProvenance.SYSTEM_ONLY)) {
      return getRuleByUuid(Id.foldedUuidForSystemRule(id));
    }
    ensurePathsCached();
    String uuid = designerUuidByFoldedName.get(id.getKey());
    return getRuleByUuid(uuid);
  }

  /**
   * Cache first, then the scanned path, parsing the file on first use and storing what parse
   * returns under the folded uuid.
   */
  @Override
  public Rule getRuleByUuid(String uuid) {
    if (uuid == null) {
      return null;
    }
    ensurePathsCached();

    String folded = uuid.toLowerCase();
    if (UUID_TO_RULE.containsKey(folded)) {
      return UUID_TO_RULE.get(folded);
    }
    Path path = pathByUuid.get(folded);
    if (path == null) {
      return null;
    }
    Rule rule = parse(path);
    UUID_TO_RULE.put(folded, rule);
    return rule;
  }

  @Override
  public Id getRuleId(String uuid) {
    Rule rule = getRuleByUuid(uuid);
    return rule == null ? null : rule.getId();
  }

  /**
   * The unlocked read lets later calls skip the lock, and the second check inside it stops two
   * threads that both saw false from scanning twice. If the scan throws, the flag stays false and
   * the next call scans again.
   */
  private void ensurePathsCached() {
    if (pathCachesInitialized) {
      return;
    }
    synchronized (this) {
      if (pathCachesInitialized) {
        return;
      }
      long startMs = System.currentTimeMillis();
      ruleOrRuleFolderPaths.stream().map(Path::toFile).forEach(this::cacheFiles);
      long endMs = System.currentTimeMillis();
      LOG.info("caching rule file locations completed in {} ms. found {} rules", endMs - startMs, pathByUuid.size());

      pathCachesInitialized = true;
    }
  }

  /**
   * Given a file or directory:<br>
   * &nbsp;&nbsp;- if it is a file that passes the pathFilter, reads its parent uuid and name, and populates
   * pathByUuid, parentToUuids &amp; designerUuidByFoldedName with the extracted data<br>
   * &nbsp;&nbsp;- if it is a directory, recursively calls this method on the directory's file contents<br>
   * &nbsp;&nbsp;- otherwise does nothing.
   *
   * @param folder file or directory to be parsed, possibly recursively
   */
  private void cacheFiles(File folder) {
    if (folder.isFile()) {
      Path filePath = folder.toPath();
      String fullPathString = filePath.toString();
      if (pathFilter.matches(filePath)) {
        // Two matching files with the same base name in different directories share one key; the
        // one visited last wins in pathByUuid.
        String uuid = getFoldedBaseName(fullPathString);
        pathByUuid.put(uuid, filePath);
        parseRuleForParentUuid(uuid, filePath);
        // Every matching file gets a parent pass; only non-system uuids get a second pass to index
        // their name.
        if (!isSystemRuleUuid(uuid)) {
          parseRuleForName(uuid, filePath);
        }
      } else if (LOG.isDebugEnabled()) {
        LOG.debug("Skipping path '{}' because it does not match {} pattern", filePath, pathFilterDebugDescription);
      }
    } else if (folder.isDirectory()) {
      // listFiles gives null when the directory cannot be read, and such a directory is skipped.
      File[] children = folder.listFiles();
      if (children != null) {
        Arrays.stream(children).forEach(this::cacheFiles);
      }
    } else {
      LOG.debug("Skipping path '{}' because it is neither a file nor a directory", folder);
    }
  }

  /**
   * Expects a folded uuid, as produced by getFoldedBaseName.
   */
  private static boolean isSystemRuleUuid(String uuid) {
    return uuid.startsWith(Id.LOWERCASE_UUID_PREFIX_SYSTEM_RULE);
  }

  /**
   * A file with a parent becomes that parent's child and gets its own folder node linked under it.
   * A file whose parent pass fails or finds none joins no folder.
   */
  private void parseRuleForParentUuid(String uuid, Path path) {
    String parentUuid = parseParentUuid(path);
    if (parentUuid != null) {
      parentUuid = parentUuid.toLowerCase();

      parentToUuids.putIfAbsent(parentUuid, ConcurrentHashMap.newKeySet());
      parentToUuids.get(parentUuid).add(uuid);

      addFolder(uuid, parentUuid);
    }
  }

  /**
   * putIfAbsent keeps a single node per lowercased uuid, so earlier links stay attached:
   * addFolder("B","A") then addFolder("C","b") leaves c under b under a.
   */
  private void addFolder(String uuid, String parentUuid) {
    if (uuid == null) {
      return;
    }
    uuid = uuid.toLowerCase();

    FOLDER_UUID_TO_FOLDER.putIfAbsent(uuid, new RuleFolder(uuid));

    if (parentUuid == null) {
      return;
    }

    parentUuid = parentUuid.toLowerCase();

    FOLDER_UUID_TO_FOLDER.putIfAbsent(parentUuid, new RuleFolder(parentUuid));

    FOLDER_UUID_TO_FOLDER.get(parentUuid).addSubfolder(FOLDER_UUID_TO_FOLDER.get(uuid));
    FOLDER_UUID_TO_FOLDER.get(uuid).setParentFolder(FOLDER_UUID_TO_FOLDER.get(parentUuid));
  }

  /**
   * Names are lowercased; a later file with the same name replaces the earlier uuid.
   */
  private void parseRuleForName(String uuid, Path path) {
    String name = parseName(path);
    if (name != null) {
      name = name.toLowerCase();
      designerUuidByFoldedName.put(name, uuid);
    }
  }

  /**
   * Gets a file path's base name (i.e., file name without extension)
   *
   * @param fullPathString path string to modify
   * @return base file name, folded lowercase
   */
  private static String getFoldedBaseName(String fullPathString) {
    // With '/' as separator, "/rules/ABC-1.xml" gives "ABC-1.xml", and the next step yields
    // "abc-1"; the name must contain a dot for the next substring to succeed.
    String pathWithoutDir = fullPathString.substring(fullPathString.lastIndexOf(File.separatorChar) + 1);
    String pathWithoutExtension = pathWithoutDir.substring(0, pathWithoutDir.lastIndexOf('.'));
    return pathWithoutExtension.toLowerCase();
  }

  private String parseParentUuid(Path path) {
    try {
      // Failures count as no parent, so a non-rule file matching the glob keeps its path entry but
      // gets no folder links.
      return parseWith(path.toFile(), new QuickRuleFolderParentIdSAXHandler()).getParentUuid();
    } catch (ParserConfigurationException | SAXException | IOException e) {
      LOG.debug("Error parsing rule file for name and uuid (may not be a valid rule file)", e);
      return null;
    }
  }

  /**
   * Attempts to parse the name from a file at the provided file path. If it fails, logs the error and returns null
   *
   * @param path file path to parse
   * @return name parsed from the provided path, or null on failure
   */
  private String parseName(Path path) {
    try {
      return parseWith(path.toFile(), new QuickRuleNameSAXHandler()).getName();
    } catch (ParserConfigurationException | SAXException | IOException e) {
      LOG.debug("Error parsing rule file for name (may not be a valid rule file)", e);
      return null;
    }
  }

  /**
   * Attempts to parse the file at the provided file path into a Rule. If it fails, logs the error and returns null
   *
   * @param path file path to parse
   * @return rule parsed from the provided path, or null on failure
   */
  private Rule parse(Path path) {
    Rule rule = null;
    long startMs = System.currentTimeMillis();
    try {
      File file = path.toFile();
      // The handler gets the name up to its first dot with case kept, unlike the folded cache key;
      // the system flag checks that case-sensitive name for the prefix.
      String uuid = file.getName().split("\\.")[0];
      RuleSAXHandler handler = new RuleSAXHandler(uuid, uuid.startsWith("SYSTEM_SYSRULES_"));
      handler = parseWith(file, handler);
      long endMs = System.currentTimeMillis();
      rule = handler.getResult();
      LOG.debug("parsed rule {} in {} ms", rule.getUuid(), endMs - startMs);
      rule.setLoadedFrom(RuleLoadedFrom.FILE_SYSTEM);

      // A rule without a uuid is discarded. Parse and state errors caught below are logged at
      // error level and also give null.
      if (rule.getUuid() == null) {
        rule = null;
      }
    } catch (ParserConfigurationException | SAXException | IOException | IllegalStateException e) {
      LOG.error("Error parsing rule file {}", path, e);
    }
    return rule;
  }

  /**
   * A new parser per call from the shared factory; the handler is returned so callers read their
   * result from it directly.
   */
  private <T extends DefaultHandler> T parseWith(File ruleFile, T saxHandler)
      throws ParserConfigurationException, SAXException, IOException {
    SAXParserFactory saxParserFactory = SAXParserFactoryHolder.saxParserFactory;
    SAXParser saxParser = saxParserFactory.newSAXParser();
    saxParser.parse(ruleFile, saxHandler);
    return saxHandler;
  }

  /**
   * True whenever this provider resolves the uuid, which may parse the file.
   */
  @Override
  public boolean isSystemRuleNotStoredInContent(String ruleUuid) {
    return getRuleByUuid(ruleUuid) != null;
  }

  /**
   * Gives the scanned file without parsing it; injected rules have no file and give null.
   */
  @Override
  public File getRuleSourceByUuid(String uuid) {
    if (uuid == null) {
      return null;
    }
    ensurePathsCached();
    String folded = uuid.toLowerCase();
    Path path = pathByUuid.get(folded);
    if (path == null) {
      return null;
    } else {
      return path.toFile();
    }
  }

  /**
   * Only SYS-domain rules in test code.
   */
  @Override
  public boolean supportsRule(Rule rule) {
    return TestLocation.isInTestCode() && Domain.SYS.isDomain(rule.getDomain());
  }

  /**
   * Lowercased uuids from the rule's immediate parent up to the root, e.g. a rule under b, where b
   * is under a, gives [b, a]. The scan is not triggered here, so only links already made count.
   */
  @Override
  public List<String> getParentFoldersUuidForRule(Rule rule) {
    if (rule == null || rule.getParentUuid() == null) {
      return Collections.emptyList();
    }
    RuleFolder parentFolder = FOLDER_UUID_TO_FOLDER.get(rule.getParentUuid().toLowerCase());
    if (parentFolder == null) {
      return Collections.emptyList();
    }
    return parentFolder.getParentFoldersUuid();
  }

  /** Prevents loading SAXParserFactory class until needed */
  private static final class SAXParserFactoryHolder {
    private static final SAXParserFactory saxParserFactory;

    static {
      // Runs once, on first use of the holder by parseWith; JVM class initialization makes it
      // happen on one thread.
      saxParserFactory = SAXParserFactory.newInstance();
      try {
        // do not resolve external entities in rule files
        saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException | SAXException e) {
        // If the parser rejects either feature, parsing goes ahead with its defaults.
        LOG.warn("Could not disable external entities for rule file parsing", e);
      }
    }
  }

  /**
   * Always null: this provider indexes no content ids.
   */
  @Override
  public Rule getRuleByContentId(Long contentId) {
    // No op
    return null;
  }

  @Override
  public void printPerformance() {
    // No op
  }
}
