package com.torneno.cache;

import java.io.Serializable;
import java.util.Objects;

/**
 * A fixed number of named slots, each filled at most once. The keys and the values of one cached
 * object (a type, a rule) are kept as coupled elements, so any of its keys finds all its values.
 */
public abstract class CoupledElements implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Serializable[] elements;

  protected CoupledElements(int count, Serializable... initial) {
    this.elements = new Serializable[count];
    if (initial != null) {
      System.arraycopy(initial, 0, elements, 0, Math.min(count, initial.length));
    }
  }

  public int getCountOfElementTypes() {
    return elements.length;
  }

  public Serializable getElement(int index) {
    return elements[index];
  }

  public boolean isElementTypePresent(int index) {
    return index >= 0 && index < elements.length && elements[index] != null;
  }

  /** Fills the slot; false when it already holds a different element. */
  public boolean addCoupledElement(int index, Serializable element) {
    if (elements[index] == null) {
      elements[index] = element;
      return true;
    }
    return Objects.equals(elements[index], element);
  }

  public void addCoupledElementOrError(int index, Serializable element, String message) {
    if (!addCoupledElement(index, element)) {
      throw new IllegalStateException(message + ": slot " + getElementName(index) + " already holds "
          + elements[index]);
    }
  }

  /** The slots of this and of memberWise together, in a new instance of the same kind. */
  public abstract CoupledElements merge(CoupledElements memberWise);

  /** Fills target with this instance's elements, then with memberWise's where this has none. */
  protected CoupledElements merge(CoupledElements memberWise, CoupledElements target) {
    for (int i = 0; i < elements.length; i++) {
      Serializable e = elements[i] != null ? elements[i]
          : (memberWise != null && memberWise.isElementTypePresent(i) ? memberWise.getElement(i) : null);
      if (e != null) {
        target.addCoupledElement(i, e);
      }
    }
    return target;
  }

  public abstract String getElementName(int index);
}
