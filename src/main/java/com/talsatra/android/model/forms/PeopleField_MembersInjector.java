package com.talsatra.android.model.forms;

import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter;

import javax.inject.Provider;

/**
 * Sets the injected fields of PeopleField; the component calls one method per field.
 */
public final class PeopleField_MembersInjector {
  public static void injectPickerAdapterProvider(PeopleField instance, Provider<CompactPeoplePickerAdapter> pickerAdapterProvider) {
    instance.pickerAdapterProvider = pickerAdapterProvider;
  }
}
