package com.torneno.environments.client.sail;

import com.torneno.core.expr.fn.task.DefaultSubmittedOfflineTaskRetriever;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.environments.client.ClientRuleParser;
import com.torneno.environments.client.RuleFileProvider;
import com.torneno.environments.client.expr.localization.SharedClientDateTimeFormatter;
import com.torneno.environments.client.expr.localization.SharedClientDateTimeValidator;
import com.torneno.environments.client.expr.localization.SharedClientLocalization;
import com.torneno.tracing.NoOpSafeTracer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Starts the offline evaluation environment the way the app's OfflineEvaluatorController does,
 * from the offline bundle under src/test/resources/com/torneno/environments/client/sail/bundle:
 * system types (typed JSON), system rule files, i18n bundles and the working calendars.
 */
public final class OfflineEnvironment {
  static final String BUNDLE = "/com/torneno/environments/client/sail/bundle/";
  static final List<String> ANALYTICS = Collections.synchronizedList(new ArrayList<>());
  static final List<String> FALLBACK_CALLS = Collections.synchronizedList(new ArrayList<>());

  private OfflineEnvironment() {
  }

  /** Resets any environment and starts a new one from the test bundle. */
  public static EvaluationEnvironment start() throws Exception {
    return start(read("calendars.json"));
  }

  /** Resets any environment and starts a new one from the test bundle with these working calendars. */
  public static EvaluationEnvironment start(String calendars) throws Exception {
    OfflineFormEvaluator.resetEvaluationEnvironment();
    return OfflineFormEvaluator.initializeEvaluationEnvironment(
        new ServerThunkTypeProviderInitializer(OfflineEnvironment.class.getResourceAsStream(BUNDLE + "system-types.json")),
        new ClientRuleParser(new RuleFileProvider() {
          @Override
          public String[] getAvailableFiles() {
            return new String[] {"SYSTEM_SYSRULES_offlineExpenseTotal.xml", "SYSTEM_SYSRULES_gridField_v2.xml"};
          }

          @Override
          public InputStream getInputStream(String fileName) throws IOException {
            InputStream in = OfflineEnvironment.class.getResourceAsStream(BUNDLE + "rules/" + fileName);
            if (in == null) {
              throw new IOException("No rule file " + fileName);
            }
            return in;
          }
        }),
        new SharedClientLocalization(Collections.<String, Map<String, String>>emptyMap()),
        new SharedClientDateTimeFormatter(),
        new SharedClientDateTimeValidator(),
        new I18NResourceBundleParser(read("i18n-bundles.json")),
        calendars,
        // the server stands in as one that answers with the interface it was sent
        (uiConfigJson, uri) -> {
          FALLBACK_CALLS.add(uiConfigJson);
          return uiConfigJson;
        },
        new com.torneno.environments.client.OfflineAnalyticsService() {
          @Override
          public void logAnalyticEvent(String eventName, Map<String, Object> properties) {
            ANALYTICS.add(eventName);
          }

          @Override
          public void logBreadcrumb(String breadcrumb) {
          }
        },
        Collections.emptySet(),
        NoOpSafeTracer.INSTANCE,
        new DefaultSubmittedOfflineTaskRetriever());
  }

  static String read(String name) {
    try (Scanner s = new Scanner(OfflineEnvironment.class.getResourceAsStream(BUNDLE + name), StandardCharsets.UTF_8.name())) {
      return s.useDelimiter("\\A").next();
    }
  }
}
