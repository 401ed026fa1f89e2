/*
 * Runs line-by-line expression tests against a minimal evaluation environment and checks each
 * result against the test's expected value. Each TestConfig goes through execute or
 * executeWithContext, which sends it to the save executor, to a configuration command, or to a
 * normal evaluation. Configuration commands change state held on the instance: time zone, locale,
 * calendar, context lines, eval state, registered functions and the in-sail or system-rule flags.
 * Later tests see that state, so tests must run in file order. Operations that need a full
 * environment throw UnsupportedOperationException here and are left as protected hooks for
 * subclasses.
 */
package com.torneno.suiteapi.expression.clienttestutil;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalState;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LexException;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.TypeTransformation;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.calendar.CoreCalendarElement;
import com.torneno.core.expr.calendar.CoreWorkingCalendar;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.reaction.Save;
import com.torneno.core.expr.tree.GenericFunctionRepository;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.util.PortableStrings;
import com.torneno.environments.core.DefaultSailErrorStackForTestsFeatureFlag;
import com.torneno.environments.core.DefaultThunk;
import com.torneno.i18n.LocaleRepository;
import com.torneno.sail.UiSource;
import com.torneno.services.ServiceContext;
import com.torneno.suite.cfg.Features;
import com.torneno.suiteapi.expression.DateType;
import com.torneno.suiteapi.expression.ExpressionTestExecutorConfig;
import com.torneno.suiteapi.expression.ExpressionTestJavaResultConverter;
import com.torneno.suiteapi.expression.MinimalExpressionTestExecutorConfig;
import com.torneno.suiteapi.expression.ReturnDictionaryFunction;
import com.torneno.suiteapi.expression.TestConfig;
import com.torneno.suiteapi.expression.TestConfigType;
import com.torneno.suiteapi.expression.TestExpressionContext;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.util.ImmutableTimeZone;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tools for writing "markdown" expression tests with a "minimal" evaluation environment. Operations that need
 * a full environment (creating users, changing the user context, updating feature toggles, before/after class
 * blocks) are not supported here and can be provided by subclasses.
 */
public class ClientMinimalExpressionTestExecutor
{
  /**
   * Placeholder in a string-mode expected value; it is replaced with linkRoot when withLinkRoot
   * has set one.
   */
  private static final String LINK_ROOT_KEY = "%LINK_ROOT%";
  /**
   * When an expected value starts with this marker, any evaluation exception counts as a pass.
   */
  private static final String INVALID_EXPRESSION = "#INVALID_EXPRESSION#";
  /**
   * Default argument for changeCalendar, split on ':' into a start and a duration by
   * calendarElement.
   */
  private static final String STANDARD_WORKWEEK_HOURS = "540:480";
  private static final String DEFAULT_LOCALE = "en_US";
  /**
   * Used by updateTimeZone() for the service context, while the Default calendar gets
   * TIMEZONE_ID_AMERICA_NEW_YORK.
   */
  private static final String DEFAULT_TIMEZONE = ImmutableTimeZone.GMT.getID();
  private static final String TIMEZONE_ID_AMERICA_NEW_YORK = "America/New_York";
  /**
   * Size of the default day-of-week table built in changeCalendar.
   */
  private static final int NUMBER_OF_DAYS = 7;

  private static final Logger LOG = LoggerFactory.getLogger(ClientMinimalExpressionTestExecutor.class);
  /**
   * Matches an expected exception literal in the form produced by getRootCause, e.g.
   * "!IllegalArgumentException[bad input]", with trailing whitespace allowed.
   */
  private static final Pattern EXCEPTION_LITERAL_PATTERN = Pattern.compile("^!\\w*\\[.*]\\s*$");

  // Bindings exposed to the tests as 'test!' variables.
  protected Map<String, Value<?>> testVariables = new HashMap<>();

  /**
   * Supplies the admin service context, date formatting, client state and features, and wraps each
   * test run in execute.
   */
  protected ExpressionTestExecutorConfig expressionTestExecutorConfig;

  /**
   * Passed to getEffectiveEvalPath and the save executor; every configuration command sets it back
   * to true except the in-user-rule command, which sets it to false.
   */
  protected boolean inSystemRule = true;
  /**
   * Chooses which of the two admin script contexts execute passes on; change it only through
   * setInSail so the subclass hook stays in step.
   */
  protected boolean inSail = false;

  /* These Ids track registered Functions so they can be unregistered later */
  private final Set<Id> registeredSpecialFunctionIds = new HashSet<>();
  /**
   * Ordinary functions registered by registerFunction, removed again by clearRegisteredFunctions;
   * mock functions are not tracked here.
   */
  private final Set<Id> registeredFunctionIds = new HashSet<>();

  /**
   * Context lines added by the context command and prefixed to expressions by addContext; cleared
   * when the test file changes.
   */
  final TestExpressionContext expressionsContext;
  /**
   * Domain-scoped bindings applied in executeNonSave after the 'test!' variables.
   */
  private final List<TestBindings> variables = new ArrayList<>();


  /**
   * Eval state added by addBindings(Key, Value); it stays for the executor's lifetime and is
   * applied before testEvalState.
   */
  private final Map<EvalState.Key<Value<?>>, Value<?>> testSuiteEvalState = new HashMap<>();

  /* eval state that can be set in the middle of a test suite using the set-eval-state command */
  private final Map<String, Value<?>> testEvalState = new HashMap<>();

  /**
   * Stays null unless withLinkRoot sets it, in which case LINK_ROOT_KEY is not replaced.
   */
  private String linkRoot;

  /**
   * Script context used when inSail is false; time zone, locale and timing-data changes are
   * applied to both admin contexts.
   */
  private final TalsatraScriptContext adminScriptContext;

  /**
   * Same service context as adminScriptContext, but built with a ValidationLifeCycle.
   */
  private final TalsatraScriptContext adminScriptContextInSail;

  private final TalsatraScriptEngine talsatraScriptEngine;
  /**
   * Required only for typed-value tests; evaluateAndAssert throws IllegalStateException if it is
   * null when one runs.
   */
  private ExpressionTestJavaResultConverter javaResultConverter;
  /**
   * May be null, in which case getEffectiveEvalPath starts from EvalPath.init().
   */
  private final EvalPath evalPath;

  private final ClientMinimalExpressionTestSaveExecutor saveExecutor;

