/*
 * Registers an Item record, its list type and an Order record holding a list of items, then checks
 * JsonConverter and Bridge against them. Typed JSON is converted field by field into the Java form
 * of each declared type and written back, while JSON without #t becomes a dictionary of variant
 * values. Bridge.externalize gives map and list views whose edits land in the underlying arrays.
 * Datatypes themselves can be loaded from typed JSON, with fields referring to types by name or by
 * id, or learned from a schema embedded in written JSON.
 */
package com.torneno.type.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.portable.cdt.MenuDividerStyle;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.bridge.Bridge;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules that CDT objects rest on: typed JSON to typed values by declared field types, and the record
 * and list views CDT objects read and write typed values through.
 */
public class TypedJsonTest {
  private static final String NS = "http://www.talsatra.com/ae/types/2009";

  private Provider provider;
  private JsonContext context;

  static final class Provider extends AbstractJsonDataTypeProvider {
    Provider() {
      bootstrapTypes();
      // Item's fields take indexes 0 to 5 in this order: name, count, price, done, due, at.
      type(3001L, "Item", TalsatraTypeLong.RECORD, null, 3002L, new NamedTypedValue("name", TalsatraTypeLong.STRING),
        new NamedTypedValue("count", TalsatraTypeLong.INTEGER), new NamedTypedValue("price", TalsatraTypeLong.DOUBLE),
        new NamedTypedValue("done", TalsatraTypeLong.BOOLEAN), new NamedTypedValue("due", TalsatraTypeLong.DATE),
        new NamedTypedValue("at", TalsatraTypeLong.TIMESTAMP));
      type(3002L, "Item?list", TalsatraTypeLong.LIST, 3001L, null);
      // Order's field 0 is items, typed by list 3002, and field 1 is style, a STRING.
      type(3003L, "Order", TalsatraTypeLong.RECORD, null, null, new NamedTypedValue("items", 3002L),
        new NamedTypedValue("style", TalsatraTypeLong.STRING));
    }

    /**
     * foundation picks record or list. typeof is a list's element type and list is a record's list
     * type; each is null where unused.
     */
    private void type(Long id, String name, Long foundation, Long typeof, Long list, NamedTypedValue... fields) {
      Datatype dt = new Datatype();
      dt.setId(id);
      dt.setQualifiedName(new QName(NS, name));
      dt.setFoundation(foundation);
      dt.setTypeof(typeof);
      dt.setList(list);
      dt.setInstanceProperties(fields);
      addToTypeCaches(dt);
    }
  }

  @Before
  public void setUp() {
    provider = new Provider();
    context = new JsonContext(provider);
  }

  @Test
  public void fieldsTakeTheFormOfTheirDeclaredTypes() {
    TypedValue tv = JsonConverter.fromJson("{\"#t\": \"{" + NS + "}Item\", \"#v\": {\"name\": \"pen\", \"count\": 3,"
      + " \"price\": 2, \"done\": true, \"due\": \"2024-05-01\", \"at\": \"2024-05-01T10:15:30.25Z\"}}", context);
    Object[] fields = (Object[]) tv.getValue();
    assertEquals(Long.valueOf(3001), tv.getInstanceType());
    assertEquals("pen", fields[0]);
    // The same kind of JSON number takes its form from the field: 3 becomes a Long for INTEGER,
    // and 2 becomes the Double 2.0 for DOUBLE.
    assertEquals(Long.valueOf(3), fields[1]);
    assertEquals(Double.valueOf(2), fields[2]);
    assertEquals(Boolean.TRUE, fields[3]);
    // DATE becomes java.sql.Date, and TIMESTAMP becomes a java.sql.Timestamp holding the instant's
    // epoch milliseconds.
    assertEquals(java.sql.Date.valueOf("2024-05-01"), fields[4]);
    assertEquals(Instant.parse("2024-05-01T10:15:30.25Z").toEpochMilli(), ((Timestamp) fields[5]).getTime());

    JSONObject json = JsonConverter.toJsonObject(tv, new JsonContext(provider));
    JSONObject value = json.optJSONObject("#v");
    assertEquals(3, value.optInt("count"));
    assertEquals("2024-05-01", value.optString("due"));
    // The timestamp is written with three fraction digits, so .25 comes back as .250.
    assertEquals("2024-05-01T10:15:30.250Z", value.optString("at"));
  }

