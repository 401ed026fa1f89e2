/*
 * Shows a single Link as a tappable row whose behaviour the constructor picks once from the link's
 * state. An error link or one with a blank href becomes a non-clickable row with error text in the
 * error colour. A link with metadata, or an attachment, is set up for download. Any other link
 * opens on tap. The download machinery in the parent class reads the MIME type and extension from
 * the link through the overrides here, and failed downloads end in a dialog.
 */
package com.talsatra.android.ui.forms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;

import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.fragments.ReactSailFragment;

public class LinkView extends AbstractDownloadLinkView implements HasComponentId {

    private String componentId;
    final Link link;

    public LinkView(Context context, Link link, FileManager fm, FieldHelper<?> fieldHelper, String componentId) {
        super(context,
              fm,
              fieldHelper,
              link != null ? link.getHref() : null);

        this.link = link;
        this.componentId = componentId;
        inflateDefaultView(context);
        // A link with no usable href is shown the same way as an error link, but with the
        // errorInvalid text from the base view in place of the server message.
        if (link.isError() || Utils.isStringBlank(link.getHref() != null ? link.getHref().toString() : null)) {
            setClickable(false);
            if (link.isError()) {
                getTitleView().setText(link.getErrorMessage());
            } else {
                getTitleView().setText(errorInvalid);
            }
            getTitleView().setTextColor(colorError);
            getTitleView().setGravity(Gravity.CENTER_VERTICAL);
        } else if (link.hasMetadata() || link.isAttachment()) {
            // When the title is blank the document name is shown instead.
            getTitleView().setText(Utils.isStringBlank(link.getTitle()) ? link.getDocName() : link.getTitle());
            updateViewForDownload();
        } else {
            // The title wins over the href. With a title "Report" the row reads "Report"; with a
            // blank title it shows the href string, or an empty string when there is no href.
            String href = link.getHref() != null ? link.getHref().toString() : "";
            href = !Utils.isStringBlank(link.getTitle()) ? link.getTitle() : href;
            getTitleView().setText(href);
            setOnClickListener(openClickListener);
        }
    }

    @Override
    protected boolean needsMetadata() {
        // The Link already carries its MIME type and extension, so the base class is told not to
        // look up metadata.
        return false;
    }

    @Override
    protected void updateMetadata(String mimeType, String extension) {
        // do nothing.. this field type generates its own metadata
    }

    @Override
    protected String getDownloadMimeType() {
        // Read by the base download flow when it saves or opens the file.
        return link.getMimeType();
    }

    @Override
    protected String getDownloadExtension() {
        return link.getDocExtension();
    }

    @Override
    protected void handleDownloadError(Exception e) {
        // The cast requires the hosting activity to be a BaseTalsatraActivity. Offline failures get
        // a generic dialog, and any other failure shows the server message.
        BaseTalsatraActivity activity = (BaseTalsatraActivity) ReactSailFragment.getActivity(getContext());
        if (e.getCause() instanceof ClientOfflineException) {
            final Resources resources = getResources();
            GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(
                    resources.getString(R.string.offline_error_title),
                    resources.getString(R.string.offline_error_body)
            );
            builder
                    .positiveLabelButton(resources.getString(R.string.ok))
                    .create()
                    .show(activity.getSupportFragmentManager(), "genericDialogFragmentTag");
        } else {
            // Any failure that is not an offline failure is turned into a server title and
            // message.
            Throwables2.ServerMessage message = Throwables2.getErrorMessage(e);
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setTitle(message.getTitle());
            b.setMessage(message.getMessage());

            // The OK button has no listener and only dismisses the dialog.
            b.setPositiveButton(R.string.ok, null);
            // The dialog goes through the field helper rather than being shown directly.
            helper.showDialogForField(b.create());

            // refresh the entry details to update the attachments
            if (link.isAttachment() && activity instanceof EntryDetailsActivity) {
                ((EntryDetailsActivity) activity).doUpdateEntryDetails();
            }
        }
    }

    /**
     * Identifies which form component this view belongs to.
     */
    @Override
    public String getComponentId() {
        return componentId;
    }
}
