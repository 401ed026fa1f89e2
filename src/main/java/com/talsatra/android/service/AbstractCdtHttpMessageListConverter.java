/*
 * Reads a typed value whose instance type is a list and builds one model object per element,
 * returning them as an immutable list; it plugs into the parent converter by overriding its read
 * hook and its target-class hook.
 */
package com.talsatra.android.service;

import com.talsatra.android.Utils;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.IsTypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CdtModelFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageNotReadableException;

public class AbstractCdtHttpMessageListConverter extends CdtHttpMessageConverter<List<AbstractCdt>> {

    public AbstractCdtHttpMessageListConverter(TypeService typeService, SessionManager sessionManager) {
        super(typeService, sessionManager);
    }

    @Override
    List<AbstractCdt> readInternal0(
            Class<? extends List<AbstractCdt>> clazz,
            HttpInputMessage inputMessage,
            TypedValue readTypedValue,
            TypeService typeService
    ) throws IOException, HttpMessageNotReadableException {
        Preconditions.checkNotNull(readTypedValue);
        Preconditions.checkNotNull(typeService);

        Datatype datatype = typeService.getType(readTypedValue.getInstanceType());
        ImmutableList.Builder<AbstractCdt> listBuilder = ImmutableList.builder();
        // For a type that is not a list, the loop is skipped and an empty immutable list is
        // returned instead of an error.
        if (datatype.isListType()) {
            Long typeof = datatype.getTypeof();
            Object[] values = (Object[]) readTypedValue.getValue();
            for (int i = 0; i < values.length; i++) {
                // Each raw element is rewrapped with the list's element type id before the factory
                // builds it; the cast to AbstractCdt throws ClassCastException if the factory
                // returns another kind of object.
                IsTypedValue cdtTypedValue = Utils.getIsTypedValue(new TypedValue(typeof, values[i]), typeService);
                AbstractCdt abstractCdt = (AbstractCdt) CdtModelFactory.create(cdtTypedValue, typeService);
                listBuilder.add(abstractCdt);
            }
        }
        return listBuilder.build();
    }

    @Override
    Class<?> getTargetClass() {
        return AbstractCdt.class;
    }
}
