/*
 * A node of a folder tree, keyed by the uuid passed to its constructor and stored in name.
 * Subfolders are kept by their own name, so a second child with the same uuid replaces the first.
 * Rules are kept by lowercased uuid. getContentsRecursively unions this folder's rules with those
 * of all descendants. getParentFoldersUuid walks the parent links upward, starting with this
 * folder's own uuid.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.rule.Rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RuleFolder {

  private RuleFolder parentFolder;
  private Map<String, RuleFolder> children = new HashMap<>();
  private Map<String, Rule> contents = new HashMap<>();
  private String name;

  public RuleFolder(String uuid) {
    this.name = uuid;
  }

  public void addRule(Rule rule) {
    contents.put(rule.getUuid().toLowerCase(), rule);
  }

  public void addSubfolder(RuleFolder ruleFolder) {
    children.put(ruleFolder.name, ruleFolder);
  }

  public void setParentFolder(RuleFolder ruleFolder) {
    this.parentFolder = ruleFolder;
  }

  public Set<Rule> getContentsRecursively() {
    Set<Rule> tmpContents = new HashSet<>(contents.values());
    for(RuleFolder child : children.values()) {
      tmpContents.addAll(child.getContentsRecursively());
    }
    return tmpContents;
  }

  /**
   * E.g. folder c under b under a gives [c, b, a].
   */
  public List<String> getParentFoldersUuid() {
    List<String> folders = new ArrayList<>();
    RuleFolder tmpFolder = this;
    while(tmpFolder != null) {
      folders.add(tmpFolder.name);
      tmpFolder = tmpFolder.parentFolder;
    }
    return folders;
  }
}