  /**
   * File name of the last test run; a different name triggers resetExecutor.
   */
  private String currentFileName;

  /**
   * Pairs the raw evaluated value with its typed-value form, so the assertion paths can use
   * whichever they need.
   */
  protected static final class Result {

    protected final Value core;
    protected final PortableTypedValue tv;

    public Result (final Value core, final PortableTypedValue tv) {
      this.core = core;
      this.tv = tv;
    }

  }

  static {
    // Runs once per class load, before any executor exists, so the stack-trace flag is set before
    // the first test.
    initDoAddSailStackTraceWhenNoEsId();
  }

  /**
   * Reads NO_SAIL_STACK_WHEN_NO_ESID: unset keeps the flag true; "false", "no" (any case) or "0"
   * throws; any other value turns it off. When ANDROID_STORAGE is set, the flag is false whatever
   * that variable holds. The result is then handed to the singleton feature flag.
   */
  public static void initDoAddSailStackTraceWhenNoEsId() {
    final String doAddSailStackTraceWhenNoEsIdProperty = "NO_SAIL_STACK_WHEN_NO_ESID";
    String doAddSailStackTraceWhenNoEsIdValue = System.getenv(doAddSailStackTraceWhenNoEsIdProperty);
    boolean doAddSailStackTraceWhenNoEsId = true;
    if(doAddSailStackTraceWhenNoEsIdValue != null){
      if("false".equalsIgnoreCase(doAddSailStackTraceWhenNoEsIdValue) || "no".equalsIgnoreCase(doAddSailStackTraceWhenNoEsIdValue)|| "0".equals(doAddSailStackTraceWhenNoEsIdValue)){
        throw new IllegalStateException("The environment variable " + doAddSailStackTraceWhenNoEsIdProperty
            + "has the value " + doAddSailStackTraceWhenNoEsIdValue
            + ".  To enable sail stack unset it."
            + "  Don't give it a negative value "+ doAddSailStackTraceWhenNoEsIdProperty);
      }
      else{
        doAddSailStackTraceWhenNoEsId = false;
      }
    }
    boolean doAddSailStackTrace = true;
    // Disabled when running under Android
    if (System.getenv("ANDROID_STORAGE") != null) {
      doAddSailStackTrace = false;
    }
    else {
      doAddSailStackTrace =  doAddSailStackTraceWhenNoEsId;
    }
    DefaultSailErrorStackForTestsFeatureFlag.singleton().isEnabled(doAddSailStackTrace);
  }

  /**
   * Both admin contexts share the config's admin service context, so later time zone or locale
   * updates set it again on each of them.
   */
  protected ClientMinimalExpressionTestExecutor(ExpressionTestExecutorConfig expressionTestExecutorConfig, EvalPath evalPath) {
    this.expressionTestExecutorConfig = expressionTestExecutorConfig;
    expressionsContext = new TestExpressionContext();
    ServiceContext serviceContext = expressionTestExecutorConfig.getAdminServiceContext();
    adminScriptContext = TalsatraScriptContextBuilder.init()
        .serviceContext(serviceContext)
        .buildTop();
    adminScriptContextInSail = TalsatraScriptContextBuilder.init()
        .serviceContext(serviceContext)
        .setValidationLifeCycle(new ValidationLifeCycle(() -> null, new HashMap<>()))
        .buildTop();
    talsatraScriptEngine = TalsatraScriptEngine.get();
    this.evalPath = evalPath;
    this.saveExecutor = new ClientMinimalExpressionTestSaveExecutor();
  }

  public ClientMinimalExpressionTestExecutor() {
    // Uses a fresh minimal config and no base eval path.
    this(new MinimalExpressionTestExecutorConfig(), null);
  }

  public ClientMinimalExpressionTestExecutor(ExpressionTestExecutorConfig expressionTestExecutorConfig) {
    this(expressionTestExecutorConfig, null);
  }

  // Most clients can just use the default config with all features on.
  public static ClientMinimalExpressionTestExecutor defaultExecutor() {
    // Builds a "SITES" client-mode config with every client feature turned on; designDefault
    // differs only in the mode string.
    MinimalExpressionTestExecutorConfig minimalExpressionTestExecutorConfig = new MinimalExpressionTestExecutorConfig();
    minimalExpressionTestExecutorConfig.setClientMode("SITES");
    minimalExpressionTestExecutorConfig.setClientFeatures(Features.builder().allFeatures().features());
    return new ClientMinimalExpressionTestExecutor(minimalExpressionTestExecutorConfig, null);
  }

  @Deprecated // use defaultExecutor
  public static ClientMinimalExpressionTestExecutor tempoDefault() {
    MinimalExpressionTestExecutorConfig minimalExpressionTestExecutorConfig = new MinimalExpressionTestExecutorConfig();
    minimalExpressionTestExecutorConfig.setClientMode("TEMPO");
    minimalExpressionTestExecutorConfig.setClientFeatures(Features.builder().allFeatures().features());
    return new ClientMinimalExpressionTestExecutor(minimalExpressionTestExecutorConfig, null);
  }

  public static ClientMinimalExpressionTestExecutor designDefault() {
    MinimalExpressionTestExecutorConfig minimalExpressionTestExecutorConfig = new MinimalExpressionTestExecutorConfig();
    minimalExpressionTestExecutorConfig.setClientMode("DESIGN");
    minimalExpressionTestExecutorConfig.setClientFeatures(Features.builder().allFeatures().features());
    return new ClientMinimalExpressionTestExecutor(minimalExpressionTestExecutorConfig, null);
  }

  /**
   * The value is bound under Domain.TEST for non-save tests and passed to the save executor for
   * save tests; a repeated name replaces the earlier value.
   */
  public ClientMinimalExpressionTestExecutor addTestBindings(String name, Value<?> value)
  {
    testVariables.put(name, value);
    return this;
  }

  public ClientMinimalExpressionTestExecutor addBindings(Domain domain, String name, Value<?> value)
  {
    // Entries are kept in a list, so repeated names are all applied, in insertion order.
    variables.add(new TestBindings(domain, name, value));
    return this;
  }

  public ClientMinimalExpressionTestExecutor addBindings(EvalState.Key<Value<?>> key, Value<?> value)
  {
    testSuiteEvalState.put(key, value);
    return this;
  }

