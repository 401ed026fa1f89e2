/*
 * Shows a paged list of site tasks in a RecyclerView where the user can open, star, or
 * multi-select and accept tasks, and pull to refresh. All screen state comes from
 * SitesTaskListViewModel LiveData observed in onActivityCreated. The fragment sends taps, reaching
 * the end of the list, pull-to-refresh and the accept menu action back to the view model. A
 * SelectionTracker holds the selection and pushes every change to the view model, which answers
 * with a MultiSelectState that drives the menu and the tap handling. Views are bound in
 * onCreateView before onActivityCreated assigns viewModel, and the listeners set up earlier read
 * viewModel only when they run.
 */
package com.talsatra.android.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsatra.android.R
import com.talsatra.android.databinding.SiteTaskListFragmentBinding
import com.talsatra.android.model.ParcelableError
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter
import com.talsatra.android.ui.adapters.sitetask.SiteTaskItemDetailsLookup
import com.talsatra.android.ui.adapters.sitetask.SiteTaskItemKeyProvider
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel
import com.talsatra.android.utils.createSnackbar
import com.talsatra.android.widget.ProgressBar
import com.talsatra.android.widget.helper.PullToRefreshLayout
import com.facebook.react.bridge.Callback
import javax.inject.Inject

class SitesTaskListFragment : Fragment(), PullToRefreshLayout.OnPullToRefreshListener {

    /**
     * Created once per fragment instance, so it outlives view recreation; its listeners are
     * attached in onCreate.
     */
    private val adapter = SiteTaskAdapter()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SitesTaskListViewModel

    private lateinit var viewBinding: SiteTaskListFragmentBinding
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: PullToRefreshLayout<SitesTaskListFragment>
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    private lateinit var scrollLayoutManager: ScrollLayoutManager
    private lateinit var loadMoreIndicator: ProgressBar
    private lateinit var offlineBanner: View
    private lateinit var filterOptionView: View

