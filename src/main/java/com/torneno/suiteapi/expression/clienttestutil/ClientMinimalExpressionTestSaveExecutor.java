package com.torneno.suiteapi.expression.clienttestutil;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.ExpressionTransformer;
import com.torneno.core.expr.LocalSideEffect;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveCompleted;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.TypeTransformation;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.environments.client.SimpleClientState;
import com.torneno.environments.client.sail.BasicUiSource;
import com.torneno.environments.client.sail.DefaultSailEnvironment;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.sail.contracts.SailEnvironment;
import com.torneno.suite.cfg.Features;
import com.torneno.suiteapi.expression.BaseExpressionTestSaveExecutor;
import com.torneno.suiteapi.expression.SaveTestConfig;
import com.torneno.suiteapi.expression.TestConfig;
import com.torneno.suiteapi.expression.TestExpressionContext;
import com.torneno.suiteapi.expression.TestServiceContext;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.junit.Assert;
import org.junit.ComparisonFailure;

/**
 * This class has the utility methods for use in our client side all-functions test framework. Similar
 * to the utility methods from {@link com.torneno.suiteapi.expression.BaseExpressionTestSaveExecutor}
 * but set up with a client SAIL UI source.
 */
public class ClientMinimalExpressionTestSaveExecutor extends BaseExpressionTestSaveExecutor {

    /**
     * Every executor enables all features. getFeatures() passes this set into the client state of
     * the UI source.
     */
    private static final Features allFeatures = Features.builder().allFeatures().features();

    public ClientMinimalExpressionTestSaveExecutor() {
        super(TalsatraScriptContextBuilder.init()
                        .buildTop(),
                new TestServiceContext(), new TestExpressionContext(), allFeatures);
    }

    public void execute(TestConfig testConfig, Map<String, Value<?>> testDataExtraRules, boolean inSystemRule,
                        EvalPath evalPath) throws Exception {
        execute(new SaveTestConfig(testConfig), testDataExtraRules, inSystemRule, evalPath);
    }

    /**
     * The stored context is prepended to every expression, including the expected one, so all of
     * them see the same local definitions.
     */
    public void execute(SaveTestConfig testConfig, Map<String, Value<?>> testDataExtraRules, boolean inSystemRule,
                        EvalPath evalPath) throws Exception {

        if (testConfig.isSaveErrorTest()) {
            SaveTestConfig.SaveErrorConfig errorConfig = testConfig.getExpectedError();
            testError(addContext(testConfig.getSaveUIExpression()), addContext(testConfig.getSaveProjectionExpression()),
                addContext(testConfig.getSavedValueExpression()), errorConfig.getExceptionTypeName(),
                errorConfig.getExceptionMessage(), inSystemRule, evalPath);
        } else {
            testEqualsAfterSave(addContext(testConfig.getSaveUIExpression()),
                addContext(testConfig.getSaveProjectionExpression()), addContext(testConfig.getSavedValueExpression()),
                addContext(testConfig.getExpectedExpression()), testDataExtraRules, inSystemRule, evalPath);
        }
    }

    public void testEqualsAfterSave(String uiExpression, String projectionExpression, String savedValueExpression,
                                    String uiExpectedExpression, Map<String, Value<?>> testDataExtraRules,
                                    boolean inSystemRule, EvalPath evalPath) throws Exception {
        // Clears all contexts before binding, so values from a previous test cannot leak into this
        // one.
        setupTestContext(testDataExtraRules);

        ExpressionTransformer expressionTransformer = EvaluationEnvironment.getSafeExpressionTransformer();

        String transformedExpected = expressionTransformer
                                         .toRetrievedForm(uiExpectedExpression, TypeTransformation.EVO_ONLY);
        String transformedUiExpr = expressionTransformer.toRetrievedForm(uiExpression, TypeTransformation.EVO_ONLY);
        String transformedSavedValue = expressionTransformer
                                           .toRetrievedForm(savedValueExpression, TypeTransformation.EVO_ONLY);
        String transformedProjection = expressionTransformer
                                           .toRetrievedForm(projectionExpression, TypeTransformation.EVO_ONLY);

        // The expected UI is evaluated before any save runs, so the save cannot affect it.
        Value expectedUI = evaluateExpectedUI(transformedExpected, inSystemRule);

        Value savedValue = evaluateSavedValue(transformedSavedValue, inSystemRule);
        // The UI is evaluated once before the save, only to feed the projection that builds the
        // save object.
        Value saveObject = evaluateSaveObject(transformedProjection, evaluateActualUI(transformedUiExpr,
            inSystemRule), inSystemRule);
        SaveRequest saveRequest = generateSaveRequest(savedValue, saveObject);
        applySaves(transformedUiExpr, saveRequest, inSystemRule, evalPath);

        // The UI is evaluated again after applySaves so that the comparison sees the state written
        // by the save.
        Value actualUi = evaluateActualUI(transformedUiExpr, inSystemRule);

        assertUisAreEqual(expectedUI, actualUi);
    }

