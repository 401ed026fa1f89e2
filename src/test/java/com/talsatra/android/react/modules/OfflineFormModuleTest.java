/*
 * Runs a form reevaluation end to end. An account is registered and made current in the app's
 * AccountsProvider, and the offline bundle resources (one system rule, types, i18n bundles and
 * calendars) are copied into that account's AccountDataDb locations. The app's
 * OfflineEvaluatorController is set up for form-1 with a UiConfig built from the bundle's offline
 * data. OfflineFormModule is then built on that same controller, so reevaluate runs against the
 * evaluator the controller holds. Answers reach the callback through a blocking queue, and the
 * evaluation environment is reset after each test.
 */
package com.talsatra.android.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.torneno.environments.client.sail.OfflineFormEvaluator;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * JS asks the OfflineForm module to reevaluate a form; the app's controller runs the
 * offline evaluator over the account's stored bundle and the callback gets the result, or an
 * error map when no evaluator serves the form.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineFormModuleTest {

  /**
   * Classpath root of the bundle resources; copy and uiConfig append the file names to it.
   */
  private static final String BUNDLE = "/com/torneno/environments/client/sail/bundle/";
  /**
   * Type namespace used both in the #t type name and in the uiExpression of the UiConfig.
   */
  private static final String NS = "http://www.talsatra.com/ae/types/2009";

  /**
   * A blocking queue lets the test wait up to 60 seconds for each answer, which may be delivered
   * from another thread.
   */
  private final BlockingQueue<ReadableMap> answers = new LinkedBlockingQueue<>();

  @After
  public void reset() {
    // Resets the evaluation environment held by OfflineFormEvaluator, so the next test does not
    // start with it.
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  @Test
  public void reevaluateAnswersWithTheOfflineResultOrAnErrorMap() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ApplicationComponent component = ((TalsatraApplication) context).getApplicationComponent();
    AccountsProvider accounts = component.getAccountsProvider();
    // Registers the account and makes it current, so getCurrentAccount on the next line returns
    // it.
    accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server("http://localhost:1")
        .serverDisplay("localhost").identity("ana").httpAuth(new HttpAuth(null, "ana", null)).build()));
    Account account = accounts.getCurrentAccount();
    AccountDataDb data = new AccountDataDb(account, context, component.getTalsatraPreferences());
    // the offline bundle as the app stores it for the account
    File rules = data.getSystemRulesFolder("v1");
    rules.mkdirs();
    for (String rule : new String[] {"SYSTEM_SYSRULES_offlineExpenseTotal.xml"}) {
      copy(BUNDLE + "rules/" + rule, new File(rules, rule));
    }
    copy(BUNDLE + "system-types.json", data.getSystemTypesFile());
    copy(BUNDLE + "i18n-bundles.json", data.getI18nBundlesFile());
    // The calendars file name depends on the calendar hash stored in the account's extra data, so
    // it is looked up rather than written out.
    File calendars = data.getSystemCalendarsFile(
        component.getTalsatraPreferences().getAccountsExtraData(account.getId()).getCalendarHash());
    copy(BUNDLE + "calendars.json", calendars);

    // Obtained through the component's own provider field, so the controller is built with the
    // app's dependencies rather than hand-made ones.
    OfflineEvaluatorController controller = provided(component, "offlineEvaluatorControllerProvider");
    String ui = uiConfig();
    // Sets up the evaluator under the id form-1 with rules version v1, which matches the rules
    // folder filled above.
    controller.initializeEvaluatorForForm(data, "form-1", ui, "", Collections.emptyMap(), "v1", false,
        null, null, false, null, Collections.emptyMap());
    OfflineFormModule module = new OfflineFormModule(new ReactApplicationContext(context),
        provided(component, "bindOfflineFormManagerFactoryProvider"), controller);

    // Uses the same form id and UI config as the setup, so the controller finds the evaluator and
    // the copied rule takes part in the result.
    module.reevaluate("form-1", null, ui, args -> answers.add((ReadableMap) args[0]));
    // poll returns null on timeout, and the next assertion then fails instead of the test hanging.
    ReadableMap result = answers.poll(60, TimeUnit.SECONDS);
    assertNotNull(result);
    // If resultType is not SUCCESS, the failure message shows the whole result map.
    assertEquals(String.valueOf(result.toHashMap()), "SUCCESS", result.getString("resultType"));
    assertTrue(result.getString("ui"), result.getString("ui").contains("Expense: 12.5"));

    // a form without an evaluator is refused with an empty error
    module.reevaluate("form-2", null, ui, args -> answers.add((ReadableMap) args[0]));
    ReadableMap refused = answers.poll(60, TimeUnit.SECONDS);
    // form-2 was never set up, so the answer is expected to carry an error map whose message is
    // empty.
    assertEquals("", refused.getMap("error").getString("message"));
  }

  private static String uiConfig() throws Exception {
    String offlineData = new String(OfflineFormModuleTest.class.getResourceAsStream(BUNDLE + "offline-data.json")
        .readAllBytes(), StandardCharsets.UTF_8);
    JSONObject config = new JSONObject();
    config.put("#t", "{" + NS + "}UiConfig");
    config.put("uuid", "form-1");
    config.put("uiExpression", "'type!{" + NS + "}UiConfig'(a!eval(ct!designerUi))");
    config.put("offlineData", offlineData);
    config.put("@attributes", new JSONObject().put("@anyAttribute", new JSONObject().put("offlineData", offlineData)));
    config.put("context", "DYNAMIC_OFFLINE_IN_MEMORY:");
    return config.toString();
  }

  private static void copy(String resource, File to) throws Exception {
    // Creates the target's parent folders first, because the AccountDataDb paths may not exist
    // yet.
    to.getParentFile().mkdirs();
    try (InputStream in = OfflineFormModuleTest.class.getResourceAsStream(resource)) {
      // REPLACE_EXISTING lets a rerun overwrite files left at the same paths.
      Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** The app's own instance, as its Dagger graph provides it. */
  @SuppressWarnings("unchecked")
  private static <T> T provided(ApplicationComponent component, String provider) throws Exception {
    // Reads a private provider field of the generated component by name; if the field is renamed,
    // this throws NoSuchFieldException.
    Field field = component.getClass().getDeclaredField(provider);
    field.setAccessible(true);
    // Asks the provider for an instance; the cast is unchecked, so a wrong expected type only
    // surfaces where the caller uses the result.
    return ((Provider<T>) field.get(component)).get();
  }
}
