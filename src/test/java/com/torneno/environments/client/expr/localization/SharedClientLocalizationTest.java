/*
 * Checks the client localization's output and input of numbers. Currencies are formatted by ISO
 * code in symbol or code style with the locale's grouping, decimals follow a DecimalFlavor, and
 * localized numbers are parsed back. The one shared instance is built from an empty map.
 */
package com.torneno.environments.client.expr.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.Localization;

import java.text.ParseException;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/**
 * Numbers and currencies are written and read per locale.
 */
public class SharedClientLocalizationTest {

  private final SharedClientLocalization localization = new SharedClientLocalization(Collections.emptyMap());

  @Test
  public void currenciesFollowTheLocaleAndTheRequestedStyle() {
    assertEquals("$1,234.50", localization.formatCurrency(1234.5, "USD", 2, true, Localization.CurrencyFormatParams.SYMBOL, Locale.US, null));
    // Here a negative amount is written in parentheses rather than with a minus sign.
    assertEquals("($1,234.50)", localization.formatCurrency(-1234.5, "USD", 2, true, Localization.CurrencyFormatParams.SYMBOL, Locale.US, null));
    String euros = localization.formatCurrency(1234.5, "EUR", 2, true, Localization.CurrencyFormatParams.CODE, Locale.GERMANY, null);
    // The German locale groups with dots and uses a decimal comma, and the code style puts EUR
    // after the number. Only the two ends are checked, so the exact space between them does not
    // matter.
    assertTrue(euros, euros.startsWith("1.234,50") && euros.endsWith("EUR"));
    // zero or negative places cut the fraction off rather than round it
    assertEquals("$1,200", localization.formatCurrency(1299.9, "USD", -2, true, Localization.CurrencyFormatParams.SYMBOL, Locale.US, null));
    // A null amount yields the currency symbol alone.
    assertEquals("$", localization.formatCurrency(null, "USD", 2, true, Localization.CurrencyFormatParams.SYMBOL, Locale.US, null));
  }

  @Test(expected = IllegalArgumentException.class)
  public void anUnknownCurrencyIsRefused() {
    // A code the currency lookup does not know throws instead of being formatted.
    localization.formatCurrency(1, "XYZ1", 2, true, Localization.CurrencyFormatParams.CODE, Locale.US, null);
  }

  @Test
  public void decimalsFollowTheirFlavor() {
    DecimalFlavor twoPlaces = new DecimalFlavor(2, false, false, false, "", "", "${format}", false);
    assertEquals("1,234,567.89", localization.formatDecimal(1234567.891, twoPlaces));
    DecimalFlavor francs = new DecimalFlavor(0, false, false, true, "CHF ", "", "${format}", true);
    // With no fraction digits, 1234.6 rounds up to 1235, unlike the currency cut-off above. The
    // CHF prefix and the apostrophe grouping come from the flavor.
    assertEquals("CHF 1'235", localization.formatDecimal(1234.6, francs));
  }

  @Test
  public void spaceGroupedNumbersParse() throws ParseException {
    // French groups with a space and uses a decimal comma, so both locales parse to the same
    // 1234.5.
    assertEquals(1234.5, localization.parseLocalizedNumber("1 234,5", Locale.FRANCE), 0);
    assertEquals(1234.5, localization.parseLocalizedNumber("1,234.5", Locale.US), 0);
  }
}