  /**
   * Sets the converter used to turn the expected value of a TypedValue test (e.g. "-->") into a
   * PortableTypedValue that is compared with the actual result.
   */
  @Deprecated
  public ClientMinimalExpressionTestExecutor withExpectedJavaResultConverter(ExpressionTestJavaResultConverter converter) {
    this.javaResultConverter = converter;
    return this;
  }

  @Deprecated
  public ClientMinimalExpressionTestExecutor withLinkRoot(String linkRoot)
  {
    // Setting null turns off LINK_ROOT_KEY replacement again.
    this.linkRoot = linkRoot;
    return this;
  }

  private EvalPath getEvalPathWithTestState() {
    // Starts from the effective path, so the current inSystemRule value is applied before the
    // stored eval state.
    return getEvalPathWithTestState(getEffectiveEvalPath());
  }

  /**
   * Adds suite-level state first, then state from the set-eval-state command, whose string keys
   * become name keys through EvalState.generateNameKey.
   */
  protected EvalPath getEvalPathWithTestState(EvalPath evalPath) {
    for (Map.Entry<EvalState.Key<Value<?>>, Value<?>> entry : testSuiteEvalState.entrySet()) {
      evalPath = evalPath.putEvalState(entry.getKey(), entry.getValue());
    }

    for (Map.Entry<String, Value<?>> entry : testEvalState.entrySet()) {
      evalPath = evalPath.putEvalState(EvalState.generateNameKey(entry.getKey()), entry.getValue());
    }

    return evalPath;
  }

  /**
  *
  * This is the main entry point to the expression tests.  This method runs a test.
  * 
  * @param config 
  * @throws Exception 
  * 
  */
  public void execute(TestConfig config) throws Exception
  {
    // The context is chosen from inSail when the lambda runs, and the config may wrap the run with
    // its own setup.
    expressionTestExecutorConfig.runTestCase(config, () -> {
      executeWithContext(config, inSail ? adminScriptContextInSail : adminScriptContext);
    });
  }

  public void executeWithContext(final TestConfig config, final TalsatraScriptContext context) throws Exception {
    // A file-name change resets per-file state before the test runs, so context lines and flags
    // never carry across files.
    String currentTestFileName = config.getFileName();

    if (!Objects.equals(currentTestFileName, currentFileName)) {
      resetExecutor(currentTestFileName);
    }

    // Clears the object cache on every test, including configuration commands, so cached objects
    // do not leak between tests.
    context.clearObjectCache(false);

    final String expression = config.getExpression();

    // A config with no expression is skipped after the reset and cache clear.
    if(expression == null){
      return;
    }

    if(config.isAdmin()) {
      context.setServiceContext(expressionTestExecutorConfig.getAdminServiceContext());
    }

    // Save tests get a fresh EvalPath.init() with test state added rather than the effective path;
    // inSystemRule reaches the save executor as its own argument.
    doExecuteWithContext(config, context, () -> {
      if(config.isSaveTest()) {
        executeSave(config, getEvalPathWithTestState(EvalPath.init()));
      }
      else if (TestConfigType.isConfigType(expression)) {
        executeConfigCommand(expression, context);
      }
      else {
        executeNonSave(config, context);
      }

      return null;
    });
  }

  /**
   * Puts the per-file defaults back: no context lines, system rule, not in sail. Eval state,
   * bindings and registered functions are left as they are.
   */
  private void resetExecutor(String currentTestFileName) {
    expressionsContext.clear();
    inSystemRule = true;
    setInSail(false);
    currentFileName = currentTestFileName;
  }

  /**
   * Runs items in list order, which matters because configuration commands change state for the
   * items after them.
   */
  public final void executeWithContext(final List<TestConfig> testItems, final TalsatraScriptContext context) throws Exception {
    for(final TestConfig testItem : testItems){
      executeWithContext(testItem, context);
    }
  }

  /**
   * Hook for subclasses to wrap a test run; the default just calls it.
   */
  protected void doExecuteWithContext(TestConfig config, TalsatraScriptContext context, Callable<Object> runTestCase)
      throws Exception
  {
    runTestCase.call();
  }

  protected void executeSave(TestConfig config, EvalPath evalPath) throws Exception {
    saveExecutor.execute(config, testVariables, inSystemRule, evalPath);
  }
  
  private void executeNonSave(TestConfig config, TalsatraScriptContext context) throws Exception {
    TalsatraBindings bindings = context.getBindings();
    // Bindings are cleared first so nothing from a previous test remains in the shared context.
    bindings.clear();

    // apply all the test-case bindings...
    for (Map.Entry<String, Value<?>> entry : testVariables.entrySet()) {
      // test variables are only exposed as 'test!' variables
      bindings.set(Domain.TEST, entry.getKey(), entry.getValue());
    }
    
    for (TestBindings testBinding : variables) {
      bindings.set(testBinding.getDomain(), testBinding.getName(), testBinding.getValue());
    }

    // null out any variables that are only available at save
    bindings.set(Save.SAVE_VALUE, Type.NULL.nullValue());

    // null out the eval path variable
    bindings.set(Variable.EVAL_PATH, Type.NULL.nullValue());

    // Set any client state.
    UiSource.addClientStateBindings(bindings, expressionTestExecutorConfig.getSailClientState());

    // With no where expression the test runs once; otherwise it runs once per row of the where
    // result.
    if (PortableStrings.isNullOrEmpty(config.getWhereExpression())) {
      evaluateAndAssert(config, context);
    }
    else {
      executeDataDrivenTest(config, context, bindings);
    }

  }

  /**
   * A missing description gives "no description"; otherwise the value's string form is wrapped in
   * double quotes.
   */
  private String unpackDataDrivenTestDescription(final Value descriptionField) {
    return (descriptionField == null) ? "no description" : String.format("\"%s\"", descriptionField);
  }

  /**
   * Example: index 0, description value "small", title "adds test!x" gives "[index 0 ("small")]
   * adds test!x", before parameter names are substituted.
   */
  private String getDataDrivenTestTitle(final int index, final Value descriptionField, final String rawTestTitle) {
    return String.format("[index %d (%s)] %s", index, unpackDataDrivenTestDescription(descriptionField), rawTestTitle);
  }

