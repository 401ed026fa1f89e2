/*
 * A React Native package that builds the app's native modules and view managers from services
 * injected into its constructor. Each create call builds fresh instances and stores the newest
 * list in a public read-only property. createNativeModules also replaces the shared companion
 * reactFieldHelper with one bound to the given context. Code that reads the helper before that
 * first call gets one whose activity is null. One video preview map is shared by every ReactVideo
 * this instance creates.
 */
package com.talsatra.android.react

import androidx.collection.ArrayMap

import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.react.components.ReactVideo
import com.talsatra.android.react.components.RecordNewsViewManager
import com.talsatra.android.react.modules.ActivityChainingModule
import com.talsatra.android.react.modules.AnalyticsModule
import com.talsatra.android.react.modules.AuthModule
import com.talsatra.android.react.modules.BannerModule
import com.talsatra.android.react.modules.BarcodeModule
import com.talsatra.android.react.modules.BaseTalsatraModule
import com.talsatra.android.react.modules.DataTypesModule
import com.talsatra.android.react.modules.DocumentViewerModule
import com.talsatra.android.react.modules.FilePickerModule
import com.talsatra.android.react.modules.GeolocationModule
import com.talsatra.android.react.modules.HandleJsErrorModule
import com.talsatra.android.react.modules.ImageDownloaderModule
import com.talsatra.android.react.modules.ImageViewerModule
import com.talsatra.android.react.modules.KeyboardModule
import com.talsatra.android.react.modules.LinksNavigationModule
import com.talsatra.android.react.modules.NetworkActivityIndicatorModule
import com.talsatra.android.react.modules.OfflineFormModule
import com.talsatra.android.react.modules.OpenSettingsModule
import com.talsatra.android.react.modules.ReactFormActionsModule
import com.talsatra.android.react.modules.ReactNetworkMonitoringModule
import com.talsatra.android.react.modules.ToastManager
import com.talsatra.android.react.modules.UriTemplatesModule
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FeedService
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.FormService
import com.talsatra.android.service.IntentProvider
import com.talsatra.android.service.ReactActivityTracker
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.offline.OfflineEvaluatorController
import com.talsatra.android.ui.BaseTalsatraActivity
import com.talsatra.android.ui.FieldHelper
import com.talsatra.android.ui.MediaMetadataService
import com.talsatra.android.ui.adapters.FeedAdapterFactory
import com.talsatra.android.ui.authdata.AuthDataManager
import com.talsatra.android.ui.fragments.dialogFragments.react.TalsatraDatePickerDialogModule
import com.talsatra.android.ui.fragments.dialogFragments.react.TalsatraTimePickerDialogModule
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper
import com.talsatra.android.model.forms.ComponentCreator
import com.talsatra.android.ui.tasks.ComponentActivityHolder
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import javax.inject.Inject
import javax.inject.Provider

import org.springframework.http.client.ClientHttpRequestFactory

/**
 * Two dependencies arrive as Provider and are passed on unresolved, so the receiving module or
 * manager decides when to obtain instances.
 */
