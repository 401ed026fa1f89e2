package com.torneno.core.expr.fn;

import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

/**
 * The evaluation paths found slow (IO bound) or fast (not IO bound), kept in the bindings as two
 * lists of path codes so that later evaluations of the same form can schedule them at once.
 */
public final class DynamicResourceBoundCategory {

  private final Set<Integer> slow = new LinkedHashSet<>();
  private final Set<Integer> fast = new LinkedHashSet<>();

  public DynamicResourceBoundCategory(Value slowBound, Value fastBound) {
    addAll(slow, slowBound);
    addAll(fast, fastBound);
  }

  private static void addAll(Set<Integer> codes, Value list) {
    if (list != null && list.getValue() instanceof Integer[]) {
      for (Integer code : (Integer[]) list.getValue()) {
        if (code != null) {
          codes.add(code);
        }
      }
    }
  }

  /** Records the category of a path; null forgets it. */
  public synchronized void update(int code, ResourceBoundCategory category) {
    slow.remove(code);
    fast.remove(code);
    if (category == ResourceBoundCategory.IO_BOUND) {
      slow.add(code);
    } else if (category == ResourceBoundCategory.NON_IO_BOUND) {
      fast.add(code);
    }
  }

  public synchronized Optional<ResourceBoundCategory> getExistingDynamicResourceBoundCategory(int code) {
    if (slow.contains(code)) {
      return Optional.of(ResourceBoundCategory.IO_BOUND);
    }
    return fast.contains(code) ? Optional.of(ResourceBoundCategory.NON_IO_BOUND) : Optional.empty();
  }

  /** The slow paths, then the fast ones, as lists of integers. */
  public synchronized Value[] getDynamicResourceBoundCategoriesAsValue() {
    return new Value[] {
        Type.LIST_OF_INTEGER.valueOf(slow.toArray(new Integer[0])),
        Type.LIST_OF_INTEGER.valueOf(fast.toArray(new Integer[0]))
    };
  }
}
