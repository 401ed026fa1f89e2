package com.talsatra.android.model.forms;

/**
 * A response holding a UI for the React SAIL client.
 */
public class ReactContainerWrapper extends AbstractContainerWrapper {
  private final ReactUserInterface reactUi;

  public ReactContainerWrapper(ReactUserInterface reactUi) {
    this.reactUi = reactUi;
  }

  @Override
  public ReactUserInterface getReactUi() {
    return reactUi;
  }
}
