package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.model.forms.FieldContainerWrapper;

import java.util.UUID;

import org.springframework.http.HttpHeaders;

import timber.log.Timber;

/**
 * After a form response is converted, updates, clears or creates its offline cache entry according
 * to the uuid and the form-hash header.
 */
public class OfflineFormMessageConverter extends FieldContainerTypedValueMessageConverter {
  private final String offlineFormUuid;
  private final Uri formGetUrl;
  private final AccountDataDb accountData;
  private final CacheController cache;
  private final String taskFeedEntryId;

  public OfflineFormMessageConverter(
      String offlineFormUuid,
      DeviceAttributes deviceAttributes,
      SessionManager sessionManager,
      AccountDataDb accountData) {
    // For a form that already has an offline entry; no URL, cache or task id is needed.
    this(offlineFormUuid, null, deviceAttributes, sessionManager, accountData, null, null);
  }

  public OfflineFormMessageConverter(
      Uri formGetUrl,
      DeviceAttributes deviceAttributes,
      SessionManager sessionManager,
      AccountDataDb accountData,
      CacheController cache,
      String taskFeedEntryId) {
    // For forms loaded by URL; a new entry is created when the server sends a form hash.
    this(null, formGetUrl, deviceAttributes, sessionManager, accountData, cache, taskFeedEntryId);
  }


  /**
   * Converter for {@link FieldContainerWrapper}.
   * @param offlineFormUuid The offline form UUID to cache the converted form under, null if a new
   *     DB entry should be created
   * @param formGetUrl The URL from which the form was received, or null if unknown (but it must be
   *     provided if the form should be cached for new forms)
   * @param deviceAttributes The device attributes
   * @param sessionManager The session manager
   * @param accountData The account data DB
   * @param cache The cache controller
   * @param taskFeedEntryId The task feed entry ID from which the form was received, if it resulted
   *     from loading a task
   */
  private OfflineFormMessageConverter(
      String offlineFormUuid,
      Uri formGetUrl,
      DeviceAttributes deviceAttributes,
      SessionManager sessionManager,
      AccountDataDb accountData, CacheController cache, String taskFeedEntryId) {
    super(sessionManager, deviceAttributes);
    this.formGetUrl = formGetUrl;
    this.accountData = accountData;
    this.offlineFormUuid = offlineFormUuid;
    this.cache = cache;
    this.taskFeedEntryId = taskFeedEntryId;
  }

  @Override
  protected void onSailUiReceived(
      String sailUi,
      HttpHeaders responseHeaders,
      FieldContainerWrapper response,
      String offlineBundleVersion) {
    // Presence of this header decides whether a new form may be cached.
    String formHash = responseHeaders.getFirst("X-Talsatra-Offline-Cached-Form-Hash");

    OfflineFormTable offlineFormTable = new OfflineFormTable(accountData);
    // An existing uuid takes precedence: only the stored response is replaced, whatever the hash
    // header says.
    if (offlineFormUuid != null) {
      // we already have an entry we want to keep
      offlineFormTable.updateLatestFormResponse(offlineFormUuid, sailUi);
    } else if (formHash == null) {
      // The form isn't eligible for caching. Clear all previously cached info for this form (if it
      // existed)
      if (cache != null) {
        try {
          // A failed delete is logged only, so the response is still delivered.
          cache.deleteResponses(formGetUrl.toString());
        } catch (Exception e) {
          Timber.e(e, "Error while deleting action: %s", formGetUrl);
        }
      }
    } else {
      OfflineForm offlineForm;
      // Without a task feed entry the form is stored as an action under a new random UUID.
      if (taskFeedEntryId == null) {
        String id = UUID.randomUUID().toString();
        offlineForm = OfflineForm.createAction(formGetUrl.toString(), formHash, sailUi, false, offlineBundleVersion, null, id);
      } else {
        String title = response.getDynamicUi().getUiTitle();
        offlineForm = OfflineForm
            .createTask(
                taskFeedEntryId,
                title == null ? "" : title,
                formGetUrl.toString(),
                formHash,
                sailUi,
                false,
                offlineBundleVersion, null
            );
      }
      // The entry is created before attachments are stored so they are keyed by its UUID.
      offlineFormTable.createForm(offlineForm);
      cache.storeAttachmentsForOfflineForm(offlineForm.getFormUuid(), response.getDynamicUi().getAllAttachmentUrls());
      // Store the form UUID on the response.
      response.setOfflineFormUuid(offlineForm.getFormUuid());
    }
  }
}
