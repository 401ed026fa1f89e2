package com.talsatra.android.ui.viewmodels

import com.talsatra.android.ClientFeatures
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.offline.OfflineEvaluatorController
import javax.inject.Inject

/**
 * The view model of ReactSitesHomeActivity: the site home's offline form events of
 * ReactSitesHomeViewModel, with the services the screen's forms use.
 */
class ReactSitesHomeActivityViewModel @Inject constructor(
    offlineFormManagerFactory: OfflineFormManagerFactory,
    offlineEvaluatorController: OfflineEvaluatorController,
    fileManager: FileManager,
    val formService: FormService,
    val sessionManager: SessionManager,
    val activeOfflineFormsTracker: ActiveOfflineFormsTracker,
    val accountsProvider: AccountsProvider,
    val accountDataDbProvider: AccountDataDbProvider,
    val analyticsService: AnalyticsService,
    val clientFeatures: ClientFeatures
) : ReactSitesHomeViewModel(offlineFormManagerFactory, offlineEvaluatorController, fileManager)
