/*
 * Drives single expression test cases: execute and executeWithContext route each TestConfig to a
 * save test, a configuration directive or an ordinary evaluation. An ordinary evaluation compiles
 * the expression, evaluates it against a script context and an EvalPath, then compares the result
 * with an expected string, typed value or expected expression. Calls share state: bindings added
 * through the builder-style add methods, the @context expression list, the system-rule and in-sail
 * flags, eval-state entries and the ids of test-registered functions. Directive tests change this
 * state, so the order of tests within a file matters, and a change of file name resets the context
 * list and both flags. Several directives throw UnsupportedOperationException here and are left as
 * protected hooks for subclasses.
 */
package com.torneno.suiteapi.expression;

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
import com.torneno.suiteapi.expression.clienttestutil.ClientPortableAssertionUtil;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.util.ImmutableTimeZone;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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

import org.junit.jupiter.api.Assertions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs EVO tests in a reduced environment that doesn't require many, if any, Talsatra artifacts to be available.
 *
 * See {@link MinimalExpressionTestExecutorConfig} for more details.
 */
public class MinimalExpressionTestExecutor {

  static {
    // Runs once at class load, before any executor is constructed.
    initDoAddSailStackTraceWhenNoEsId();
  }

  /**
   * Enables the sail error stack for tests unless NO_SAIL_STACK_WHEN_NO_ESID or ANDROID_STORAGE is set.
   * A negative value for NO_SAIL_STACK_WHEN_NO_ESID is rejected.
   */
  public static void initDoAddSailStackTraceWhenNoEsId() {
    // Any value that is not a negative word disables the stack, so "1" or "yes" gives false. The
    // values "false" and "no" in either case, or exactly "0", make the method throw instead.
    final String disableSailStackWhenNoEsId = System.getenv("NO_SAIL_STACK_WHEN_NO_ESID");
    final boolean enableSailStackWhenNoEsId;
    if (disableSailStackWhenNoEsId != null) {
      if ("false".equalsIgnoreCase(disableSailStackWhenNoEsId) ||
          "no".equalsIgnoreCase(disableSailStackWhenNoEsId) ||
          "0".equals(disableSailStackWhenNoEsId)) {
        throw new IllegalStateException(
            "The environment variable NO_SAIL_STACK_WHEN_NO_ESID" +
                "has the value " + disableSailStackWhenNoEsId + ".  To enable sail stack unset it.  Don't give it a " +
                "negative value NO_SAIL_STACK_WHEN_NO_ESID"
        );
      }
      enableSailStackWhenNoEsId = false;
    } else {
      enableSailStackWhenNoEsId = true;
    }
    // Setting ANDROID_STORAGE to any value also disables the stack; both conditions must allow it
    // for the flag to be enabled.
    final boolean enableSailStackWhenAndroidStorage = System.getenv("ANDROID_STORAGE") == null;
    DefaultSailErrorStackForTestsFeatureFlag.singleton().isEnabled(
        enableSailStackWhenNoEsId && enableSailStackWhenAndroidStorage
    );
  }

  private static final Logger LOG = LoggerFactory.getLogger(MinimalExpressionTestExecutor.class);
  /**
   * An expected value that begins with this marker makes an evaluation failure count as a pass in
   * evaluateAndAssert.
   */
  private static final String INVALID_EXPRESSION = "#INVALID_EXPRESSION#";

  /**
   * Bound under Domain.TEST for every non-save test and handed to the save executor; a repeated
   * key replaces the earlier value.
   */
  protected Map<String, com.torneno.core.expr.portable.Value<?>> testVariables = new HashMap<String, com.torneno.core.expr.portable.Value<?>>();
  /**
   * Reset to true by every config directive and at each new file; only the in-user-rule directive
   * sets it false, so that lasts until the next directive of any kind.
   */
  protected boolean inSystemRule = true; // by default, executes in system rule
  /**
   * Chooses which of the two admin contexts execute uses; changed only through setInSail so the
   * subclass hook sees each change.
   */
  protected boolean inSail = false; // by default, executes outside of a sail context
  private final Set<Id> registeredSpecialFunctionIds = new HashSet<>();
  private final Set<Id> registeredFunctionIds = new HashSet<>();
  /**
   * Matches an exception literal such as "!IllegalStateException[bad value]": a leading '!',
   * optional word characters, a bracketed part and optional trailing whitespace.
   */
  private final static Pattern EXCEPTION_LITERAL_PATTERN = Pattern.compile("^!\\w*\\[.*]\\s*$");
  /**
   * Used for the service context when a timezone directive has no argument, while the Default
   * calendar then gets America/New_York.
   */
  private static final String DEFAULT_TIMEZONE = ImmutableTimeZone.GMT.getID();
  private static final String TIMEZONE_ID_AMERICA_NEW_YORK = "America/New_York";
  private static final String DEFAULT_LOCALE =  "en_US";
  /**
   * Placeholder in expected strings, replaced by linkRoot only when linkRoot has been set.
   */
  private final static String LINK_ROOT_KEY = "%LINK_ROOT%";
  /**
   * Kept in insertion order and bound after testVariables on each non-save test; duplicates are
   * not removed.
   */
  private final List<TestBindings> variables = new ArrayList<TestBindings>();
  /**
   * Eval state from addBindings, applied to every eval path before testEvalState; nothing in this
   * class clears it.
   */
  private final Map<EvalState.Key<Value<?>>, Value<?>> testSuiteEvalState = new HashMap<>();
  /**
   * Eval state keyed by name, filled with boolean values by the set-eval-state directive and
   * emptied or trimmed by the drop directive; it survives file changes.
   */
  private final Map<String, Value<?>> testEvalState = new HashMap<>();

  protected ExpressionTestExecutorConfig expressionTestExecutorConfig;

