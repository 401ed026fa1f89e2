package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the models that have a validations.
 */
public interface HasValidations {
  List<ValidationMessage> getValidations();
  boolean isValid();
}
