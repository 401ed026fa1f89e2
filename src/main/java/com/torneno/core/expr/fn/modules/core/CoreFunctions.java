/*
 * Adds eleven function instances to a repository under the name each class declares in FN_NAME.
 * The module holds no state, so each call to registerFunctions creates fresh instances.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.logical.False;
import com.torneno.core.expr.fn.logical.Not;
import com.torneno.core.expr.fn.logical.True;
import com.torneno.core.expr.fn.looping.All;
import com.torneno.core.expr.fn.looping.Any;
import com.torneno.core.expr.fn.text.Like;
import com.torneno.core.expr.fn.text.Mid;
import com.torneno.core.expr.fn.text.Repeat;
import com.torneno.core.expr.fn.text.Replace;
import com.torneno.core.expr.fn.text.ReplaceNamedTokensTalsatraInternal;
import com.torneno.core.expr.fn.text.Text;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Registers the logical, looping and text functions that no other module registers: true, false,
 * not, any, all, rept, like, replace, mid, text and the internal named-token replacement.
 */
public class CoreFunctions implements FunctionModule {
  @Override
  public void registerFunctions(GenericFunctionRepository functionRepository) {
    // Each entry pairs a class's FN_NAME with a new instance of that class; adding a function
    // means adding its import and one such line here.
    functionRepository.register(True.FN_NAME, new True());
    functionRepository.register(False.FN_NAME, new False());
    functionRepository.register(Not.FN_NAME, new Not());
    functionRepository.register(Any.FN_NAME, new Any());
    functionRepository.register(All.FN_NAME, new All());
    functionRepository.register(Repeat.FN_NAME, new Repeat());
    functionRepository.register(Like.FN_NAME, new Like());
    functionRepository.register(Replace.FN_NAME, new Replace());
    functionRepository.register(Mid.FN_NAME, new Mid());
    functionRepository.register(Text.FN_NAME, new Text());
    functionRepository.register(ReplaceNamedTokensTalsatraInternal.FN_NAME, new ReplaceNamedTokensTalsatraInternal());
  }
}
