package com.torneno.environments.client.sail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.validation.DefaultValidation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A grid built by its type constructor in the offline environment is checked by the grid
 * validator before it is used: its paging must fit its rows, and its value must be paging info.
 */
public class GridFieldValidationTest {

  private static final String NS = "'type!{http://www.talsatra.com/ae/types/2009}";

  @BeforeClass
  public static void start() throws Exception {
    OfflineEnvironment.start();
  }

  @AfterClass
  public static void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  static Value<?> grid(int totalCount, String alignment, String value) throws Exception {
    String expression = NS + "GridField'(label: \"Expenses\", totalCount: " + totalCount + ", columns: {" + NS
        + "GridTextColumn'(label: \"Item\", data: {\"Taxi\", \"Hotel\"}, alignment: \"" + alignment + "\")}, value: " + value + ")";
    return TalsatraScriptEngine.get().compile(expression).eval(EvalPath.init(), TalsatraScriptContextBuilder.init().buildTop());
  }

  static String paging(int startIndex, int batchSize) {
    return NS + "PagingInfo'(startIndex: " + startIndex + ", batchSize: " + batchSize + ")";
  }

  static void assertRejected(String code, int totalCount, String alignment, String value) throws Exception {
    try {
      grid(totalCount, alignment, value);
      fail("the grid should be rejected with " + code);
    } catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().contains(code));
    }
  }

  @Test
  public void aGridIsValidatedWhenItIsBuilt() throws Exception {
    Record grid = (Record) grid(2, "right", paging(1, 5)).getValue();
    // the column's alignment is stored in upper case
    Record column = (Record) ((Variant[]) grid.get("columns"))[0].getValue();
    assertEquals("RIGHT", column.get("alignment"));
  }

  @Test
  public void gridsWhosePagingDoesNotFitTheirRowsAreRejected() throws Exception {
    // two rows in a batch of one
    assertRejected("APNX-1-4594-034", 2, "", paging(1, 1));
    // more rows than the total count
    assertRejected("APNX-1-4594-035", 1, "", paging(1, 5));
    // a start index past the total count
    assertRejected("APNX-1-4594-037", 2, "", paging(3, 2));
    // an alignment a column doesn't have
    assertRejected("invalid alignment \"sideways\"", 2, "sideways", paging(1, 5));
    // the value is neither paging info nor a grid selection
    assertRejected("APNX-1-4594-036", 2, "", "\"page one\"");
  }

  @Test
  public void aGridsDocumentImagesTakeTheOpaqueIdOfTheirLatestVersion() throws Exception {
    TalsatraScriptContext context = TalsatraScriptContextBuilder.init().buildTop();
    Value<?> grid = TalsatraScriptEngine.get().compile(NS + "GridField'(label: \"Receipts\", totalCount: 1, columns: {" + NS
        + "GridImageColumn'(label: \"Receipt\", data: {" + NS + "DocumentImage'(document: 4711)})}, value: " + paging(1, 5) + ")")
        .eval(EvalPath.init(), context);
    Value<?> validated = new DefaultValidation(id -> 2, (id, version) -> "opq-" + id + "-v" + version, null, null, null)
        .validate(grid, context, EvalPath.init(), null);
    Value<?>[] opaqueIdOfTheImage = {Type.STRING.valueOf("columns"), Type.INTEGER.valueOf(1), Type.STRING.valueOf("data"),
        Type.INTEGER.valueOf(1), Type.STRING.valueOf("@attributes"), Type.STRING.valueOf("@anyAttribute"), Type.STRING.valueOf("opaqueId")};
    assertEquals("opq-4711-v2", validated.select(opaqueIdOfTheImage, context).toString());
  }
}