  /**
   * Each row gets its own copy of the bindings and its own child context, so row values never leak
   * into the next row or into the parent bindings.
   */
  private void executeDataDrivenTest(TestConfig config, TalsatraScriptContext context, TalsatraBindings bindings) throws Exception {
    final Value<ImmutableDictionary[]> testParams = getDataDrivenTestParameters(config, context);
    final String rawTestTitle = config.getTestTitle();

    final ImmutableDictionary[] testParamList = testParams.getValue();
    for (int i = 0; i < testParamList.length; i += 1) {
      final ImmutableDictionary testParam = testParamList[i];

      final TalsatraBindings bindingsForTestParam = bindings.copy();

      // Rebuilt from rawTestTitle for each row, since the loop below edits the title in place.
      config.setTestTitle(getDataDrivenTestTitle(i, testParam.get("description"), rawTestTitle));

      for (Map.Entry<String, Value> entry : testParam.entrySet()) {
        String k = entry.getKey();
        Value v = entry.getValue();
        bindingsForTestParam.set(Domain.TEST, k, v);
        // The key is used as a regex, and the value is quoted so "$" or "\" in a parameter value
        // is copied literally.
        config.setTestTitle(config.getTestTitle().replaceAll("test!" + k, Matcher.quoteReplacement(v.toString())));
      }

      evaluateAndAssert(
        config,
        TalsatraScriptContextBuilder.init().parent(context).bindings(bindingsForTestParam).build());

      // Restores the title so the next row and later reporting start from the raw text.
      config.setTestTitle(rawTestTitle);
    }
  }

  /**
   * A where result that cannot be cast to a list of maps becomes an IllegalArgumentException that
   * shows the value found.
   */
  private Value<ImmutableDictionary[]> getDataDrivenTestParameters(TestConfig testItem, TalsatraScriptContext context) {
    final Value whereValues = evaluateDataDrivenTestParameters(testItem.getWhereExpression(), context);

    try {
      // An empty list gives zero rows, so the test then asserts nothing.
      return Type.LIST_OF_MAP.cast(whereValues, context.getSession());
    } catch (Exception e) {
      throw new IllegalArgumentException("@where statement must produce a list of map. Found: " + whereValues.toString(), e );
    }
  }

  /**
   * Context lines and the retrieved-form transform are applied as for the main expression; any
   * failure becomes an IllegalArgumentException carrying only the message.
   */
  private Value<ImmutableDictionary[]> evaluateDataDrivenTestParameters(String whereExpression, TalsatraScriptContext context) {
    try {
      final String expression = getRetrievedExpression(addContext(whereExpression));
      return talsatraScriptEngine.compile(expression).
          eval(getEvalPathWithTestState(), context);
    } catch (Exception e) {
      throw new IllegalArgumentException("@where statement did not evaluate properly: " + e.getMessage() );
    }
  }

  /**
   * Chooses one of three comparison modes: expected expression, expected typed value, or string
   * comparison of the tostring'd result. A thrown evaluation error can itself be the expected
   * result.
   */
  private void evaluateAndAssert(final TestConfig testItem, final TalsatraScriptContext context) throws Exception {
    // non-tv tests wrap the expression in tostring
    String tvFriendlyExpr = testItem.useTvForExpectedValue() ? testItem.getExpression() : "tostring(" + testItem.getExpression() + ")";
    // Expression-mode tests evaluate the raw expression; the other two evaluate tvFriendlyExpr.
    Result r;

    // evaluation errors are caught and checked against the expected value
    try {
      r = eval(testItem.useExpressionForExpectedValue() ? addContext(testItem.getExpression()) : addContext(tvFriendlyExpr), context, getEvalPathWithTestState());
    }
    catch (Exception e) {
      // If were comparing Expressions and we're getting a failure... catch possible exceptions
      if (testItem.useExpressionForExpectedValue() && testItem.getExpectedExpression().charAt(0) == '!' && !(e instanceof LexException)){
        // Expected value is an expression which should result in failure and we're getting failure. So remove '[line n]' from exception message and perform assertion
        String exceptionMessage = getRootCause(e).replaceAll(" \\[line (\\d)+]","");
        ClientPortableAssertionUtil.assertWithComparison(testItem.getExpectedExpression(), exceptionMessage );
        return;
      }

      // if we were expecting an invalid expression then the failure is the expected result
      if(testItem.getExpected() != null && testItem.getExpected().indexOf(INVALID_EXPRESSION) == 0){
        // Any exception type passes when the expected value begins with INVALID_EXPRESSION.
        return;
      }

      // Adds the test's line number to the message but keeps the original stack trace, so failures
      // point to both the test file and the code.
      Exception rethrown = new Exception("Line: " + testItem.getLineNumber() + ", " +  e.getMessage());
      rethrown.setStackTrace(e.getStackTrace());
      throw rethrown;
    }

    // Used only by the typed-value and string paths; the expression path reads r.core instead.
    PortableTypedValue tv = r.tv;

    if(testItem.useExpressionForExpectedValue()) {
      // evaluate the expected expression and compare it with the result
      assertResult(testItem, r, context);
    }
    else if(testItem.useTvForExpectedValue()) {
      // Typed-value tests need the converter, since withExpectedJavaResultConverter is the only
      // place it is set.
      if(javaResultConverter == null) {
        throw new IllegalStateException("In order to evaluate TypedValue tests (e.g. \"-->\") you must first set the javaResultTypeConverter");
      }

      // Goes through the overridable hook so subclasses can adapt the actual value before
      // comparison.
      PortableTypedValue actual = convertToPortableTypedValue(tv);
      PortableTypedValue expected = javaResultConverter.convertExpectedJavaResult(testItem.getExpectedTv());

      if(actual instanceof DefaultThunk.MinimalTypedValue) {
        //If the value is one that can't be invoked in the minimal context we should just compare their portable representations
        assertTypedValueResult(expected, actual);
      } else {
        //If it's a normal value, we should use the standard comparison which used the equals method
        ClientPortableAssertionUtil.assertWithComparison(expected, actual);
      }
    }
    else {
      // string comparison of the tostring'd result
      ClientPortableAssertionUtil.assertWithComparison(TalsatraTypeLong.STRING, tv.getInstanceType());

      // Placeholders are substituted in the order {suite}, then LINK_ROOT_KEY.
      String expected = testItem.getExpected();

      // replace {suite} with the context path
      if(expected.contains("{suite}")){
        // {suite} becomes the settings provider's context path.
        String suiteRoot = EvaluationEnvironment.getSettingsProvider().getContextPath();
        expected = expected.replace("{suite}", suiteRoot);
      }

      if (linkRoot != null) {
        expected = expected.replace(LINK_ROOT_KEY, linkRoot);
      }

      // Handling different serialization of Strings between UNIX-style and Windows systems where exponent numbers are
      // written with either 2 or 3 digits for the exponent
      String actual = convertResult(tv, expressionTestExecutorConfig.getAdminServiceContext());

      // Tried first as-is; the exponent-adjusted form is tried only when the plain comparison
      // fails.
      if(expected.equals(actual)) {
        return;
      }

      // Example: an expected "1.0E-5" becomes "1.0E-05", which then matches an actual value
      // printed with a two-digit exponent.
      final String expectedFixed = windowsExponent(expected);
      if(expectedFixed.equals(actual)) {
        return;
      }

      // The adjusted form is logged and asserted, so a failure report shows the exponent with the
      // extra zero.
      LOG.error("expr = {} expected = {} actual = {}", testItem.getExpression(), expectedFixed, actual);
      // Placeholder words make empty strings visible in the message only; the assertion itself
      // still compares the real strings.
      expected = expectedFixed.length() == 0 ? "[expect blank]" : expectedFixed;
      String actualString = actual.length() == 0 ? "[actual blank]" : actual;
      final String assertMessage = String.format("Expression: %s, Expected: %s, Actual: %s; ", testItem.getExpression(), expected, actualString);
      Assert.assertEquals("Line: " + testItem.getLineNumber() + ", " +  assertMessage, expectedFixed, actual);
    }
  }

