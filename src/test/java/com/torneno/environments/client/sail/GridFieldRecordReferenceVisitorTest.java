/*
 * Checks which record fields the grid visitor collects from a parsed expression. A gridField_v2
 * over a record type yields the fields named in its columns, keyed by the record type's uuid. A
 * field used in another argument, or outside any grid, yields nothing. Set-up starts the offline
 * environment and opens a form before anything is parsed, and tear-down resets the evaluation
 * environment.
 */
package com.torneno.environments.client.sail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.record.service.visitor.GridFieldRecordReferenceVisitor;
import com.torneno.record.service.visitor.GridFieldRecordReferenceVisitorResults;

import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The record fields a grid over a record data source shows are collected from its tracked
 * parameters (columns); fields it only names elsewhere are not.
 */
public class GridFieldRecordReferenceVisitorTest {

  private static final String EXPENSE = "'recordType!{rt-expense}Expense'";
  private static final String AMOUNT = "'recordType!{rt-expense}Expense.fields.{f-amount}amount'";

  @BeforeClass
  public static void start() throws Exception {
    OfflineEnvironment.start();
    OfflineRecordReferenceTest.openForm(true);
  }

  @AfterClass
  public static void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  static Map<String, Set<RecordFieldData>> fields(String expression) throws Exception {
    GridFieldRecordReferenceVisitorResults results = ParseFactory.create(expression, null).getParseTree()
        .accept(GridFieldRecordReferenceVisitor.SUPPLIER.apply(false, DefaultExpressionEnvironment.DEFAULT));
    // The map goes from record type uuid to the set of fields found for that type, and it is empty
    // when no grid column names a field.
    return results.getResults().getRecordFields();
  }

  @Test
  public void aGridsColumnFieldsAreCollected() throws Exception {
    Map<String, Set<RecordFieldData>> shown = fields("a!gridField_v2(label: \"Expenses\", data: " + EXPENSE + ", columns: {" + AMOUNT + "})");
    // The key is the uuid in braces in the record type reference, and the single field found is
    // the one the column names.
    assertEquals(1, shown.get("rt-expense").size());
    assertEquals("f-amount", shown.get("rt-expense").iterator().next().getUuid());

    // The same field named in the label rather than in the columns is not collected. Nor is it
    // collected from a plain list with no grid around it.
    assertTrue(fields("a!gridField_v2(label: tostring(" + AMOUNT + "), data: " + EXPENSE + ", columns: {})").isEmpty());
    assertTrue(fields("{" + AMOUNT + "}").isEmpty());
  }
}
