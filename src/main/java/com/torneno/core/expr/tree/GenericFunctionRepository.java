package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.PortableFunctionEvaluator;
import com.torneno.core.expr.fn.FunctionEvoTestFunction;
import com.torneno.core.expr.fn.FunctionEvoTestFunctionV1;
import com.torneno.core.expr.fn.FunctionEvoTestFunctionV2;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.Unsupported;
import com.torneno.core.expr.fn.info.LogLastExceptionFunction;
import com.torneno.core.expr.fn.modules.core.SpecialFunctions;
import com.torneno.core.expr.fn.modules.core.UnsupportedFunctions;
import com.torneno.core.expr.portable.repository.FunctionRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic base implementation for {@link FunctionRepository}.
 */
public class GenericFunctionRepository implements FunctionRepository {
  protected static final Logger LOG = LoggerFactory.getLogger(GenericFunctionRepository.class);
  private final Map<Id, Evaluable> fns = new HashMap<>();
  private final Set<String> fnsNames = new HashSet<>();
  private final Map<Id, ResourceBoundCategory> resourceBoundCategoryMap = new ConcurrentHashMap<>();
  private final Map<Id, Evaluable> javaOnlyFns = new HashMap<>();
  private boolean keywordSupportedInFunction = false;
  private final Map<Evaluable, Id> registeredIds = new HashMap<>();
  private final Map<Id, Class> registeringClass = new HashMap<>();
  private Class currentRegisteringClass;
  private final PortableFunctionEvaluator portableFunctionEvaluator;
  private final FunctionNameValidator functionNameValidator;

  protected GenericFunctionRepository(PortableFunctionEvaluator portableFunctionEvaluator, FunctionNameValidator functionNameValidator) {
    // Until init or a module changes it, registrations are attributed to the runtime class.
    this.currentRegisteringClass = getClass();
    this.portableFunctionEvaluator = portableFunctionEvaluator;
    this.functionNameValidator = functionNameValidator;
  }

  /**
   * Creates a function repository with the internal testing functions and the log last exception function registered.
   */
  public static GenericFunctionRepository create(PortableFunctionEvaluator portableFunctionEvaluator) {
    return create(portableFunctionEvaluator, new LimitedFunctionNameValidator());
  }
  
  /**
   * The repository is empty until init runs. Calling init after construction lets subclass
   * overrides see their fully initialised fields.
   */
  public static GenericFunctionRepository create(PortableFunctionEvaluator portableFunctionEvaluator, FunctionNameValidator functionNameValidator) {
    GenericFunctionRepository repository = new GenericFunctionRepository(portableFunctionEvaluator, functionNameValidator);
    repository.init();
    return repository;
  }

  protected GenericFunctionRepository(PortableFunctionEvaluator portableFunctionEvaluator) {
    this(portableFunctionEvaluator, new LimitedFunctionNameValidator());
  }

  /**
   * Creates a {@link BaseFunctionRepository} with core special and unsupported functions registrations.
   */
  public static BaseFunctionRepository createBaseFunctionRepository(PortableFunctionEvaluator pfe) {
    BaseFunctionRepository baseFunctionRepository = new BaseFunctionRepository(pfe);
    baseFunctionRepository.init();
    return baseFunctionRepository;
  }

  public static BaseFunctionRepository createBaseFunctionRepository(PortableFunctionEvaluator pfe, FunctionNameValidator functionNameValidator) {
    BaseFunctionRepository baseFunctionRepository = new BaseFunctionRepository(pfe, functionNameValidator);
    baseFunctionRepository.init();
    return baseFunctionRepository;
  }

  @Override
  public Set<String> getAllowedFnFunctionNames() {
    return functionNameValidator.getAllowedFunctionNames();
  }

