/*
 * Checks the DefaultThunk type table on its own: finding built-in types by qualified name or id,
 * the link between a type and its list type, matching a wildcard namespace, and the null it
 * returns for an unknown name.
 */
package com.torneno.environments.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torneno.core.type.PortableDatatype;
import com.torneno.type.TalsatraTypeLong;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * The thunk every environment starts from knows the built-in types by id and qualified name, and
 * links each list type with its element type.
 */
public class BuiltInDatatypesTest {
  /**
   * Namespace of the built-in types.
   */
  private static final String NS = "http://www.talsatra.com/ae/types/2009";

  @Test
  public void thunkResolvesBuiltInTypesAndTheirLists() {
    DefaultThunk thunk = new DefaultThunk();

    PortableDatatype text = thunk.getDatatype(new QName(NS, "Text"));
    assertEquals(TalsatraTypeLong.STRING, text.getId());
    assertEquals(TalsatraTypeLong.LIST_OF_STRING, text.getList());
    PortableDatatype texts = thunk.getDatatype(TalsatraTypeLong.LIST_OF_STRING);
    assertTrue(texts.isListType());
    assertEquals(TalsatraTypeLong.STRING, texts.getTypeof());
    // The wildcard namespace still matches by local name and returns the same type.
    assertEquals(text, thunk.getDatatype(new QName("!WILDCARD!", "Text")));
    assertTrue(Arrays.asList(thunk.getValidDatatypeIds()).contains(TalsatraTypeLong.INTEGER));
    // An unknown name gives null rather than an exception.
    assertNull(thunk.getDatatype(new QName(NS, "NoSuchType")));
  }
}
