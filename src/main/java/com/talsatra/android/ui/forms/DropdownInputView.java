/*
 * Shows a form dropdown as a button whose text sums up the chosen option indexes, and opens a
 * single-choice or multi-choice dialog when tapped. The selection is kept in selectedOptions as
 * indexes into options. setValue and applyValue replace it from outside without calling the
 * setter; taps in the dialog change it, refresh the button text and pass a copy to the setter.
 * setMultiple, setOptions and setDialogTitle need to be called before initialize, which chooses
 * the single or multiple path once, while options and title are read again every time a dialog is
 * built. Dialogs are shown through the field helper under componentId, so a re-render can find a
 * dialog that is still open and refresh it.
 */
package com.talsatra.android.ui.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.ui.FieldHelper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

@SuppressLint("ViewConstructor")
public class DropdownInputView extends AppCompatButton implements HasDialogBinding<List<Integer>>, HasComponentId {

    private boolean multiple = false;
    private String title;
    private List<String> options;
    /**
     * Indexes into options of the chosen entries, in the order they were picked. The list is only
     * cleared and refilled, never reassigned, so listeners created earlier always see the current
     * selection.
     */
    private List<Integer> selectedOptions = Lists.newArrayList();
    private String componentId;
    /**
     * Gets a new immutable copy of the selection after each tap in a dialog; it is null until
     * initialize runs.
     */
    private ValueSetter<List<Integer>> setter;

    /**
     * Colour and format string for the summary shown when more than one option is chosen, read
     * once from resources.
     */
    final int multipleTextColor;
    final String multipleFormat;

