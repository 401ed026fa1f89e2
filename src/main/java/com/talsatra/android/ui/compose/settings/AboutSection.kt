/*
 * Builds the settings "About" section, which shows the app version and a licenses entry that
 * collects licenses and passes them to SettingsViewModel.onShowLicenses. The licenses come from a
 * raw JSON resource that maps names to License objects. Entries from an optional generated asset
 * file are appended after them. I/O failures are logged and yield an empty list or null instead of
 * throwing.
 */
package com.talsatra.android.ui.compose.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.talsatra.android.Json
import com.talsatra.android.R
import com.talsatra.android.model.License
import com.talsatra.android.ui.viewmodels.SettingsViewModel
import com.fasterxml.jackson.core.type.TypeReference
import java.io.File
import java.io.IOException
import timber.log.Timber

@Composable
fun AboutSection(
    viewModel: SettingsViewModel
) {
    val context = LocalContext.current

    Section(R.string.section_about, modifier = Modifier.testTag("section_about")) {
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        // The non-null assertion throws if the package has no versionName.
        TextPreference(title = stringResource(R.string.preference_version), summary = packageInfo.versionName!!)
        TextPreference(title = stringResource(R.string.licenses)) {
            // Licenses are read again on each tap, on the calling thread.
            viewModel.onShowLicenses(context.getAllLicenses())
        }
    }
}

internal fun Context.getAllLicenses(): List<License> {
    // Jackson parse errors are IOExceptions, so a bad raw file also yields an empty list.
    // getJsLicenses catches its own errors, so an asset problem does not discard the Android
    // licenses.
    val licenses = try {
        val inputStream = resources.openRawResource(R.raw.android_license)
        val map: Map<String, License> = Json.m().readValue(
            inputStream,
            object : TypeReference<Map<String, License>>() {}
        )
        val allLicenses = ArrayList(map.values)

        getJsLicenses()?.let {
            allLicenses.addAll(it.values)
        }

        allLicenses
    } catch (ioEx: IOException) {
        Timber.w("Unable to load licenses.")
        ArrayList()
    }

    return licenses
}

private fun Context.getJsLicenses(): Map<String, License>? {
    val licensePath = "generated" + File.separator + "sail-client"
    val licenseFilePath = licensePath + File.separator + "licenses.json"
    try {
        // Listing the directory first means a missing file returns null rather than throwing from
        // open.
        assets.list(licensePath)?.forEach {
            if ("licenses.json" == it) {
                return Json.m().readValue(
                    assets.open(licenseFilePath), object : TypeReference<Map<String, License>>() {}
                )
            }
        }
    } catch (ioException: IOException) {
        Timber.w("Unable to open sail client generated assets")
    }

    Timber.w("Sail client licenses not found.")
    return null
}
