/*
 * Immutable complex numbers in double precision: each operation builds a new instance from the
 * parts, using the textbook formulas for the field operations and the principal logarithm for
 * powers. Equality, hashing and ordering go through Double.compare, so NaN parts equal each other
 * and 0.0 differs from -0.0.
 */
package com.torneno.core.data;

import java.io.Serializable;

/**
 * An immutable complex number.
 */
public final class Complex implements Serializable, Comparable<Complex> {

  private static final long serialVersionUID = 1L;

  /** The null of the complex type. */
  public static final Complex NULL = new Complex(Double.NaN, Double.NaN);

  private final double real;
  private final double imaginary;

  public Complex(double real) {
    this(real, 0);
  }

  public Complex(double real, double imaginary) {
    this.real = real;
    this.imaginary = imaginary;
  }

  public double getReal() {
    return real;
  }

  public double getImaginary() {
    return imaginary;
  }

  public Complex add(Complex o) {
    return new Complex(real + o.real, imaginary + o.imaginary);
  }

  public Complex subtract(Complex o) {
    return new Complex(real - o.real, imaginary - o.imaginary);
  }

  public Complex multiply(Complex o) {
    return new Complex(real * o.real - imaginary * o.imaginary, real * o.imaginary + imaginary * o.real);
  }

  public Complex divide(Complex o) {
    // Squared modulus of the divisor; (1+2i)/(3+4i) has d = 25 and gives 0.44+0.08i.
    double d = o.real * o.real + o.imaginary * o.imaginary;
    return new Complex((real * o.real + imaginary * o.imaginary) / d, (imaginary * o.real - real * o.imaginary) / d);
  }

  public Complex pow(Complex o) {
    // A zero base has no logarithm: a negative real exponent gives infinity, a zero exponent gives
    // one, and any other exponent gives zero.
    if (real == 0 && imaginary == 0) {
      if (o.real < 0 && o.imaginary == 0) {
        return new Complex(Double.POSITIVE_INFINITY);
      }
      return o.real == 0 && o.imaginary == 0 ? new Complex(1) : new Complex(0);
    }
    double logR = Math.log(Math.hypot(real, imaginary));
    double theta = Math.atan2(imaginary, real);
    // The exponent times log(base) = logR + i·theta, then exponentiated: i^2 has logR 0 and theta
    // π/2, so r is 1 and the angle π, giving about -1+0i.
    double r = Math.exp(o.real * logR - o.imaginary * theta);
    double angle = o.imaginary * logR + o.real * theta;
    return new Complex(r * Math.cos(angle), r * Math.sin(angle));
  }

  public Complex negate() {
    return new Complex(-real, -imaginary);
  }

  /** The parts as a two-element array: real, imaginary. */
  public Object asParameter() {
    return new Double[] {real, imaginary};
  }

  @Override
  public int compareTo(Complex o) {
    // Real parts first, then imaginary; Double.compare puts NaN above infinity.
    int c = Double.compare(real, o.real);
    return c != 0 ? c : Double.compare(imaginary, o.imaginary);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Complex && Double.compare(real, ((Complex) o).real) == 0
        && Double.compare(imaginary, ((Complex) o).imaginary) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(real) * 31 + Double.hashCode(imaginary);
  }

  @Override
  public String toString() {
    if (this == NULL) {
      return "";
    }
    if (imaginary == 0) {
      return Double.toString(real);
    }
    return real + (imaginary < 0 ? "-" : "+") + Math.abs(imaginary) + "i";
  }
}