    public void testError(String uiExpression, String projectionExpression, String savedValueExpression,
                          String expectedException, String expectedMsg, boolean inSystemRule, EvalPath evalPath) {
        try {
            Value saveObject;
            Value savedValue;
            // Error tests bind no extra test-data rules.
            setupTestContext(null);
            ExpressionTransformer expressionTransformer = EvaluationEnvironment.getSafeExpressionTransformer();

            String transformedUiExpr = expressionTransformer.toRetrievedForm(uiExpression, TypeTransformation.EVO_ONLY);
            String transformedSavedValue = expressionTransformer
                                               .toRetrievedForm(savedValueExpression, TypeTransformation.EVO_ONLY);
            String transformedProjection = expressionTransformer
                                               .toRetrievedForm(projectionExpression, TypeTransformation.EVO_ONLY);

            savedValue = evaluateSavedValue(transformedSavedValue, inSystemRule);
            saveObject = evaluateSaveObject(transformedProjection,
                evaluateActualUI(transformedUiExpr, inSystemRule, false), inSystemRule);

            SaveRequest saveRequest = generateSaveRequest(savedValue, saveObject);
            // And this should raise an exception
            applySaves(transformedUiExpr, saveRequest, inSystemRule, evalPath);

            // The exception should have been thrown in applySaves, but we can also catch issues with reading the UI
            // As long as it happens inside the try block before the fail() statement below
            evaluateActualUI(transformedUiExpr, inSystemRule, false);

            // Assert.fail throws an AssertionError, which is not an Exception. The catch below
            // therefore does not swallow it, and the test fails.
            Assert.fail("An exception of type <" + expectedException + "> was expected, but found no exception.");
        } catch (Exception e) {
            // Any Exception from any step in the try block, including setup and transformation, is
            // checked against the expected type and message.
            assertException(e, expectedException, expectedMsg);
        }
    }

    protected final void assertException(Exception e, String expectedExceptionType, String expectedExceptionMessage) {
        // Only the simple class name is compared, so the package does not matter.
        String actualExceptionType = e.getClass().getSimpleName();
        String actualExceptionMessage = removeLineNumbers(e.getLocalizedMessage());
        // we really care about the type
        Assert.assertEquals("Expected an exception of type <" + expectedExceptionType + "> but found <" + actualExceptionType + ">.",
            expectedExceptionType, actualExceptionType);

        // only fail on the message when the actual message does not contain the expected one
        if (actualExceptionMessage == null || !actualExceptionMessage.contains(expectedExceptionMessage)) {
            Assert.assertEquals("The actual exception message does not contain the expected message",
                expectedExceptionMessage, actualExceptionMessage);
        }
    }

    /**
     * Assert that the value of the expected ui is equal to the value of the actual ui. SaveInto fields are removed
     * before the comparison.
     *
     * @param expectedUi The value of the evaluation of the expected expression.
     * @param actualUi   The value of the evaluation of the actual expression.
     * @throws Exception Any exceptions that are thrown when equality between the two values cannot be determined
     */
    protected void assertUisAreEqual(Value expectedUi, Value actualUi) throws Exception {
        expectedUi = removeSaveIntos(expectedUi);
        actualUi = removeSaveIntos(actualUi);

        // When the values differ, compare their JSON forms for a readable failure
        try {
            // The JSON forms are compared only when the values differ. If the JSON is identical,
            // the assertion passes even though equals failed.
            if (!Objects.equals(expectedUi, actualUi)) {
                Assert.assertEquals(expectedUi.toJson(), actualUi.toJson());
            }
        } catch (ComparisonFailure userAssertionException) {
            // we already execute the assertion with error message support, just rethrow
            throw userAssertionException;
        } catch (AssertionError assertionError) {
            // Otherwise, make it look like comparison failure if assertions fail
            final ComparisonFailure failure = new ComparisonFailure(assertionError.getMessage(),
                expectedUi.toString(), actualUi.toString());
            // Keeps the original stack trace so the failure points at the assertion.
            failure.setStackTrace(assertionError.getStackTrace());
            throw failure;
        }

    }