    public DropdownInputView(final Context ctx, final String componentId) {
        super(ctx);
        this.componentId = componentId;
        final Resources resources = ctx.getResources();
        setTextAppearance(ctx, android.R.style.TextAppearance_Medium_Inverse);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, ctx.getResources().getInteger(R.integer.form_text_input_size_int));
        setBackgroundResource(R.drawable.dropdown);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_expand_icon_selector, 0);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        multipleTextColor = resources.getColor(R.color.deemphasized_text);
        multipleFormat = resources.getString(R.string.multiple_dropdown_format);
    }

    public void setDialogTitle(final String title) {
        this.title = title;
    }

    public void setMultiple(final boolean multiple) {
        this.multiple = multiple;
    }

    public void setOptions(final List<String> options) {
        this.options = options;
    }

    /**
     * Replaces the selection with the given indexes and refreshes the text without calling the
     * setter, so values from the model do not echo back. A null list makes addAll throw.
     */
    public void setValue(final List<Integer> value) {
        selectedOptions.clear();
        selectedOptions.addAll(value);
        updateText();
    }

    @Override
    public void applyValue(final List<Integer> value) {
        setValue(value);
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    /**
     * The multiple flag must already be set at this point, because it decides once which click
     * behaviour is installed. The text is refreshed first so that a value set earlier is shown.
     */
    public void initialize(final boolean disabled, final ValueSetter<List<Integer>> setter,  final FieldHelper<?> helper) {
        this.setter = setter;
        updateText();
        if (multiple) { //Multiple select
            initializeMultiple(disabled, helper);
        } else {
            initializeSingle(disabled, helper);
        }
    }

    /**
     * Refills the adapter with the current options and sets its enabled flag, so a dialog that is
     * reused shows the latest list.
     */
    private void updateAdapter(final DisableableArrayAdapter adapter, final boolean disabled) {
        adapter.setEnabled(!disabled);
        adapter.clear();
        adapter.addAll(options);
        adapter.notifyDataSetChanged();
    }

    private void initializeSingle(final boolean disabled, final FieldHelper<?> helper) {
        // When disabled, no click listener is installed, but a dialog that is already open is
        // still refreshed below so its rows show as disabled.
        if (disabled) {
            setClickable(false);
            setEnabled(false);
        } else {
            final Context ctx = getContext();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A new adapter and dialog are built on every tap, so changes to the options
                    // or title since the last tap are picked up.
                    final DisableableArrayAdapter adapter = new DisableableArrayAdapter(ctx, android.R.layout.select_dialog_singlechoice);
                    updateAdapter(adapter, disabled);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle(title);
                    // No listener is passed to the builder; item taps are handled by the list view
                    // listener set in updateSingleListView.
                    builder.setAdapter(adapter, null);
                    final AlertDialog dialog = builder.create();
                    updateSingleListView(dialog.getListView(), dialog, disabled);
                    helper.showDialogForField(dialog, componentId);
                }
            });
        }
        //We may have re-rendered the form while the dialog was showing, update the dialog
        final AlertDialog dialog = (AlertDialog) helper.getDialogForComponentId(componentId);
        // The casts assume that the dialog stored under this component id was built by this class
        // with a DisableableArrayAdapter. The listener set here replaces the one tied to the view
        // before the re-render.
        if (dialog != null && dialog.isShowing()) {
            updateAdapter((DisableableArrayAdapter) dialog.getListView().getAdapter(), disabled);
            dialog.setTitle(title);
            updateSingleListView(dialog.getListView(), dialog, disabled);
        }
    }

    private void updateSingleListView(final ListView lv, final AlertDialog dialog, final boolean disabled) {
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        checkListViewItems(lv);
        if (disabled) {
            lv.setOnItemClickListener(null);
        } else {
            // Picking a row replaces the selection with that one index (tapping the third row
            // stores [2]), then calls the setter and closes the dialog.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
                    selectedOptions.clear();
                    selectedOptions.add(index);
                    updateText();
                    // A copy is passed so that later changes to selectedOptions do not alter a
                    // value the setter has already received.
                    setter.setValue(ImmutableList.copyOf(selectedOptions));
                    dialog.dismiss();
                }
            });
        }
    }

    private void initializeMultiple(final boolean disabled, final FieldHelper<?> helper) {
        final Context ctx = getContext();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final DisableableArrayAdapter adapter = new DisableableArrayAdapter(ctx, android.R.layout.select_dialog_multichoice);
                updateAdapter(adapter, disabled);
                final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(title);
                // OK has no listener of its own and only closes the dialog, because each tap has
                // already stored its change.
                builder.setPositiveButton(R.string.ok, null);
                builder.setAdapter(adapter, null);
                final AlertDialog dialog = builder.create();
                updateMultipleListView(dialog.getListView(), disabled);
                helper.showDialogForField(dialog, componentId);
            }
        });
        //We may have re-rendered the form while the dialog was showing, update the dialog
        final AlertDialog dialog = (AlertDialog) helper.getDialogForComponentId(componentId);
        if (dialog != null && dialog.isShowing()) {
            updateAdapter((DisableableArrayAdapter) dialog.getListView().getAdapter(), disabled);
            dialog.setTitle(title);
            updateMultipleListView(dialog.getListView(), disabled);
        }
    }

    private void updateMultipleListView(final ListView lv, final boolean disabled) {
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        checkListViewItems(lv);
        if (disabled) {
            lv.setOnItemClickListener(null);
        } else {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
                    // Each tap toggles one index. With [0, 2] selected, tapping row 2 gives [0]
                    // and tapping row 1 gives [0, 2, 1]; the dialog stays open.
                    if (selectedOptions.contains(index)) {
                        // The Integer cast makes remove delete the matching value rather than the
                        // element at that position.
                        selectedOptions.remove((Integer) index);
                    } else {
                        selectedOptions.add(index);
                    }
                    updateText();
                    setter.setValue(ImmutableList.copyOf(selectedOptions));
                }
            });
        }
    }

    private void checkListViewItems(final ListView listView) {
        // Posting defers the loop to a later pass of the UI thread instead of running it while the
        // dialog is still being set up.
        listView.post(new Runnable() {
            @Override
            public void run() {
                //check all the items in selectedOptions in the list view
                for (int i = 0; i < listView.getCount(); i++) {
                    // Every row is set explicitly, so a row that was checked before but is no
                    // longer selected gets unchecked.
                    listView.setItemChecked(i, selectedOptions.contains(i));
                }
            }
        });
    }

    private void updateText() {
        if (selectedOptions.isEmpty()) {
            setText("");
        } else if (selectedOptions.size() == 1) {
            final int selection = selectedOptions.get(0);
            // An index outside options leaves the current text unchanged.
            if (options.size() > selection) {
                setText(options.get(selection));
            }
        } else { //Multiple options
            // With three options chosen, the format receives 3. The SPANNABLE buffer type is what
            // allows getText to be cast to Spannable for the italic and colour spans.
            setText(String.format(multipleFormat, selectedOptions.size()), TextView.BufferType.SPANNABLE);
            final Spannable spanText = (Spannable) getText();
            final int length = spanText.length();
            spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(multipleTextColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Array adapter whose rows are all enabled or all disabled together. isEnabled returns the one
     * flag for every position, so the list view does not treat rows as clickable while disabled,
     * and getView sets each row view to the same state.
     */
    private static class DisableableArrayAdapter extends ArrayAdapter<String> {

        boolean isEnabled = true;

        public DisableableArrayAdapter(final Context context, final int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public void setEnabled(final boolean enabled) {
            this.isEnabled = enabled;
        }

        @Override
        public boolean isEnabled(final int position) {
            return isEnabled;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final View v = super.getView(position, convertView, parent);
            v.setEnabled(isEnabled);
            return v;
        }

    }
}
