/*
 * Builds a small provider with the built-in types plus record types for a few CDT classes,
 * installs it in ObjectFactory before each test, and parses typed JSON with it (#t names the type,
 * #v holds the value). The tests wrap the parsed TypedValues with CdtModelFactory.create or
 * AbstractCdt.listOf. They check that getters read the TypedValue's field arrays, and that setters
 * and list edits write back into them. They also check that fields take their declared types,
 * enums are stored by name, records inside variant lists come back as CDT objects, and unknown or
 * unmodelled types are refused or handed back through an adapter.
 */
package com.torneno.type.cdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.portable.cdt.MenuDividerStyle;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.json.AbstractJsonDataTypeProvider;
import com.torneno.type.json.JsonContext;
import com.torneno.type.json.JsonConverter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Typed values of CDT types read from typed JSON become CDT objects whose getters read and
 * whose setters write the typed value; ObjectFactory builds blank ones.
 */
public class CdtModelFactoryTest {
  /**
   * Namespace of every registered type; #t strings put it in braces before the local name.
   */
  private static final String NS = "http://www.talsatra.com/ae/types/2009";

  /**
   * A fresh provider per test, also given to ObjectFactory, whose create methods the tests use for
   * blank CDTs.
   */
  private Provider provider;

  /** The built-in types plus the record types of a few CDTs. */
  static final class Provider extends AbstractJsonDataTypeProvider {
    Provider() {
      bootstrapTypes();
      // Field order is the index order of the value arrays, so for a button icon is 0 and tooltip
      // is 1, as the array checks below rely on. 2002 is this record's list type, registered next.
      record(2001L, "ActionToolbarButtonWidget", 2002L, field("icon", TalsatraTypeLong.STRING),
        field("tooltip", TalsatraTypeLong.STRING), field("disabled", TalsatraTypeLong.BOOLEAN),
        field("actions", TalsatraTypeLong.LIST_OF_VARIANT));
      list(2002L, "ActionToolbarButtonWidget?list", 2001L);
      // buttons is typed by list 2002, so its value is an array of button field arrays.
      record(2003L, "ActionToolbarLayout", null, field("buttons", 2002L),
        field("actions", TalsatraTypeLong.LIST_OF_VARIANT));
      record(2004L, "MenuDivider", null, field("style", TalsatraTypeLong.STRING),
        field("actions", TalsatraTypeLong.LIST_OF_VARIANT));
      record(2005L, "LabelCount", null, field("label", TalsatraTypeLong.STRING),
        field("count", TalsatraTypeLong.INTEGER));
      record(2006L, "Unmodelled", null, field("label", TalsatraTypeLong.STRING));
      record(2007L, "GridColumnModel", null, field("key", TalsatraTypeLong.STRING),
        field("label", TalsatraTypeLong.STRING), field("field", TalsatraTypeLong.STRING),
        field("values", TalsatraTypeLong.LIST_OF_STRING));
    }

    private static NamedTypedValue field(String name, Long type) {
      return new NamedTypedValue(name, type);
    }

    /**
     * Registers a record with its list type id, or null for none, and its fields in index order.
     */
    private void record(Long id, String name, Long list, NamedTypedValue... fields) {
      Datatype dt = new Datatype();
      dt.setId(id);
      dt.setQualifiedName(new javax.xml.namespace.QName(NS, name));
      dt.setFoundation(TalsatraTypeLong.RECORD);
      dt.setList(list);
      dt.setInstanceProperties(fields);
      addToTypeCaches(dt);
    }

    /**
     * Registers a list type whose element type is typeof.
     */
    private void list(Long id, String name, Long typeof) {
      Datatype dt = new Datatype();
      dt.setId(id);
      dt.setQualifiedName(new javax.xml.namespace.QName(NS, name));
      dt.setFoundation(TalsatraTypeLong.LIST);
      dt.setTypeof(typeof);
      addToTypeCaches(dt);
    }
  }

  @Before
  public void setUp() {
    provider = new Provider();
    ObjectFactory.setDatatypeProvider(provider);
  }

  private TypedValue fromJson(String json) {
    return JsonConverter.fromJson(json, new JsonContext(provider));
  }

  @Test
  public void typedJsonBecomesCdtWhoseSettersWriteTheTypedValue() {
    TypedValue tv = fromJson("{\"#t\": \"{" + NS + "}ActionToolbarLayout\", \"#v\": {\"buttons\": ["
      + "{\"icon\": \"add\", \"tooltip\": \"Add\", \"disabled\": true}, {\"icon\": \"delete\"}]}}");

    ActionToolbarLayout layout = CdtModelFactory.create(tv, provider);
    List<ActionToolbarButtonWidget> buttons = layout.getButtons();
    assertEquals(2, buttons.size());
    assertEquals("add", buttons.get(0).getIcon());
    assertEquals("Add", buttons.get(0).getTooltip());
    assertTrue(buttons.get(0).isDisabled());
    assertEquals("delete", buttons.get(1).getIcon());
    assertNull(buttons.get(1).getTooltip());

    buttons.get(1).setTooltip("Delete");
    // The layout's value is its field array. Field 0, buttons, holds one array per button, so
    // [1][1] is the second button's tooltip.
    Object[] buttonValues = (Object[]) ((Object[]) tv.getValue())[0];
    assertEquals("Delete", ((Object[]) buttonValues[1])[1]);

    ActionToolbarButtonWidget blank = ObjectFactory.createActionToolbarButtonWidget();
    blank.setIcon("edit");
    // Adding to the list from the getter puts a three-element buttons array into tv, so it is read
    // again from tv below.
    layout.getButtons().add(blank);
    Object[] grown = (Object[]) ((Object[]) tv.getValue())[0];
    assertEquals(3, grown.length);
    assertEquals("edit", ((Object[]) grown[2])[0]);

    // Serialising returns to the #t/#v form and carries the tooltip set through the CDT.
    JSONObject json = layout.toJsonObject();
    assertEquals("{" + NS + "}ActionToolbarLayout", json.optString("#t"));
    assertEquals("Delete", json.optJSONObject("#v").optJSONArray("buttons").optJSONObject(1).optString("tooltip"));
  }

