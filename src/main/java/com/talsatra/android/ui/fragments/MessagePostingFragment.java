/*
 * Abstract base for screens that compose and send a message, sharing the layout wiring, an
 * optional people picker, attachment views and text tracking. onCreateView runs the subclass's
 * inflateView, looks up the message box and scroll container, calls onAfterCreateView, and only
 * then builds the picker, so a subclass can set suggestLink and componentHelper before the picker
 * uses them. setPresenterActivity must run before onActivityCreated for attachment views to be
 * built, because one object serves as message presenter, attachment source and attachment action
 * handler. Between onStart and onStop a text watcher rebuilds the options menu and pushes each
 * text change to the presenter.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.AttachmentsViewBuilder;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.presenters.AttachmentPresenter;
import com.talsatra.android.ui.presenters.SendMessagePresenter;
import com.talsatra.android.ui.tasks.InterfaceActivityHolder;
import com.talsatra.android.ui.views.SocialMessageView;

import javax.inject.Inject;

/**
 * Base fragment for message posting views
 */
public abstract class MessagePostingFragment extends Fragment implements SocialMessageView {

    protected PeopleField recipientsInput;
    protected LinearLayout recipientsPickerContainer;
    /**
     * Empty until setSuggestLink receives a non-null Uri; the picker is built with whatever value
     * is here at that point.
     */
    protected String suggestLink = "";
    protected EditText messageTextBox;
    protected AttachmentPresenter attachmentPresenter;
    protected SendMessagePresenter presenter;
    protected View scrollContainer;

    private AttachmentsViewBuilder attachmentsViewBuilder;
    private AttachmentOptionsDialogFragment.Actions actionsListener;
    private TextWatcher watcher;
    @Inject public IntentProvider intentProvider;
    @Inject public SessionManager session;

    /**
     * Resource id of the send button title
     */
    protected int sendButtonTitleId;

    // Call backs controller
    InterfaceActivityHolder<FragmentActivity, FieldContainer> holder = null;

    /**
     * Passed to the picker when it is built, so a subclass must assign it by onAfterCreateView.
     */
    protected FieldHelper<FragmentActivity> componentHelper;

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    protected abstract void onAfterCreateView(View v, Bundle savedInstanceState);
    protected abstract void onAfterActivityCreated(Bundle savedInstanceState);
    public abstract void sendMessage();
    public abstract boolean canPostMessage();
    public abstract boolean isEmpty();
    /**
     * Returns the container for the attachments view
     */
    protected abstract ViewGroup getAttachmentContainerView();

    /**
     *
     * @return the send message EditText control
     */
    abstract EditText getEditText();

    /**
     * Final so the base order is fixed; subclasses take part only through inflateView and
     * onAfterCreateView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, savedInstanceState);
        messageTextBox = (EditText)v.findViewById(R.id.input_message);
        scrollContainer = v.findViewById(R.id.scroll_container);
        onAfterCreateView(v, savedInstanceState);
        // The participants a layout holds a picker for, suggested from the suggest link
        ViewGroup participants = v.findViewById(R.id.participants_picker_container);
        // Layouts without a participants container get no picker, and recipientsInput stays null.
        if (participants != null) {
            recipientsInput = new PeopleField("participants", getString(R.string.menu_participant), suggestLink);
            // Requires the application object to be TalsatraApplication, whose component injects
            // the picker's own dependencies.
            recipientsInput.inject(((TalsatraApplication) requireActivity().getApplication()).getApplicationComponent());
            participants.addView(recipientsInput.buildInput(inflater, participants, componentHelper, null));
        }
        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new builder is made on each activity creation, using the current listener, the
        // subclass's container view and the presenter.
        createAttachmentsViewBuilder();
        // Without a presenter no attachment views are built.
        if (attachmentPresenter != null) {
            attachmentsViewBuilder.buildAttachmentViews(attachmentPresenter.getAttachmentDetailsList(), getFragmentManager());
        }
        // The layout must contain scroll_container, since the listener is set on it without a null
        // check.
        scrollContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus the message box, move the cursor to the end and show the keyboard
                messageTextBox.requestFocus();
                // Placing the selection at the text length puts the cursor after the last
                // character.
                messageTextBox.setSelection(messageTextBox.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageTextBox, 0);
            }
        });
        // The subclass hook runs last, after attachments and the click handler are in place.
        onAfterActivityCreated(savedInstanceState);
    }

    private void createAttachmentsViewBuilder() {
        attachmentsViewBuilder = new AttachmentsViewBuilder(actionsListener, getAttachmentContainerView(), attachmentPresenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new watcher is made on each start; onStop removes that same instance, so watchers
        // never pile up on the EditText.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Text changes before a presenter is set are ignored.
                if (presenter != null) {
                    // Rebuilds the options menu so it reflects the edited text before the
                    // presenter receives it.
                    getActivity().invalidateOptionsMenu();
                    presenter.updateMessageText(text.toString());
                }
            }
        };
        getEditText().addTextChangedListener(watcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        getEditText().removeTextChangedListener(watcher);
    }

    @Override
    public void setText(String message) {
        EditText input = getEditText();
        // The subclass may not have its EditText yet; the message is then dropped rather than
        // kept.
        if (input == null) {
            return;
        }
        input.setText(message);
    }

    /**
     * Sets the presenter and wires its attachment actions.
     */
    public <T extends SendMessagePresenter & AttachmentPresenter & AttachmentOptionsDialogFragment.Actions> void setPresenterActivity(T presenter) {
        // The intersection type makes one object fill all three roles, so the three fields always
        // refer to the same presenter.
        this.presenter = presenter;
        this.attachmentPresenter = presenter;
        this.actionsListener = presenter;
    }

    /**
     * Show the dialog box to pick an attachment
     *
     * @param fragmentManager Parent fragment manager
     */
    public void showAttachmentDialog(FragmentManager fragmentManager) {
        // Lets the dialog open even before onActivityCreated has built the attachment views.
        if (attachmentsViewBuilder == null) {
            createAttachmentsViewBuilder();
        }
        attachmentsViewBuilder.showAttachmentOptionsDialog(false, actionsListener, null, fragmentManager);
    }

    /**
     * Sets the holder for callbacks
     */
    public void setHolder(InterfaceActivityHolder<FragmentActivity, FieldContainer> holder) {
        this.holder = holder;
    }

    /**
     * Sets the URL used for suggesting people
     */
    public void setSuggestLink(Uri suggestLink) {
        // A null Uri is ignored and the previous link is kept.
        if (suggestLink == null) {
            return;
        }
        this.suggestLink = suggestLink.toString();
        // Once the picker exists it is updated directly; before that, the stored link is picked up
        // when onCreateView builds it.
        if (recipientsInput != null) {
            recipientsInput.setSuggestUrl(this.suggestLink);
        }
    }

    /**
     * @return the view containing who to address the message to
     */
    public PeopleField getRecipientsInput() {
        return recipientsInput;
    }

    /**
     * Gets the title for send message button
     */
    public int getSendButtonTitleId() {
        return sendButtonTitleId;
    }

    /**
     * Sets the title for send message button
     */
    public void setSendButtonTitleId(int sendButtonTitleId) {
        this.sendButtonTitleId = sendButtonTitleId;
    }

    /**
     * Null until onActivityCreated or showAttachmentDialog has created it.
     */
    public AttachmentsViewBuilder getAttachmentsViewBuilder() {
        return attachmentsViewBuilder;
    }

}