  final TestExpressionContext expressionsContext;
  /**
   * Timezone, locale and timing-data changes are applied to both admin contexts, so switching
   * inSail keeps these settings the same.
   */
  private final TalsatraScriptContext adminScriptContext;
  private final TalsatraScriptContext adminScriptContextInSail;
  private final TalsatraScriptEngine talsatraScriptEngine;
  /**
   * Null when built through the public constructors, in which case getEffectiveEvalPath starts
   * from EvalPath.init() on each call.
   */
  private final EvalPath evalPath;
  private final MinimalExpressionTestSaveExecutor saveExecutor;

  private String linkRoot;
  /**
   * Needed only for typed-value tests; evaluateAndAssert throws IllegalStateException if such a
   * test runs while this is null.
   */
  private ExpressionTestJavaResultConverter javaResultConverter;
  /**
   * Starts null, so a first test whose file name is also null does not trigger a reset.
   */
  private String currentFileName;

  protected MinimalExpressionTestExecutor(ExpressionTestExecutorConfig expressionTestExecutorConfig, EvalPath evalPath) {
    this.expressionTestExecutorConfig = expressionTestExecutorConfig;
    expressionsContext = new TestExpressionContext();
    final ServiceContext adminServiceContext = expressionTestExecutorConfig.getAdminServiceContext();

    adminScriptContext = TalsatraScriptContextBuilder
            .init()
            .serviceContext(adminServiceContext)
            .buildTop();

    // Shares the admin service context with the first context, but also carries a
    // ValidationLifeCycle built from a supplier returning null and an empty map.
    adminScriptContextInSail = TalsatraScriptContextBuilder
            .init()
            .serviceContext(adminServiceContext)
            .setValidationLifeCycle(new ValidationLifeCycle(() -> null, new HashMap<>()))
            .buildTop();

    talsatraScriptEngine = TalsatraScriptEngine.get();
    this.evalPath = evalPath;
    this.saveExecutor = new MinimalExpressionTestSaveExecutor();
  }

  public MinimalExpressionTestExecutor() {
    this(new MinimalExpressionTestExecutorConfig(), null);
  }

  public MinimalExpressionTestExecutor(ExpressionTestExecutorConfig expressionTestExecutorConfig) {
    this(expressionTestExecutorConfig, null);
  }

  /**
   * Each factory builds a fresh config with every client feature enabled; they differ only in the
   * client mode string.
   */
  public static MinimalExpressionTestExecutor defaultExecutor() {
    MinimalExpressionTestExecutorConfig executorConfig = new MinimalExpressionTestExecutorConfig();
    executorConfig.setClientMode("SITES");
    executorConfig.setClientFeatures(Features.builder().allFeatures().features());

    return new MinimalExpressionTestExecutor(executorConfig, null);
  }

  @Deprecated
  public static MinimalExpressionTestExecutor tempoDefault() {
    MinimalExpressionTestExecutorConfig executorConfig = new MinimalExpressionTestExecutorConfig();
    executorConfig.setClientMode("TEMPO");
    executorConfig.setClientFeatures(Features.builder().allFeatures().features());

    return new MinimalExpressionTestExecutor(executorConfig, null);
  }

  public static MinimalExpressionTestExecutor designDefault() {
    MinimalExpressionTestExecutorConfig executorConfig = new MinimalExpressionTestExecutorConfig();
    executorConfig.setClientMode("DESIGN");
    executorConfig.setClientFeatures(Features.builder().allFeatures().features());

    return new MinimalExpressionTestExecutor(executorConfig, null);
  }

  public MinimalExpressionTestExecutor addTestBindings(String key, com.torneno.core.expr.portable.Value<?> value) {
    testVariables.put(key, value);
    return this;
  }

  /**
   * Entries are set on the bindings in the order added, after the TEST-domain variables from
   * addTestBindings.
   */
  public MinimalExpressionTestExecutor addBindings(Domain domain, String name, Value<?> value) {
    variables.add(new TestBindings(domain, name, value));
    return this;
  }

  /**
   * A repeated key replaces the earlier value; these entries go into the eval path before the
   * name-keyed ones.
   */
  public MinimalExpressionTestExecutor addBindings(EvalState.Key<Value<?>> key, Value<?> value) {
    this.testSuiteEvalState.put(key, value);
    return this;
  }

  @Deprecated
  public MinimalExpressionTestExecutor withExpectedJavaResultConverter(ExpressionTestJavaResultConverter converter) {
    javaResultConverter = converter;
    return this;
  }

  @Deprecated
  public MinimalExpressionTestExecutor withLinkRoot(String linkRoot) {
    this.linkRoot = linkRoot;
    return this;
  }

  private EvalPath getEvalPathWithTestState() {
    return getEvalPathWithTestState(getEffectiveEvalPath());
  }

  /**
   * putEvalState returns a new path, so the result is reassigned at each step; name-keyed entries
   * are applied last, with keys from EvalState.generateNameKey.
   */
  protected EvalPath getEvalPathWithTestState(EvalPath returnEvalPath) {
    for (Map.Entry<EvalState.Key<Value<?>>, Value<?>> e : testSuiteEvalState.entrySet()) {
      returnEvalPath = returnEvalPath.putEvalState(e.getKey(), e.getValue());
    }
    for (Map.Entry<String, Value<?>> e : testEvalState.entrySet()) {
      returnEvalPath = returnEvalPath.putEvalState(EvalState.generateNameKey(e.getKey()), e.getValue());
    }
    return returnEvalPath;
  }

  public void execute(TestConfig config) throws Exception {
    // The context is picked from inSail when execute is called, before executeWithContext applies
    // its per-file reset; runTestCase decides how the callable is run.
    expressionTestExecutorConfig.runTestCase(config,
        () -> executeWithContext(config, inSail ? adminScriptContextInSail : adminScriptContext));
  }

