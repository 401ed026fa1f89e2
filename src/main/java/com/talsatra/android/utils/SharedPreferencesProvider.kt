/*
 * Returns encrypted preferences backed by an Android Keystore master key, migrating the plain
 * preferences file into them on every call. Each supported entry is copied across, then the plain
 * file is emptied and deleted. Later calls therefore find it empty and skip the copy.
 */
package com.talsatra.android.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import timber.log.Timber

/**
 * Provides encrypted [SharedPreferences], moving any plain preferences into them first.
 */
class SharedPreferencesProvider(_application: Application) {

    val application: Application = _application

    fun getSharedPreferences(): SharedPreferences {
        // This is the platform's default preferences file name, so values written through the
        // default preferences are the ones migrated.
        val preferencesName = "${application.packageName}_preferences"
        val sharedPreferences = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val encryptedSharedPreferences = getEncryptedSharedPreferences()
        if (sharedPreferences.all.isNotEmpty()) {
            // Copying comes before clearing, so every value is in the encrypted store before the
            // plain copies are removed.
            sharedPreferences.copyTo(encryptedSharedPreferences)
            sharedPreferences.edit {
                clear()
            }
            application.deleteSharedPreferences(preferencesName)
        }
        return encryptedSharedPreferences
    }

    private fun getEncryptedSharedPreferences(): SharedPreferences {
        // The AES-256 GCM master key is created in the Keystore on first use and reused after
        // that.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            "${application.packageName}_encrypted_preferences",
            masterKeyAlias,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun SharedPreferences.copyTo(preferences: SharedPreferences) {
        preferences.edit {
            all.onEach { (key, value) -> set(key, value) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun SharedPreferences.Editor.set(key: String, value: Any?) {
        // Values of any other type are logged and skipped, so they are lost once the plain file is
        // deleted.
        when (value) {
            is String -> putString(key, value)
            is Set<*> -> putStringSet(key, value as? Set<String>)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            else -> Timber.d("Unsupported Type: $value")
        }
    }
}
