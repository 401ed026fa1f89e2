/*
 * Covers record references in expressions, resolved through the record types an offline form's
 * bundle carries, and the detection of the rules an expression calls. openForm builds an evaluator
 * from a bundle with one Expense record type and a self-relationship, and sets a toggle for
 * offline record types. eval then compiles an expression against the shared top-level context,
 * which is where the loaded types show up. The environment is static, started once before the
 * class and reset once after it.
 */
package com.torneno.environments.client.sail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.environments.client.SimpleClientState;
import com.torneno.record.service.visitor.TheseButNotThoseDetector;
import com.torneno.record.service.visitor.TheseButNotThoseDetector.Result;
import com.torneno.suite.cfg.Features;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Record references in expressions, resolved against the record types an offline form brings
 * in its bundle, and the detection of the rules an expression calls.
 */
public class OfflineRecordReferenceTest {

  /**
   * A quoted reference of the form record type, then fields, each part given as {uuid} followed by
   * its name.
   */
  private static final String AMOUNT = "'recordType!{rt-expense}Expense.fields.{f-amount}amount'";
  /**
   * Uuid the detector looks for; calling rule!expenseTitle must resolve to a rule with this uuid
   * in the bundle.
   */
  private static final String TITLE_RULE = "0001e2c1-expense-title";

  @BeforeClass
  public static void start() throws Exception {
    OfflineEnvironment.start();
  }

  @AfterClass
  public static void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  /** Opens a form whose bundle holds the Expense record type, related to itself as its parent, with offline record types on or off. */
  static void openForm(boolean recordTypesEnabled) throws Exception {
    JSONObject offlineData = new JSONObject(OfflineEnvironment.read("offline-data.json"));
    // The Decimal field type is what later reads back as Type.DOUBLE.
    JSONObject amount = new JSONObject().put("recordFieldUuid", "f-amount").put("recordFieldName", "amount")
        .put("recordFieldType", "{http://www.talsatra.com/ae/types/2009}Decimal");
    // The relationship targets rt-expense itself, so a path can pass through parent any number of
    // times.
    JSONObject parent = new JSONObject().put("recordRelationshipUuid", "r-parent").put("recordRelationshipName", "parent")
        .put("recordRelationshipTargetRecordUuid", "rt-expense");
    JSONObject expense = new JSONObject().put("recordTypeUuid", "rt-expense").put("recordTypeName", "Expense").put("recordTypeId", 77)
        .put("recordTypeFields", new JSONObject().put("#t", "Map?list").put("#v", new JSONArray().put(amount)))
        .put("recordTypeRelationships", new JSONObject().put("#t", "Map?list").put("#v", new JSONArray().put(parent)));
    // Record types go into the bundle's dependencies as a typed Map list.
    offlineData.getJSONObject("dependencies").getJSONObject("#v")
        .put("recordTypes", new JSONObject().put("#t", "Map?list").put("#v", new JSONArray().put(expense)));
    // The toggle that recordReferencesNeedOfflineRecordTypes turns off.
    offlineData.getJSONObject("launchDarklyServerFeatures").getJSONObject("#v")
        .put("ae.mobile-first.offline-record-datatypes.enabled", recordTypesEnabled);
    // The evaluator is not kept. Building it is what loads the bundle's record types into the
    // shared environment that eval uses.
    new OfflineFormEvaluator(OfflineFormEvaluatorTest.uiConfig("DYNAMIC_OFFLINE_IN_MEMORY:", offlineData.toString()),
        new SimpleClientState(Features.parse(null), Locale.US, "ANDROID", false), Locale.US, "UTC", null,
        Collections.emptyMap(), false, null, null, true, Collections.emptyMap(), "form-records");
  }

  static Value<?> eval(String expression) throws Exception {
    // Compiles with the global engine and evaluates at a fresh top-level path and context, with no
    // form-specific environment passed in.
    return TalsatraScriptEngine.get().compile(expression).eval(EvalPath.init(), TalsatraScriptContextBuilder.init().buildTop());
  }

