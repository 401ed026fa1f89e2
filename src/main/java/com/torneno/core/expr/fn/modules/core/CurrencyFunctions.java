/*
 * Registers the currency functions and their aliases into a GenericFunctionRepository. The module
 * holds no fields, so each call to registerFunctions constructs new function objects. Singular and
 * plural names, such as dollar and dollars, each get a separate instance of the same class.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.currency.Cent;
import com.torneno.core.expr.fn.currency.Currency;
import com.torneno.core.expr.fn.currency.CurrencyWithISO;
import com.torneno.core.expr.fn.currency.Dollar;
import com.torneno.core.expr.fn.currency.Euro;
import com.torneno.core.expr.fn.currency.Fixed;
import com.torneno.core.expr.fn.currency.Franc;
import com.torneno.core.expr.fn.currency.Peseta;
import com.torneno.core.expr.fn.currency.Pound;
import com.torneno.core.expr.fn.currency.Rupee;
import com.torneno.core.expr.fn.currency.Sheqel;
import com.torneno.core.expr.fn.currency.SwissFranc;
import com.torneno.core.expr.fn.currency.Won;
import com.torneno.core.expr.fn.currency.Yen;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Registers the currency functions.
 */
public class CurrencyFunctions implements FunctionModule {
    @Override
    public void registerFunctions(GenericFunctionRepository funcs) {
    // fixed and currency have no plural alias and are registered once each.
    funcs.register("fixed", new Fixed());
    funcs.register("dollar", new Dollar());
    funcs.register("dollars", new Dollar());
    funcs.register("euro", new Euro());
    funcs.register("euros", new Euro());
    funcs.register("pound", new Pound());
    funcs.register("pounds", new Pound());
    funcs.register("yen", new Yen());
    funcs.register("yens", new Yen());
    funcs.register("currency", new Currency());
    funcs.register("cent", new Cent());
    // Unlike cent, the plural cents is built with SUPPORTED_EVERYWHERE, so the two aliases are not
    // constructed identically.
    funcs.register("cents", new Cent(EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
    funcs.register("franc", new Franc());
    funcs.register("francs", new Franc());
    // The only entry in this module keyed by an FN_ID constant through the three-argument register
    // with false, and it has no plural alias.
    funcs.register(SwissFranc.FN_ID, new SwissFranc(), false);
    funcs.register("peseta", new Peseta());
    funcs.register("pesetas", new Peseta());
    funcs.register("rupee", new Rupee());
    funcs.register("rupees", new Rupee());
    funcs.register("won", new Won());
    funcs.register("wons", new Won());
    funcs.register("sheqel", new Sheqel());
    funcs.register("sheqels", new Sheqel());
    // CurrencyWithISO is keyed by its own FN_ID through the two-argument register and likewise has
    // no alias.
    funcs.register(CurrencyWithISO.FN_ID, new CurrencyWithISO());
  }

}