  public void executeWithContext(TestConfig config, final TalsatraScriptContext context) throws Exception {
    //Only reset executor if we have finished running all tests for a file.
    final String currentTestFileName = config.getFileName();
    // A changed file name clears the @context expressions and restores system-rule and non-sail
    // mode before this test runs.
    if (!Objects.equals(currentTestFileName, currentFileName)) {
      resetExecutor(currentTestFileName);
    }

    // Cleared before the null-expression check, so this happens for every config, including those
    // without an expression.
    context.clearObjectCache(false);
    final String expression = config.getExpression();

    if (expression == null)
      return;
    // Admin tests reinstall the admin service context on whichever context is in use.
    if (config.isAdmin()) {
      final ServiceContext adminServiceContext = expressionTestExecutorConfig.getAdminServiceContext();
      context.setServiceContext(adminServiceContext);
    }
    // Save tests are checked first, so a save test whose expression also looks like a directive
    // runs as a save; anything else that is not a directive is evaluated and asserted.
    doExecuteWithContext(config, context, () -> {
      if (config.isSaveTest()) {
        // Save tests start from EvalPath.init() rather than getEffectiveEvalPath, so the
        // constructor path is not used, and the system-rule setting reaches the save executor only
        // as the separate inSystemRule argument.
        executeSave(config, getEvalPathWithTestState(EvalPath.init()));
      } else if (TestConfigType.isConfigType(expression)) {
        executeConfigCommand(expression, context);
      } else {
        executeNonSave(config, context);
      }
      return null;
    });
  }

  private void resetExecutor(String currentTestFileName) {
    // Only the context list and the two mode flags are reset; eval state, bindings and registered
    // functions carry over to the next file.
    expressionsContext.clear();
    inSystemRule = true;
    // Goes through setInSail so that updateInSailContext also runs for this reset.
    setInSail(false);
    currentFileName = currentTestFileName;
  }

  public final void executeWithContext(List<TestConfig> configs, TalsatraScriptContext context) throws Exception {
    for(TestConfig config : configs) {
      executeWithContext(config, context);
    }
  }

  /**
   * <p>Invoked by executeWithContext around any test execution.  Allows subclasses to</p>
   * <ol>
   *   <li>Bind variables to the context</li>
   *   <li>Alter context-related state (e.g., clear the expression context)</li>
   *   <li>Set up 'capture' code to verify side-effects</li>
   * </ol>
   *
   * <p>This method MUST invoke <code>executable.call</code> and rethrow any exception
   * which is thrown.</p>
   *
   * @param executable the test to execute.
   * @throws Exception
   */
  protected void doExecuteWithContext(TestConfig config, TalsatraScriptContext context, Callable<Object> executable) throws Exception {
    // The default adds nothing around the call, and executeWithContext ignores the returned value.
    executable.call();
  }

  protected void executeSave(TestConfig config, EvalPath evalPath) throws Exception {
    saveExecutor.execute(config, testVariables, inSystemRule, evalPath);
  }
  
  private void executeNonSave(TestConfig config, TalsatraScriptContext context) throws Exception {
    TalsatraBindings bindings = context.getBindings();
    // Cleared first so values from the previous test or data-driven iteration are not carried into
    // this one.
    bindings.clear();
    for (Map.Entry<String, com.torneno.core.expr.portable.Value<?>> entry : testVariables.entrySet()) {
      bindings.set(Domain.TEST, entry.getKey(), entry.getValue());
    }
    // Added after the TEST-domain variables, so an entry for Domain.TEST with the same name is set
    // second.
    for (TestBindings v : variables) {
      bindings.set(v.getDomain(), v.getName(), v.getValue());
    }
    // For ordinary tests, the save value and eval path variables are bound to the null value.
    bindings.set(Save.SAVE_VALUE, Type.NULL.nullValue());
    bindings.set(Variable.EVAL_PATH, Type.NULL.nullValue());
	
    UiSource.addClientStateBindings(bindings, expressionTestExecutorConfig.getSailClientState());

    // A missing or empty @where expression means a single evaluation; otherwise there is one
    // evaluation per parameter set.
    if (PortableStrings.isNullOrEmpty(config.getWhereExpression())) {
      evaluateAndAssert(config, context);
    } else {
      executeDataDrivenTest(config,context,bindings);
    }
  }

  /**
   * A null description yields "no description"; otherwise the value's toString is wrapped in
   * double quotes.
   */
  private String unpackDataDrivenTestDescription(Value dataDrivenTestDescription) {
    if (dataDrivenTestDescription == null) {
      return "no description";
    } else {
      return String.format("\"%s\"",dataDrivenTestDescription);
    }
  }

  /**
   * Example: iteration 2 with description "neg" and prefix "sum" gives [index 2 ("neg")] sum.
   */
  private String getDataDrivenTestTitle(int iteration, Value dataDrivenTestDescription, String titlePrefix) {
    final String unpackedDescription = unpackDataDrivenTestDescription(dataDrivenTestDescription);
    return String.format("[index %d (%s)] %s", iteration, unpackedDescription, titlePrefix);
  }

