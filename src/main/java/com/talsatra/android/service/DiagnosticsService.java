package com.talsatra.android.service;

import com.talsatra.android.logging.DiagnosticTree;
import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Collects the app's log into the diagnostics file while the user has diagnostics on, so it can
 * be copied or shared. The log carries the installation's diagnostics id.
 */
@Singleton
public class DiagnosticsService {
  private final DiagnosticTree diagnosticTree;
  private String diagnosticsId = "";
  private boolean collecting;

  @Inject
  public DiagnosticsService(DiagnosticTree diagnosticTree) {
    this.diagnosticTree = diagnosticTree;
  }

  public synchronized void startDiagnostics(String diagnosticsId) {
    this.diagnosticsId = diagnosticsId == null ? "" : diagnosticsId;
    startDiagnostics();
  }

  /** Starts with the last diagnostics id given. */
  public synchronized void startDiagnostics() {
    if (!collecting && diagnosticTree.openLog(diagnosticsId)) {
      Timber.plant(diagnosticTree);
      collecting = true;
    }
  }

  /** Stops collecting and deletes the log. */
  public synchronized void stopDiagnostics() {
    if (collecting) {
      Timber.uproot(diagnosticTree);
      collecting = false;
    }
    diagnosticTree.closeLog();
  }

  public File getLog() {
    return diagnosticTree.getLog();
  }

  /** The log's text, or "" when there is none. */
  public String getLogContents() {
    final File log = getLog();
    if (log == null || !log.exists()) {
      return "";
    }
    try {
      return Files.toString(log, Charsets.UTF_8);
    } catch (IOException e) {
      Timber.e(e, "Unable to read the diagnostics log");
      return "";
    }
  }
}
