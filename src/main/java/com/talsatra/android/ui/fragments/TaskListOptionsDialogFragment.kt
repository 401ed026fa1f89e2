/*
 * Shows a dialog that lists task list options in a RecyclerView. Picking an option tells the
 * activity-scoped view model to switch the task filter, then closes the dialog. onCreateDialog
 * builds the binding and hands its root view to the AlertDialog, and onCreateView returns that
 * same view. onActivityCreated then gets the view model and feeds the adapter its option list and
 * typeface. The selection listener reads viewModel, which is only assigned in onActivityCreated,
 * so no option can be picked before that call.
 */
package com.talsatra.android.ui.fragments

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsatra.android.databinding.TaskListOptionsDialogBinding
import com.talsatra.android.model.TaskListOption
import com.talsatra.android.ui.adapters.TaskOptionAdapter
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel
import javax.inject.Inject

/**
 * Dialog for selecting the task list type to show.
 */
class TaskListOptionsDialogFragment : DialogFragment() {
    /**
     * The adapter is created with the fragment, so the selection listener and both observers all
     * work on this one instance.
     */
    private val adapter = TaskOptionAdapter()
    private lateinit var viewBinding: TaskListOptionsDialogBinding

    /**
     * This must be injected before onActivityCreated, which passes it to the ViewModelProvider
     * that builds viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SitesTaskListViewModel

    // The view inflated in onCreateDialog(), returned from onCreateView() and cleared in onDestroyView().
    private var dialogView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewBinding = TaskListOptionsDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val dialogView = viewBinding.root

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(viewBinding.root)
        val dialog = builder.create()

        viewBinding.optionsList.apply {
            adapter = this@TaskListOptionsDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, a list passed to submitList is shown at once, without change
            // animations.
            itemAnimator = null
        }
        adapter.filterSelectionListener = { selectedOption, position: Int ->
            viewModel.switchTaskFilter(selectedOption)
            dismiss()
        }

        this.dialogView = dialogView
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // reuse the view inflated in onCreateDialog()
        return dialogView
    }

    override fun onDestroyView() {
        // drop the reference to the view inflated in onCreateDialog()
        dialogView = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to requireActivity() means switchTaskFilter acts on the same view model that
        // other users of this activity and factory get, not on one private to the dialog.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SitesTaskListViewModel::class.java)
        viewModel.viewOptions.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.customTypeface.observe(viewLifecycleOwner) {
            // A null typeface is ignored, so the header and adapter keep whatever typeface they
            // already had.
            if (it != null) {
                viewBinding.viewOptions.typeface = it
                adapter.customTypeface = it
            }
        }
    }
}