  protected void init() {
    // Functions registered by this init are attributed to GenericFunctionRepository even in
    // subclasses. The previous class is restored afterwards, so later subclass registrations keep
    // their own attribution.
    Class previousRegisteringClass = setCurrentRegisteringClass(GenericFunctionRepository.class);
    registerInternalTestingFunctions();
    register(LogLastExceptionFunction.FN_ID, new LogLastExceptionFunction());
    setCurrentRegisteringClass(previousRegisteringClass);
  }

  /**
   * The currentRegisteringClass is used in register to register the Class used
   * to resolve function implementations. Use this to set the calling class.
   *
   * @return previous RegisteringClass
   */
  public final Class setCurrentRegisteringClass(Class expectedRegisteringClass) {
    Class previousRegisteringClass = currentRegisteringClass;
    currentRegisteringClass = expectedRegisteringClass;
    return previousRegisteringClass;
  }

  /**
   * Return the java class used to register the function evaluable with the
   * supplied id
   */
  public final Class getRegisteringClass(Id id) {
    return registeringClass.get(id);
  }

  private void registerInternalTestingFunctions() {
    register("functionEvoTest_talsatra_internal", FunctionEvoTestFunction.INSTANCE);
    register("functionEvoTestV1_talsatra_internal", FunctionEvoTestFunctionV1.INSTANCE);
    register("functionEvoTestV2_talsatra_internal", FunctionEvoTestFunctionV2.INSTANCE);
  }

  @Override public String[] getFunctionNames() {
    List list = new ArrayList();
    for (Id id : fns.keySet()) {
      list.add(id.getName());
    }
    // Names are sorted alphabetically in a fresh array each call.
    String[] names = (String[]) list.toArray(new String[0]);
    Arrays.sort(names);
    return names;
  }

  /**
   * Check that a function is registered. This checks, by name only, whether
   * a function with that name exists in any domain. Registered names are
   * stored in lowercase.
   */
  @Override public boolean checkFunctionExists(String fnName) {
    // The argument is lowercased before comparison, so the check ignores case.
    return fnsNames.contains(fnName.toLowerCase());
  }

  @Override public Id[] getSpecialFunctionIds() {
    return getFunctionIds(fns.entrySet().stream()
            .filter(entry -> entry.getValue() instanceof SpecialFunction)
            .map(entry -> entry.getKey())
            .collect(Collectors.toSet()));
  }

  @Override public Id[] getFunctionIds() {
    return getFunctionIds(fns.keySet());
  }

  public Id[] getFunctionIds(Collection<Id> collection) {
    // Each call returns a new sorted array. Sorting relies on Id's natural ordering.
    Id[] result = new ArrayList<>(collection).toArray(new Id[0]);
    Arrays.sort(result);
    return result;
  }

  @Override public Evaluable getFunction(String name) {
    return getFunction(name, SearchMode.PUBLIC);
  }

  @Override public Evaluable getFunction(String name, SearchMode mode) {
    return getFunction(new Id(name), mode);
  }

  @Override public Evaluable getFunction(Id fullyQualifiedName) {
    return getFunction(fullyQualifiedName, SearchMode.PUBLIC);
  }

  @Override public Evaluable getFunction(Id id, SearchMode mode) {
    Evaluable evaluable = fns.get(id);
    // lookups in the fn domain fall back to functions registered under the default domain, and
    // default-domain lookups to functions registered under their fn id (e.g. SwissFranc.FN_ID)
    if (evaluable == null && id.isDomain(Domain.FN)) {
      evaluable = fns.get(new Id(id, Domain.DEFAULT));
    } else if (evaluable == null && id.isDefaultDomain()) {
      evaluable = fns.get(new Id(id, Domain.FN));
    }
    // PUBLIC searches hide system-only functions; any other mode returns them.
    return (SearchMode.PUBLIC.equals(mode) && evaluable != null && evaluable.isSystemOnly()) ? null : evaluable;
  }

