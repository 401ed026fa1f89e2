package com.talsatra.android.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talsatra.android.dui.ReevaluationEngine
import com.talsatra.android.model.ParcelableError
import com.talsatra.android.model.forms.ComponentCreator
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata
import com.talsatra.android.ui.tasks.ComponentActivityHolder
import com.torneno.type.cdt.DynamicLink
import javax.xml.namespace.QName

/**
 * What a form field needs from the screen that shows it: the activity, the field for an id, the
 * task holder that outlives recreation, and the screen's ways to start activities, ask for
 * permissions, show dialogs and follow links for the field.
 */
abstract class FieldHelper<A : FragmentActivity> {
    abstract val activity: A?

    abstract fun getFieldForId(id: String): ComponentCreator?

    abstract val taskHolder: ComponentActivityHolder<A>?

    private val dialogs = LinkedHashMap<Int, Dialog>()
    private val dialogIdsByComponent = HashMap<String, Int>()
    private var nextDialogId = FIRST_DIALOG_ID

    /**
     * The component of the dialog shown last, or null once it is hidden.
     */
    var lastDialogComponentId: String? = null
        private set

    /**
     * Starts the activity for a result that comes back to the field named in the metadata.
     */
    open fun startActivityForField(intent: Intent, metadata: FieldActivityCallbackMetadata?) {
        taskHolder?.setActivityResultCallback(metadata)
        activity?.startActivityForResult(intent, ComponentActivityHolder.INTENT_FORM_ELEMENT)
    }

    /**
     * Runs the field's permission callback at once when every permission is held; else asks for
     * them, and the screen passes the grant on to the task holder.
     */
    open fun performWithPermissionForField(permissions: Array<String>, requestCode: Int,
                                           metadata: FieldActivityCallbackMetadata?) {
        val current = activity ?: return
        taskHolder?.setActivityResultCallback(metadata)
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(current, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            taskHolder?.processOnPermissionGranted(this, requestCode)
        } else {
            ActivityCompat.requestPermissions(current, missing.toTypedArray(), requestCode)
        }
    }

    @JvmOverloads
    open fun showDialogForField(dialog: Dialog, componentId: String? = null) {
        val id = nextDialogId++
        dialogs[id] = dialog
        if (componentId != null) {
            dialogIdsByComponent[componentId]?.let { dialogs.remove(it)?.dismiss() }
            dialogIdsByComponent[componentId] = id
        }
        lastDialogComponentId = componentId
        dialog.show()
    }

    open fun hideDialogForField(componentId: String) {
        val id = dialogIdsByComponent.remove(componentId) ?: return
        dialogs.remove(id)?.dismiss()
        if (componentId == lastDialogComponentId) {
            lastDialogComponentId = null
        }
    }

    open fun getDialogForComponentId(componentId: String): Dialog? =
        dialogIdsByComponent[componentId]?.let { dialogs[it] }

    /**
     * The dialog shown under a managed dialog id, for the activity's onCreateDialog.
     */
    open fun getFieldDialog(dialogId: Int): Dialog? = dialogs[dialogId]

    /**
     * A dynamic link saves its value into its targets and reevaluates the form.
     */
    open fun onDynamicLinkClicked(link: DynamicLink, engine: ReevaluationEngine?, context: Context?) {
        val componentId = link.foreignAttributes[QName.valueOf("_cId")]
        engine?.enqueueReevaluation(link, componentId, link.saveInto, link.value)
    }

    open fun doSafeLinkClicked(uri: Uri) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    open fun doTaskLinkClicked(taskId: String) {
        (activity as? AbstractLinkHandlingActivity)?.handleProcessTaskLink(taskId, true)
    }

    open fun doRecordLinkClicked(recordLinkUri: String, label: String?) {
        val current = activity as? AbstractLinkHandlingActivity ?: return
        current.startActivity(AbstractLinkHandlingActivity.getRecordDetailsIntent(null, recordLinkUri, label,
            current, current.reactFeatures))
    }

    open fun showParcelableError(error: ParcelableError) {
        (activity as? BaseTalsatraActivity)?.handleServerError(error)
    }

    open fun showExceptionError(e: Exception) {
        (activity as? BaseTalsatraActivity)?.handleServerError(e)
    }

    companion object {
        private const val FIRST_DIALOG_ID = 0x7000

        /**
         * The helper of a screen that shows field views outside a form: the screen it finds, and the screen's task
         * holder (null for none).
         */
        @JvmStatic
        fun <A : FragmentActivity> forScreen(screen: () -> A?, holder: ComponentActivityHolder<A>?): FieldHelper<A> =
            object : FieldHelper<A>() {
                override val activity: A?
                    get() = screen()

                override fun getFieldForId(id: String): ComponentCreator? = null

                override val taskHolder: ComponentActivityHolder<A>? = holder
            }
    }
}
