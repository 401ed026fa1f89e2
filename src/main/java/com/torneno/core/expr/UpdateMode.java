package com.torneno.core.expr;

/**
 * How an update through indices treats what it writes into.
 */
public enum UpdateMode {
  DEFAULT(true, true, false, false, false);

  private final boolean updateComponents;
  private final boolean cdtNumericIndex;
  private final boolean preserveVariants;
  private final boolean contained;
  private final boolean listsOnRhsBug;

  UpdateMode(boolean updateComponents, boolean cdtNumericIndex, boolean preserveVariants, boolean contained,
      boolean listsOnRhsBug) {
    this.updateComponents = updateComponents;
    this.cdtNumericIndex = cdtNumericIndex;
    this.preserveVariants = preserveVariants;
    this.contained = contained;
    this.listsOnRhsBug = listsOnRhsBug;
  }

  /** Whether the fields of UI component values may be written. */
  public boolean canUpdateComponents() {
    return updateComponents;
  }

  /** Whether a record field may be addressed by its position. */
  public boolean canUpdateCdtWithNumericIndex() {
    return cdtNumericIndex;
  }

  /** Whether a variant keeps its own type when written into. */
  public boolean shouldPreserveVariants() {
    return preserveVariants;
  }

  /** Whether indices must fall inside the list instead of extending it. */
  public boolean isContained() {
    return contained;
  }

  /** Whether one value on the right is copied into every record of a list. */
  public boolean incorrectUpdatesForRecordsWithListsOnTheRhs() {
    return listsOnRhsBug;
  }
}
