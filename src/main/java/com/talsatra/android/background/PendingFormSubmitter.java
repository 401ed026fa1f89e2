package com.talsatra.android.background;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.Json;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.UiConfigLinks;
import com.talsatra.android.Utils;
import com.talsatra.android.background.events.OfflineSubmissionAuthFailedEvent;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.model.Account;
import com.talsatra.android.react.modules.ReactReevaluationRequest;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.LoggingContext;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.squareup.otto.Bus;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.FormLayout;
import com.torneno.type.cdt.UiConfig;
import com.torneno.type.cdt.ValidationMessage;
import com.torneno.type.json.JsonContextCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends the forms the user submitted while offline to the server, oldest first: each form's saved
 * changes are posted to the form's address, and a form the server took is removed from the
 * device (a native SAIL form's changes as one reevaluation of its interface, refused when the server shows the
 * form again). A refused sign-in
 * stops the run and is announced on the bus; any other failure is stored on the form and the next
 * forms are still tried.
 */
public class PendingFormSubmitter {
  private final AccountsProvider accountsProvider;
  private final AccountDataDbProvider accountDataDbProvider;
  private final FormService formService;
  private final FeedService feedService;
  private final SessionManager session;
  private final Bus bus;
  private final NetworkChangeReceiverImpl networkChangeReceiver;
  private final CacheControllerProvider cacheControllerProvider;
  private final AnalyticsService analyticsService;
  private final TalsatraPreferences preferences;

  @Inject
  public PendingFormSubmitter(AccountsProvider accountsProvider, AccountDataDbProvider accountDataDbProvider,
      FormService formService, FeedService feedService, SessionManager session, Bus bus,
      NetworkChangeReceiverImpl networkChangeReceiver, CacheControllerProvider cacheControllerProvider,
      AnalyticsService analyticsService, TalsatraPreferences preferences) {
    this.accountsProvider = accountsProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.formService = formService;
    this.feedService = feedService;
    this.session = session;
    this.bus = bus;
    this.networkChangeReceiver = networkChangeReceiver;
    this.cacheControllerProvider = cacheControllerProvider;
    this.analyticsService = analyticsService;
    this.preferences = preferences;
  }

  public boolean isNetworkOnline(Context context) {
    return !preferences.getDisconnectedModeEnabled()
        && networkChangeReceiver.updateAndGetNetworkStatus(context) == NetworkChangeReceiverImpl.NetworkStatus.ONLINE;
  }

  public boolean isCurrentAccountAvailable() {
    return accountsProvider.getCurrentAccount() != null;
  }

  private OfflineFormTable formTable() {
    return accountDataDbProvider.get(accountsProvider.getCurrentAccount()).getOfflineFormTable();
  }

  public boolean hasFormsToSubmit() {
    return formTable().getSubmittablePendingFormCount() > 0;
  }

  /**
   * With forceSubmit every pending form is sent, else only those waiting for the server.
   *
   * @return true when every form was taken by the server
   */
  public boolean submitPendingForms(Context context, boolean forceSubmit) throws SessionNotInitializedException {
    ensureSession();
    final Account account = accountsProvider.getCurrentAccount();
    final AccountDataDb accountData = accountDataDbProvider.get(account);
    final OfflineFormTable table = accountData.getOfflineFormTable();
    final List<OfflineForm> forms = forceSubmit ? table.getPendingFormsByTime() : table.getSubmittablePendingForms();
    boolean allSubmitted = true;
    for (OfflineForm form : forms) {
      try {
        submit(form, accountData);
      } catch (InAppBrowserAuthResponseException e) {
        Timber.w(e, "Sign-in needed to submit offline forms");
        BusUtils.postToMainThread(bus, new OfflineSubmissionAuthFailedEvent(e));
        return false;
      } catch (Exception e) {
        Timber.w(e, "Offline form %s was not submitted", form.getFormUuid());
        table.updateFormServerError(form.getFormUuid(), OfflineForm.OfflineFormStatus.REQUEST_FAILED, e.getMessage());
        allSubmitted = false;
      }
    }
    return allSubmitted;
  }

  private void ensureSession() throws SessionNotInitializedException {
    if (session.isInitialized()) {
      return;
    }
    try {
      feedService.fetchBootstrapAndInitSession();
    } catch (Exception e) {
      throw new SessionNotInitializedException("The session could not be initialized", e);
    }
    if (!session.isInitialized()) {
      throw new SessionNotInitializedException("The session could not be initialized", null);
    }
  }

  private void submit(OfflineForm form, AccountDataDb accountData) throws Exception {
    final String formUuid = form.getFormUuid();
    if (form.getUiType() != OfflineForm.UiType.MODERN_STATIC_FORM) {
      final OfflineFormManager manager = new OfflineFormManager(formUuid, accountData, session.getTypeService(),
          analyticsService, cacheControllerProvider);
      // a native SAIL form: its pending changes go to its update link, as one reevaluation of its interface
      final TypedValue uiConfig = form.getLatestUiConfigTv(JsonContextCreator.create(session.getTypeService()), session);
      final UiConfig config = (UiConfig) CdtModelFactory.create(Utils.getIsTypedValue(uiConfig, session.getTypeService()),
          session.getTypeService());
      final FormService.ReevaluationResponse response = formService.reevaluate(manager.getPendingReevaluationRequests(),
          uiConfig, null, new UiConfigLinks(config).getUpdateLink(), LoggingContext.scheduled());
      if (response.isUi()) {
        // the server shows the form again: it refused the values, with its form's messages
        final Object layout = ((UiConfig) CdtModelFactory.create(Utils.getIsTypedValue(response.getUi().getUiConfig(),
            session.getTypeService()), session.getTypeService())).getUi();
        final List<ValidationMessage> messages = layout instanceof FormLayout ? ((FormLayout) layout).getValidations() : null;
        throw new IllegalStateException(messages == null || messages.isEmpty() ? null : messages.get(0).getMessage());
      }
      manager.deleteOfflineForm();
      return;
    }
    final FormService.ModernPendingUiData pending = formService.getReactPendingFormData(formUuid, form);
    final List<Map<String, Object>> updates = new ArrayList<>();
    // the saves the server has not evaluated (read from disk, the full list is left empty)
    for (ReactReevaluationRequest request : pending.getPendingReevaluationRequests()) {
      updates.add(Json.convertToMap(request.getReactValue()));
    }
    final FormService.ReevaluationResponse response = formService.reevaluateOfflineReact(
        Json.writeAsString(updates), pending.getCurrent(), Uri.parse(form.getFormGetUrl()), LoggingContext.scheduled());
    Timber.i("Offline form %s submitted (complete: %s)", formUuid, response.isSubmissionComplete());
    new OfflineFormManager(formUuid, accountData, session.getTypeService(), analyticsService, cacheControllerProvider)
        .deleteOfflineForm();
  }
}
