/*
 * Checks the offline form evaluator end to end: uiConfig wraps the bundle's offline data in a
 * typed UiConfig JSON, the evaluator is built from it, and startReevaluate or
 * applyPendingChangesToUi is then called with configs whose updates list carries the client's save
 * requests. The evaluation environment is static, so it is started once before the class and reset
 * once after it, and every evaluator in between shares it. ButtonForm and tapped build the
 * client's reply by copying the saveInto path of a rendered component into a SaveRequest.
 * RecordingFormDataManager captures what the evaluator persists so tests can check which saves
 * were stored.
 */
package com.torneno.environments.client.sail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.environments.client.SimpleClientState;
import com.torneno.sail.UiSource;
import com.torneno.suite.cfg.Features;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An offline form built from a UI config and the offline bundle's data, reevaluated, and the
 * static calls the app makes around it (uploads, discard, rendering).
 */
public class OfflineFormEvaluatorTest {

  /**
   * Type namespace used both in the "#t" type names of the JSON and in the type! constructors
   * inside expressions.
   */
  private static final String NS = "http://www.talsatra.com/ae/types/2009";
  /**
   * Expression every config carries. It only evaluates ct!designerUi and wraps the result as a
   * UiConfig; ButtonForm changes nothing but the bundle's designerUiExpression and gets a
   * different interface, so the form itself comes from the offline data.
   */
  private static final String WRAPPER = "'type!{" + NS + "}UiConfig'(a!eval(ct!designerUi))";

  @BeforeClass
  public static void start() throws Exception {
    // The shared offline environment must exist before any evaluator or loader is built.
    OfflineEnvironment.start();
  }

