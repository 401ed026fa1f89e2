/*
 * Creates ViewModels for the ViewModelProvider API from a Dagger-injected map of class keys to
 * providers, so each ViewModel comes from Dagger with its dependencies.
 */
package com.talsatra.android.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class DaggerViewModelFactory @Inject constructor(private val viewModelToProvider: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to the first provider registered for a subtype of the requested class
        val viewModelProvider = viewModelToProvider[modelClass]
                ?: viewModelToProvider.entries
                        .firstOrNull { (key, _) -> modelClass.isAssignableFrom(key) }
                        ?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The IllegalArgumentException for an unknown class is raised before this block, so only
        // failures inside the provider get wrapped here.
        try {
            @Suppress("UNCHECKED_CAST")
            return viewModelProvider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