  /**
   * Walks the string once, copies an e or E and the sign that follows, then appends '0'. Example:
   * "2E+3" gives "2E+03". A final e, or an e not followed by a sign, is copied unchanged, and null
   * returns null.
   */
  private static String windowsExponent(final String expr) {
    if(expr == null) {
      return null;
    }

    final StringBuilder result = new StringBuilder();
    final int length = expr.length();
    for(int i = 0; i < length; i++) {
      final char ch = expr.charAt(i);
      // an exponent marker followed by a sign gets an extra leading zero
      if((ch == 'e' || ch == 'E') && (i < length - 1)) {
        if((expr.charAt(i+1) == '+') || (expr.charAt(i+1) == '-')) {
          result.append(ch);
          // The pre-increment moves past the sign so it is not checked again as a normal
          // character.
          result.append(expr.charAt(++i));
          result.append('0');
          continue;
        }
      }
      result.append(ch);
    }

    return result.toString();
  }


  /**
   * Reached only when evaluation succeeded, so an expected exception literal means the test fails
   * with both values in the message.
   */
  protected void assertResult(final TestConfig testItem, final Result r, final TalsatraScriptContext context) throws Exception {

    final Value core = r.core;
    String expectedExpressionString = testItem.getExpectedExpression();

    Matcher exceptionMatcher = EXCEPTION_LITERAL_PATTERN.matcher(expectedExpressionString);

    if (exceptionMatcher.matches()) {
      throw new Exception("expected exception:<" + expectedExpressionString + "> actual result:<" + core.toString() + ">");
    }

    // The expected side gets the same context lines, retrieved-form transform, eval path and
    // script context as the actual side, so both are evaluated under identical conditions.
    final String expectedExpression = getRetrievedExpression(addContext(expectedExpressionString));
    Value expectedValue =  talsatraScriptEngine.compile(expectedExpression).
        eval(getEvalPathWithTestState(), context);
    ClientPortableAssertionUtil.assertValuesEqual(testItem.toString(), expectedValue, core, context );
  }

  /**
   * Compares the instance types and the portable representations of both values.
   * 
   * @param expected
   * @param actual
   */
  private static void assertTypedValueResult(final PortableTypedValue expected, final PortableTypedValue actual ) {
    // Types are compared first, so a type mismatch is reported before any value difference.
    ClientPortableAssertionUtil.assertWithComparison(expected.getInstanceType(), actual.getInstanceType());
    ClientPortableAssertionUtil.assertWithComparison(
      EvaluationEnvironment.getThunk().fromTypedValue(expected),
      EvaluationEnvironment.getThunk().fromTypedValue(actual));
  }

  /**
   * Converts to retrieved form, compiles, evaluates, and keeps both the raw value and its
   * typed-value form for the callers.
   */
  protected Result eval(
    final String expression,
    final TalsatraScriptContext context,
    final EvalPath evalPath) throws Exception
  {
    // Callers are expected to have applied addContext already; this method only does the
    // retrieved-form transform.
    final String expressionRetrieved = getRetrievedExpression(expression);
    Value v = talsatraScriptEngine.compile(expressionRetrieved).eval(evalPath, context);
    PortableTypedValue tv = v.toTypedValue();
    return new Result(v,tv);
  }