  /**
   * @return the canonical id the specified Evaluable was registered under, or
   * null if the instance has not been registered.
   */
  @Override public Id idOf(Evaluable e) {
    return registeredIds.get(e);
  }

  /**
   * Only returns functions registered using the <code>publicFunc=false</code>
   * flag.
   */
  @Override public Evaluable getJavaOnlyFunction(String name) {
    Id fn = new Id(name);
    Evaluable func = getJavaOnlyFunction(fn);
    // A bare name parses to the default domain. Java-only functions registered as "fn!name" are
    // found through this second lookup.
    if (func == null && Domain.DEFAULT.equals(fn.getDomain())){
      fn = new Id(Domain.FN, name);
      func = getJavaOnlyFunction(fn);
    }
    return func;
  }

  public Evaluable<?> getJavaOnlyFunction(final Id id){
    return javaOnlyFns.get(id);
  }

  @Override public AutoCloseable register(String name, Evaluable evaluable) {
    register(name, evaluable, true);
    // Closing the returned handle unregisters the same name.
    return () -> unregister(name);
  }

  /**
   * Test registrations skip name validation and are also recorded as java-only, because publicFunc
   * is false.
   */
  @Override public AutoCloseable registerForTest(String name, Evaluable evaluable) {
    Id id = new Id(name);
    register(id, evaluable, false, true);
    return () -> unregister(name);
  }

  /**
   * Registers a function (also creates a new Id
   * object to store the function name).
   *
   * @param name the key under which the function is registered.
   *             This is used to lookup the function in getFunction.
   * @param evaluable The implementation of the function.
   *
   * @param publicFunc false if this is a java-only function
   */
  public void register(String name, Evaluable evaluable, boolean publicFunc) {
    register(new Id(name), evaluable, publicFunc);
  }

  @Override public AutoCloseable register(Id fullyQualifiedName, Evaluable evaluable) {
    register(fullyQualifiedName, evaluable, true);
    return () -> unregister(fullyQualifiedName);
  }

  @Override public AutoCloseable registerForTest(Id fullyQualifiedName, Evaluable evaluable) {
    register(fullyQualifiedName, evaluable, false, true);
    return () -> unregister(fullyQualifiedName);
  }

  public boolean isRegistered(Id id) {
    // This is an exact id match, without the fn-to-default fallback that getFunction applies.
    return fns.get(id) != null;
  }

  public boolean isRegistered(String name) {
    return isRegistered(new Id(name));
  }
  /**
   * Registers a function.
   *
   * @param fn The function that is being registered
   * @param evaluable The implementation of the function.
   * @param publicFunc false if this is a java-only function
   *
   * @see #registeringClass
   */
  public void register(Id fn, Evaluable evaluable, boolean publicFunc){
    register(fn, evaluable, publicFunc, false);
  }

  private void register(Id fn, Evaluable evaluable, boolean publicFunc, boolean test){

    validateRegistrationRequest(fn, evaluable, test);

    // An Evaluable instance may be registered under one id only. The duplicate check runs before
    // any map is updated.
    Id previous = registeredIds.get(evaluable);
    if (previous != null) {
      throw new IllegalArgumentException("Evaluable " + evaluable + " instance already registered under "+ previous+", cannot register again under " + fn);
    }

    // Only an unnamed evaluable takes its name and id from this registration. An already named
    // instance keeps its own name and id.
    if (evaluable.getName() == null) {
      evaluable.setName(fn.getOriginalKey());
      evaluable.setId(fn);
    }
    fns.put(fn, evaluable);
    fnsNames.add(fn.getName().toLowerCase());
    registeringClass.put(fn, currentRegisteringClass);
    if (!publicFunc) {
      javaOnlyFns.put(fn, evaluable);
    }
    // Default-domain ids are recorded in their fn-domain form, so idOf returns the fn-domain id
    // for a function registered as "name" or as "fn!name".
    registeredIds.put(evaluable, fn.isDefaultDomain() ? new Id(fn, Domain.FN) : fn);


    // Special functions are not required to supply a ResourceBoundCategory. Lookups for them go
    // through the evaluator fallback in getResourceBoundCategory.
    if (!(evaluable instanceof SpecialFunction)) {
      registerResourceBoundCategory(fn, evaluable);
    }

  }

