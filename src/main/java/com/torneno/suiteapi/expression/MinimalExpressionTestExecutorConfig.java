/*
 * Keeps the client mode and two feature sets that each call to getSailClientState packs into a new
 * client state for the administrator's locale. setClientFeatures(Features) sets both the
 * configured and the current set. The name-based setClientFeatures replaces only the current set,
 * until resetClientFeatures copies the configured set back. runTestCase just runs the case, so a
 * failing case's exception reaches the caller unchanged.
 */
package com.torneno.suiteapi.expression;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.environments.client.SimpleClientState;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.services.ServiceContext;
import com.torneno.suite.cfg.Features;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Runs expression tests as the administrator, in en_US and GMT, for a client of a given mode and
 * features. Dates print as yyyy-MM-dd and times as HH:mm:ss in GMT, where the evaluator keeps them;
 * timestamps print in the administrator's time zone.
 */
public class MinimalExpressionTestExecutorConfig implements ExpressionTestExecutorConfig {

  private static final String USER_AGENT = "TEST";

  private final ServiceContext adminServiceContext = new TestServiceContext();
  private String clientMode;
  /**
   * Both sets start empty and the same, so resetClientFeatures before any setter leaves the
   * features as they are.
   */
  private Features configuredFeatures = Features.builder().features();
  private Features clientFeatures = configuredFeatures;

  @Override
  public ServiceContext getAdminServiceContext() {
    return adminServiceContext;
  }

  @Override
  public SailClientState getSailClientState() {
    // The mode is read once into a final local, so a state already handed out keeps its mode even
    // if setClientMode is called later.
    final String mode = clientMode;
    return new SimpleClientState(clientFeatures, adminServiceContext.getLocale(), USER_AGENT, false) {
      @Override
      public Value<String> getClientModeBinding() {
        // With no mode set, the client state gives a null binding rather than a string value.
        return mode == null ? null : Type.STRING.valueOf(mode);
      }
    };
  }

  @Override
  public void setClientMode(String clientMode) {
    this.clientMode = clientMode;
  }

  @Override
  public void setClientFeatures(Features features) {
    this.configuredFeatures = features;
    this.clientFeatures = features;
  }

  @Override
  public void setClientFeatures(String[] featureNames) {
    this.clientFeatures = TestExecutorUtils.getFeaturesFromFeatureNames(featureNames);
  }

  @Override
  public void resetClientFeatures() {
    this.clientFeatures = configuredFeatures;
  }

  @Override
  public String getFormattedDate(DateType dateType, java.sql.Date date) {
    SimpleDateFormat format;
    switch (dateType) {
      case DATE:
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Dates and times use GMT regardless of the administrator's zone; for example, a time of
        // 10:00 GMT prints "10:00:00" for every admin time zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        break;
      case TIME:
        format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        break;
      // TIMESTAMP is the only value left here, and it is the only kind printed in the admin
      // context's time zone.
      default:
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(adminServiceContext.getTimeZone());
    }
    return format.format(date);
  }

  @Override
  public void runTestCase(TestConfig config, TestCase testCase) throws Exception {
    testCase.run();
  }
}