  private void executeConfigCommand(String input, TalsatraScriptContext context) throws Exception {
    // The command name selects the case; the rest of the line after the prefix is split on single
    // spaces.
    TestConfigType testConfigType = TestConfigType.getConfigType(input);
    // this is a configuration command. need to parse the command out.
    String command = testConfigType.removePrefix(input);
    command = command.trim();
    // Splitting always yields at least one element, so an empty remainder gives one empty argument
    // rather than zero. Example: "a  b" gives ["a", "", "b"], three arguments.
    String[] commandArguments = command.split(" ");

    for(int i=0;i<commandArguments.length;i++){
      commandArguments[i] = commandArguments[i].trim();
    }

    // Set before the switch, so any later command cancels a previous in-user-rule command.
    inSystemRule = true;

    switch (testConfigType) {
      case TIMEZONE:
        // Unreachable with split results; an empty argument takes the one-argument branch, and
        // updateTimeZone(String) sends it to the default. Three or more arguments change nothing.
        if(commandArguments.length == 0)
        {
          updateTimeZone();
        }
        else if(commandArguments.length == 1)
        {
          updateTimeZone(commandArguments[0]);
        }

        else if(commandArguments.length == 2)
        {
          updateTimeZone(commandArguments[0], commandArguments[1]);
        }
        break;
      case LOCALE:
        if (commandArguments.length == 0 || PortableStrings.isNullOrEmpty(commandArguments[0])) {
          updateLocale();
        } else if (commandArguments.length == 1) {
          updateLocale(commandArguments[0]);
        }
        break;
      case CONTEXT:
        // Stores the whole remainder, not the split arguments, so spaces inside a context line are
        // kept.
        expressionsContext.add(command);
        break;
      case BEFORE_CLASS:
      case AFTER_CLASS:
        runBeforeOrAfterClass(input, testConfigType, context);
        break;
      case CLEAR_CONTEXT:
        expressionsContext.clear();
        break;
      case CUSTOM_CALENDAR:
        if (commandArguments.length == 0 || PortableStrings.isNullOrEmpty(commandArguments[0])) {
          changeCalendar();
        } else if (commandArguments.length == 1) {
          changeCalendar(commandArguments[0]);
        }
        break;

      case NEW_DESIGNER_USER:
        executeNewDesignerUserCommand(commandArguments);
        break;

      case NEW_BASIC_USER:
        executeNewBasicUser(commandArguments);
        break;

      case CLEAR_TIMING_DATA:
        clearTimingData();
        break;

      // Uses only the first argument; the base implementation throws.
      case AS_USER:
        changeUserContext(commandArguments[0]);
        break;

      case RESET_USER:
        resetUserContext();
        break;

      case MOCK_FUNCTION:
        registerMockFunctions(commandArguments);
        break;

      case REGISTER_FUNCTION:
        registerFunction(commandArguments);
        break;

      case CLEAR_REGISTERED_FUNCTIONS:
        clearRegisteredFunctions();
        break;

      case FEATURE_TOGGLE_ON:
        updateFeatureToggle(commandArguments[0], true);
        break;

      case FEATURE_TOGGLE_OFF:
        updateFeatureToggle(commandArguments[0], false);
        break;

      case FEATURE_TOGGLE_SET:
        // Needs two arguments, or an ArrayIndexOutOfBoundsException is thrown before the hook
        // runs.
        updateFeatureToggleInteger(commandArguments[0], commandArguments[1]);
        break;

      case FEATURE_TOGGLE_RESET:
        resetFeatureToggles();
        break;

      case IN_USER_RULE:
        inSystemRule = false;
        break;

      case IN_SAIL:
        // No argument, an empty one, or "true" in any case turns sail mode on; any other word
        // turns it off.
        final boolean isInSail = commandArguments.length == 0 || commandArguments[0].isEmpty() || "true"
            .equalsIgnoreCase(commandArguments[0]);
        setInSail(isInSail);
        break;

      case CLIENT_FEATURES:
        expressionTestExecutorConfig.setClientFeatures(commandArguments);
        break;

      case CLIENT_FEATURES_RESET:
        expressionTestExecutorConfig.resetClientFeatures();
        break;

      case SET_EVAL_STATE:
        setEvalState(commandArguments);
        break;

      case DROP_EVAL_STATE:
        setEvalStateToDrop(commandArguments);
        break;

      default:
        // Unrecognised commands are printed rather than rejected.
        System.out.println(command);
    }
  }

  /**
   * Keeps the flag and the subclass hook in step; resetExecutor and the in-sail command both come
   * through here.
   */
  private void setInSail(boolean inSail) {
    this.inSail = inSail;
    updateInSailContext(inSail);
  }

  /**
   * We only support String equality (for now anyway), so we need to convert the result of the Java method
   * to a String representation.
   * @param tv
   * @param sc
   */
  private String convertResult(PortableTypedValue tv, ServiceContext sc) {
    // Dates, times and timestamps, single or in lists, are formatted by the config and joined with
    // commas; all other types use computeDisplayString. Two rewrites are then applied to every
    // result.
    String result;
    PortableDatatype pdt = EvaluationEnvironment.getThunk().getDatatype(tv.getInstanceType());
    // For list types the element type's foundation decides the date check, so a list of dates is
    // formatted element by element.
    Long foundationId = pdt.isListType() ?
      Type.getType(pdt.getTypeof()).getFoundation().getTypeId() :
      pdt.getFoundation();

    if (TalsatraTypeLong.TIMESTAMP.equals(foundationId) ||
      TalsatraTypeLong.DATE.equals(foundationId) ||
      TalsatraTypeLong.TIME.equals(foundationId)
      ) {
      // Dates, times and timestamps are formatted by the config according to their date type
      Date[] dates;
      if(pdt.isListType()){
        //java.sql.Time is a subclass of Date
        dates = (Date[]) tv.getValue();
      }
      else{
        dates = new Date[]{(Date) tv.getValue()};
      }
      result = "";

      for(int i = 0; i < dates.length; i++){
        // Each value is turned into a java.sql.Date from its millisecond time before being handed
        // to the config's formatter.
        java.sql.Date d = new java.sql.Date(dates[i].getTime());
        String formattedDate = expressionTestExecutorConfig.getFormattedDate(DateType.getDateType(foundationId), d);
        // A comma goes between elements only, so one date gives no comma and an empty list gives
        // "".
        if(i == dates.length -1){
          result = result + formattedDate;
        }
        else{
          result = result + formattedDate + ",";
        }
      }
    }
    else {
      result = computeDisplayString(tv, sc);
    }
    // Example: "a; b;c" becomes "a,b,c", since a semicolon and at most one following whitespace
    // character are replaced with a comma.
    result = result.replaceAll(";\\s?", ",");
    // Turns the two-character sequence backslash-n into a real newline.
    return result.replaceAll("\\\\n", "\n");
  }

  protected String computeDisplayString(PortableTypedValue tv, ServiceContext sc) {
    Object o =  tv.getValue();
    // A null value is shown as the empty string, which the string path reports as "[actual blank]"
    // on failure.
    if(o==null){
      return "";
    }
    return o.toString();
  }

  /**
   * The service context gets GMT while the Default calendar gets America/New_York; the two are set
   * on purpose to different zones.
   */
  protected void updateTimeZone() throws Exception{
    updateTimeZone(DEFAULT_TIMEZONE, TIMEZONE_ID_AMERICA_NEW_YORK);
  }

  private void updateTimeZone(String timeZoneId) throws Exception{
    // Empty timeZoneId scenario is hit whenever the timezone command is used with no argument at all, or with whitespace
    if(timeZoneId == null || "".equals(timeZoneId))
    {
      updateTimeZone();
    }
    else
      updateTimeZone(timeZoneId, timeZoneId);
  }