  private void executeDataDrivenTest(TestConfig config,TalsatraScriptContext context,TalsatraBindings bindings) throws Exception {
    Value<ImmutableDictionary[]> outputs = getDataDrivenTestParameters(config, context);
    final String titlePrefix = config.getTestTitle();

    // Each parameter set gets its own copy of the prepared bindings, so values bound in one
    // iteration are not seen by the next.
    for (int i = 0; i < outputs.getValue().length; i++) {
      ImmutableDictionary parameterSet = outputs.getValue()[i];
      TalsatraBindings currentIterationBindings = bindings.copy();

      // The description entry is also bound below like any other key.
      final Value parameterSetDescription = parameterSet.get("description");
      config.setTestTitle(getDataDrivenTestTitle(i, parameterSetDescription, titlePrefix));

      for (Map.Entry<String, Value> entry : parameterSet.entrySet()){
          String key = entry.getKey();
          Value testValue = entry.getValue();
          currentIterationBindings.set(Domain.TEST, key, testValue);
          // Each test!key in the title is replaced with the value's string, and quoteReplacement
          // keeps $ and backslashes in the value literal. Example: title "[index 0 (no
          // description)] adds test!a" with a bound to 2 becomes "[index 0 (no description)] adds
          // 2".
          config.setTestTitle(config.getTestTitle().replaceAll("test!" + key, Matcher.quoteReplacement(testValue.toString())));
        }

      // A child context, whose parent is the caller's context, carries this iteration's bindings.
      evaluateAndAssert(config, TalsatraScriptContextBuilder.init().parent(context).bindings(currentIterationBindings).build());
      // Restoring the title lets the next iteration rebuild it from the original prefix.
      config.setTestTitle(titlePrefix);
    }
  }

  private Value<ImmutableDictionary[]> getDataDrivenTestParameters(TestConfig config, TalsatraScriptContext context) {
      //@where statement returns a list of maps where each map is a set of inputs to run the test
      //e.g [{local!a: "hello"}, {local!a:"hello again"}]
      Value dataDrivenTestParameters = evaluateDataDrivenTestParameters(config.getWhereExpression(), context);
      final Value<ImmutableDictionary[]> castedValue;
      try{
        // The @where result must cast to a list of maps; any other result is rethrown as
        // IllegalArgumentException.
        castedValue = Type.LIST_OF_MAP.cast(dataDrivenTestParameters, context.getSession());
      } catch (Exception ex){
        throw new IllegalArgumentException("@where statement must produce a list of map. Found: " + dataDrivenTestParameters.toString(), ex);
      }
      return castedValue;
  }

  private Value<ImmutableDictionary[]> evaluateDataDrivenTestParameters(String whereExpression, TalsatraScriptContext context) {
    Value<ImmutableDictionary[]> outputs;
    try{
      // The where expression gets the same @context prefix and retrieved-form transformation as a
      // test expression before it is compiled.
      String addWhereExpressionContext = addContext(whereExpression);
      String transformedExpression = getRetrievedExpression(addWhereExpressionContext);

      Evaluable evaluable = talsatraScriptEngine.compile(transformedExpression);
      outputs = evaluable.eval(getEvalPathWithTestState(), context);

    } catch (Exception ex){
      // The caught exception's message is folded into an IllegalArgumentException.
      throw new IllegalArgumentException("@where statement did not evaluate properly: " + ex.getMessage());
    }

    return outputs;
  }

  private void evaluateAndAssert(TestConfig config, TalsatraScriptContext context) throws Exception {
    // Plain string tests wrap the expression in tostring so the result can be compared as text,
    // and typed-value tests use it unwrapped; expected-expression tests use the raw expression
    // instead of either.
    final String stringExpression = config.useTvForExpectedValue() ? config.getExpression() : "tostring(" + config.getExpression() + ")";
    Result result;
    try {
      result = eval(config.useExpressionForExpectedValue()? addContext(config.getExpression()) : addContext(stringExpression), context
              , getEvalPathWithTestState());
    } catch (Exception e) {
      // An expected expression starting with '!' means the test expects this failure; lex errors
      // are excluded and fall through to the checks below.
      if ((config.useExpressionForExpectedValue())
          && (config.getExpectedExpression().charAt(0) == '!') && !(e instanceof LexException)) {
        String exception = getRootCause(e);
        // If line number is present, remove this from expected comparison
        exception = exception.replaceAll(" \\[line (\\d)+]", "");
        ClientPortableAssertionUtil.assertWithComparison(config.getExpectedExpression(), exception);
        return;
      }

      // An expected value starting with #INVALID_EXPRESSION# accepts any failure.
      if ((config.getExpected() != null) && (config.getExpected().indexOf(INVALID_EXPRESSION) == 0)) {
        return;
      }

      // The rethrown exception keeps the original stack trace and prefixes the message with the
      // test's line number.
      Exception exception = new Exception("Line: " + config.getLineNumber() + ", " + e.getMessage());
      exception.setStackTrace(e.getStackTrace());
      throw exception;
    }
    final PortableTypedValue tv = result.tv;
    if (config.useExpressionForExpectedValue()) {

      assertResult(config, result, context);

    }else if (config.useTvForExpectedValue()) {

      if(javaResultConverter == null) throw new IllegalStateException("In order to evaluate TypedValue tests (e.g. \"-->\") you must first set the javaResultTypeConverter");
      final PortableTypedValue actual = convertToPortableTypedValue(tv);
      final PortableTypedValue expected = javaResultConverter.convertExpectedJavaResult(config.getExpectedTv());

      // Results of the minimal thunk type are compared by instance type and by their thunk
      // conversions instead of a direct comparison.
      if(actual instanceof DefaultThunk.MinimalTypedValue) {
        assertTypedValueResult(expected, actual);
      } else {
        ClientPortableAssertionUtil.assertWithComparison(expected, actual);
      }

    } else {
      // Because the expression was wrapped in tostring, the result must have the STRING type
      // before the text comparison.
      ClientPortableAssertionUtil.assertWithComparison(TalsatraTypeLong.STRING, tv.getInstanceType());
      String expected = config.getExpected();
      // {suite} in the expected text stands for the settings provider's context path.
      if (expected.contains("{suite}")) {
        expected = expected.replace("{suite}", EvaluationEnvironment.getSettingsProvider().getContextPath());
      }

      if (linkRoot != null) {
        expected = expected.replace(LINK_ROOT_KEY, linkRoot);
      }

      String actual = convertResult(tv, expressionTestExecutorConfig.getAdminServiceContext());

      //Also accept the expected value with a leading zero added to its exponents
      if(expected.equals(actual) ||
              (windowsExponent(expected).equals(actual))) {
        // both expected and actual results match, do nothing

      } else {
        LOG.error("expr = {} expected = {} actual = {}", config.getExpression(),
            windowsExponent(expected), actual);
        // Blank strings are shown with a marker so an empty expected or actual value is visible in
        // the failure message.
        String expectDisplay = expected.length() == 0 ? "[expect blank]" : windowsExponent(expected);
        String actualDisplay = actual.length() == 0 ? "[actual blank]" : actual;

        String message = String.format("Expression: %s, Expected: %s, Actual: %s; ", config.getExpression()
            , expectDisplay, actualDisplay);

        // The assertion uses the exponent-padded expected form, so the failure output shows that
        // version.
        Assertions.assertEquals(windowsExponent(expected), actual, "Line: " + config.getLineNumber() + ", " + message);
      }
    }
  }

