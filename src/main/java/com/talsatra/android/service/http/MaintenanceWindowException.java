package com.talsatra.android.service.http;

import org.springframework.web.client.RestClientException;

/**
 * The server is in a maintenance window; the message is the server's.
 */
public class MaintenanceWindowException extends RestClientException {
  private final String maintenanceMessage;

  public MaintenanceWindowException(String maintenanceMessage) {
    super(maintenanceMessage);
    this.maintenanceMessage = maintenanceMessage;
  }

  public String getMaintenanceMessage() {
    return maintenanceMessage;
  }
}
