/*
 * Builds a function repository in two steps. The constructor only stores the providers and a copy
 * of the extra modules. init, which create runs, then registers the modules that take those
 * providers. Because init reads these fields, it has to run after the constructor has set them. A
 * subclass that overrides init keeps the base entries and the core modules only if it calls
 * super.init.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.PortableFunctionEvaluator;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.modules.core.CalendarFunctions;
import com.torneno.core.expr.fn.modules.core.ComponentFunctions;
import com.torneno.core.expr.fn.modules.core.ConversionFunctions;
import com.torneno.core.expr.fn.modules.core.CoreFunctions;
import com.torneno.core.expr.fn.modules.core.CurrencyFunctions;
import com.torneno.core.expr.fn.modules.core.DateTimeFunctions;
import com.torneno.core.expr.fn.modules.core.InfoFunctions;
import com.torneno.core.expr.portable.TalsatraVersionConfig;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.core.expr.tree.FunctionNameValidator;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * The function repository of an evaluation environment: the special forms and unsupported
 * functions of the base repository, the core modules (logical and text, information, conversion,
 * currency, date and time, components, working calendars), then the environment's own modules.
 */
public class CoreFunctionRepository extends GenericFunctionRepository.BaseFunctionRepository {

  private final TalsatraVersionConfig versionConfig;
  private final WorkingCalendarProvider workingCalendarProvider;
  private final TypeRetriever typeRetriever;
  private final SettingsProvider settingsProvider;
  private final FunctionModule[] extraModules;

  protected CoreFunctionRepository(PortableFunctionEvaluator portableFunctionEvaluator,
      TalsatraVersionConfig versionConfig, WorkingCalendarProvider workingCalendarProvider, TypeRetriever typeRetriever,
      SettingsProvider settingsProvider, FunctionNameValidator functionNameValidator, FunctionModule... extraModules) {
    super(portableFunctionEvaluator, functionNameValidator);
    this.versionConfig = versionConfig;
    this.workingCalendarProvider = workingCalendarProvider;
    this.typeRetriever = typeRetriever;
    this.settingsProvider = settingsProvider;
    // The array is cloned, so later changes the caller makes to an array it passed do not change
    // what init registers. A null array becomes empty, so init never receives null.
    this.extraModules = extraModules == null ? new FunctionModule[0] : extraModules.clone();
  }

  /** A repository with the core functions and the extra modules, registered in that order. */
  public static CoreFunctionRepository create(PortableFunctionEvaluator portableFunctionEvaluator,
      TalsatraVersionConfig versionConfig, WorkingCalendarProvider workingCalendarProvider, TypeRetriever typeRetriever,
      SettingsProvider settingsProvider, FunctionNameValidator functionNameValidator, FunctionModule... extraModules) {
    CoreFunctionRepository repository = new CoreFunctionRepository(portableFunctionEvaluator, versionConfig,
        workingCalendarProvider, typeRetriever, settingsProvider, functionNameValidator, extraModules);
    // Code that uses the protected constructor directly gets a repository on which this class's
    // init has not run, so that code must call init itself.
    repository.init();
    return repository;
  }

  @Override
  protected void init() {
    // super.init runs first so the base repository's entries are in place before any module is
    // added.
    super.init();
    registerFunctionModules(
        new CoreFunctions(),
        new InfoFunctions(versionConfig),
        new ConversionFunctions(typeRetriever, true),
        new CurrencyFunctions(),
        new DateTimeFunctions(),
        new ComponentFunctions(typeRetriever),
        new CalendarFunctions(workingCalendarProvider));
    // The extra modules come last. When no extras are given the array is empty, and this call adds
    // nothing.
    registerFunctionModules(extraModules);
  }

  /**
   * The settings provider is not passed to any module registered in init. It is only held here for
   * callers that ask for it.
   */
  public SettingsProvider getSettingsProvider() {
    return settingsProvider;
  }
}