  /**
   * Inserts a 0 after the sign of every e or E followed by + or -: "1.5E-7" becomes "1.5E-07" and
   * "2e+10" becomes "2e+010". Every such letter-sign pair is padded, including ones inside words,
   * and null stays null.
   */
  private static String windowsExponent(String input) {
    if (input == null) {
      return null;
    }
    StringBuilder out = new StringBuilder();
    int length = input.length();
    for(int i = 0; i < length; i++) {
      char cur = input.charAt(i);
      if((cur == 'e' || cur == 'E') && i < length - 1 && (input.charAt(i+1) == '+' || input.charAt(i+1) == '-')) {
        out.append(cur).append(input.charAt(i+1)).append('0');
        // Skips the sign character, which was already appended.
        i++;
      } else {
        out.append(cur);
      }
    }
    return out.toString();
  }

  /**
   * The expected expression is evaluated with the same context and eval-path state as the test,
   * then the two values are compared.
   */
  protected void assertResult(TestConfig config, Result result, TalsatraScriptContext context) throws Exception {
    com.torneno.core.expr.portable.Value expressionResult = result.core;
    String expression = config.getExpectedExpression();
    // Reaching this point means the test expression evaluated without error, so an expected
    // exception literal is a failure, reported together with the actual result.
    if (EXCEPTION_LITERAL_PATTERN.matcher(expression).matches()) {
      throw new Exception("expected exception:<" + expression + "> actual result:<" + expressionResult.toString() + ">");
    }
    String transformedTestExpr = getRetrievedExpression(addContext(expression));
    Evaluable expectedEvaluable = talsatraScriptEngine.compile(transformedTestExpr);
    EvalPath evalPath = getEvalPathWithTestState();
    com.torneno.core.expr.portable.Value expectedResult = expectedEvaluable.eval(evalPath, context);
    ClientPortableAssertionUtil.assertValuesEqual(config.toString(), expectedResult, expressionResult, context);
  }

  /**
   * Compares instance types first, then the thunk's conversion of each typed value.
   */
  private static void assertTypedValueResult(final PortableTypedValue expected, final PortableTypedValue actual) {
    ClientPortableAssertionUtil.assertWithComparison(expected.getInstanceType(), actual.getInstanceType());
    ClientPortableAssertionUtil.assertWithComparison(
        EvaluationEnvironment.getThunk().fromTypedValue(expected),
        EvaluationEnvironment.getThunk().fromTypedValue(actual));
  }

  /**
   * The retrieved-form transformation runs before compiling; Result keeps both the core value and
   * its typed-value form because different assertions use each one.
   */
  protected Result eval(String expr, TalsatraScriptContext context, EvalPath evalPath) throws Exception {
    String transformedTestExpr = getRetrievedExpression(expr);
    Evaluable testEvaluable = talsatraScriptEngine.compile(transformedTestExpr);
    com.torneno.core.expr.portable.Value core = testEvaluable.eval(evalPath, context);
    PortableTypedValue tv = core.toTypedValue();

    return new Result(core, tv);
  }

