/*
 * Ends a save whose action dismisses the form. It keeps the action, whose name it passes to
 * SaveCompleted (a null action gives a null name), and the save request event, from which it reads
 * the global context.
 */
package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.SaveCompleted;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.TalsatraScriptContextTop;

/**
 * Ends a save because its action dismisses the form (submit, reject, validate...).
 */
public class DismissalEvent extends SaveCompleted {

  private static final long serialVersionUID = 1L;

  private final SaveRequestEvent.Action action;
  /**
   * Transient: after serialization and restore the event is null, and getGlobalContext then
   * returns null.
   */
  private final transient SaveRequestEvent event;

  public DismissalEvent(SaveRequestEvent.Action action, SaveRequestEvent event) {
    super(action == null ? null : action.getName());
    this.action = action;
    this.event = event;
  }

  public SaveRequestEvent.Action getAction() {
    return action;
  }

  public SaveRequestEvent getEvent() {
    return event;
  }

  public TalsatraScriptContextTop getGlobalContext() {
    return event == null ? null : event.getGlobalContext();
  }
}
