/*
 * Serves rule lookups and cache upkeep by fanning each call out over two ordered provider lists:
 * cache providers are asked first, then non-cache providers, and any rule a non-cache provider
 * returns is written back through setRule. The two sentinel results NOT_A_RULE and FUNCTION end an
 * id lookup with null, and misses for non-system ids are recorded through markAsNotARule. The
 * cachingOverrideEnabled flag, together with application-server detection, gates miss marking,
 * invalidation and definingRule. definingRule hands a PendingRule to the cache providers.
 * getRuleByUuid treats such a pending result as absent, while getRuleByUuidWaitForPending awaits
 * it and then looks the rule up again.
 */
package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.TalsatraUrn;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.rule.RuleType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRuleRepository implements RuleRepository {
    /**
     * The logger is keyed to the RuleRepository interface, not to this class, so log configuration
     * must target that name.
     */
    private static final Logger LOG = LoggerFactory.getLogger(RuleRepository.class);

    /**
     * Defaults to false; while false the answer comes from the interface default method.
     */
    private boolean isConsDomainConstantModeSafe;
    /**
     * Starts true. While it is false and the code is not running inside an application server,
     * markAsNotARule, invalidateRule and definingRule do nothing.
     */
    private boolean cachingOverrideEnabled = true;
    /**
     * List order matters: lookups return the first provider's non-null answer, so earlier
     * providers shadow later ones.
     */
    private final List<CacheRuleProvider> cacheRuleProviders;
    private final List<NonCacheRuleProvider> nonCacheRuleProviders;
    private final RecordTypeUnwrapper recordTypeUnwrapper;
    private final InsideWebAppDetector insideWebAppDetector;
    private final EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider;

    public DefaultRuleRepository(List<CacheRuleProvider> cacheRuleProviders, List<NonCacheRuleProvider> nonCacheRuleProviders, RecordTypeUnwrapper recordTypeUnwrapper,
                                 InsideWebAppDetector insideWebAppDetector, EvaluatorFeatureTogglesProvider evaluatorFeatureTogglesProvider) {
        this.cacheRuleProviders = cacheRuleProviders;
        this.nonCacheRuleProviders = nonCacheRuleProviders;
        this.recordTypeUnwrapper = recordTypeUnwrapper;
        this.insideWebAppDetector = insideWebAppDetector;
        this.evaluatorFeatureTogglesProvider = evaluatorFeatureTogglesProvider;
    }

    @Override
    public void enableOverrideCaching(boolean cachingOverrideEnabled) {
        // The previous value is kept so the caches are cleared only on a true-to-false transition;
        // disabling twice does not clear twice.
        boolean previousCachingOverrideEnabled = this.cachingOverrideEnabled;
        this.cachingOverrideEnabled = cachingOverrideEnabled;
        if (!cachingOverrideEnabled && previousCachingOverrideEnabled && !insideWebAppDetector.isWithinApplicationServer()) {
            // Disabling cache override, so clear out anything in the cache
            clear();
        }
    }

    @Override
    public synchronized void forceInvalidateRuleInCache() {
        // Only delegates, so the cache clearing rules of enableOverrideCaching apply here as well.
        enableOverrideCaching(true);
    }

    @Override
    public synchronized void disableForceInvalidateRuleInCache() {
        // Turning override caching off here clears every cache provider when running outside an
        // application server.
        enableOverrideCaching(false);
    }

    @Override
    public void printPerformance() {
        // Cache providers report first, then non-cache providers, each in list order.
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            cacheRuleProvider.printPerformance();
        }
        for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
            nonCacheRuleProvider.printPerformance();
        }
    }

    @Override
    public Rule setRule(Rule rule) {
        // Stores without a forced update.
        return setRule(rule, false);
    }

    @Override
    public void setFolder(String folderName, String folderUuid) {
        // Only cache providers receive folder information; non-cache providers are not told.
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            cacheRuleProvider.setFolder(folderName, folderUuid);
        }
    }

    @Override
    public Rule setRule(Rule rule, boolean forceUpdate) {
        if (rule == null) {
            return null;
        }
        // The caller gets back the unwrapped copy, but supportsRule below is still asked about the
        // original rule.
        Rule unwrappedRule = recordTypeUnwrapper.unwrapHiddenTypes(rule);
        // Only the first provider that supports the rule stores it. If none does, nothing is
        // cached, yet the unwrapped rule is still returned.
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            if (cacheRuleProvider.supportsRule(rule)) {
                cacheRuleProvider.setRule(unwrappedRule, forceUpdate);
                break;
            }
        }
        // This provides null-safety and that we return a rule with any RecordTypeValues unwrapped
        return unwrappedRule;
    }

    @Override
    public boolean unsafeReloadSystemRule(String name, String uuid, Consumer<Exception> onError) {
        // Reads the toggle through the static EvaluationEnvironment rather than the injected
        // toggles provider. With the toggle off, the result is false and no provider is asked.
        if (EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles().enableTalsatraEngineeringFeatures()) {
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                // Stops at the first provider that reports a reload; false means no provider
                // reloaded the rule.
                if (cacheRuleProvider.unsafeReloadSystemRule(name, uuid, onError)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void removeRule(Id id) {
        // Null ids and system-domain ids are ignored; any other id is removed from every cache
        // provider, not just the first.
        if (id != null && !Domain.SYS.equals(id.getDomain())) {
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                cacheRuleProvider.removeRule(id);
            }
        }
    }

    @Override
    public void clear() {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            cacheRuleProvider.clear();
        }
    }

    @Override
    public Set<PluginComponentRule> getPluginComponentRules() {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            Set<PluginComponentRule> pluginComponentRules = cacheRuleProvider.getPluginComponentRules();
            // A non-null empty set from an earlier provider still wins over later providers.
            if (pluginComponentRules != null) {
                return pluginComponentRules;
            }
        }
        return Collections.emptySet();
    }

    @Override
    public void clearPluginComponentRules() {
        // Removal goes through removeRule, so plugin rules whose ids are in the system domain stay
        // cached.
        for (Rule rule : getPluginComponentRules()) {
            removeRule(rule.getId());
        }
    }

    @Override
    public Rule getRuleById(Id id) {
        // Defaults includeComponents to true.
        return getRuleById(id, true);
    }

    @Override
    public Rule getRuleById(Id id, boolean includeComponents) {
        // Needs a non-null id with a non-null key in a supported domain; anything else gives null
        // without touching any provider.
        if (id != null && id.getKey() != null && isInSupportedDomain(id, evaluatorFeatureTogglesProvider)) {
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                Rule rule = cacheRuleProvider.getRuleById(id);
                // Sentinels are compared by identity. A sentinel from any cache provider ends the
                // lookup with null, even if a later provider could supply the rule.
                if (rule == CacheRuleProvider.NOT_A_RULE || rule == CacheRuleProvider.FUNCTION) {
                    return null;
                }
                if (rule != null) {
                    return rule;
                }
            }
            for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
                Rule rule = nonCacheRuleProvider.getRuleById(id);
                if (rule != null) {
                    // A rule found outside the cache is stored through setRule, and its unwrapped
                    // copy is returned.
                    return setRule(rule);
                }
            }
            // Remember the miss for non-system ids
            if (!Domain.SYS.equals(id.getDomain())) {
                // With no provider answering, the miss is recorded so later lookups can stop at
                // the cache sentinel.
                markAsNotARule(id);
            }
        }
        return null;
    }

    @Override
    public Rule getRuleByUuid(final String uuid) {
        final Rule rule = getRuleOrPendingRuleByUuid(uuid);
        // A pending rule still being defined counts as not found here.
        return rule instanceof CacheRuleProvider.PendingRule ? null : rule;
    }

    /**
     * Get a rule or a CacheRuleProvider.PendingRule
     */
    private Rule getRuleOrPendingRuleByUuid(final String uuid) {
        // Null uuids and Talsatra URNs are never looked up and give null.
        if (uuid != null && !TalsatraUrn.isTalsatraUrn(uuid)) {
            // Cache hits are returned as stored, which may be a PendingRule; only non-cache hits
            // pass through setRule.
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                Rule rule = cacheRuleProvider.getRuleByUuid(uuid);
                if (rule != null) {
                    return rule;
                }
            }
            for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
                Rule rule = nonCacheRuleProvider.getRuleByUuid(uuid);
                if (rule != null) {
                    return setRule(rule);
                }
            }
        }
        return null;
    }

    @Override
    public Rule getRuleByUuidWaitForPending(final String uuid, final int retries, final long timeout, final TimeUnit timeUnit) throws TimeoutException {
        // Unlike getRuleByUuid, a pending result is not hidden here but waited on.
        Rule rule = getRuleOrPendingRuleByUuid(uuid);
        if (rule instanceof CacheRuleProvider.PendingRule) {
            ((CacheRuleProvider.PendingRule) rule).await(retries, timeout, timeUnit);
            // The second lookup filters pending rules again, so a rule that is still pending after
            // the wait yields null.
            return getRuleByUuid(uuid);
        } else {
            return rule ;
        }
    }

    @Override
    public Rule getRuleByContentId(Long id) {
        // A null content id gives null without asking any provider.
        if (id == null) {
            return null;
        }
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            Rule rule = cacheRuleProvider.getRuleByContentId(id);
            if (rule != null) {
                return rule;
            }
        }
        for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
            Rule rule = nonCacheRuleProvider.getRuleByContentId(id);
            if (rule != null) {
                return setRule(rule);
            }
        }
        return null;
    }

    @Override
    public void ensurePrecedentRulesAreCached(Collection<Long> precedentRuleIds) {
        // Returns early for an empty collection; a null collection throws at isEmpty.
        if (precedentRuleIds.isEmpty()) {
            return;
        }

        // Collects the content ids of every rule already cached by any provider.
        Collection<Long> keysFromCache = new ArrayList<>();
        Collection<Rule> rulesToCache = new ArrayList<>();
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            keysFromCache.addAll(cacheRuleProvider.getCachedRuleIds());
        }
        for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
            // Each non-cache provider receives the growing list of known ids, including those
            // added by earlier providers.
            Iterable<Rule> missingPrecedingRules = nonCacheRuleProvider.getMissingPrecedentRules(precedentRuleIds, keysFromCache);
            for (Rule precedentRule : missingPrecedingRules) {
                // Recording the id stops later providers from being told the rule is missing.
                keysFromCache.add(precedentRule.getContentId());
                rulesToCache.add(precedentRule);
            }
        }
        // Caching is deferred until every provider has been queried, then each rule is stored with
        // a forced update.
        for (Rule precedentRule : rulesToCache) {
            // Cache each missing precedent rule with a forced update
            setRule(precedentRule, true);
        }
    }

    @Override
    public void markAsNotARule(Id id) {
        // Marks the id in every cache provider, but only inside an application server or while
        // override caching is on, and only for supported domains.
        if ((insideWebAppDetector.isWithinApplicationServer() || cachingOverrideEnabled) && isInSupportedDomain(id, evaluatorFeatureTogglesProvider)) {
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                cacheRuleProvider.markAsNotARule(id);
            }
        }
    }

    @Override
    public Rule invalidateRule(String name, String uuid) {
        if (insideWebAppDetector.isWithinApplicationServer() || cachingOverrideEnabled) {
            // Return the previously cached rule, if any
            Rule cachedRule = getCachedRule(uuid);
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                cacheRuleProvider.invalidateRule(name, uuid);
            }
            return cachedRule;
        }
        // When gated off this returns null even if a rule is cached, so updateCache then simply
        // stores the new rule.
        return null;
    }

    private Rule getCachedRule(String uuid) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            Rule rule = cacheRuleProvider.getRuleByUuid(uuid);
            if (rule != null) {
                return rule;
            }
        }
        return null;
    }

    @Override
    public DefiningRuleCloseable definingRule(String name, String uuid) {
        // Outside an application server with override caching off, the returned closeable does
        // nothing.
        if (!insideWebAppDetector.isWithinApplicationServer() && !cachingOverrideEnabled) {
            return () -> {
                // No-op
            };
        }
        // A single PendingRule instance is shared by all cache providers, so one release covers
        // every provider.
        CacheRuleProvider.PendingRule pendingRule = new CacheRuleProvider.PendingRule(name, uuid);
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            cacheRuleProvider.definingRule(pendingRule);
        }
        // On close the providers invalidate before the pending rule is released, so a waiter woken
        // by release does its follow-up lookup only after every provider has been told to
        // invalidate.
        return () -> {
            for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                cacheRuleProvider.invalidateRule(name, uuid);
            }
            pendingRule.release();
        };
    }

    /*
     * Updates the rule cache for only the given rule.
     */
    @Override
    public void updateCache(String name, String uuid) {
        // The level check avoids building the message string when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Update cache with rule: " + name + " with uuid: " + uuid);
        }
        // The invalidated old rule is returned first; getRuleByUuid then looks the rule up again,
        // and a non-cache hit is cached on the way.
        Rule cachedRule = invalidateRule(name, uuid);
        updateCacheForRuleChange(getRuleByUuid(uuid), cachedRule);
    }

    @Override
    public void updateCache(String[] names, String[] uuids) {
        // A length mismatch throws before any rule is touched; null arrays throw at the length
        // check.
        if (names.length != uuids.length) {
            throw new IllegalArgumentException(
                    "Mismatch in length between names [" + names.length + "] and uuids [" + uuids.length + "]");
        }

        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String uuid = uuids[i];

            if (LOG.isDebugEnabled()) {
                LOG.debug("Update cache in bulk with rule: " + name + " with uuid: " + uuid);
            }
            // Each pair is handled exactly like the single-rule updateCache, in array order.
            Rule cachedRule = invalidateRule(name, uuid);
            updateCacheForRuleChange(getRuleByUuid(uuid), cachedRule);
        }
    }

    @Override
    public void updateCacheForRuleChange(Rule rule) {
        // A null rule is ignored rather than passed on to setRule.
        if (rule == null) {
            return;
        }

        Rule cachedRule = findCachedRule(rule);
        updateCacheForRuleChange(rule, cachedRule);
    }

    private Rule findCachedRule(Rule rule) {
        // Each provider is checked by uuid and then by id before the next provider is tried.
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            Rule cachedRule = cacheRuleProvider.getRuleByUuid(rule.getUuid());
            if (cachedRule != null) {
                return cachedRule;
            }
            else if (cacheRuleProvider.getRuleById(rule.getId()) != null) {
                // getRuleById is called a second time to fetch the value that was just tested.
                return cacheRuleProvider.getRuleById(rule.getId());
            }
        }
        return null;
    }

    /**
     * This is called from {@link #updateCache(String, String)} and {@link #updateCache(String[], String[])}
     * @param rule is the new Rule that the user of the cache wants. This should never be null.
     * @param cachedRule is the old Rule being changed. This could be null, if we never cached the old Rule.
     */
    @Override
    public void updateCacheForRuleChange(Rule rule, Object cachedRule) {
        // Only a Rule counts as a previous version; null or any other object skips straight to
        // storing the new rule.
        if (cachedRule instanceof Rule) {
            Rule oldRule = (Rule) cachedRule;
            // Given an unchanged constant, judged by Rule.equals, the cached instance takes the
            // new value with record types unwrapped, and the caches stay intact.
            if (rule != null && rule.getType() == RuleType.CONSTANT && rule.equals(oldRule)) {
                // Avoid nuking cache if constant unchanged
                oldRule.setValue(recordTypeUnwrapper.unwrapRecordTypeValue(rule.getValue()));
                return;
            }
            // The cached rule changed, so clear the non-system rules from the cache
            clearLocalNonSystemCache();
        }
        // This will cache the new version of the rule
        setRule(rule);
    }

    @Override
    public boolean isCachedNonConstant(String name, String uuid) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            // True as soon as any provider reports the rule as a cached non-constant.
            if (cacheRuleProvider.isCachedNonConstant(name, uuid)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Clears the non-system rules in every cache provider.
     */
    private void clearLocalNonSystemCache() {
        // slf4j checks the level itself, so no guard is needed for a constant message.
        LOG.debug("Clearing non-system rules from cache...");
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            cacheRuleProvider.clearLocalNonSystemCache();
        }
    }

    @Override
    public void clearForNonRuleUpdates(boolean clearRules) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            // The flag is passed unchanged to every cache provider.
            cacheRuleProvider.clearForNonRuleUpdates(clearRules);
        }
    }

    /**
     * Looks the id up in the cache first, then in the non-cache providers, caching any id found there.
     * @param name the rule name
     */
    @Override
    public Id getRuleId(String name) {
        // URN names skip the cache and go straight to the non-cache providers.
        Id cachedId = getCachedRuleId(name);
        if (cachedId != null) {
            return cachedId;
        }
        for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
            Id ruleId = nonCacheRuleProvider.getRuleId(name);
            if (ruleId != null) {
                // The found id is written to every cache provider, unlike setRule, which stores a
                // rule in only the first supporting one.
                for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
                    cacheRuleProvider.setRuleId(name, ruleId);
                }
                return ruleId;
            }
        }
        return null;
    }

    @Override
    public Set<Rule> getRulesInBundledAppsFolder(String systemFolderUuid) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            Set<Rule> bundledAppsFolderContents = cacheRuleProvider.getBundledAppsFolderContents(systemFolderUuid);
            // The first non-null answer wins; if none is found this returns null, not an empty
            // set.
            if (bundledAppsFolderContents != null) {
                return bundledAppsFolderContents;
            }
        }
        return null;
    }

    @Override
    public boolean isInBundledAppsOnly(String name) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            // True as soon as any cache provider reports the name as a system rule not stored in
            // content.
            if (cacheRuleProvider.isSystemRuleNotStoredInContent(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canEvaluateInK(String name) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            // True as soon as any cache provider reports it can evaluate the name.
            if (cacheRuleProvider.canEvaluateInK(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<String> getAllRules() {
        // A union of rule names from the non-cache providers only; the set removes duplicates and
        // cache providers are not asked.
        Set<String> allRules = new HashSet<>();
        for (NonCacheRuleProvider nonCacheRuleProvider : nonCacheRuleProviders) {
            allRules.addAll(nonCacheRuleProvider.getRules());
        }
        return allRules;
    }

    @Override
    public void importForTesting(File dir) {
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            // Every cache provider imports from the same directory.
            cacheRuleProvider.importForTesting(dir);
        }
    }

    @Override
    public List<String> getParentFoldersUuidForRule(Rule rule) {
        // Return folders from the first rule provider that has any.
        for (CacheRuleProvider cacheRuleProvider : cacheRuleProviders) {
            List<String> parentFolders = cacheRuleProvider.getParentFoldersUuidForRule(rule);
            // Provider results are expected to be non-null, since isEmpty is called on them
            // directly.
            if (!parentFolders.isEmpty()) {
                return parentFolders;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the id cached for the name, or null when the name is a URN or is not in the cache.
     */
    private Id getCachedRuleId(String name) {
        // URN names give null. Otherwise providers are asked in list order and the first non-null
        // id is returned.
        return TalsatraUrn.isTalsatraUrn(name) ? null : cacheRuleProviders.stream().map(c -> c.getRuleId(name)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Override
    public boolean isConsDomainConstantModeSafe() {
        // The override can only widen the answer: setting false falls back to the interface
        // default and never forces false.
        if(!isConsDomainConstantModeSafe) {
            return RuleRepository.super.isConsDomainConstantModeSafe();
        } else {
            return true;
        }
    }

    /**
     * Plain setter; it is read only by isConsDomainConstantModeSafe.
     */
    public void overrideIsConsDomainConstantModeSafe(boolean isConsDomainConstantModeSafe) {
        this.isConsDomainConstantModeSafe = isConsDomainConstantModeSafe;
    }
}