  private void executeConfigCommand(String expression, TalsatraScriptContext context) throws Exception {
    TestConfigType configType = TestConfigType.getConfigType(expression);
    // Arguments are split on single spaces after trimming. An empty argument string yields one
    // empty token rather than an empty array, which the empty-string checks below handle, and
    // repeated spaces produce empty tokens.
    String withoutCommand = configType.removePrefix(expression).trim();
    String[] params = withoutCommand.split(" ");
    for (int i = 0; i < params.length; i++) {
      params[i] = params[i].trim();
    }
    inSystemRule = true; // every time we execute any config command, by default we switch back to system rule context
    switch (configType) {
    case TIMEZONE:
      // More than two timezone arguments leave the timezone unchanged.
      if (params.length==0) {
        updateTimeZone();
      } else if (params.length==1) {
        updateTimeZone(params[0]);
      } else if (params.length==2) {
        updateTimeZone(params[0], params[1]);
      }
      break;
    case LOCALE:
      // Only a single locale argument is applied; two or more arguments with a non-empty first one
      // leave the locale unchanged.
      if (params.length==0 || PortableStrings.isNullOrEmpty(params[0])) {
        updateLocale();
      } else if (params.length==1) {
        updateLocale(params[0]);
      }
      break;
    case CONTEXT:
      // The whole argument string is stored, not the split tokens.
      expressionsContext.add(withoutCommand);
      break;
    case BEFORE_CLASS:
    case AFTER_CLASS:
      runBeforeOrAfterClass(expression, configType, context);
      break;
    case CLEAR_CONTEXT:
      expressionsContext.clear();
      break;
    case CUSTOM_CALENDAR:
      // Handles arguments the same way as the locale case: empty means the default hours, and more
      // than one token changes nothing.
      if (params.length==0 || PortableStrings.isNullOrEmpty(params[0])) {
        changeCalendar();
      } else if (params.length==1) {
        changeCalendar(params[0]);
      }
      break;
    case NEW_DESIGNER_USER:
      executeNewDesignerUserCommand(params);
      break;
    case NEW_BASIC_USER:
      executeNewBasicUser(params);
      break;
    case CLEAR_TIMING_DATA:
      clearTimingData();
      break;
    case AS_USER:
      // Only the first token is passed; with no argument it is the empty string.
      changeUserContext(params[0]);
      break;
    case RESET_USER:
      resetUserContext();
      break;
    case MOCK_FUNCTION:
      registerMockFunctions(params);
      break;
    case REGISTER_FUNCTION:
      registerFunction(params);
      break;
    case CLEAR_REGISTERED_FUNCTIONS:
      clearRegisteredFunctions();
      break;
    case FEATURE_TOGGLE_ON:
      updateFeatureToggle(params[0], true);
      break;
    case FEATURE_TOGGLE_OFF:
      updateFeatureToggle(params[0], false);
      break;
    case FEATURE_TOGGLE_SET:
      // Needs at least two tokens; with fewer, params[1] throws ArrayIndexOutOfBoundsException.
      updateFeatureToggleInteger(params[0], params[1]);
      break;
    case FEATURE_TOGGLE_RESET:
      resetFeatureToggles();
      break;
    case IN_USER_RULE:
      // Lasts until the next config directive, which resets inSystemRule at the top of this
      // method.
      inSystemRule = false;
      break;
    case IN_SAIL:
      // No argument, or "true" in any case, turns sail mode on; any other token turns it off.
      setInSail(params.length == 0 || params[0].isEmpty() || "true".equalsIgnoreCase(params[0]));
      break;
    case CLIENT_FEATURES:
      expressionTestExecutorConfig.setClientFeatures(params);
      break;
    case CLIENT_FEATURES_RESET:
      expressionTestExecutorConfig.resetClientFeatures();
      break;
    case SET_EVAL_STATE:
      setEvalState(params);
      break;
    case DROP_EVAL_STATE:
      setEvalStateToDrop(params);
      break;
    default:
      // Directives without a case here are printed to standard output.
      System.out.println(withoutCommand);
      break;
    }
  }

  private void setInSail(boolean isInSail) {
    this.inSail = isInSail;
    updateInSailContext(isInSail);
  }

  /**
   * Hook for subclasses, called by every setInSail, including the per-file reset; it is empty
   * here.
   */
  protected void updateInSailContext(boolean isInSail) {}

  private String convertResult(PortableTypedValue tv, ServiceContext serviceContext) {
    String actual;
    // For lists, the foundation of the element type is used, so a list of dates is formatted like
    // a single date.
    PortableDatatype datatype = EvaluationEnvironment.getThunk().getDatatype(tv.getInstanceType());
    final Long foundationTypeLong;
    if (datatype.isListType()) {
      foundationTypeLong = Type.getType(datatype.getTypeof()).getFoundation().getTypeId();
    } else {
      foundationTypeLong = datatype.getFoundation();
    }
    if (TalsatraTypeLong.TIMESTAMP.equals(foundationTypeLong) || TalsatraTypeLong.DATE.equals(foundationTypeLong)
        || TalsatraTypeLong.TIME.equals(foundationTypeLong)) {
      boolean isList = datatype.isListType();

      // A single date is wrapped in a one-element array so one loop handles both cases; elements
      // are joined with commas and no spaces.
      Date[] dateValue = (Date[]) (isList ? tv.getValue() : new Date[]{(Date) tv.getValue()});
      actual = "";
      for (int i = 0; i < dateValue.length; i++) {
        // Each value is converted to java.sql.Date from its millisecond time, then formatted by
        // the config for the matching DateType.
        java.sql.Date date = new java.sql.Date(dateValue[i].getTime());
        String formatted = expressionTestExecutorConfig.getFormattedDate(DateType.getDateType(foundationTypeLong), date);
        if (i == dateValue.length-1) {
          actual += formatted;
        } else {
          actual += formatted + ",";
        }
      }
    } else {
      actual = computeDisplayString(tv, serviceContext);
    }

    // replace the separator ";" with a comma
    actual = actual.replaceAll(";\\s?", ",");

    // Since we are using \ as the escaped character in the result, we need to escape
    // the \ to get \n before applying as a regex to get newlines
    actual = actual.replaceAll("\\\\n", "\n");

    return actual;
  }

  /**
   * The default display is the value's toString, or empty for a null value; subclasses can format
   * it using the service context.
   */
  protected String computeDisplayString(PortableTypedValue tv, ServiceContext serviceContext) {
    Object value = tv.getValue();
    return value == null ? "" : value.toString();
  }

  protected void updateTimeZone() throws Exception {
    // With no argument, the service context uses GMT while the Default calendar uses
    // America/New_York.
    updateTimeZone(DEFAULT_TIMEZONE, TIMEZONE_ID_AMERICA_NEW_YORK);
  }

  private void updateTimeZone(String timeZoneId) throws Exception {
    // An empty id falls back to the two-zone default; any other id is used for both the service
    // context and the calendar.
    if (timeZoneId == null || "".equals(timeZoneId)) {
      updateTimeZone();
    }
    else {
      updateTimeZone(timeZoneId, timeZoneId);
    }
  }

  /**
   * Sets the time zone of the admin service context and the time zone id of the "Default" calendar.
   */
  protected void updateTimeZone(String configTimeZoneId, String javaTimeZoneId) throws Exception {

    // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown zone becomes
    // GMT for the service context without an error.
    TimeZone tz = TimeZone.getTimeZone(configTimeZoneId);
    ServiceContext serviceContext = expressionTestExecutorConfig.getAdminServiceContext();
    serviceContext.setTimeZone(tz);

    PortableWorkingCalendar calendar = EvaluationEnvironment.getCalendarProvider().getCalendarByName(expressionTestExecutorConfig.getAdminServiceContext(),
        "Default");
    // The calendar is looked up by the name Default and changed in place.
    calendar.setTimeZoneId(javaTimeZoneId);
    // Both contexts receive the updated service context so sail and non-sail tests see the same
    // zone.
    adminScriptContext.setServiceContext(serviceContext);
    adminScriptContextInSail.setServiceContext(serviceContext);

  }

