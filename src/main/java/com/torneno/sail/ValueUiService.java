package com.torneno.sail;

import com.torneno.core.data.Record;
import com.torneno.core.evaluationstatus.SailEndpointData;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.sail.contracts.NestedUiSourceUpdater;
import com.torneno.sail.contracts.SailEnvironment;
import com.torneno.sail.contracts.SailFeatureContextTracker;
import com.torneno.sail.contracts.SailFileUploadHandler;
import com.torneno.sail.contracts.SailPreviousUiConfig;
import com.torneno.sail.contracts.SailServiceContextFactory;
import com.torneno.sail.contracts.SailXrayLogger;
import com.torneno.services.ServiceContext;
import com.torneno.tracing.SafeTracer;

import java.util.TimeZone;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Evaluates interfaces into UI config values where no server stands behind them: interfaces are
 * not nested, uploads are left to the environment's handler, and evaluations are traced only in the log.
 * The service context comes from the environment when it provides one, else from the client's
 * locale in GMT.
 */
public class ValueUiService {

  private static final Logger LOG = LoggerFactory.getLogger(ValueUiService.class);

  private final SafeTracer tracer;
  private final SailServiceContextFactory serviceContextFactory;
  private final SailFileUploadHandler fileUploadHandler;

  public ValueUiService(SailEnvironment environment, SafeTracer tracer) {
    this.tracer = tracer;
    // The lambda reads the client's locale each time it is called, so each evaluation uses the
    // locale the source's client state reports at that moment.
    this.serviceContextFactory = environment instanceof SailServiceContextFactory
        ? (SailServiceContextFactory) environment
        : uiSource -> new ServiceContext(null, uiSource.getSailClientState().getLocale(), TimeZone.getTimeZone("GMT"));
    // Read once here; any handler the environment would return later is not picked up.
    this.fileUploadHandler = environment.getSailFileUploadHandler();
  }

  /**
   * Evaluates the source's interface, or reevaluates it from the config the client sent back.
   */
  public Value<Record> reevaluateUi(UiSource uiSource, SailPreviousUiConfig previousUi) {
    // The last argument is the metrics factory: it ignores the kind asked for and returns a
    // snapshot of the source's expression environment reevaluation metrics.
    return ValueUiEvaluator.createUiEvaluator(uiSource,
        tracer,
        NOT_NESTED,
        LOG_ONLY_XRAY,
        UNTRACKED,
        serviceContextFactory,
        fileUploadHandler,
        kind -> uiSource.getExpressionEnvironment().getReevaluationMetrics().getSnapshot())
        .evaluate(previousUi);
  }

  /**
   * Always answers evaluate(), so shouldEvaluateNestedUi() is true and no replacement value is
   * ever given.
   */
  private static final NestedUiSourceUpdater NOT_NESTED = new NestedUiSourceUpdater() {
    @Override
    public EvaluateNestedUiResult updateNestedUiSourceBeforeEvaluation(UiSource uiSource) {
      return EvaluateNestedUiResult.evaluate();
    }

    @Override
    public void updateNestedUiSourceAfterEvaluation(UiSource uiSource, TalsatraBindings bindings, ReevaluationMetrics.Snapshot metrics,
        Value uiReturnValue) {
      // nothing is nested
    }
  };

  /**
   * Runs the step inline and returns its result; the caller and method name are not recorded.
   */
  private static final SailFeatureContextTracker UNTRACKED = new SailFeatureContextTracker() {
    @Override
    public <T> T trackMethod(Class<?> caller, String methodName, Supplier<T> method) {
      return method.get();
    }

    @Override
    public void trackMethod(Class<?> caller, String methodName, Runnable method) {
      method.run();
    }
  };

  private static final SailXrayLogger LOG_ONLY_XRAY = new SailXrayLogger() {
    @Override
    public SailEndpointData getSailEndpointData() {
      // Callers asking for endpoint data always get null here.
      return null;
    }

    @Override
    public void notifyInitialLoad() {
      // All four notifications log at debug level only, so they show nothing unless debug logging
      // is on for this class.
      LOG.debug("initial load");
    }

    @Override
    public void notifySubmission() {
      LOG.debug("submission");
    }

    @Override
    public void notifyOfflineEvaluationCount(int count) {
      LOG.debug("offline evaluation of {} updates", count);
    }

    @Override
    public void notifyOfflineFormSubmission(OfflineFormSubmissionResult result) {
      LOG.debug("offline form submission {}", result);
    }
  };
}
