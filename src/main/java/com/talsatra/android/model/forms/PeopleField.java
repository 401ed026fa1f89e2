/*
 * Keeps an ordered list of picked people and shows each one as a chip, in one of two layouts.
 * Without an engine it builds a plain picker; with an engine it builds the SAIL layout with an add
 * button and a hint. createField fills the list from a SAIL component's value. pickNewItem opens a
 * dialog whose autocomplete suggests people, and each pick or chip tap changes the list and calls
 * saveValue, which sends usernames only when buildInput got an engine. pickNewItem and addChip
 * need chipsContainer, which only buildInput sets.
 */
package com.talsatra.android.model.forms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.databinding.FormElementPeoplePickerInlineBinding;
import com.talsatra.android.databinding.PeoplePickerInlinePlainBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.People;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.LegacyPeopleSuggestFieldValueDetails;
import com.torneno.type.cdt.PeopleSuggestField;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The people a message goes to, or a SAIL field's: each picked person is a chip that a tap removes; picking a new
 * one suggests people from the server as the name is typed.
 */
public class PeopleField extends Field {

  /**
   * get() is called once for each dialog in pickNewItem.
   */
  @Inject
  Provider<CompactPeoplePickerAdapter> pickerAdapterProvider;

  /**
   * Order matters: when the field takes a single person, the first entry is the one saved and the
   * one returned by getValue.
   */
  private final List<People> pickedPeople = new ArrayList<>();
  private String suggestUrl;
  private ViewGroup chipsContainer;
  /**
   * Stays true for a field made with the public constructor; createField sets it from the
   * component.
   */
  private boolean multiple = true;
  /**
   * Only buildSailInput changes this, so chips in the plain picker can always be removed.
   */
  private boolean editable = true;
  /**
   * Null for the plain picker, in which case saveValue only marks the field as changed.
   */
  private ReevaluationEngine engine;

  public PeopleField(String id, String label, String suggestUrl) {
    this.id = id;
    this.label = label;
    // getValue uses the id as the key of the LabelValue it returns.
    this.saveToLabelValue = id;
    this.suggestUrl = suggestUrl;
  }

  /**
   * A SAIL people suggest field: its people (the value's users, shown by the value details' names)
   * and the people it suggests; each change saves the users picked into the form.
   */
  public static PeopleField createField(PeopleSuggestField component) {
    final PeopleField field = new PeopleField(null, null, component.getSuggestUrl());
    field.initializeFromComponentConfiguration(component);
    field.multiple = component.isMultiple();
    final Object value = component.getValue() == null ? null : component.getValue().getValue();
    // The value may be an array of users, one user, or absent. For example, a single "user1"
    // becomes the array {"user1"}, and null becomes an empty array.
    final Object[] users = value instanceof Object[] ? (Object[]) value
        : value == null ? new Object[0] : new Object[] {value};
    final List<LegacyPeopleSuggestFieldValueDetails> details = component.getValueDetails();
    for (int i = 0; i < users.length; i++) {
      final People person = new People();
      person.setId(String.valueOf(users[i]));
      // Details are matched by position. With 3 users and 2 details, the third chip shows that
      // user's id as its name.
      person.setDisplayName(details != null && i < details.size() ? details.get(i).getDisplayName() : person.getId());
      field.pickedPeople.add(person);
    }
    return field;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.engine = engine;
    if (engine != null) {
      return buildSailInput(inflater, parent);
    }
    final PeoplePickerInlinePlainBinding binding = PeoplePickerInlinePlainBinding.inflate(inflater, parent, false);
    chipsContainer = binding.pickerItemsContainer;
    for (People person : pickedPeople) {
      addChip(person);
    }
    binding.pickerContainer.setOnClickListener(v -> pickNewItem());
    return binding.getRoot();
  }

