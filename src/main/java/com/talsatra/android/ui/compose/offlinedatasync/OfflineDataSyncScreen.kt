package com.talsatra.android.ui.compose.offlinedatasync

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.talsatra.android.R
import com.talsatra.android.Utils
import com.talsatra.android.inject.module.LocalAccountsProvider
import com.talsatra.android.inject.module.LocalAnalyticsService
import com.talsatra.android.inject.module.LocalTalsatraPreferences
import com.talsatra.android.inject.module.LocalAuthDataManager
import com.talsatra.android.inject.module.LocalDeviceAttributes
import com.talsatra.android.inject.module.LocalSessionManager
import com.talsatra.android.model.Branding
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.BaseTalsatraActivity
import com.talsatra.android.ui.compose.OfflineBanner
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel
import com.talsatra.android.utils.handleAuthenticationError
import java.util.Locale
import timber.log.Timber

/**
 * Primary offline data sync screen entry composable responsible for displaying the offline data sync screen
 *
 * @param viewModel ViewModel to manage and provide sync state
 */
@Composable
fun OfflineDataSyncScreen(viewModel: OfflineDataSyncViewModel) {
    val context = LocalContext.current
    // Seeding with the current LiveData value means the first frame already shows the right
    // offline state, instead of null until the first emission.
    val offlineValue by viewModel.offline.observeAsState(viewModel.offline.value)
    val syncUiValue by viewModel.syncUiState.observeAsState()
    val brandingValue by viewModel.siteBranding.observeAsState()

    // Both handlers emit no UI. They only react to lifecycle and auth changes while this screen is
    // composed.
    LifecycleChangeHandler()
    SessionTimeoutHandler(viewModel)

    Scaffold(
        topBar = {
            OfflineDataSyncTopAppBar(
                offlineDataSyncLabel = stringResource(R.string.data_sync_label),
                onBackClicked = { (context as? Activity)?.finish() },
                sitesBranding = brandingValue,
                headerFontFamily = getHeaderFontFamily(LocalSessionManager.current)
            )
        },
        content = {
            if (offlineValue == true) {
                // The banner shows only when the offline value is exactly true. Null hides it.
                OfflineBanner()
            }
            val isTablet = LocalDeviceAttributes.current.isLargeDevice
            if (isTablet) {
                // Large devices get the same contents, confined to a fixed-size box centered on
                // the screen.
                TabletView(syncUiValue, offlineValue, viewModel, brandingValue)
            } else {
                DataSyncContents(syncUiValue, offlineValue, viewModel, brandingValue)
            }
        }
    )
}

/**
 * Handler responsible for the lifecycle state changes of the LocalContext by ensuring session
 * is valid & authenticated
 */
@Composable
fun LifecycleChangeHandler() {
    // The lifecycle state is collected as Compose state, so every state change rekeys the effect
    // below. The session checks therefore run each time the screen reaches RESUMED, not just once.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // The context must be an Activity. This cast throws otherwise, unlike the safe casts used
    // elsewhere in this file.
    val currentActivity = LocalContext.current as Activity
    val talsatraPrefs = LocalTalsatraPreferences.current
    val accountsProvider = LocalAccountsProvider.current
    val analyticsService = LocalAnalyticsService.current
    LaunchedEffect(lifecycleState) {
        when (lifecycleState) {
            Lifecycle.State.RESUMED -> {
                // The session timeout check runs before the authentication check, so the activity
                // is finished only after the session has had a chance to be updated.
                BaseTalsatraActivity.checkSessionTimeOutOrUpdateActivity(
                    currentActivity,
                    talsatraPrefs,
                    accountsProvider,
                    analyticsService
                )
                BaseTalsatraActivity.finishActivityIfUserIsNotAuthenticated(currentActivity)
            }
            else -> {}
        }
    }
}

/**
 * Handler responsible for responding to session timeouts and re-fetching data if needed
 */