  protected void updateLocale() throws Exception {
    updateLocale(DEFAULT_LOCALE);
  }

  protected void updateLocale(String localeId) throws Exception {
    Locale locale = LocaleRepository.getLocale(localeId);
    ServiceContext serviceContext = expressionTestExecutorConfig.getAdminServiceContext();
    serviceContext.setLocale(locale);

    // Clear the external function call cache that may have cached our results,
    // going through the top parent of adminScriptContext.
    adminScriptContext.getTalsatraTopParent().clearExternalFunctionCallCache();

    adminScriptContext.setServiceContext(serviceContext);

    // Clear the external function call cache that may have cached our results,
    // going through the top parent of adminScriptContextInSail.
    adminScriptContextInSail.getTalsatraTopParent().clearExternalFunctionCallCache();
    adminScriptContextInSail.setServiceContext(serviceContext);
  }

  /**
   * The user, feature-toggle and class-block directives are not supported by this executor and
   * throw; subclasses can override them.
   */
  protected void executeNewDesignerUserCommand(String[] params) throws Exception {
    throw new UnsupportedOperationException("Cannot create new design user in minimal evaluation environment.");
  }

  protected void executeNewBasicUser(String[] params) throws Exception {
    throw new UnsupportedOperationException("Cannot create new basic user in minimal evaluation environment.");
  }

  /**
   * Change user context to the given user.
   * 
   * @param userName
   * @throws Exception
   */
  protected void changeUserContext(String userName) throws Exception {
    throw new UnsupportedOperationException("Cannot change user context in minimal evaluation environment.");
  }

  protected void resetUserContext() throws Exception {
    throw new UnsupportedOperationException("Cannot reset user context in minimal evaluation environment.");
  }

  /**
   * Both toggle hooks throw here, but resetFeatureToggles below does nothing, so the reset
   * directive succeeds in this executor.
   */
  protected void updateFeatureToggle(String featureTogglePK, boolean enabled) {
    throw new UnsupportedOperationException("Cannot update feature toggles in minimal evaluation environment.");
  }

  protected void updateFeatureToggleInteger(String featureTogglePK, String featureToggleValue) {
    throw new UnsupportedOperationException("Cannot update feature toggles in minimal evaluation environment.");
  }

  /**
   * Reads name/value pairs from index 1, and a trailing name without a value is skipped.
   * Boolean.valueOf makes any value other than "true" (ignoring case) false, so "a true b yes"
   * stores a as true and b as false.
   */
  protected void setEvalState(String[] params) {
  //Parameters come in name/value pairs
    for (int i = 1, len = params.length; i < len; i += 2) {
      Value<Integer> b = Type.getBooleanValue(Boolean.valueOf(params[i]));
      testEvalState.put(params[i - 1], b);
    }
  }

  protected void setEvalStateToDrop(String[] params) {
    // No argument, which arrives as one empty token, drops every entry; otherwise each named entry
    // is removed and unknown names are ignored.
    if (params.length == 0 || params[0].isEmpty()) {
      testEvalState.clear();
    } else {
      for (String param : params) {
        testEvalState.remove(param);
      }
    }
  }


  protected void resetFeatureToggles() {
  }

  private static String getRootCause(Throwable t) {

    Throwable lastCause = t;
    Throwable currentCause = t;
    // Stops at the end of the cause chain or at an exception that is its own cause, keeping the
    // deepest one reached.
    while ((currentCause != null) && (currentCause != currentCause.getCause())) {
      lastCause = currentCause;
      currentCause = currentCause.getCause();
    }
    StringBuilder sb = new StringBuilder();
    // Produces the same !Name[message] form as an exception literal, or just !Name when the
    // message is null. A RuntimeException caused by IllegalStateException("x") gives
    // !IllegalStateException[x].
    sb.append("!").append(lastCause.getClass().getSimpleName());
    if (lastCause.getMessage() != null) {
      sb.append("[").append(lastCause.getMessage()).append("]");
    }
    return sb.toString();
  }

  protected String getRetrievedExpression(String expression) {
    return EvaluationEnvironment.getSafeExpressionTransformer().toRetrievedForm(expression, TypeTransformation.EVO_ONLY);
  }

  protected EvalPath getEffectiveEvalPath() {
    // The system-rule flag is applied on every call, so a change made by a directive takes effect
    // for the next evaluation.
    EvalPath effectiveEvalPath = evalPath == null ? EvalPath.init() : evalPath;
    return effectiveEvalPath.insideSystemRule(inSystemRule);
  }

  protected boolean supportsCustomTestContext() {
    return true;
  }

  final String addContext(String expression) {
    if (expressionsContext.isEmpty()) {
      return expression;
    }
    if (!supportsCustomTestContext()) {
      throw new IllegalStateException("Test executor " + getClass() + " does not support tests that use the @context directive: " + expressionsContext);
    }
    return expressionsContext.addContext(expression);
  }

  private void registerMockFunctions(String[] functionNames) {
    FunctionRepository functionRepository = EvaluationEnvironment.getFunctionRepository();
    for(String name : functionNames) {
      // Each name gets its own ReturnDictionaryFunction; these are not recorded in the
      // registered-id sets, so clearRegisteredFunctions leaves them in place.
      functionRepository.register(name, new ReturnDictionaryFunction());
    }
  }