  @Test
  public void aRecordFieldReferenceResolvesAgainstTheFormsRecordTypes() throws Exception {
    openForm(true);
    // The reference evaluates to a RecordField, read from the bundle's field entry.
    RecordField field = (RecordField) eval(AMOUNT).getValue();
    assertEquals("amount", field.getFieldName());
    assertEquals(Type.DOUBLE, field.getType());
    assertEquals("rt-expense", field.getRecordTypeUuid());

    // a field or record type the bundle doesn't hold has no data
    assertNull(((RecordField) eval("'recordType!{rt-expense}Expense.fields.{f-gone}gone'").getValue()).getRecordFieldData());
    assertNull(((RecordField) eval("'recordType!{rt-gone}Gone.fields.{f-amount}amount'").getValue()).getRecordFieldData());
  }

  @Test
  public void aFieldOrRelationshipThroughARelationshipGivesItsIndices() throws Exception {
    openForm(true);
    RecordField field = (RecordField) eval(
        "'recordType!{rt-expense}Expense.relationships.{r-parent}parent.fields.{f-amount}amount'").getValue();
    // The relationship path lists the uuids of the relationships crossed, here only r-parent.
    assertEquals(Collections.singletonList("r-parent"), field.getRelationshipPath());
    List<Value> fieldIndices = field.getKIndices();
    // Two indices: a relationship reference for the hop, then the field's uuid as a plain value.
    assertEquals(2, fieldIndices.size());
    assertEquals("r-parent", ((RecordRelationshipReference) fieldIndices.get(0).getValue()).getUuid());
    assertEquals("f-amount", fieldIndices.get(1).getValue());

    RecordRelationshipReference relationship = (RecordRelationshipReference) eval(
        "'recordType!{rt-expense}Expense.relationships.{r-parent}parent.relationships.{r-parent}parent'").getValue();
    List<Value> relationshipIndices = relationship.getKIndices();
    assertEquals(2, relationshipIndices.size());
    assertEquals("r-parent", ((RecordRelationshipReference) relationshipIndices.get(0).getValue()).getUuid());
    // The final relationship is indexed by its bare uuid, not by a reference object.
    assertEquals("r-parent", relationshipIndices.get(1).getValue());
  }

  @Test
  public void recordReferencesNeedOfflineRecordTypes() throws Exception {
    openForm(false);
    try {
      eval(AMOUNT);
      fail("record types are off");
    } catch (Exception e) {
      Throwable cause = e;
      // Walks to the innermost cause, because evaluation wraps the error raised while resolving
      // the reference.
      while (cause.getCause() != null) {
        cause = cause.getCause();
      }
      assertTrue(String.valueOf(cause), cause instanceof UnsupportedOperationException);
    }
  }

  @Test
  public void theRulesAnExpressionCallsAreDetected() throws Exception {
    openForm(true);
    RuleRepository rules = EvaluationEnvironment.getRuleRepository();
    // Parsed with a null environment, only to get the tree the detector walks.
    Tree callsTitle = ParseFactory.create("rule!expenseTitle(1) & \"!\"", null).getParseTree();
    Tree callsNone = ParseFactory.create("1 + 2", null).getParseTree();

    TheseButNotThoseDetector title = TheseButNotThoseDetector.builder().theseUuids(TITLE_RULE).butNotThoseUuids().build();
    // The detector looks up each rule the tree calls through the repository and compares its uuid.
    assertEquals(Result.THESE_BUT_NOT_THOSE, title.detect(callsTitle, rules::getRuleById));
    assertEquals(Result.NEITHER, title.detect(callsNone, rules::getRuleById));
    // a "those" rule wins over a "these" rule
    TheseButNotThoseDetector both = TheseButNotThoseDetector.builder().theseUuids(TITLE_RULE).butNotThoseUuids(TITLE_RULE).build();
    assertEquals(Result.THOSE, both.detect(callsTitle, rules::getRuleById));
  }
}
