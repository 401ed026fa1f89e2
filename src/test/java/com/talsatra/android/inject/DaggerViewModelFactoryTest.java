/*
 * Checks how DaggerViewModelFactory picks a provider for a requested ViewModel class. A key equal
 * to the requested class wins. Failing that, a provider registered for a subclass of the requested
 * class serves it. An unmapped class raises IllegalArgumentException naming the class, and an
 * exception thrown by a provider comes back as the cause of a RuntimeException.
 */
package com.talsatra.android.inject;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;

/** How the component's ViewModel factory picks the provider for a requested class. */
public class DaggerViewModelFactoryTest {

  /**
   * SpecialModel extends BaseModel so that a BaseModel request can fall back to the SpecialModel
   * key.
   */
  static class BaseModel extends ViewModel {}

  static class SpecialModel extends BaseModel {}

  static class OtherModel extends ViewModel {}

  private final BaseModel base = new BaseModel();
  private final SpecialModel special = new SpecialModel();

  private DaggerViewModelFactory factory(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    return new DaggerViewModelFactory(map);
  }

  @Test
  public void exactKeyWinsAndSubtypeIsTheFallback() {
    // A LinkedHashMap keeps SpecialModel first in iteration, so the exact BaseModel key has to win
    // even though a subtype key comes before it.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    map.put(SpecialModel.class, () -> special);
    map.put(BaseModel.class, () -> base);
    assertSame(base, factory(map).create(BaseModel.class));
    assertSame(special, factory(map).create(SpecialModel.class));

    // With BaseModel's own key removed, the BaseModel request is served by the SpecialModel
    // provider.
    map.remove(BaseModel.class);
    assertSame(special, factory(map).create(BaseModel.class));
  }

  @Test
  public void unknownClassAndFailingProviderAreReported() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
    map.put(BaseModel.class, () -> {
      throw new IllegalStateException("no session");
    });
    try {
      factory(map).create(OtherModel.class);
      fail();
    } catch (IllegalArgumentException expected) {
      // The message names the requested class, here "OtherModel".
      assertTrue(expected.getMessage().contains("OtherModel"));
    }
    try {
      factory(map).create(BaseModel.class);
      fail();
    } catch (RuntimeException expected) {
      // The provider's own IllegalStateException is kept as the cause.
      assertTrue(expected.getCause() instanceof IllegalStateException);
    }
  }
}
