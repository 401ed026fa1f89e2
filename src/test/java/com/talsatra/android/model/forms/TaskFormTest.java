/*
 * Parses JSON into a TaskForm and reads it back three ways: as components, as a label-value table,
 * and as a dictionary TypedValue for submission. The first test uses a text field, a boolean field
 * and an unknown "drawing" field, and passes a submit-button value that both outputs append. The
 * second test covers a form without fields and the form made for unsupported UIs.
 */
package com.talsatra.android.model.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.Json;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.LabelValueTable;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Legacy forms: a JSON form becomes fields whose values a submission sends. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class TaskFormTest {
  /**
   * "startForm":true is what makes isStartForm true. The "drawing" type is the one the form turns
   * into an UnsupportedComponent.
   */
  private static final String FORM = "{\"data\":{\"title\":\"Expense\",\"startForm\":true,\"fields\":["
      + "{\"id\":\"name\",\"type\":\"text\",\"label\":\"Name\",\"defaultValue\":\"Ana\"},"
      + "{\"id\":\"urgent\",\"type\":\"boolean\",\"label\":\"Urgent\",\"defaultValue\":true},"
      + "{\"id\":\"sketch\",\"type\":\"drawing\",\"label\":\"Sketch\"}]}}";

  private static TaskForm form(String json) throws Exception {
    // Every form here is built with a fresh ComponentCreatorFactory and null as the third
    // argument.
    return new TaskForm(Json.m().readValue(json, JsonTaskForm.class), new ComponentCreatorFactory(), null);
  }

  @Test
  public void legacyFormValuesAreSubmittedWithTheButton() throws Exception {
    TaskForm form = form(FORM);
    assertTrue(form.isStartForm());
    // The unknown "drawing" field is shown as unsupported and sends nothing.
    assertEquals(3, form.getComponents().size());
    assertTrue(form.getComponents().get(2) instanceof UnsupportedComponent);

    // Rows follow field order, with the button last. The unsupported field adds no row, so two
    // fields plus the button give three rows.
    LabelValueTable table = form.getLabelValueTable(LabelValue.string("submit", "Approve"));
    assertEquals(3, table.getRows().size());
    assertEquals("name", table.getRows().get(0).getLabel());
    assertEquals("Ana", table.getRows().get(0).getSingleValue());
    // The boolean default true appears in the table as the string "true".
    assertEquals("true", table.getRows().get(1).getSingleValue());
    assertEquals("Approve", table.getRows().get(2).getSingleValue());

    // The dictionary is keyed by field id. Unlike the table, it keeps the boolean as Boolean.TRUE.
    TypedValue values = form.getValuesAsDictionaryTypedValue(null, LabelValue.string("submit", "Approve"));
    assertEquals(TalsatraTypeLong.DICTIONARY, values.getInstanceType());
    @SuppressWarnings("unchecked")
    Map<String, TypedValue> dictionary = (Map<String, TypedValue>) values.getValue();
    assertEquals(3, dictionary.size());
    assertEquals("Ana", dictionary.get("name").getValue());
    assertEquals(Boolean.TRUE, dictionary.get("urgent").getValue());
    assertEquals("Approve", dictionary.get("submit").getValue());
  }

  @Test
  public void formsWithoutFieldsOrWhenUnsupportedSendNoValues() throws Exception {
    TaskForm empty = form("{\"data\":{\"title\":\"Empty\"}}");
    // Without "startForm" in the JSON, isStartForm is false.
    assertFalse(empty.isStartForm());
    // With no fields and a null button, the table has no rows.
    assertTrue(empty.getLabelValueTable(null).getRows().isEmpty());

    TaskForm unsupported = TaskForm.forUnsupportedComponentUi();
    assertEquals(1, unsupported.getComponents().size());
    assertTrue(unsupported.getComponents().get(0) instanceof UnsupportedComponent);
    // A null button and only an unsupported component leave the dictionary empty.
    assertTrue(((Map<?, ?>) unsupported.getValuesAsDictionaryTypedValue(null, null).getValue()).isEmpty());
  }
}
