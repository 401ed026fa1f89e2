/*
 * Registers one rule in the repository before the tests, then converts text between display form
 * and stored form. In display form the rule is called by its rule! name, and in stored form by its
 * quoted uuid after #. An older function version is stored by a urn and shown by its versioned
 * name. The strict transformer leaves text without rule calls unchanged.
 */
package com.torneno.core.expr;

import static org.junit.Assert.assertEquals;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;

import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Display form and stored form. A rule called by name is stored by its uuid and shown by
 * its name again; both forms evaluate alike.
 */
public class ExpressionFormsTest {
  /**
   * The rule's uuid, used both when registering it and in the expected stored text.
   */
  private static final String UUID = "0002a0b1-forms-test-addone";

  @BeforeClass
  public static void defineRule() throws Exception {
    LanguageTestEnvironment.configure();
    // A freeform rule taking one integer n and returning n + 1, with its body given in stored
    // form.
    EvaluationEnvironment.getRuleRepository().setRule(new Rule.RuleBuilder().setName("formsAddOne").setUuid(UUID)
        .setType(RuleType.FREEFORM).setParameterNames("n").setParameterTypes(Type.INTEGER)
        .setExpression(Expression.fromStoredForm("ri!n + 1")).build());
  }

  @Test
  public void ruleNamesAreStoredAsUuidsAndShownByName() {
    Expression display = Expression.fromDisplayForm("with(local!x: 4, rule!formsAddOne(local!x) & \"!\")");
    String stored = display.getEvaluableExpression(TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT);
    // Only the rule call changes; locals, literals and operators stay as written.
    assertEquals("with(local!x: 4, #\"" + UUID + "\"(local!x) & \"!\")", stored);

    Expression fromStore = Expression.fromStoredForm(stored);
    assertEquals("with(local!x: 4, rule!formsAddOne(local!x) & \"!\")",
        fromStore.getDisplayExpression(TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT));

    TalsatraScriptContext context = LanguageTestEnvironment.context();
    // Both forms evaluate to 4 + 1 = 5 joined with !.
    assertEquals("5!", Expressions.eval(context, EvalPath.init(), fromStore).toString());
    assertEquals("5!", Expressions.eval(context, EvalPath.init(), display).toString());
  }

  @Test
  public void olderFunctionVersionsAreStoredByUrn() {
    // The versioned function name becomes a quoted urn in stored form and is restored to the
    // versioned name on display.
    String stored = Expression.fromDisplayForm("currency_22r4(5, \"USD\")").getEvaluableExpression();
    assertEquals("#\"urn:talsatra:function:fn!currency:!currency\"(5, \"USD\")", stored);
    assertEquals("currency_22r4(5, \"USD\")", Expression.fromStoredForm(stored).getDisplayExpression());
    // This fn! name stays as written in stored form.
    assertEquals("fn!functionEvoTest_talsatra_internal(1)",
        Expression.fromDisplayForm("fn!functionEvoTest_talsatra_internal(1)").getEvaluableExpression());
  }

  @Test
  public void transformerLeavesWhatIsNoRuleAsWritten() {
    ExpressionTransformer transformer = EvaluationEnvironment.getStrictExpressionTransformer();
    String text = "mid(ri!text, 1, 2) & local!unknown";
    // Text without a rule call comes back unchanged, and the set argument starts empty.
    assertEquals(text, transformer.toStoredForm(text, new HashSet<>(), TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT));
    // Retrieving a uuid call shows the rule by name; the test strips rule! before comparing.
    assertEquals("formsAddOne(1)", transformer.toRetrievedForm("#\"" + UUID + "\"(1)",
        TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT).replace("rule!", ""));
  }
}