  @Test
  public void untypedJsonIsReadAsNativeValuesAndUnknownTypesAreRefused() {
    // Without #t the object becomes a DICTIONARY whose values are each wrapped. 1 becomes an
    // INTEGER Long, and the array becomes a LIST_OF_VARIANT whose 2.5 is a DOUBLE.
    TypedValue tv = JsonConverter.fromJson("{\"a\": 1, \"b\": [\"x\", 2.5]}", context);
    assertEquals(TalsatraTypeLong.DICTIONARY, tv.getInstanceType());
    Map<?, ?> map = (Map<?, ?>) tv.getValue();
    assertEquals(new TypedValue(TalsatraTypeLong.INTEGER, 1L), map.get("a"));
    TypedValue list = (TypedValue) map.get("b");
    assertEquals(TalsatraTypeLong.LIST_OF_VARIANT, list.getInstanceType());
    assertEquals(new TypedValue(TalsatraTypeLong.DOUBLE, 2.5), ((Object[]) list.getValue())[1]);

    try {
      JsonConverter.fromJson("{\"#t\": \"{" + NS + "}Missing\", \"#v\": 1}", context);
      fail("unknown type");
    } catch (InvalidTypeException expected) {
      // refused
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  public void recordAndListViewsWriteThroughToTheTypedValue() {
    TypedValue tv = JsonConverter.fromJson("{\"#t\": \"{" + NS + "}Order\", \"#v\": {\"items\": [{\"name\": \"a\"}]}}",
      context);
    // externalize returns views over tv's arrays: a map by field name for the record, and a list
    // for items.
    Map<String, Object> order = (Map<String, Object>) Bridge.externalize(provider, provider.getType(3003L), tv.getValue());
    List<Object> items = (List<Object>) order.get("items");
    ((Map<String, Object>) items.get(0)).put("count", 5);
    // The added element is a raw field array with Item's six slots.
    items.add(new Object[] {"b", null, null, null, null, null});
    // Putting an enum stores its name, as field 1 shows.
    order.put("style", MenuDividerStyle.STANDARD);

    Object[] fields = (Object[]) tv.getValue();
    Object[] itemValues = (Object[]) fields[0];
    // tv now holds a two-element items array, and the int 5 put for count is stored as a Long.
    assertEquals(2, itemValues.length);
    assertEquals(Long.valueOf(5), ((Object[]) itemValues[0])[1]);
    assertEquals("b", ((Object[]) itemValues[1])[0]);
    assertEquals("STANDARD", fields[1]);
    assertTrue(order.containsKey("items"));
    // A name that is not a field reads as null rather than throwing.
    assertEquals(null, order.get("unknown"));
  }

  @Test
  public void datatypesAreReadFromTypedJson() {
    Provider types = new Provider();
    // Each DataType entry gives its id in @attributes, its name as localPart and namespace, and
    // each field's type by #t. The built-in name Text resolves to STRING.
    types.initializeWithJson("{\"#t\": \"{" + NS + "}DataType?list\", \"#v\": [{\"@attributes\": {\"id\": 4001},"
      + " \"localPart\": \"Note\", \"namespace\": \"" + NS + "\", \"foundation\": " + TalsatraTypeLong.RECORD + ","
      + " \"instanceProperties\": [{\"@attributes\": {\"name\": \"text\"}, \"value\": {\"#t\": \"Text\"}}]}]}");

    Datatype note = types.getTypeByQualifiedName(new QName(NS, "Note"));
    assertEquals(Long.valueOf(4001), note.getId());
    assertEquals(TalsatraTypeLong.STRING, note.getInstanceProperties()[0].getInstanceType());
    TypedValue tv = JsonConverter.fromJson("{\"#t\": \"{" + NS + "}Note\", \"#v\": {\"text\": \"hi\"}}",
      new JsonContext(types));
    assertEquals("hi", ((Object[]) tv.getValue())[0]);

    // a reader that lacks the type learns it from the schema that the writer embeds
    String embedded = JsonConverter.toJson(tv, new JsonContext(types).embedSchema());
    assertEquals("hi", ((Object[]) JsonConverter.fromJson(embedded, new JsonContext(new Provider())).getValue())[0]);
  }

  @Test
  public void typesOfOneListReferToEachOtherInTheServersForm() {
    Provider types = new Provider();
    // Memo's fields refer to Author before Author appears in the same list, once by qualified name
    // with a null value and once by id 4003. Memo's instanceProperties also come wrapped in a
    // typed Map?list instead of a plain array.
    types.initializeWithJson("{\"#t\": \"{" + NS + "}DataType?list\", \"#v\": ["
      + "{\"@attributes\": {\"id\": 4002}, \"localPart\": \"Memo\", \"namespace\": \"" + NS + "\", \"foundation\": " + TalsatraTypeLong.RECORD + ","
      + " \"instanceProperties\": {\"#t\": \"{" + NS + "}Map?list\", \"#v\": ["
      + "{\"@attributes\": {\"name\": \"byName\"}, \"value\": {\"#t\": \"{" + NS + "}Author\", \"#v\": null}},"
      + " {\"@attributes\": {\"name\": \"byId\"}, \"value\": {\"#t\": 4003}}]}},"
      + " {\"@attributes\": {\"id\": 4003}, \"localPart\": \"Author\", \"namespace\": \"" + NS + "\", \"foundation\": " + TalsatraTypeLong.RECORD + ","
      + " \"instanceProperties\": [{\"@attributes\": {\"name\": \"name\"}, \"value\": {\"#t\": \"Text\"}}]}]}");

    NamedTypedValue[] memo = types.getTypeByQualifiedName(new QName(NS, "Memo")).getInstanceProperties();
    // Both references resolve to Author's id, and Author keeps its own single field.
    assertEquals(Long.valueOf(4003), memo[0].getInstanceType());
    assertEquals(Long.valueOf(4003), memo[1].getInstanceType());
    assertEquals(1, types.getType(4003L).getInstanceProperties().length);
  }
}