    /**
     * The applySaves method applies saves to the ui context.
     *
     * @param uiExpression The transformed retrieved form expression for the ui.
     * @param saveRequest  A save request constructed from the saved values.
     * @param inSystemRule Whether this test is in a system rule or not.
     * @param evalPath     The EvalPath the save evaluation path is derived from.
     */
    private void applySaves(String uiExpression, SaveRequest saveRequest, boolean inSystemRule, EvalPath evalPath) {
        // The save runs as a batch holding just this one request.
        final List<SaveRequest> saveRequestBatch = Collections.unmodifiableList(Collections.singletonList(saveRequest));

        final LocalSideEffectListener localSideEffectListener = new LocalSideEffectListener() {
            @Override
            public Value<?> onSave(LocalSideEffect localSideEffect, boolean currentSaveRequestNotNull, SaveRequest saveRequest) {
                // Local saves take the new value unchanged. Save request events are ignored.
                return localSideEffect.getNewValue();
            }

            @Override
            public void onSaveRequest(SaveRequestEvent saveRequestEvent) throws DismissalEvent {

            }
        };

        EvalPath saveEvalPath = evalPath.insideSystemRule(inSystemRule).currentSaveRequestBatch(saveRequestBatch).localSideEffectListener(localSideEffectListener).saveRequest(saveRequest);

        SaveCompleted completed = null;
        try {
            // A save that completes ends evaluation by throwing SaveCompleted. A normal return
            // means the saveInto never finished, which triggers the failure below.
            getEngine().compile(uiExpression).eval(saveEvalPath, uiContext);
        } catch (SaveCompleted t) {
            completed = t;
            // Delayed executions are written only after a completed save.
            uiContext.writeDelayedExecutions();
        }
        if (completed == null) {
            Assert.fail("The saveInto expression did not execute successfully.");
        }
    }

    private void setupTestContext(Map<String, Value<?>> testDataExtraRules) {
        clearAllTalsatraContext();

        TalsatraBindings initialBindings = new TalsatraBindings();
        if (testDataExtraRules != null) {
            for (Map.Entry<String, Value<?>> extraRule : testDataExtraRules.entrySet()) {
                // Extra rules are bound in the TEST domain.
                initialBindings.set(Domain.TEST, extraRule.getKey(), extraRule.getValue());
            }
        }
        // The same bindings are installed into all four contexts, so expected, actual, saved-value
        // and projection evaluations share them.
        setupInitialBindings(initialBindings, uiContext, setValueContext, expectedUiContext, projectionContext);
    }

    /**
     * Sets up the initial bindings with a {@link com.torneno.environments.client.sail.BasicUiSource}
     * related to client SAIL environments.
     */
    protected void setupInitialBindings(TalsatraBindings defaultBindings, TalsatraScriptContext... contexts) {
        // The client state is fixed to Locale.US and "ANDROID", with the features this executor
        // was built with.
        TestClientUiSource uiSource = new TestClientUiSource(Expression.EMPTY, new SimpleClientState(getFeatures(), Locale.US, "ANDROID", false), new DefaultSailEnvironment(Locale.US));

        setupInitialBindings(uiSource, defaultBindings, contexts);
    }

    /**
     * Private {@link com.torneno.environments.client.sail.BasicUiSource} implementation for use in
     * client SAIL unit tests.
     */
    private static final class TestClientUiSource extends BasicUiSource {

        public TestClientUiSource(Expression expression, SailClientState clientState, SailEnvironment sailEnvironment) {
            super(expression, clientState, sailEnvironment);
            // Every UI source built here reports offline mode as enabled.
            getUiSourceSpecificBindings().set(UiSourceBindings.ENV_UI_OFFLINE_ENABLED, Value.TRUE);
        }
    }
}
