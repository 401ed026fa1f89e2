package com.torneno.environments.client.sail;

/**
 * Keeps the save requests an offline form makes, as JSON, until the form is submitted.
 */
public abstract class OfflineFormSaveRequestPersister {
  public abstract void persistJson(String saveRequestJson);
}
