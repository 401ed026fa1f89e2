package com.torneno.type.refs;

import java.io.Serializable;

/**
 * A reference to a design or runtime object by its id and uuid; either may be unset.
 *
 * @param <I> the id type
 * @param <U> the uuid type
 */
public interface Ref<I, U> extends Serializable {
  I getId();

  U getUuid();

  /** A reference of the same kind with the given id and uuid. */
  Ref<I, U> build(I id, U uuid);
}