  /**
   * The first ID sets the service context's zone and the second the Default calendar's.
   * TimeZone.getTimeZone gives GMT for an ID it does not know, so a misspelled zone silently means
   * GMT.
   */
  protected void updateTimeZone(String tzRequestString, String calendarTimezoneId) throws Exception{
    TimeZone tz = TimeZone.getTimeZone(tzRequestString);
    ServiceContext sc = expressionTestExecutorConfig.getAdminServiceContext();

    sc.setTimeZone(tz);
    EvaluationEnvironment.getCalendarProvider().getCalendarByName(expressionTestExecutorConfig.getAdminServiceContext(), "Default").setTimeZoneId(calendarTimezoneId);

    // Set again on both admin contexts so either one picks up the changed time zone.
    adminScriptContext.setServiceContext(sc);
    adminScriptContextInSail.setServiceContext(sc);
  }

  protected void executeNewDesignerUserCommand(final String[] commandArguments) throws Exception {
    throw new UnsupportedOperationException("Cannot create new design user in minimal evaluation environment.");
  }

  protected void executeNewBasicUser(final String[] commandArguments) throws Exception {
    throw new UnsupportedOperationException("Cannot create new basic user in minimal evaluation environment.");
  }

  protected void changeUserContext(final String targetUsername) throws Exception {
    throw new UnsupportedOperationException("Cannot change user context in minimal evaluation environment.");
  }

  protected void resetUserContext() throws Exception {
    throw new UnsupportedOperationException("Cannot reset user context in minimal evaluation environment.");
  }

  protected void updateFeatureToggle(final String flagConstant, final boolean enable) {
    throw new UnsupportedOperationException("Cannot update feature toggles in minimal evaluation environment.");
  }

  protected void updateFeatureToggleInteger(final String flagConstant, final String value) {
    throw new UnsupportedOperationException("Cannot update feature toggles in minimal evaluation environment.");
  }

  /**
   * Left as a no-op rather than throwing, so reset commands work in files shared with full
   * environments.
   */
  protected void resetFeatureToggles() {
    //Do nothing. Don't explode if we try to reset things that are nonexistent.
  }

  /**
   * Arguments are read as key/value pairs. Example: ["a", "true", "b", "no"] stores a=true and
   * b=false, because Boolean.valueOf treats anything but "true" (any case) as false. A trailing
   * key with no value is ignored.
   */
  protected void setEvalState(final String[] args) {
    final int len = args.length;

    for (int i = 1; i < len; i+=2) {
      final Value<Integer> value = Type.getBooleanValue(Boolean.valueOf(args[i]));
      testEvalState.put(args[i-1], value);
    }
  }

  protected void setEvalStateToDrop(final String[] args) {
    // No argument, or an empty first one, drops all command-set eval state; suite-level state from
    // addBindings is not touched.
    if (args.length == 0 || args[0].isEmpty()) {
      testEvalState.clear();
      return;
    }


    final int len = args.length;
    // Keys that are not present are ignored.
    for (int i = 0; i < len; i+=1) {
      final String evalStateToRemoveKey = args[i];
      testEvalState.remove(evalStateToRemoveKey);
    }
  }

  /**
   * Follows getCause links to the deepest throwable, stopping if a throwable lists itself as its
   * cause. It returns "!SimpleName[message]", or just "!SimpleName" when there is no message, in
   * the form EXCEPTION_LITERAL_PATTERN expects.
   */
  private static String getRootCause(Throwable t) {
    Throwable cause = t;
    while (t != null) {
      Throwable cause2 = t.getCause();
      if (t == cause2) {
        break;
      }
      cause = t;
      t = cause2;
    }
    return "!" + cause.getClass().getSimpleName() + (cause.getMessage() != null ? "[" + cause.getMessage() + "]" : "");
  }

  /**
   * Add mock functions for all of the provided functions. Will always return a Dictionary!
   *
   * @param functionNames to mock
   */
  private void registerMockFunctions(String[] functionNames) {
    // Each name is registered on the shared repository and not tracked, so
    // clearRegisteredFunctions does not remove these mocks.
    FunctionRepository fr = EvaluationEnvironment.getFunctionRepository();

    for (String fName : functionNames)
    {
      fr.register(fName, new ReturnDictionaryFunction());
    }
  }

  /**
   * Register the available function for use in an expression test. Registered functions are removed by
   * clearRegisteredFunctions().
   *
   * @param args func-id-string class-name
   */
  private void registerFunction(String[] args) {
    // Needs exactly two arguments: a function id and a fully qualified class name with a public
    // no-argument constructor.
    if(args.length != 2 || args[0] == null || args[1] == null) {
      throw new IllegalArgumentException("Invalid params for @register-function: "+ Arrays.toString(args));
    }

    Id id = new Id(args[0]);
    try {
      Evaluable instance = (Evaluable) Class.forName(args[1]).newInstance();
      registerFunction(id, instance);
    }catch (NoSuchMethodException e) {
      throw new IllegalArgumentException("Unable to register instance of " + args[1] +
        " as a special function: missing required method: public static SpecialFactory getSpecialFactory()", e);
    }
    catch (Exception e) {
      // Every other failure is wrapped in the same way, including class-not-found, instantiation,
      // cast to Evaluable and reflective invocation.
      throw new IllegalArgumentException("Unable to register instance of " + args[1] + " as " + args[0],e);
    }

  }

  /**
   * Special functions are registered through their SpecialFactory on a repository cast to
   * GenericFunctionRepository; others go through registerForTest. Each id is recorded in the
   * matching set so it can be cleared later.
   */
  void registerFunction(Id id, Evaluable instance) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