class TalsatraReactPackage @Inject constructor(private val mediaMetadataService: MediaMetadataService,
                                             private val session: SessionManager,
                                             private val intentProvider: IntentProvider,
                                             private val accountsProvider: AccountsProvider,
                                             private val reactActivityTracker: ReactActivityTracker,
                                             private val formService: FormService,
                                             private val analyticsService: AnalyticsService,
                                             private val offlineFormManagerFactory: OfflineFormManagerFactory,
                                             private val fileManager: FileManager,
                                             private val feedService: FeedService,
                                             private val feedAdapterFactory: FeedAdapterFactory,
                                             private val loadEntryAvatarTaskProvider: Provider<LoadListAvatarsHelper>,
                                             private val accountDataDbProvider: AccountDataDbProvider,
                                             private val requestFactoryProvider: Provider<ClientHttpRequestFactory>,
                                             private val offlineEvaluatorController: OfflineEvaluatorController,
                                             private val activeOfflineFormsTracker: ActiveOfflineFormsTracker,
                                             private val toastManager: ToastManager,
                                             private val authDataManager: AuthDataManager
) : ReactPackage {

    // Starts empty; handed to ReactVideo
    private val videoPreviewCache = ArrayMap<String, Any>()

    // Empty until createNativeModules runs, then holds the list from its most recent call; each
    // call replaces it with new instances.
    var nativeModules: List<NativeModule> = emptyList()
        private set
    // Empty until createViewManagers runs, then holds the list from its most recent call.
    var viewManagers: List<ViewManager<*, *>> = emptyList()
        private set

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The helper is static, so this rebinds it for every reader in the process. A later call
        // with another context moves all of them to that context.
        reactFieldHelper = getFieldHelper(reactContext)
        // Builds 23 modules, each bound to this call's reactContext, so a new context needs a
        // rebuilt list rather than a reused one.
        nativeModules = listOf(
            NetworkActivityIndicatorModule(reactContext),
            LinksNavigationModule(reactContext, session),
            DataTypesModule(reactContext, session),
            UriTemplatesModule(reactContext, session),
            AuthModule(reactContext, accountsProvider, intentProvider, authDataManager),
            BaseTalsatraModule(reactContext, reactActivityTracker),
            ActivityChainingModule(reactContext, formService, session, analyticsService),
            KeyboardModule(reactContext),
            GeolocationModule(reactContext),
            OpenSettingsModule(reactContext, intentProvider),
            AnalyticsModule(reactContext, analyticsService, offlineFormManagerFactory),
            HandleJsErrorModule(reactContext),
            OfflineFormModule(reactContext, offlineFormManagerFactory, offlineEvaluatorController),
            ImageDownloaderModule(reactContext, requestFactoryProvider, fileManager),
            ReactFormActionsModule(reactContext),
            ReactNetworkMonitoringModule(reactContext),
            BannerModule(reactContext, toastManager),
            BarcodeModule(reactContext, intentProvider),
            ImageViewerModule(reactContext),
            FilePickerModule(reactContext, intentProvider, fileManager, accountDataDbProvider, accountsProvider),
            DocumentViewerModule(reactContext),
            TalsatraDatePickerDialogModule(reactContext),
            TalsatraTimePickerDialogModule(reactContext)
        )

        // Returns the same list object that was just stored in nativeModules.
        return nativeModules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // RecordNewsViewManager gets the avatar helper as a Provider rather than one instance.
        // ReactVideo gets the instance-wide videoPreviewCache, so managers from repeated calls
        // share one map.
        viewManagers = listOf(
            RecordNewsViewManager(session, feedService, feedAdapterFactory, loadEntryAvatarTaskProvider),
            ReactVideo(videoPreviewCache, mediaMetadataService)
        )

        // Returns the same list object that was just stored in viewManagers.
        return viewManagers
    }

    companion object {
        @JvmStatic
        var reactFieldHelper: FieldHelper<BaseTalsatraActivity> = getFieldHelper(null)
            /**
             * Only this class can reassign the helper; outside code can read it but not swap it.
             */
            private set

        /**
         * Builds a helper that only resolves the current activity. The activity is read at each
         * access, not captured, so it follows whatever activity the context holds at that moment.
         * A null context gives a null activity. A current activity that is not a
         * BaseTalsatraActivity makes the cast throw.
         */
        private fun getFieldHelper(context: ReactApplicationContext?): FieldHelper<BaseTalsatraActivity> {
            return object : FieldHelper<BaseTalsatraActivity>() {
                override val activity: BaseTalsatraActivity?
                    get() = context?.currentActivity as BaseTalsatraActivity?

                override fun getFieldForId(id: String): ComponentCreator? {
                    return null
                }

                /**
                 * No task holder is provided; callers get null every time.
                 */
                override val taskHolder: ComponentActivityHolder<BaseTalsatraActivity>?
                    get() = null
            }
        }
    }
}
