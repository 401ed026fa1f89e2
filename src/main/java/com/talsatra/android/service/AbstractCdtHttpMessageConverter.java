/*
 * Supplies the CDT step of CdtHttpMessageConverter for AbstractCdt targets: readInternal0 passes
 * the read typed value and the type service to Utils.getIsTypedValue and builds the CDT object
 * from that through CdtModelFactory, while getTargetClass names AbstractCdt.
 */
package com.talsatra.android.service;

import com.talsatra.android.Utils;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CdtModelFactory;

import org.springframework.http.HttpInputMessage;

/**
 * Turns a typed value holding one CDT into its AbstractCdt instance.
 */
public class AbstractCdtHttpMessageConverter extends CdtHttpMessageConverter<AbstractCdt> {

  public AbstractCdtHttpMessageConverter(TypeService typeService, SessionManager sessionManager) {
    super(typeService, sessionManager);
  }

  @Override
  AbstractCdt readInternal0(Class<? extends AbstractCdt> clazz, HttpInputMessage inputMessage,
      TypedValue readTypedValue, TypeService typeService) {
    // The cast throws ClassCastException if the factory returns something that is not an
    // AbstractCdt.
    return (AbstractCdt) CdtModelFactory.create(Utils.getIsTypedValue(readTypedValue, typeService), typeService);
  }

  @Override
  Class<?> getTargetClass() {
    return AbstractCdt.class;
  }
}
