/*
 * Declares Dagger bindings only. Every method is abstract, and Dagger reads their signatures and
 * annotations to generate the wiring. One binding supplies DaggerViewModelFactory wherever a
 * ViewModelProvider.Factory is injected. The other ten each add one entry to a map multibinding:
 * the key is the class named in @ViewModelKey and the value is the view model Dagger constructs.
 * Adding a view model means adding one more method of the same shape, and reusing a key fails the
 * Dagger build.
 */
package com.talsatra.android.inject.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsatra.android.inject.DaggerViewModelFactory
import com.talsatra.android.inject.ViewModelKey
import com.talsatra.android.ui.viewmodels.AccountsViewModel
import com.talsatra.android.ui.viewmodels.AddAccountsViewModel
import com.talsatra.android.ui.viewmodels.InAppBrowserAuthViewModel
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel
import com.talsatra.android.ui.viewmodels.PendingFormsViewModel
import com.talsatra.android.ui.viewmodels.ReactSailFragmentViewModel
import com.talsatra.android.ui.viewmodels.ReactSailViewModel
import com.talsatra.android.ui.viewmodels.ReactSitesHomeActivityViewModel
import com.talsatra.android.ui.viewmodels.SettingsViewModel
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Binds each view model into the map used by [DaggerViewModelFactory].
 */
@Module
abstract class ViewModelModule {
    /**
     * Callers depend on the ViewModelProvider.Factory interface, and Dagger must be able to build
     * DaggerViewModelFactory itself or compilation fails.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory

    /**
     * Every entry below follows this pattern: the parameter type must be injectable, the ViewModel
     * return type sets the map's value type, and the key should name the parameter's own class.
     */
    @ViewModelKey(AccountsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindAccountsViewModel(viewModel: AccountsViewModel): ViewModel

    @ViewModelKey(AddAccountsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindAddAccountsViewModel(viewModel: AddAccountsViewModel): ViewModel

    @ViewModelKey(ReactSailViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindReactSailViewModel(viewModel: ReactSailViewModel): ViewModel

    @ViewModelKey(ReactSailFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindReactSailFragmentViewModel(viewModel: ReactSailFragmentViewModel): ViewModel

    @ViewModelKey(InAppBrowserAuthViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindInAppBrowserAuthViewModel(viewModel: InAppBrowserAuthViewModel): ViewModel

    /**
     * Dagger ignores method names, so this entry is keyed only by ReactSitesHomeActivityViewModel.
     */
    @ViewModelKey(ReactSitesHomeActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindReactSitesViewModel(viewModel: ReactSitesHomeActivityViewModel): ViewModel

    @ViewModelKey(SettingsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    @ViewModelKey(SitesTaskListViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindSitesTaskListViewModel(viewModel: SitesTaskListViewModel): ViewModel

    @ViewModelKey(OfflineDataSyncViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindOfflineDataSyncViewModel(viewModel: OfflineDataSyncViewModel): ViewModel

    @ViewModelKey(PendingFormsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindPendingFormsViewModel(viewModel: PendingFormsViewModel): ViewModel
}