@Composable
fun SessionTimeoutHandler(viewModel: OfflineDataSyncViewModel) {
    val context = LocalContext.current
    val accountsProvider = LocalAccountsProvider.current
    val talsatraPrefs = LocalTalsatraPreferences.current
    val authDataManager = LocalAuthDataManager.current
    val authValue by viewModel.authRequired.observeAsState()
    // The launcher is registered during composition, as Compose requires. It is created before the
    // effect so the effect can hand it to the authentication handler.
    val authTimeout = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // Copying the result data into a local lets the null check smart-cast it.
            val data = result.data
            // Only a result whose "ACCOUNTS_UPDATE_TYPE" extra equals 2 restarts the sync. A
            // missing extra reads as -1 and never matches.
            if (data != null && data.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1) == 2) {
                Timber.d("Re-starting manual data sync after re-login.")
                viewModel.startSync()
            }
        }
    }

    // The effect is keyed on the auth request, so an equal value does not trigger it again. Null
    // means no authentication is needed and nothing happens.
    LaunchedEffect(authValue) {
        if (authValue != null) {
            // Passing the launcher routes the re-login result back to the callback above, which
            // restarts the sync.
            handleAuthenticationError(
                accountsProvider.currentAccount,
                context as Activity,
                authValue?.tokenUrl,
                authValue?.contextUrl,
                true,
                talsatraPrefs.isKioskModeEnabled,
                accountsProvider.currentAccount?.currentDiscoverableSiteStub,
                authDataManager,
                authTimeout
            )
        }
    }
}

/**
 * Tablet view for the offline data sync screen with a dedicated, centered Box of a specific size
 *
 * @param syncState the current sync state
 * @param isOffline Boolean describing if the device is offline or not
 * @param siteBranding Object describing branding styling
 */
@Composable
fun TabletView(
    syncState: DataSyncState?,
    isOffline: Boolean?,
    viewModel: OfflineDataSyncViewModel,
    siteBranding: Branding?
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("tablet_outer_box"),
        contentAlignment = Alignment.Center
    ) {
        // The contents are clipped to this fixed size regardless of screen size. They are anchored
        // at the top start within it.
        Box(
            modifier = Modifier
                .width(DataSyncScreenConstants.TABLET_BOX_WIDTH)
                .height(DataSyncScreenConstants.TABLET_BOX_HEIGHT),
            contentAlignment = Alignment.TopStart
        ) {
            DataSyncContents(syncState, isOffline, viewModel, siteBranding)
        }
    }
}

/**
 * Branches based on sync UI state and offline status to decide which content to show on the data sync screen
 *
 * @param syncState the current sync state
 * @param isOffline Boolean describing if the device is offline or not
 * @param siteBranding Object describing branding styling
 */
@Composable
fun DataSyncContents(
    syncState: DataSyncState?,
    isOffline: Boolean?,
    viewModel: OfflineDataSyncViewModel,
    siteBranding: Branding?
) {
    val sessionManager = LocalSessionManager.current
    val contentFont = getContentFontFamily(sessionManager)
    val headerFont = getHeaderFontFamily(sessionManager)

    // Only InProgress shows the progress view. Any other state, including null before the first
    // emission, shows the normal content.
    when (syncState) {
        DataSyncState.InProgress -> InProgressView(contentFont, headerFont)
        else -> OfflineDataSyncContent(
            isOffline ?: false,
            viewModel,
            siteBranding,
            contentFont,
            headerFont
        )
    }
}

/**
 * Composable function to create and return the Offline data sync screen UI elements
 *
 * @param isOffline Boolean describing if the device is offline or not
 * @param siteBranding Nullable Branding describing accent and navbar colors
 */
@Composable
fun OfflineDataSyncContent(
    isOffline: Boolean,
    viewModel: OfflineDataSyncViewModel,
    siteBranding: Branding?,
    contentFontFamily: FontFamily?,
    headerFontFamily: FontFamily?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(DataSyncScreenConstants.COLUMN_PADDING),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All three spacers share the same weight, so leftover height is split equally above,
        // between and below the two sections.
        Spacer(Modifier.weight(DataSyncScreenConstants.SPACER_WEIGHT))
        DataSyncTimestampSection(
            sitesBranding = siteBranding,
            contentFontFamily = contentFontFamily,
            headerFontFamily = headerFontFamily
        )
        Spacer(Modifier.weight(DataSyncScreenConstants.SPACER_WEIGHT))
        DataSyncStartSection(isOffline, viewModel, siteBranding, contentFontFamily)
        Spacer(Modifier.weight(DataSyncScreenConstants.SPACER_WEIGHT))
    }
}