    /**
     * Ids of tasks that cannot be selected, rebuilt on every tasks emission and read by the
     * selection predicate.
     */
    private var nonSelectableTasks = setOf<String>()
    private var tracker: SelectionTracker<String>? = null
    /**
     * Starts as no selection and is replaced by each multiSelectState emission; it blocks opening
     * and starring while any task is selected.
     */
    private var multiSelectState = SitesTaskListViewModel.MultiSelectState(false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While tasks are selected, a tap does not open the task, so tapping during selection does
        // not also navigate.
        adapter.taskSelectedListener = { task, _ ->
            if (!multiSelectState.itemsSelected) viewModel.openTask(task)
        }
        // Sends the inverse of the current flag, e.g. a starred task calls starTask(task, false).
        adapter.taskStarToggleListener = { task, _ ->
            if (!multiSelectState.itemsSelected) viewModel.starTask(task, !task.starred)
        }
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called, which show the
        // accept action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SiteTaskListFragmentBinding.inflate(inflater, container, false)

        val view = viewBinding.root
        progressBar = viewBinding.progressBar
        emptyView = viewBinding.emptyView
        recyclerView = viewBinding.taskList.also {
            it.adapter = adapter
        }
        // The layout gets this fragment as its OnPullToRefreshListener, so a pull ends in
        // forceRefresh.
        refreshLayout = PullToRefreshLayout(this, resources, viewBinding.swipeRefreshLayout)

        // Custom manager so the loading observer can freeze scrolling.
        scrollLayoutManager = ScrollLayoutManager(requireContext())
        recyclerView.layoutManager = scrollLayoutManager
        setRecyclerViewScrollListener(scrollLayoutManager)

        loadMoreIndicator = viewBinding.loadMoreProgressBar

        offlineBanner = viewBinding.sitesOfflineBanner.root
        offlineBanner.setOnClickListener { viewModel.dismissOfflineBanner() }

        filterOptionView = viewBinding.filterOptions
        filterOptionView.setOnClickListener {
            // While an auth prompt is showing, tapping the filter row opens nothing.
            if (viewModel.authRequired.value?.show == true) return@setOnClickListener
            val dialog = TaskListOptionsDialogFragment()
            // fragmentManager is null when the fragment is detached, and then no dialog is shown.
            fragmentManager?.let { dialog.show(it, "dialog") }
        }

        // Keys are task id strings; string storage lets the selection be written into the
        // saved-state Bundle.
        val tracker = SelectionTracker.Builder("site_task",
            recyclerView,
            SiteTaskItemKeyProvider(recyclerView),
            SiteTaskItemDetailsLookup(recyclerView),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<String>() {
            // Rejects legacy-form and disabled tasks for both selecting and deselecting, since
            // nextState is ignored.
            override fun canSetStateForKey(key: String, nextState: Boolean): Boolean = !nonSelectableTasks.contains(key)

            override fun canSelectMultiple(): Boolean = true

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true
        }).build().apply {
            // Restores the selection written by onSaveInstanceState after recreation.
            onRestoreInstanceState(savedInstanceState)
        }
        tracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                // Each change sends a full copy of the current selection; the view model replies
                // through multiSelectState.
                viewModel.setSelectedTasks(tracker.selection.toSet())
            }
        })
        // Kept in the field so onSaveInstanceState and the multiSelectState observer can reach it.
        this.tracker = tracker

        return view
    }

    private fun setRecyclerViewScrollListener(scrollLayoutManager: ScrollLayoutManager) {
        // Loads the next page once the end of the list becomes visible
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips scroll events while a page is loading, so the same page is not requested
                // repeatedly.
                if (viewModel.isLoadingMore.value == true) return
                super.onScrolled(recyclerView, dx, dy)

                val totalItemCount = scrollLayoutManager.itemCount
                val firstVisibleItemIndex = scrollLayoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = scrollLayoutManager.childCount
                // Example: 20 items, first visible index 15 and 5 visible children give 20, which
                // reaches 20 and fetches the next page; the index is negative when nothing is laid
                // out, which the check below excludes.
                val lastVisibleItem = firstVisibleItemIndex + visibleItemCount
                if (firstVisibleItemIndex >= 0 && lastVisibleItem >= totalItemCount) {
                    viewModel.fetchMore()
                }
            }
        }
        scrollListener.let { recyclerView.addOnScrollListener(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // tracker is null if the view was never created, and then nothing is saved.
        tracker?.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.task_list_multiselect_menu, menu)
    }

    /**
     * The accept item appears only with a selection and is enabled only when the view model says
     * the selection can be accepted.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_accept)?.let {
            it.isVisible = multiSelectState.itemsSelected
            it.isEnabled = multiSelectState.canAccept
        }
    }

    /**
     * Returns true for the accept action to mark it handled, false otherwise so other handlers can
     * take the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_accept -> {
            viewModel.acceptSelectedTasks()
            true
        }
        else -> false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so fragments of the same activity that ask with this factory and
        // class share one instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SitesTaskListViewModel::class.java)

        viewModel.viewTitle.observe(viewLifecycleOwner, Observer {
            // Any title emission shows the filter row and sets its text.
            filterOptionView.visibility = View.VISIBLE
            viewBinding.filterTitle.text = it
        })

        viewModel.tasks.observe(viewLifecycleOwner, Observer {
            // Alongside the new list, non-selectable ids are recomputed from the legacyForm and
            // isDisabled flags.
            adapter.submitList(it)
            it?.let { list ->
                nonSelectableTasks = list.filter { task ->
                    task.task.legacyForm || task.isDisabled
                }.map { item -> item.task.id }.toSet()
            }
        })

        viewModel.emptyDataSet.observe(viewLifecycleOwner, Observer {
            emptyView.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                progressBar.visibility = View.VISIBLE
                // During loading the list is dimmed, scrolling is frozen and pull-to-refresh is
                // turned off.
                emptyView.alpha = .45f
                recyclerView.alpha = .45f
                scrollLayoutManager.scrollable = false
                refreshLayout.setDisabledAndToggleOff()
            } else {
                progressBar.visibility = View.GONE
                emptyView.alpha = 1.0f
                recyclerView.alpha = 1.0f
                scrollLayoutManager.scrollable = true
                // Pull-to-refresh comes back only when offline is known to be false; a null
                // offline value leaves it off.
                if (viewModel.offline.value == false) refreshLayout.setEnabledAndToggleOn()
            }
        })

        viewModel.refresh.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                refreshLayout.startRefreshingAnimation()
                // The filter row is dimmed and disabled while a refresh runs.
                filterOptionView.alpha = .45f
                filterOptionView.isEnabled = false
            } else {
                refreshLayout.stopRefreshingAnimation()
                filterOptionView.alpha = 1.0f
                filterOptionView.isEnabled = true
            }
        })

        viewModel.scrollListToTop.observe(viewLifecycleOwner, Observer {
            if (it == true) scrollToTop()
        })

        viewModel.offline.observe(viewLifecycleOwner, Observer {
            // Together with the loading observer, this keeps pull-to-refresh enabled only when
            // online and not loading.
            if (it == true) refreshLayout.setDisabledAndToggleOff()
            else if (viewModel.loading.value != true) refreshLayout.setEnabledAndToggleOn()
        })

        viewModel.showBanner.observe(viewLifecycleOwner, Observer {
            if (it == true) offlineBanner.visibility = View.VISIBLE else offlineBanner.visibility = View.GONE
        })

        viewModel.lastThrowable.observe(viewLifecycleOwner, Observer { throwable ->
            val underlying = throwable?.cause
            val errorClass = underlying?.toString()
            val errorMessage = underlying?.message

            // List load failures build a standard error and all other failures a form error; both
            // are built from the cause, not from the emitted throwable.
            val parcelableError = if (throwable is SitesTaskListViewModel.TaskExceptions.TaskListLoadException) {
                ParcelableError.standard(underlying, errorClass, errorMessage, context)
            } else {
                ParcelableError.form(underlying, errorClass, errorMessage, false, context)
            }

            val container = activity?.findViewById<View>(android.R.id.content)
            val message = parcelableError.message
            // The snackbar appears only when the activity content view exists and a message could
            // be built.
            if (container != null && message != null) {
                createSnackbar(container, message, ERROR_SNACKBAR_LENGTH).show()
            }
        })

        viewModel.acceptLegacyTask.observe(viewLifecycleOwner, Observer { emitter ->
            if (emitter == null) return@Observer
            // The user's answer goes back through the emitter; the dismiss listener answers false,
            // covering dismissal without a button.
            AlertDialog.Builder(context)
                .setTitle(R.string.accept_task_title)
                .setMessage(R.string.accept_task_message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    emitter.onSuccess(true)
                }
                .setNegativeButton(R.string.no) { _, _ ->
                    emitter.onSuccess(false)
                }
                .setOnDismissListener {
                    emitter.onSuccess(false)
                }
                .show()
        })

        viewModel.showPortalFormTaskDialog.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.form_not_available_title)
                    .setMessage(R.string.form_not_available_message)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .setOnDismissListener {
                        // Dismissal is reported to the view model, which owns the flag that shows
                        // this dialog.
                        viewModel.dismissPortalFormTaskDialog()
                    }
                    .show()
            }
        })

        viewModel.siteBranding.observe(viewLifecycleOwner, Observer { branding ->
            if (branding != null) {
                adapter.newBranding = branding
            }
        })

        viewModel.isLoadingMore.observe(viewLifecycleOwner, Observer {
            // INVISIBLE keeps the indicator's space, so the layout does not shift when it toggles.
            loadMoreIndicator.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
        })

        viewModel.multiSelectState.observe(viewLifecycleOwner, Observer { state ->
            multiSelectState = state ?: SitesTaskListViewModel.MultiSelectState(false, false)
            activity?.invalidateOptionsMenu()
            if (!multiSelectState.itemsSelected) {
                // When the view model reports no selection, for example after accepting, the
                // tracker's checked items are cleared to match.
                tracker?.clearSelection()
            }
        })

        viewModel.customTypeface.observe(viewLifecycleOwner, Observer { typeface ->
            typeface?.let {
                adapter.customTypeface = it
                emptyView.typeface = it
                viewBinding.filterTitle.typeface = it
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen lets the view model decide whether the data needs reloading.
        viewModel.refreshIfNecessary()
    }

    @Override
    override fun forceRefresh(callback: Callback) {
        // Pull-to-refresh forces a reload through the view model; the callback is not used.
        viewModel.refreshTaskData(true)
    }

    fun scrollToTop() {
        // Jumps to the first item with its top at the list edge, without animation.
        scrollLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Left empty because the refresh layout's state is driven by the loading, refresh and offline
     * observers.
     */
    @Override
    override fun disablePullToRefresh() {
        // NOOP
    }

    @Override
    override fun startRefreshingAnimation() {
        // NOOP
    }

    @Override
    override fun stopRefreshingAnimation() {
        // NOOP
    }

    // Linear layout manager whose scrolling can be switched off while loading
    class ScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
        var scrollable: Boolean = true
        /**
         * Scrolling needs both the base layout's permission and scrollable; with scrollable false
         * no direction can scroll.
         */
        override fun canScrollVertically(): Boolean = super.canScrollVertically() && scrollable
        override fun canScrollHorizontally(): Boolean = super.canScrollHorizontally() && scrollable
    }

    companion object {
        /**
         * Duration passed to createSnackbar for error messages.
         */
        const val ERROR_SNACKBAR_LENGTH = 4000
    }
}