  @Test
  public void fieldsAreConvertedToTheirDeclaredTypes() {
    TypedValue tv = fromJson("{\"#t\": \"{" + NS + "}LabelCount\", \"#v\": {\"label\": \"Open\", \"count\": 7}}");
    Object[] fields = (Object[]) tv.getValue();
    // The JSON 7 is stored as a Long because count is declared INTEGER.
    assertEquals(Long.valueOf(7), fields[1]);

    LabelCount labelCount = CdtModelFactory.create(tv, provider);
    assertEquals("Open", labelCount.getLabel());
    // getCount gives 7 as an int. A count absent from #v reads as 0, not null.
    assertEquals(7, labelCount.getCount());
    assertEquals(0, ((LabelCount) CdtModelFactory.create(
      fromJson("{\"#t\": \"{" + NS + "}LabelCount\", \"#v\": {}}"), provider)).getCount());
  }

  @Test
  public void enumsAreStoredByName() {
    MenuDivider divider = ObjectFactory.createMenuDivider();
    // A blank MenuDivider reads its style as STANDARD.
    assertEquals(MenuDividerStyle.STANDARD, divider.getStyle());
    divider.setStyle(MenuDividerStyle.STANDARD);
    // The enum is written as its name at index 0, the style field.
    assertEquals("STANDARD", ((Object[]) divider.toTypedValue_Value())[0]);

    MenuDivider read = CdtModelFactory.create(
      fromJson("{\"#t\": \"{" + NS + "}MenuDivider\", \"#v\": {\"style\": \"NOPE\"}}"), provider);
    try {
      read.getStyle();
      fail("an unknown enum name is refused");
    } catch (IllegalArgumentException expected) {
      // valueOf refuses it
    }
  }

  @Test
  public void anUnsetForeignAttributeReadsAsFalse() {
    // A blank divider gives false here rather than null or an exception.
    assertFalse(ObjectFactory.createMenuDivider().get_forceLtr());
  }

  @Test
  public void listsOfAnyTypeKeepTheirTypedValuesAndReadRecordsAsTheirCdts() {
    // The three actions are: a #t-typed number, a bare string, and a typed MenuDivider record.
    TypedValue tv = fromJson("{\"#t\": \"{" + NS + "}MenuDivider\", \"#v\": {\"actions\": ["
      + "{\"#t\": \"Integer\", \"#v\": 3}, \"text\","
      + " {\"#t\": \"{" + NS + "}MenuDivider\", \"#v\": {\"style\": \"STANDARD\"}}]}}");
    MenuDivider divider = CdtModelFactory.create(tv, provider);
    List<Object> actions = divider.getActions();
    assertEquals(3, actions.size());
    // An element with #t keeps its type, with 3 held as a Long. A bare string becomes a STRING
    // typed value, and the record element is read as its CDT class.
    assertEquals(new TypedValue(TalsatraTypeLong.INTEGER, 3L), actions.get(0));
    assertEquals(new TypedValue(TalsatraTypeLong.STRING, "text"), actions.get(1));
    assertEquals(MenuDividerStyle.STANDARD, ((MenuDivider) actions.get(2)).getStyle());

    List<ActionToolbarButtonWidget> list = AbstractCdt.listOf(
      new TypedValue(2002L, new Object[] {new Object[] {"a", null, null, null}}), provider);
    assertEquals("a", list.get(0).getIcon());
  }

  @Test
  public void gridColumnModelsWithTheSameValuesButOtherKeysDiffer() {
    GridColumnModel open = CdtModelFactory.create(fromJson("{\"#t\": \"{" + NS + "}GridColumnModel\", \"#v\": "
      + "{\"key\": \"open\", \"label\": \"Open\", \"field\": \"status\", \"values\": [\"yes\", \"no\"]}}"), provider);
    GridColumnModel closed = CdtModelFactory.create(fromJson("{\"#t\": \"{" + NS + "}GridColumnModel\", \"#v\": "
      + "{\"key\": \"closed\", \"label\": \"Closed\", \"field\": \"state\", \"values\": [\"yes\", \"no\"]}}"), provider);

    // The two columns share only their values list, so they count as unequal and stay two entries
    // in a HashSet.
    assertFalse(open.equals(closed));
    assertEquals(2, new HashSet<>(Arrays.asList(open, closed)).size());
  }

  @Test
  public void unknownTypesAreRefusedOrLeftAsTheyAre() {
    try {
      fromJson("{\"#t\": \"{" + NS + "}Nope\", \"#v\": {}}");
      fail("an unknown type is refused");
    } catch (InvalidTypeException expected) {
      // no such type
    }

    // For Unmodelled, create gives an object that is not an AbstractCdt, and its adapter returns
    // the very same TypedValue instance.
    TypedValue unmodelled = fromJson("{\"#t\": \"{" + NS + "}Unmodelled\", \"#v\": {\"label\": \"x\"}}");
    Object result = CdtModelFactory.create(unmodelled, provider);
    assertFalse(result instanceof AbstractCdt);
    assertSame(unmodelled, ((IsTypedValueAdapter) result).toTypedValue());

    try {
      // listOf refuses a record value, since it needs a list type.
      AbstractCdt.listOf(unmodelled, provider);
      fail("a record is not a list");
    } catch (IllegalArgumentException expected) {
      // listOf needs a list
    }
  }
}