    if (instance instanceof SpecialFunction) {
      Class<?> specialFunctionClass = instance.getClass();
      // getSpecialFactory is found by name and called reflectively; for a static method the
      // instance argument is ignored.
      SpecialFactory specialFactory = (SpecialFactory) specialFunctionClass.getMethod("getSpecialFactory").invoke(instance);
      ((GenericFunctionRepository)EvaluationEnvironment.getFunctionRepository()).registerSpecialFunction(id, specialFactory);
      registeredSpecialFunctionIds.add(id);
    }
    else {
      EvaluationEnvironment.getFunctionRepository().registerForTest(id, instance);
      registeredFunctionIds.add(id);
    }
  }

  /**
   * Both sets are emptied after their ids are unregistered, so calling this twice is harmless.
   */
  void clearRegisteredFunctions() {
    FunctionRepository fr = EvaluationEnvironment.getFunctionRepository();

    for (Id fId : registeredFunctionIds) {
      fr.unregister(fId);
    }
    registeredFunctionIds.clear();

    for (Id sfId : registeredSpecialFunctionIds) {
      fr.unregister(sfId);
      // Special functions are also unregistered from the parser, since they were registered there
      // as well as in the repository.
      Parse.unregisterSpecialFunction(sfId);
    }
    registeredSpecialFunctionIds.clear();
  }

  protected void runBeforeOrAfterClass(String command, TestConfigType type, TalsatraScriptContext context) {
    throw new UnsupportedOperationException("Cannot execute before class blocks in minimal evaluation environment");
  }

  /**
   * Applies the standard working hours from STANDARD_WORKWEEK_HOURS.
   */
  protected void changeCalendar() throws Exception{
    changeCalendar(STANDARD_WORKWEEK_HOURS);
  }

  // f.e., workhours "540:480" means opens at 9am (540 minutes past midnight) and is open for 480 minutes (8hours)
  protected void changeCalendar(final String workhours) throws Exception {
    // Only a CoreWorkingCalendar can take the day-of-week table; any other implementation causes a
    // RuntimeException.
    PortableWorkingCalendar wc = EvaluationEnvironment.getCalendarProvider().getCalendarByName(expressionTestExecutorConfig.getAdminServiceContext(), "Default");
    if (!(wc instanceof CoreWorkingCalendar)) {
      throw new RuntimeException("MinimalExpressionTextExecutor must receive a CoreWorkingCalendar");
    }
    CoreWorkingCalendar cwc = (CoreWorkingCalendar) wc;

    // Every slot starts as a single (0, 0) element, meaning a closed day.
    CoreCalendarElement[][] defDayOfWeek = new CoreCalendarElement[NUMBER_OF_DAYS][];
    for (int i = 0; i < NUMBER_OF_DAYS; ++i) {
      defDayOfWeek[i] =  new CoreCalendarElement[] { new CoreCalendarElement(0, 0) }; // closed;
    }

    // The five middle slots all share this one array instance.
    CoreCalendarElement[] workday = calendarElement(workhours);
    // the first and last days of the week stay closed
    for (int i = 1; i < NUMBER_OF_DAYS - 1; ++i) {
      defDayOfWeek[i] = workday;
    }
    cwc.setDefaultDayOfWeek(defDayOfWeek);
  }

  /**
   * Expects exactly "start:duration" in whole numbers; a missing colon throws
   * ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
   */
  private CoreCalendarElement[] calendarElement(String hours) {
    CoreCalendarElement[] hoursArray = new CoreCalendarElement[1];

    // translate syntax "start:duration" into start/duration
    String[] split = hours.split(":");
    int start = Integer.parseInt(split[0]);
    int duration = Integer.parseInt(split[1]);

    hoursArray[0] = new CoreCalendarElement(start, duration);

    return hoursArray;
  }

  protected void updateLocale() throws Exception{
    updateLocale(DEFAULT_LOCALE);
  }

  /**
   * The name is resolved through LocaleRepository before being set on the shared admin service
   * context.
   */
  protected void updateLocale(String libName) throws Exception{
    Locale locRequest = LocaleRepository.getLocale(libName);
    ServiceContext sc = expressionTestExecutorConfig.getAdminServiceContext();

    sc.setLocale(locRequest);
    // The external function call cache is cleared on each context's top parent before the context
    // is updated, so cached results from the old locale are not reused.
    adminScriptContext.getTalsatraTopParent().clearExternalFunctionCallCache();
    adminScriptContext.setServiceContext(sc);

    adminScriptContextInSail.getTalsatraTopParent().clearExternalFunctionCallCache();
    adminScriptContextInSail.setServiceContext(sc);
  }

  protected void clearTimingData()  {
    // Both contexts drop the attribute, so timing data is cleared whichever one the next test
    // uses.
    adminScriptContext.removeAttributeWithoutReturningValue("timingdatamap");
    adminScriptContextInSail.removeAttributeWithoutReturningValue("timingdatamap");
  }

  /**
   * Expressions pass through unchanged when there are no context lines; otherwise the executor
   * must support custom context or an IllegalStateException is thrown.
   */
  final String addContext(String expression) {
    if (expressionsContext.isEmpty()) {
      return expression;
    }

    if (!supportsCustomTestContext()) {
      throw new IllegalStateException("Test executor " + getClass() + " does not support tests that use the @context directive: " + expressionsContext);
    }

    return expressionsContext.addContext(expression);
  }

  /**
   * Converts the expression to its retrieved form using the SafeExpressionTransformer.
   *
   * @param expression - the expression to convert
   * @return the retrieved form of the expression
   *
  **/
  protected String getRetrievedExpression(String expression) {
    // Every compiled expression goes through this transform: the test expression, the expected
    // expression and the where expression.
    return EvaluationEnvironment.getSafeExpressionTransformer().toRetrievedForm(expression, TypeTransformation.EVO_ONLY);
  }

  /**
   * If you use PortableTypedValue to do some of your tests, you also have to override this, but it's not recommended
   */
  protected PortableTypedValue convertToPortableTypedValue(PortableTypedValue result) {
    return result;
  }

  protected EvalPath getEffectiveEvalPath() {
    // Recomputed on each call so the current inSystemRule value is always used.
    EvalPath effectiveEvalPath = evalPath == null ? EvalPath.init() : evalPath;
    return effectiveEvalPath.insideSystemRule(inSystemRule);
  }

  /**
   * Subclasses return false to reject tests that add context lines.
   */
  protected boolean supportsCustomTestContext() {
    return true;
  }

  /**
   * No-op hook called from setInSail with the new value.
   */
  protected void updateInSailContext(boolean inSail) {
  }

  /**
   * Holds one domain, name and value binding, applied to every non-save test by executeNonSave.
   */
  protected class TestBindings
  {
    private final Domain domain;
    private final String name;
    private final Value<?> value;

    TestBindings(Domain domain, String name, Value<?> value) {
      this.domain = domain;
      this.name = name;
      this.value = value;
    }

    public Domain getDomain() {
      return domain;
    }

    public String getName() {
      return name;
    }

    public Value getValue() {
      return value;
    }
  }
}