  @AfterClass
  public static void reset() {
    // Clears the static evaluation environment that every evaluator built here has filled.
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  static String uiConfig(String context) throws Exception {
    // Uses the default bundle from the offline-data.json resource.
    return uiConfig(context, OfflineEnvironment.read("offline-data.json"));
  }

  /**
   * Builds the UiConfig JSON as a client would send it, with the offline data given as a string
   * rather than nested JSON.
   */
  static String uiConfig(String context, String offlineData) throws Exception {
    JSONObject config = new JSONObject();
    config.put("#t", "{http://www.talsatra.com/ae/types/2009}UiConfig");
    config.put("uuid", "form-1");
    config.put("uiExpression", WRAPPER);
    config.put("offlineData", offlineData);
    // the evaluator reads the offline data at the top of the JSON, rendering drops it from the attributes
    config.put("@attributes", new JSONObject().put("@anyAttribute", new JSONObject().put("offlineData", offlineData)));
    // The context is a type name followed by a colon, for example "DYNAMIC_OFFLINE_IN_MEMORY:".
    config.put("context", context);
    return config.toString();
  }

  @Test
  public void theLoaderReadsTheBundleData() throws Exception {
    // The loader parses the bundle by itself, without building an evaluator.
    OfflineConfigurationLoader loader = new OfflineConfigurationLoader(OfflineEnvironment.read("offline-data.json"));
    // unknown actions and domains are dropped
    assertArrayEquals(new Object[] {UiSource.SUBMIT, UiSource.SAVE}, loader.getOfflineSupportedActions());
    // Of the two supported actions only SUBMIT clears the dirty flag; SAVE does not.
    assertArrayEquals(new Object[] {UiSource.SUBMIT}, loader.getActionsClearingDirtyFlag());
    assertArrayEquals(new Domain[] {Domain.AC, Domain.PV}, loader.getDomainsForDirtyCheck());
    assertEquals("gregorian", loader.getCalendarId());
    // The opaque id is looked up by a pair of keys; a pair the bundle lacks gives null rather than
    // an exception.
    assertEquals("opq-4711-v2", loader.getOpaqueId("4711", "2"));
    assertEquals(null, loader.getOpaqueId("4712", "1"));
    // only boolean toggles are kept
    assertEquals(Collections.singletonMap("ae.offline.sample-feature", Boolean.TRUE), loader.getFeatureToggles());
    // The bundle's language and country give GERMANY; removing localeCountry below leaves the
    // language-only locale GERMAN.
    assertEquals(Locale.GERMANY, loader.getBootstrapLocale());
    JSONObject noCountry = new JSONObject(OfflineEnvironment.read("offline-data.json"));
    noCountry.getJSONObject("localization").getJSONObject("#v").remove("localeCountry");
    assertEquals(Locale.GERMAN, new OfflineConfigurationLoader(noCountry.toString()).getBootstrapLocale());
    assertEquals("Europe/Berlin", loader.getPrimaryTimeZone().getID());
    // The URI templates come back as raw JSON text and are not parsed.
    assertEquals("{\"x-embedded-offline\": \"/suite/offline\"}", loader.offlineDataUriTemplates());
  }

  @Test
  public void aFormIsBuiltAndReevaluated() throws Exception {
    RecordingFormDataManager data = new RecordingFormDataManager();
    OfflineFormEvaluator evaluator = new OfflineFormEvaluator(uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:"),
        new SimpleClientState(Features.parse(null), Locale.US, "ANDROID", false), Locale.US, "UTC", data,
        Collections.emptyMap(), false, null, null, true, Collections.emptyMap(), "form-1");
    assertEquals("{\"x-embedded-offline\": \"/suite/offline\"}", evaluator.offlineDataUriTemplates());

    // The second argument is true on the first rendering; later taps in this class pass false.
    ReevaluationResult result = evaluator.startReevaluate(uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:"), true);
    // The error is the assertion message, so a failed evaluation reports its cause.
    assertEquals(String.valueOf(result.getError()), ReevaluationResult.ReevaluationResultType.SUCCESS.name(), result.getResultType());
    assertTrue(result.getUi(), result.getUi().contains("Expense: 12.5"));
    // After a successful reevaluation the evaluator hands the new interface to the form data
    // manager.
    assertEquals(result.getUi(), data.latestUiConfig);
    // without a form data manager the reevaluated interface is still returned
    OfflineFormEvaluator unsaved = new OfflineFormEvaluator(uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:"),
        new SimpleClientState(Features.parse(null), Locale.US, "ANDROID", false), Locale.US, "UTC", null,
        Collections.emptyMap(), false, null, null, true, Collections.emptyMap(), "form-1");
    assertEquals("SUCCESS", unsaved.startReevaluate(uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:"), true).getResultType());

    // a config that is not JSON is an error result, not an exception
    ReevaluationResult error = evaluator.applyPendingChangesToUi("not json");
    assertEquals("ERROR", error.getResultType());
    assertNotNull(error.getError());
  }

  @Test
  public void uploadsAreNumberedPerFormAndDiscardedWithIt() {
    Map<String, Object> file = new HashMap<>();
    file.put("name", "receipt.pdf");
    file.put("size", 2048);
    // Offline uploads get negative ids counted down per form: the first is -1, the next -2.
    assertEquals(-1, OfflineFormEvaluator.uploadFileOffline("form-2", file));
    assertEquals(-2, OfflineFormEvaluator.uploadFileOffline("form-2", file));
    // The client content engine keeps the upload's metadata under its negative id.
    assertEquals("receipt.pdf", EvaluationEnvironment.getClientContentEngine().getFileMetadata(-2).get("name"));
    // Discarding the form resets its counter, so the next upload starts again at -1.
    OfflineFormEvaluator.discardForm("form-2");
    assertEquals(-1, OfflineFormEvaluator.uploadFileOffline("form-2", file));
  }

  @Test
  public void renderingDropsTheOfflineDataAndTheExpression() throws Exception {
    // A SERIALIZED context is the input here; rendering rewrites it.
    String optimized = OfflineFormEvaluator.optimizeUiConfigForRendering(uiConfig("SERIALIZED:"));
    JSONObject config = new JSONObject(optimized).getJSONObject("#v");
    // The expression is blanked to the empty string rather than removed.
    assertEquals("", config.getString("uiExpression"));
    assertEquals("DYNAMIC_OFFLINE_IN_MEMORY", config.getJSONObject("context").getJSONObject("#v").getJSONObject("type").getString("#v"));
    // The offline data is dropped both from the top level and from the attributes.
    assertTrue(optimized, !optimized.contains("offlineData"));
  }

  /**
   * A form whose designer interface is one button that saves true into flow!{binding}, and the
   * interface config the client sends when the button is tapped after the first rendering.
   */
  static final class ButtonForm {
    /**
     * Records the saves that the form's reevaluations persist.
     */
    final RecordingFormDataManager data = new RecordingFormDataManager();
    final OfflineFormEvaluator evaluator;
    /**
     * The first rendering's interface JSON with one SaveRequest that saves boolean true through
     * the button's save path.
     */
    final String tapped;

    /**
     * The binding becomes both the flow! variable the button saves into and part of the form id,
     * so each form built here gets its own id.
     */
    ButtonForm(String binding) throws Exception {
      // supportedActions is widened to SUBMIT, SAVE and ACCEPT; the default bundle yields only
      // SUBMIT and SAVE.
      JSONObject offlineData = new JSONObject(OfflineEnvironment.read("offline-data.json"))
          .put("designerUiExpression", "'type!{" + NS + "}ButtonWidget'(label: \"Go\", saveInto: a!save(flow!" + binding + ", true))")
          .put("supportedActions", new JSONObject().put("#t", "Text?list").put("#v", new JSONArray().put("SUBMIT").put("SAVE").put("ACCEPT")));
      String config = uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:", offlineData.toString());
      evaluator = new OfflineFormEvaluator(config,
          new SimpleClientState(Features.parse(null), Locale.US, "ANDROID", false), Locale.US, "UTC", data,
          Collections.emptyMap(), false, null, null, true, Collections.emptyMap(), "form-" + binding);
      ReevaluationResult first = evaluator.startReevaluate(config, true);
      assertEquals(String.valueOf(first.getError()), "SUCCESS", first.getResultType());
      // the button's saveInto reaches the client as the (encrypted) path of the save
      JSONObject ui = new JSONObject(first.getUi());
      // Takes the first entry of the button's saveInto list under #v.ui.#v.
      String saveInto = ui.getJSONObject("#v").getJSONObject("ui").getJSONObject("#v").getJSONArray("saveInto").getString(0);
      JSONObject save = new JSONObject().put("saveInto", saveInto).put("value", new JSONObject().put("#t", "boolean").put("#v", true));
      // The updates list is what tells the evaluator which save the client made.
      ui.getJSONObject("#v").put("updates", new JSONObject().put("#t", "{" + NS + "}SaveRequest?list").put("#v", new JSONArray().put(save)));
      tapped = ui.toString();
    }
  }

  @Test
  public void saveRequestsEndTheFormOrHandItToTheServer() throws Exception {
    // submit dismisses the form offline
    ButtonForm submit = new ButtonForm("submit");
    // false marks a reevaluation after a tap rather than a first rendering.
    ReevaluationResult dismissal = submit.evaluator.startReevaluate(submit.tapped, false);
    assertEquals(String.valueOf(dismissal.getError()), "DISMISSAL", dismissal.getResultType());
    assertEquals("SUBMIT", dismissal.getAction());
    // A dismissal ends the form, so no interface comes back.
    assertNull(dismissal.getUi());

    // accept is reevaluated once by the server, whose interface comes back with the action
    ButtonForm accept = new ButtonForm("accept");
    // FALLBACK_CALLS is static and shared, so it is cleared to see only the calls made by this
    // reevaluation.
    OfflineEnvironment.FALLBACK_CALLS.clear();
    ReevaluationResult action = accept.evaluator.startReevaluate(accept.tapped, false);
    assertEquals(String.valueOf(action.getError()), "ACTION", action.getResultType());
    assertEquals("ACCEPT", action.getAction());
    // The tapped config went to the server fallback exactly once, unchanged.
    assertEquals(Collections.singletonList(accept.tapped), OfflineEnvironment.FALLBACK_CALLS);
    // The interface returned is the fallback's answer, which in this environment equals the config
    // it was sent.
    assertEquals(accept.tapped, action.getUi());
  }

  @Test
  public void pendingChangesAreAppliedWithoutPersistingTheirSaves() throws Exception {
    ButtonForm save = new ButtonForm("save");
    // Pending changes are applied to the interface, but their saves are not persisted.
    ReevaluationResult applied = save.evaluator.applyPendingChangesToUi(save.tapped);
    assertEquals(String.valueOf(applied.getError()), "SUCCESS", applied.getResultType());
    assertTrue(save.data.saved.isEmpty());

    // a reevaluation persists the same save again
    assertEquals("SUCCESS", save.evaluator.startReevaluate(save.tapped, false).getResultType());
    // The same tapped config, sent through startReevaluate, stores exactly one save.
    assertEquals(1, save.data.saved.size());
  }

  /**
   * A form of a field saving with the save operator, a text field and a submit button: typing into
   * the text field saves it and runs no other component's save, only the button submits.
   */
  @Test
  public void aFieldsSaveIsKeptAndOnlyTheButtonSubmits() throws Exception {
    // Component 0 is the note field, whose saveInto uses the << operator to save "changed";
    // component 1 is the mileage field; component 2 is the submit button.
    JSONObject offlineData = new JSONObject(OfflineEnvironment.read("offline-data.json")).put("designerUiExpression",
        "load(local!mileage: \"120\", local!note: \"none\", {'type!{" + NS + "}TextField'(label: \"note\", value: local!note, saveInto: local!note << \"changed\"), "
        + "'type!{" + NS + "}TextField'(label: \"mileage\", value: local!mileage, saveInto: local!mileage), "
        + "'type!{" + NS + "}ButtonWidget'(label: \"Submit\", saveInto: a!save(flow!submit, true))})");
    String config = uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:", offlineData.toString());
    RecordingFormDataManager data = new RecordingFormDataManager();
    OfflineFormEvaluator evaluator = new OfflineFormEvaluator(config,
        new SimpleClientState(Features.parse(null), Locale.US, "ANDROID", false), Locale.US, "UTC", data,
        Collections.emptyMap(), false, null, null, true, Collections.emptyMap(), "form-fill");
    // Both taps below start from this first rendering.
    JSONObject ui = new JSONObject(evaluator.startReevaluate(config, true).getUi());
    JSONArray components = ui.getJSONObject("#v").getJSONObject("ui").getJSONArray("#v");
    // Types "135" into the mileage field, component 1.
    ReevaluationResult typed = evaluator.startReevaluate(tapped(ui, components.getJSONObject(1), "Text", "135"), false);
    assertEquals(String.valueOf(typed.getError()), "SUCCESS", typed.getResultType());
    // Only the mileage save is persisted; the note's save did not run.
    assertEquals(1, data.saved.size());
    assertEquals("135", data.saved.get(0).getAssignValue().getValue());
    // the reevaluated field shows the saved value
    JSONArray reevaluated = new JSONObject(typed.getUi()).getJSONObject("#v").getJSONObject("ui").getJSONArray("#v");
    assertEquals("135", reevaluated.getJSONObject(1).getJSONObject("#v").getString("value"));
    // the note's save was not the one made, so it wrote nothing
    assertEquals("none", reevaluated.getJSONObject(0).getJSONObject("#v").getString("value"));

    // Taps the button, component 2, starting again from the first rendering's interface.
    ReevaluationResult submitted = evaluator.startReevaluate(tapped(ui, components.getJSONObject(2), "boolean", true), false);
    assertEquals("DISMISSAL", submitted.getResultType());
    assertEquals("SUBMIT", submitted.getAction());
  }

  /** The interface config the client sends when the component's save is made with the value. */
  private static String tapped(JSONObject ui, JSONObject component, String type, Object value) throws Exception {
    // Uses the component's first saveInto entry, the path the client echoes back.
    JSONObject save = new JSONObject().put("saveInto", component.getJSONObject("#v").getJSONArray("saveInto").getString(0))
        .put("value", new JSONObject().put("#t", type).put("#v", value));
    // Works on a copy made by re-parsing, so the caller's ui is left unchanged and can be reused
    // for a later tap.
    JSONObject config = new JSONObject(ui.toString());
    // Adds the updates list holding this one SaveRequest.
    config.getJSONObject("#v").put("updates", new JSONObject().put("#t", "{" + NS + "}SaveRequest?list").put("#v", new JSONArray().put(save)));
    return config.toString();
  }

  /**
   * Overrides only the two persisting calls; everything else keeps the no-op behaviour of
   * NoopFormDataManager.
   */
  static class RecordingFormDataManager extends NoopFormDataManager {
    /**
     * Every persisted SaveRequest, in the order they were persisted.
     */
    final List<SaveRequest> saved = new ArrayList<>();
    /**
     * Only the most recent interface handed over; each call overwrites it.
     */
    String latestUiConfig;

    @Override
    public void persist(SaveRequest saveRequest) {
      saved.add(saveRequest);
    }

    @Override
    public void persistLatestUiConfigJson(String uiConfigJson) {
      latestUiConfig = uiConfigJson;
    }
  }
}