  /**
   * A SAIL field's people with an add button and its hint, as the other pickers show them; a read-only or disabled
   * field shows its people alone, which no tap removes or adds to.
   */
  private View buildSailInput(LayoutInflater inflater, ViewGroup parent) {
    final FormElementPeoplePickerInlineBinding binding = FormElementPeoplePickerInlineBinding.inflate(inflater, parent, false);
    chipsContainer = binding.pickerItemsContainer;
    // This must come before the chips are added on the next line, because addChip reads it to
    // decide whether a tap removes the chip.
    editable = !readOnly && !disabled;
    pickedPeople.forEach(this::addChip);
    final Resources res = inflater.getContext().getResources();
    binding.pickerAddButton.setImageDrawable(Images.getTintedDrawable(ResourcesCompat.getDrawable(res,
        R.drawable.ic_add_circle_white_24dp, null), res.getColor(R.color.app_accent_color)));
    // A required field gets the recipients hint, and an optional one gets the optional
    // participants hint.
    binding.pickerItemsHint.setHint(required ? R.string.recipients_picker_hint : R.string.participants_picker_hint_optional);
    binding.pickerAddButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    binding.pickerItemsHint.setVisibility(editable ? View.VISIBLE : View.GONE);
    if (editable) {
      // A tap on the button, the chip area or the hint opens the picker. A tap on a chip runs the
      // chip's own remove listener instead.
      for (View view : new View[] {binding.pickerAddButton, chipsContainer, binding.pickerItemsHint}) {
        view.setOnClickListener(v -> pickNewItem());
      }
    }
    return binding.getRoot();
  }

  public void setSuggestUrl(String suggestUrl) {
    this.suggestUrl = suggestUrl;
  }

  /**
   * Asks for a person's name, suggesting matches from the suggest url, and adds the one chosen.
   */
  public void pickNewItem() {
    // Before buildInput there is no container for a new chip and no context for the dialog.
    if (chipsContainer == null) {
      return;
    }
    final Context context = chipsContainer.getContext();
    final CompactPeoplePickerAdapter adapter = pickerAdapterProvider.get();
    // A missing or empty url gives the adapter a null uri.
    adapter.setSuggestUri(suggestUrl == null || suggestUrl.isEmpty() ? null : Uri.parse(suggestUrl));
    final AutoCompleteTextView input = new AutoCompleteTextView(context);
    // Suggestions are asked for from the first character typed.
    input.setThreshold(1);
    input.setHint(R.string.search_people_hint);
    input.setAdapter(adapter);
    final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(label).setView(input)
        .setNegativeButton(R.string.cancel, null).create();
    input.setOnItemClickListener((parent, view, position, rowId) -> {
      final People person = adapter.getItem(position);
      // A single-value field replaces the previous person, so the list and the chips hold at most
      // one.
      if (!multiple) {
        pickedPeople.clear();
        chipsContainer.removeAllViews();
      }
      pickedPeople.add(person);
      addChip(person);
      saveValue();
      dialog.dismiss();
    });
    dialog.show();
  }

  private void addChip(final People person) {
    final TextView chip = (TextView) LayoutInflater.from(chipsContainer.getContext())
        .inflate(R.layout.chip, chipsContainer, false);
    chip.setText(person.getDisplayName());
    if (editable) {
      chip.setOnClickListener(v -> {
        // List.remove drops the first entry equal to this person, and the view removed is this
        // exact chip.
        pickedPeople.remove(person);
        chipsContainer.removeView(chip);
        saveValue();
      });
    }
    chipsContainer.addView(chip);
  }

  /** Saves the users picked (the first alone, unless the field takes several) into the form. */
  private void saveValue() {
    markAsChanged();
    if (engine != null) {
      final String[] users = new String[pickedPeople.size()];
      for (int i = 0; i < users.length; i++) {
        users[i] = pickedPeople.get(i).getId();
      }
      // A multiple field saves every id as LIST_OF_USERNAME. Otherwise the first id is saved as
      // USERNAME, or null when nobody is picked.
      engine.setValue(id, saveInto, multiple ? new TypedValue(TalsatraTypeLong.LIST_OF_USERNAME, users)
          : new TypedValue(TalsatraTypeLong.USERNAME, users.length == 0 ? null : users[0]));
    }
  }

  public LabelValue getValue() {
    // This follows the same rule as saveValue, so the plain picker reports what a SAIL field would
    // save.
    return multiple ? LabelValue.multiplePeople(saveToLabelValue, pickedPeople)
        : LabelValue.people(saveToLabelValue, pickedPeople.isEmpty() ? null : pickedPeople.get(0));
  }
}