/**
 * Internet connectivity notice and button to start the sync.
 */
@Composable
fun DataSyncStartSection(
    isOffline: Boolean,
    viewModel: OfflineDataSyncViewModel,
    sitesBranding: Branding?,
    contentFontFamily: FontFamily?
) {
    // Branding is applied as a pair: with an accent color, the text color is derived from it for
    // contrast. Without one, both colors fall back to app resources.
    val buttonBackgroundColor = sitesBranding?.accentColor?.let { Color(it) }
        ?: colorResource(R.color.app_primary_dark_color)
    val buttonTextColor = sitesBranding?.accentColor?.let {
        Color(
            Branding.generateContrastingTextColor(it)
        )
    } ?: colorResource(R.color.white)

    Text(
        stringResource(R.string.data_sync_internet_info),
        modifier = Modifier
            .padding(bottom = DataSyncScreenConstants.NETWORK_INFO_TEXT_PADDING)
            .testTag("data_sync_internet_info"),
        color = colorResource(R.color.deemphasized_text),
        fontFamily = contentFontFamily,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
    // Sync cannot be started while offline. A null offline value reaches here as false, so the
    // button is enabled.
    Button(
        onClick = { viewModel.startSync() },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("start_sync_button"),
        enabled = !isOffline,
        shape = MaterialTheme.shapes.small.copy(CornerSize(0.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = buttonTextColor
        )
    ) {
        // Locale.ROOT keeps the uppercasing independent of the device language, whose casing rules
        // can differ.
        Text(
            stringResource(R.string.data_sync_start).uppercase(Locale.ROOT),
            modifier = Modifier.testTag("start_sync_text"),
            fontFamily = contentFontFamily
        )
    }
}

/**
 * The sync icon, heading and details, followed by the last synced timestamp (if needed).
 *
 * @param sitesBranding object containing Talsatra branding info
 * @param contentFontFamily the font to be used for body text
 * @param headerFontFamily the font to be used for the header
 */
@Composable
fun DataSyncTimestampSection(
    sitesBranding: Branding?,
    contentFontFamily: FontFamily?,
    headerFontFamily: FontFamily?
) {
    val accountsProvider = LocalAccountsProvider.current
    val currentAccount = accountsProvider.currentAccount
    // `let` is inline, so reading the CompositionLocal inside it still happens in composition.
    // With no current account the timestamp is null.
    val timeStamp = currentAccount?.let {
        val preferences = LocalTalsatraPreferences.current
        preferences.getOfflineDataSyncTimestamp(currentAccount.id)
    }

    SyncIcon(sitesBranding)
    Spacer(Modifier.height(DataSyncScreenConstants.SPACER_HEIGHT))
    Text(
        stringResource(R.string.data_sync_heading),
        modifier = Modifier.padding(bottom = DataSyncScreenConstants.TEXT_BOTTOM_PADDING),
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = DataSyncScreenConstants.DATA_SYNC_HEADING_FONT_SIZE,
            fontWeight = FontWeight.Bold,
            fontFamily = headerFontFamily
        )
    )
    Text(
        stringResource(R.string.data_sync_details),
        modifier = Modifier.padding(bottom = DataSyncScreenConstants.TEXT_BOTTOM_PADDING),
        fontFamily = contentFontFamily,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
    // Without a timestamp, the divider and the last-sync row are both omitted.
    if (timeStamp != null) {
        Divider(
            modifier = Modifier
                .padding(vertical = DataSyncScreenConstants.DIVIDER_VERTICAL_PADDING)
                .testTag("divider"),
            color = colorResource(R.color.deemphasized_text)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weighting the label gives it the remaining width, so the timestamp keeps its natural
            // width at the end of the row.
            Text(
                stringResource(R.string.last_sync_label),
                modifier = Modifier.weight(DataSyncScreenConstants.SPACER_WEIGHT),
                fontFamily = contentFontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
            Text(
                Utils.formatDataSyncTimestamp(timeStamp, LocalContext.current),
                color = colorResource(R.color.deemphasized_text),
                fontFamily = contentFontFamily,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The Sync Icon with circular arrows inside a circle
 *
 * @param sitesBranding object containing Talsatra branding info
 */
@Composable
fun SyncIcon(sitesBranding: Branding?) {
    // The circle takes the accent color and the arrow takes a color contrasting with it. They fall
    // back together, like the button colors.
    val backgroundColor = sitesBranding?.accentColor?.let {
        ColorFilter.tint(Color(it))
    } ?: ColorFilter.tint(colorResource(R.color.app_primary_dark_color))
    val backgroundIconColor = sitesBranding?.accentColor?.let {
        ColorFilter.tint(Color(Branding.generateContrastingTextColor(it)))
    } ?: ColorFilter.tint(colorResource(R.color.white))
    Box(
        modifier = Modifier.testTag("sync_icon_tag"),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawing order matters: the circle is drawn first and the arrow over it.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.data_sync_icon_circle),
            contentDescription = stringResource(R.string.data_sync_icon_description),
            colorFilter = backgroundColor
        )
        // The arrow has no description, so accessibility services announce the icon once, through
        // the circle.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.data_sync_icon_arrow),
            contentDescription = null,
            colorFilter = backgroundIconColor
        )
    }
}

/**
 * Custom top app bar for the OfflineDataSyncScreen, colored from the site branding when available.
 * Also tints the status bar with the bar color.
 *
 * @param offlineDataSyncLabel Title of the screen displayed in the app bar
 * @param onBackClicked callback for when the back button is clicked
 * @param sitesBranding object containing Talsatra branding info
 * @param headerFontFamily the font to be used for the title
 */
@Composable
fun OfflineDataSyncTopAppBar(
    offlineDataSyncLabel: String,
    onBackClicked: () -> Unit,
    sitesBranding: Branding?,
    headerFontFamily: FontFamily?
) {
    // One color serves as both the app bar background and the status bar tint, so the two always
    // match.
    val statusBarColor = sitesBranding?.navigationBarColor?.let { Color(it) }
        ?: colorResource(R.color.app_primary_dark_color)
    // Text contrast is derived from the navigation bar color, not from the accent color used by
    // the button and icon.
    val textColor = sitesBranding?.navigationBarColor?.let {
        Color(Branding.generateContrastingTextColor(it))
    } ?: colorResource(R.color.white)
    val view = LocalContext.current as? Activity
    // This runs as a side effect of composition, so it is reapplied on every recomposition. It
    // does nothing when the context is not an Activity.
    view?.window?.statusBarColor = statusBarColor.toArgb()
    TopAppBar(
        title = {
            Text(
                offlineDataSyncLabel,
                fontFamily = headerFontFamily
            )
        },
        modifier = Modifier.testTag("data_sync_top_bar"),
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier.testTag("data_sync_back_button"),
                content = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.back),
                        contentDescription = stringResource(R.string.back_content_description),
                        tint = textColor
                    )
                }
            )
        },
        backgroundColor = statusBarColor,
        contentColor = textColor
    )
}

/**
 * Font family for headers: the session's bold typeface, falling back to the regular one,
 * or null when the session has neither.
 */
fun getHeaderFontFamily(session: SessionManager): FontFamily? {
    // A bold typeface is preferred for headers. When there is only a regular one, headers use that
    // instead.
    if (session.boldTypeface != null) {
        return FontFamily(session.boldTypeface)
    }
    if (session.regularTypeface != null) {
        return FontFamily(session.regularTypeface)
    }
    // Null lets Compose fall back to its default font.
    return null
}

/**
 * Font family for body text: the session's regular typeface, or null when it has none.
 */
fun getContentFontFamily(session: SessionManager): FontFamily? {
    if (session.regularTypeface != null) {
        return FontFamily(session.regularTypeface)
    }
    // As with headers, null means the default font is used.
    return null
}