  private void registerResourceBoundCategory(Id fn, Evaluable evaluable) {
    ResourceBoundCategory rbc = evaluable.getResourceBoundCategory();
    if (rbc == null) {
      throw new NullPointerException(
          "Cannot retrieve ResourceBoundCategory for [" + fn + "], Evaluable [" + evaluable.getClass() + "]");
    }
    resourceBoundCategoryMap.put(fn, rbc);
    // An fn or default-domain id is cached under all three of fn, default and int, so any of those
    // spellings hits without resolution. Ids in other domains are cached only under themselves.
    if (fn.isDomain(Domain.FN)) {
      // also map the default and int domain variants of the key
      resourceBoundCategoryMap.put(new Id(fn.getKey()), rbc);
      resourceBoundCategoryMap.put(new Id(Domain.INT, fn.getKey()), rbc);
    } else if (fn.isDefaultDomain()) {
      // also map the fn and int domain variants of the key
      resourceBoundCategoryMap.put(new Id(Domain.FN, fn.getKey()), rbc);
      resourceBoundCategoryMap.put(new Id(Domain.INT, fn.getKey()), rbc);
    }

  }

  /**
   * Validates the request before registering.
   * @param fn function that is being registered
   * @param evaluable the evaluable for the given function
   * @param test whether the function is registered for a test, which skips the name validation
   */
  private void validateRegistrationRequest(Id fn, Evaluable evaluable, boolean test) {
    // Checks run in order: duplicate id, then system-only outside sys. Name validation applies
    // only to fn and default domains, and not to test registrations.
    if(isRegistered(fn)) {
      throw new IllegalArgumentException("Attempt to register '" + fn + "' function multiple times.");
    } else if (!Domain.SYS.equals(fn.getDomain()) && evaluable.isSystemOnly()) {
      throw new IllegalArgumentException("Function "+ fn +"is a system only"
          + " function and must be registered with the sys domain");
    } else if (!test && (Domain.FN.equals(fn.getDomain()) || Domain.DEFAULT.equals(fn.getDomain()))) {
      if (!functionNameValidator.isValid(fn.getKey())) {
        throw new IllegalArgumentException("Function " + fn + " not found in allowed_fn_functions.txt");
      }
    }
  }

  @Override
  public boolean unregister(String key) {
    return unregister(new Id(key));
  }

  @Override public boolean unregister(Id fn) {
    javaOnlyFns.remove(fn);
    Evaluable removed = fns.remove(fn);
    registeredIds.remove(removed);
    String lowerName = fn.getName().toLowerCase();
    if (fns.keySet().stream().noneMatch(id -> id.getName().toLowerCase().equals(lowerName))) {
      fnsNames.remove(lowerName);
    }
    return removed != null;
  }

  /**
   * Registers the given name as an {@link Unsupported} function.
   */
  protected void unsupported(String name) {
    register(name, new Unsupported(name));
  }
  
  public <T> void registerSpecialFunction(T fnId, SpecialFactory factory) {
    // A new instance is created before the duplicate check and is discarded if the id is already
    // registered. An existing registration is left untouched without error.
    SpecialFunction instance = factory.newInstance();
    boolean isId = fnId instanceof Id;
    boolean isStringId = fnId instanceof  String;
    if (isId) {
      Id id = (Id) fnId;
      if (isRegistered(id)) {
        return;
      }
      register(id, instance);
      // The Parse registry is shared beyond this repository and is only added to when it lacks the
      // id.
      if (!Parse.hasSpecialFunction(id)) {
        Parse.registerSpecialFunction(id, factory);
      }
    } else if (isStringId) {
      String id = (String) fnId;
      if (isRegistered(id)) {
        return;
      }
      register(id, instance);
      if (!Parse.hasSpecialFunction(id)) {
        Parse.registerSpecialFunction(id, factory);
      }
    } else { 
      // A null key also lands here and fails with a NullPointerException from fnId.getClass().
      throw new IllegalArgumentException("Unsupported function id ["+fnId+
        "] class [" + fnId.getClass()+"]");
    }
  }

