/*
 * Function repository layered over a delegate: functions implementing IsSubstitutedFunction are
 * stored locally and win on lookup, while other registrations and lookup misses go to the
 * delegate. The fns map resolves ids to substitutes, and registeredIds maps each substitute
 * instance back to its id for idOf. An fn-domain id is also stored under a bare id built from its
 * key, so both forms resolve. Listing and existence queries reflect only the delegate, so local
 * substitutes never appear in them.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.repository.FunctionRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SubstituteFunctionRepository implements FunctionRepository {
  /**
   * Id-to-substitute lookup; each fn-domain registration adds two entries, the full id and the
   * bare key id.
   */
  private final Map<Id, Evaluable> fns = new HashMap<>();
  /**
   * Reverse lookup used by idOf; each substitute instance may be registered under only one id.
   */
  private final Map<Evaluable, Id> registeredIds = new HashMap<>();
  private FunctionRepository delegateFunctionRepository;

  public SubstituteFunctionRepository(FunctionRepository delegateFunctionRepository) {
    this.delegateFunctionRepository = delegateFunctionRepository;
  }

  @Override
  public Evaluable getFunction(String name) {
    return getFunction(new Id(name), FunctionRepository.SearchMode.ANY);
  }

  @Override
  public Evaluable getFunction(String name, FunctionRepository.SearchMode searchMode) {
    return getFunction(new Id(name), searchMode);
  }

  @Override
  public Evaluable getFunction(Id id) {
    return getFunction(id, FunctionRepository.SearchMode.ANY);
  }

  @Override
  public Evaluable getFunction(Id id, FunctionRepository.SearchMode searchMode) {
    Evaluable fn = this.fns.get(id);
    // On a miss, an fn-domain id is retried under its bare key.
    if (fn == null && id.isDomain(Domain.FN)) {
      fn = this.fns.get(new Id(id.getKey()));
    }
    // searchMode is not applied to local entries; it is passed on only when falling back to the
    // delegate with the original id.
    return fn == null ? delegateFunctionRepository.getFunction(id, searchMode) : fn;
  }

  @Override
  public Id idOf(Evaluable fn) {
    Id id = registeredIds.get(fn);
    // Instances not registered here are resolved by the delegate.
    return id == null ? delegateFunctionRepository.idOf(fn) : id;
  }

  @Override
  public String[] getFunctionNames() {
    // Names come only from the delegate, so they do not include local substitutes.
    return delegateFunctionRepository.getFunctionNames();
  }

  @Override
  public boolean checkFunctionExists(String name) {
    return delegateFunctionRepository.checkFunctionExists(name);
  }

  @Override
  public Id[] getFunctionIds() {
    return delegateFunctionRepository.getFunctionIds();
  }

  @Override
  public Id[] getSpecialFunctionIds() {
    return delegateFunctionRepository.getSpecialFunctionIds();
  }
  
  @Override
  public Evaluable getJavaOnlyFunction(String fnName) {
    return delegateFunctionRepository.getJavaOnlyFunction(fnName);
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory(Id fnid) {
    return delegateFunctionRepository.getResourceBoundCategory(fnid);
  }

  @Override
  public AutoCloseable register(String name, Evaluable fn) {
    return register(new Id(name), fn);
  }

  @Override
  public AutoCloseable register(Id id, Evaluable fn) {
    return register(id, fn, /*isForTest=*/false);
  }

  @Override
  public AutoCloseable registerForTest(String name, Evaluable fn) {
    return register(new Id(name), fn, /*isForTest=*/true);
  }

  @Override
  public AutoCloseable registerForTest(Id id, Evaluable fn) {
    return register(id, fn, /*isForTest=*/true);
  }

  private AutoCloseable register(Id id, Evaluable fn, boolean isForTest) {
    // Only substitutes stay local; isForTest matters only for which delegate method receives other
    // functions.
    if (fn instanceof IsSubstitutedFunction) {
      fns.put(id, fn);
      if (id.isDomain(Domain.FN)) {
        fns.put(new Id(id.getKey()), fn);
      }
      // A default-domain id is recorded in the FN domain, so idOf reports the FN form for it.
      Id previousId = registeredIds.put(fn, id.isDefaultDomain() ? new Id(id, Domain.FN) : id);
      if (previousId != null) {
        // Registering the same instance a second time fails, even under a different id.
        throw new IllegalArgumentException("Evaluable " + fn + " instance already registered under " + previousId + ", cannot register again under " + id);
      }
      // The returned handle unregisters by the same id that was registered.
      return () -> this.unregister(id);
    } else if (isForTest) {
      return delegateFunctionRepository.registerForTest(id, fn);
    } else {
      return delegateFunctionRepository.register(id, fn);
    }
  }

  @Override
  public boolean unregister(String name) {
    return unregister(new Id(name));
  }

  @Override
  public boolean unregister(Id id) {
    // Removes both the full id and, for fn-domain ids, the bare key id; the delegate is asked only
    // when there was no local entry under the full id.
    Evaluable removed = this.fns.remove(id);
    if (id.isDomain(Domain.FN)) {
      this.fns.remove(new Id(id.getKey()));
    }
    if (removed == null) {
      return delegateFunctionRepository.unregister(id);
    } else {
      // Drops the reverse mapping so the instance could be registered again.
      registeredIds.remove(removed);
      return true;
    }
  }

  @Override
  public Set<String> getAllowedFnFunctionNames() {
    return delegateFunctionRepository.getAllowedFnFunctionNames();
  }

  @Override
  public boolean isKeywordSupportedInFunction() {
    return delegateFunctionRepository.isKeywordSupportedInFunction();
  }

  @Override
  public void setKeywordSupportedInFunction(boolean keywordSupportedInFunction) {
    delegateFunctionRepository.setKeywordSupportedInFunction(keywordSupportedInFunction);
  }
}