  private void registerFunction(String[] params) {
    // Requires exactly two tokens: a function id and a fully qualified class name.
    if(params.length != 2 || params[0] == null || params[1] == null) {
      throw new IllegalArgumentException("Invalid params for @register-function: " + Arrays.toString(params));
    }
    
    Id functionFid = new Id(params[0]);
    try {
      Class<?> klass = Class.forName(params[1]);
      // The class needs a public no-argument constructor and must implement Evaluable; a failed
      // cast or construction is wrapped in IllegalArgumentException.
      Evaluable instance = (Evaluable) klass.newInstance();
      registerFunction(functionFid, instance);
    } catch(NoSuchMethodException nsme) {
      throw new IllegalArgumentException("Unable to register instance of " + params[1] + " as a special function: "
       + "missing required method: public static SpecialFactory getSpecialFactory()", nsme);
    } catch(Exception e) {
      throw new IllegalArgumentException("Unable to register instance of " + params[1] + " as "  + params[0], e);
    }
  }

  /**
   * Special functions are registered through their factory, which requires the repository to be a
   * GenericFunctionRepository; others use registerForTest. Each id is recorded so it can be
   * unregistered later.
   */
  void registerFunction(Id functionFid, Evaluable instance) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    if (instance instanceof SpecialFunction) {
      Class<?> klass = instance.getClass();
      // The public getSpecialFactory method is found by reflection on the runtime class and
      // invoked on the instance.
      Method method = klass.getMethod("getSpecialFactory");
      SpecialFactory specialFactory = (SpecialFactory) method.invoke(instance);
      GenericFunctionRepository genericFunctionRepository = (GenericFunctionRepository) EvaluationEnvironment
          .getFunctionRepository();
      genericFunctionRepository.registerSpecialFunction(functionFid, specialFactory);
      registeredSpecialFunctionIds.add(functionFid);
    } else {
      EvaluationEnvironment.getFunctionRepository().registerForTest(functionFid, instance);
      registeredFunctionIds.add(functionFid);
    }
  }

  /**
   * Removes only the ids recorded by registerFunction, and special function ids are also dropped
   * from Parse. Both sets are emptied afterwards, so a second call does nothing.
   */
  void clearRegisteredFunctions() {
    FunctionRepository functionRepository = EvaluationEnvironment.getFunctionRepository();
    for (Id name : registeredFunctionIds) {
      functionRepository.unregister(name);
    }
    registeredFunctionIds.clear();

    for (Id name : registeredSpecialFunctionIds) {
      functionRepository.unregister(name);
      Parse.unregisterSpecialFunction(name);
    }
    registeredSpecialFunctionIds.clear();
  }

  protected void runBeforeOrAfterClass(String expression, TestConfigType configType, TalsatraScriptContext context) {
    throw new UnsupportedOperationException("Cannot execute before class blocks in minimal evaluation environment");
  }

  protected void changeCalendar() throws Exception {
    // The default string is parsed by calendarElement into start 540 and length 480.
    changeCalendar(STANDARD_WORKWEEK_HOURS);
  }

  protected void changeCalendar(String hours) throws Exception {
    //Get the calendar
    PortableWorkingCalendar calendar = EvaluationEnvironment.getCalendarProvider().getCalendarByName(expressionTestExecutorConfig.getAdminServiceContext(),
            "Default");
    if (!(calendar instanceof CoreWorkingCalendar)) {
      throw new RuntimeException("MinimalExpressionTextExecutor must receive a CoreWorkingCalendar");
    }
    CoreWorkingCalendar cal = (CoreWorkingCalendar) calendar;
    // All seven days start with a single (0, 0) element.
    CoreCalendarElement[][] elements = new CoreCalendarElement[NUMBER_OF_DAYS][];

    //Set all the days to have 0 work hours (default)
    for (int i = 0; i < elements.length; i++) {
      elements[i] = new CoreCalendarElement[] { new CoreCalendarElement(0, 0) };
    }

    final CoreCalendarElement[] element = calendarElement(hours);
    //Overwrite Monday-Friday with the given hours.
    for (int i = 1; i < (elements.length - 1); i++) {
      // Indices 1 through 5 share the same one-element array; indices 0 and 6 keep their (0, 0)
      // entries.
      elements[i] = element;
    }
    cal.setDefaultDayOfWeek(elements);
  }

  /**
   * Expects "start:length" with integer parts, so "540:480" gives start 540 and length 480. A
   * missing colon throws ArrayIndexOutOfBoundsException, a non-number throws
   * NumberFormatException, and parts after the second are ignored.
   */
  private CoreCalendarElement[] calendarElement(String hours) {
    final CoreCalendarElement[] element = new CoreCalendarElement[1];
    String[] parts = hours.split(":");
    int start = Integer.parseInt(parts[0]);
    int length = Integer.parseInt(parts[1]);
    element[0] = new CoreCalendarElement(start, length);
    return element;
  }

  protected void clearTimingData() {
    // Removes the timing data attribute from both admin contexts, whichever one the tests are
    // using.
    adminScriptContext.removeAttributeWithoutReturningValue("timingdatamap");
    adminScriptContextInSail.removeAttributeWithoutReturningValue("timingdatamap");
  }

  private static final int NUMBER_OF_DAYS = 7;
  private static final String STANDARD_WORKWEEK_HOURS = "540:480";

  /**
   * Pairs the evaluated core value with the typed-value form produced in eval.
   */
  protected static final class Result {
	  
    protected final com.torneno.core.expr.portable.Value core;
    protected final PortableTypedValue tv;

    public Result(com.torneno.core.expr.portable.Value core, PortableTypedValue tv) {
      this.core = core;
      this.tv = tv;
    }
  }

  /**
   * One binding queued by addBindings and set into the context's bindings for each non-save test.
   */
  protected class TestBindings {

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

  /**
   * No-op implementation for the minimal executor.
   */
  protected PortableTypedValue convertToPortableTypedValue(PortableTypedValue tv) {
    // Returns the typed value unchanged; subclasses may convert it before evaluateAndAssert
    // compares it with the converted expected value.
    return tv;
  }

}