  public void unregisterSpecialFunction(Id fn) {
    unregister(fn);
    // This also removes the id from the Parse registry, unlike plain unregister.
    Parse.unregisterSpecialFunction(fn);
  }

  /**
   * Registers given Special functions. The keys must be Strings or Ids.
   *
   * @param fns Id/key -> Special factory pairs
   */
  protected <T> void registerSpecialFunctions(Map<T, SpecialFactory> fns) {
    for (Map.Entry<T, SpecialFactory> entry : fns.entrySet()) {
      registerSpecialFunction(entry.getKey(), entry.getValue());
    }
  }

  @Override public boolean isKeywordSupportedInFunction() {
    return keywordSupportedInFunction;
  }

  @Override public void setKeywordSupportedInFunction(boolean b) {
    keywordSupportedInFunction = b;
  }

  /**
   * Every answer is cached, including UNKNOWN for unresolvable ids, so the evaluator is consulted
   * at most once per id. A later registration overwrites the cached entry. The map is a
   * ConcurrentHashMap because this read path also writes.
   */
  @Override public ResourceBoundCategory getResourceBoundCategory(Id fn) {
    ResourceBoundCategory rbc = resourceBoundCategoryMap.get(fn);
    if (rbc != null) {
      return rbc;
    }
    // A null evaluator, a failed resolve or a null category all end as UNKNOWN. Exceptions from
    // resolution are not propagated.
    try {
      PortableFunctionEvaluator pfe = this.portableFunctionEvaluator;
      Evaluable e = pfe != null ? pfe.resolve(fn.getKey()) : null;
      rbc = e != null ? e.getResourceBoundCategory() : null;
    } catch (Exception e) {
      // resolution failures fall back to UNKNOWN below
    }
    if (rbc == null) {
      rbc = ResourceBoundCategory.UNKNOWN;
    }
    resourceBoundCategoryMap.put(fn, rbc);
    return rbc;
  }

  /**
   * Register any provided function modules.
   *
   * @param functionModules varargs of zero or more function modules to register.
   * @return this
   */
  protected GenericFunctionRepository registerFunctionModules(FunctionModule... functionModules) {
    for (FunctionModule functionModule : functionModules) {
      // Registrations made inside each module are attributed to that module's class. The previous
      // class is restored after each module.
      Class oldRegisteringClass = setCurrentRegisteringClass(functionModule.getClass());
      functionModule.registerFunctions(this);
      setCurrentRegisteringClass(oldRegisteringClass);
    }
    return this;
  }

  /**
   * Minimal function repository that contains core special and unsupported functions registrations.
   */
  public static class BaseFunctionRepository extends GenericFunctionRepository {
    protected BaseFunctionRepository(PortableFunctionEvaluator portableFunctionEvaluator) {
      this(portableFunctionEvaluator, new LimitedFunctionNameValidator());
    }

    protected BaseFunctionRepository(PortableFunctionEvaluator pfe, FunctionNameValidator functionNameValidator) {
      super(pfe, functionNameValidator);
    }

    @Override
    protected void init() {
      super.init();
      new SpecialFunctions().registerFunctions(this);
      new UnsupportedFunctions().registerFunctions(this);
    }

    /**
     * This override makes module registration public on the base repository.
     */
    @Override
    public GenericFunctionRepository registerFunctionModules(FunctionModule... functionModules) {
      return super.registerFunctionModules(functionModules);
    }
  }
}
