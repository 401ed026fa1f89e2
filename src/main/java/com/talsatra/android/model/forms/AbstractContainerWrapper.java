package com.talsatra.android.model.forms;

/**
 * What a form request brought back: a React UI, a SAIL (dynamic) UI, a legacy form, or no UI when
 * the submission completed, the task was discarded or the form is unchanged.
 */
public abstract class AbstractContainerWrapper {
  private String offlineFormUuid;

  public boolean isReactUi() {
    return getReactUi() != null;
  }

  public ReactUserInterface getReactUi() {
    return null;
  }

  public boolean isDynamicUi() {
    return getDynamicUi() != null;
  }

  public DynamicUserInterface getDynamicUi() {
    return null;
  }

  public boolean isLegacy() {
    return getLegacyForm() != null;
  }

  public TaskForm getLegacyForm() {
    return null;
  }

  public boolean isSubmissionComplete() {
    return false;
  }

  public boolean isTaskDiscarded() {
    return false;
  }

  /**
   * True when the response holds no form of any kind.
   */
  public boolean isNonUi() {
    return !isReactUi() && !isDynamicUi() && !isLegacy();
  }

  /** The UUID the form is stored under offline; null for a form that is not kept offline. */
  public String getOfflineFormUuid() {
    return offlineFormUuid;
  }

  public void setOfflineFormUuid(String offlineFormUuid) {
    this.offlineFormUuid = offlineFormUuid;
  }
}
