/*
 * Converts a number between units of measure. Most units go through a static table of kind and
 * factor, filled once when the class loads. Temperatures take a separate path through kelvin,
 * because their scales are offset and not only scaled. The instance method reads the three
 * arguments and hands them to the static conversion, which rejects unknown units and units of
 * different kinds with a function error.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.HashMap;

/**
 * Backs convert(number, fromUnit, toUnit): the number of one unit of measure in another of the
 * same kind (mass, distance, time, pressure, force, energy, power, volume, temperature). Unit
 * names are case sensitive ("m", "mi", "ft", "kg", "lbm", "hr", "C", "F", "K", ...). Units of
 * different kinds, or unknown units, fail. A null number gives null.
 */
public class Convert extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  /** Per unit: its kind and the number of base units (g, m, s, Pa, N, J, W, l) in one of it. */
  private static final java.util.Map<String, Object[]> UNITS = new HashMap<>();

  static {
    unit("mass", 1, "g");
    unit("mass", 1000, "kg");
    unit("mass", 453.59237, "lbm");
    unit("mass", 28.349523125, "ozm");
    unit("mass", 14593.902937206, "sg");
    unit("mass", 1.660538782e-24, "u");
    unit("distance", 1, "m");
    unit("distance", 1000, "km");
    unit("distance", 0.01, "cm");
    unit("distance", 0.001, "mm");
    unit("distance", 1609.344, "mi");
    unit("distance", 1852, "Nmi");
    unit("distance", 0.9144, "yd");
    unit("distance", 0.3048, "ft");
    unit("distance", 0.0254, "in");
    unit("distance", 1e-10, "ang");
    // A year here is 365.25 days: 365.25 × 86400 = 31557600 seconds.
    unit("time", 31557600, "yr");
    unit("time", 86400, "day", "d");
    unit("time", 3600, "hr");
    unit("time", 60, "mn", "min");
    unit("time", 1, "sec", "s");
    unit("pressure", 1, "Pa", "p");
    unit("pressure", 101325, "atm", "at");
    unit("pressure", 133.322, "mmHg");
    unit("force", 1, "N");
    unit("force", 1e-5, "dyn", "dy");
    unit("force", 4.4482216152605, "lbf");
    unit("energy", 1, "J");
    unit("energy", 1e-7, "e");
    unit("energy", 4.184, "c");
    unit("energy", 4.1868, "cal");
    unit("energy", 1.602176487e-19, "eV", "ev");
    unit("energy", 2684519.5377, "HPh", "hh");
    unit("energy", 3600, "Wh", "wh");
    unit("energy", 1.3558179483314, "flb");
    unit("energy", 1055.05585262, "BTU", "btu");
    unit("power", 1, "W", "w");
    unit("power", 745.69987158227, "HP", "h");
    unit("volume", 1, "l", "L", "lt");
    unit("volume", 0.00492892159375, "tsp");
    unit("volume", 0.01478676478125, "tbs");
    unit("volume", 0.0295735295625, "oz");
    unit("volume", 0.2365882365, "cup");
    unit("volume", 0.473176473, "pt", "us_pt");
    unit("volume", 0.946352946, "qt");
    unit("volume", 3.785411784, "gal");
  }

  /**
   * Each name becomes its own entry sharing the same kind and factor; the factor is boxed to a
   * Double, which the conversion casts back.
   */
  private static void unit(String kind, double factor, String... names) {
    for (String name : names) {
      UNITS.put(name, new Object[] {kind, factor});
    }
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 3);
    // A null number returns a null decimal before the units are read, so it gives null even when
    // the units are unknown.
    if (Value.isNull(args[0])) {
      return Type.DOUBLE.getNull();
    }
    double number = args[0].dereference().doubleValue();
    // A null unit becomes the empty string, which matches no table entry and no temperature name,
    // so it ends in the incompatible error.
    String from = Value.isNull(args[1]) ? "" : String.valueOf(args[1].dereference().getValue());
    String to = Value.isNull(args[2]) ? "" : String.valueOf(args[2].dereference().getValue());
    return Type.DOUBLE.valueOf(convert(number, from, to));
  }

  public static double convert(double number, String from, String to) {
    // Temperatures stay out of the table because a factor alone cannot express their offsets;
    // mixing one with a non-temperature unit fails.
    if (isTemperature(from) || isTemperature(to)) {
      if (!isTemperature(from) || !isTemperature(to)) {
        throw incompatible(from, to);
      }
      return fromKelvin(toKelvin(number, from), to);
    }
    Object[] f = UNITS.get(from);
    Object[] t = UNITS.get(to);
    if (f == null || t == null || !f[0].equals(t[0])) {
      throw incompatible(from, to);
    }
    // Scales into base units and back out: 1 mi to km is 1 × 1609.344 / 1000 = 1.609344.
    return number * (Double) f[1] / (Double) t[1];
  }

  private static boolean isTemperature(String unit) {
    return "C".equals(unit) || "cel".equals(unit) || "F".equals(unit) || "fah".equals(unit)
        || "K".equals(unit) || "kel".equals(unit);
  }

  private static double toKelvin(double value, String unit) {
    switch (unit) {
      case "C":
      case "cel":
        return value + 273.15;
      case "F":
      case "fah":
        // Example: 212 F gives (212 - 32) × 5 / 9 + 273.15 = 373.15 K, and fromKelvin with C then
        // gives 100.
        return (value - 32) * 5 / 9 + 273.15;
      // Only K or kel reach the default, since callers pass temperature names only, and kelvin
      // needs no shift.
      default:
        return value;
    }
  }

  private static double fromKelvin(double kelvin, String unit) {
    switch (unit) {
      case "C":
      case "cel":
        return kelvin - 273.15;
      case "F":
      case "fah":
        return (kelvin - 273.15) * 9 / 5 + 32;
      default:
        return kelvin;
    }
  }

  private static FunctionException incompatible(String from, String to) {
    return new FunctionException("Expression evaluation error at function convert: cannot convert from \""
        + from + "\" to \"" + to + "\"");
  }
}
