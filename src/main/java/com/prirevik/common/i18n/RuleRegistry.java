/*
 * Holds five separate name-keyed maps of evaluators, behaviors, predicates, selectors and rule
 * sets. They are filled through the overloaded register methods and read back through the Grammar
 * getters. Because the maps are separate, the same key can be used for different kinds without
 * clashing. The class also hosts the static bundle loader that BundleLoader calls.
 */
package com.prirevik.common.i18n;

import com.prirevik.common.cache.Behavior;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Grammar;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.RuleSet;
import com.prirevik.common.cache.Selector;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.util.ModeHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public abstract class RuleRegistry<C extends Typed> implements Grammar<C> {
    
    private Map<String, RuleSet<? super C>> aggregators;
    private Map<String, Evaluator<? super C>> evaluators;
    private Map<String, Behavior<? super C>> nodes;
    private Map<String, Predicate<? super C>> criteria;
    private Map<String, Selector<? super C>> filters;

    public RuleRegistry() {
        this.evaluators = new HashMap<String, Evaluator<? super C>>();
        this.nodes= new HashMap<String, Behavior<? super C>>();
        this.criteria = new HashMap<String, Predicate<? super C>>();
        this.filters = new HashMap<String, Selector<? super C>>();
        this.aggregators = new HashMap<String, RuleSet<? super C>>();
    }

    /**
     * ResourceBundle.getBundle throws MissingResourceException for an unknown bundle, and
     * BundleLoader catches it to retry under the original name.
     */
    public static final ResourceBundle loadBundle(String bundle, Locale locale) {
        ResourceBundle retval = ResourceBundle.getBundle(bundle, locale);
        // Property-file bundles are wrapped in PropertyBundle only when neither mode one nor mode
        // three is set; other bundles are returned unchanged.
        if (retval instanceof PropertyResourceBundle && !ModeHolder.isModeOne() && !ModeHolder.isModeThree()) {
            return new PropertyBundle((PropertyResourceBundle) retval, (byte) 0);
        }
        return retval;
    }
    
    /**
     * Registering a key again replaces the earlier entry, and the getters return null for keys
     * never registered.
     */
    public void register(String key, Evaluator<? super C> eval) {
        evaluators.put(key, eval);
    }
    
    @Override
    public Evaluator<? super C> getEvaluator(String key) {
        return evaluators.get(key);
    }
    
    public void register(String key, Behavior<? super C> node) {
        nodes.put(key, node);
    }
    
    @Override
    public Behavior<? super C> getBehavior(String key) {
        return nodes.get(key);
    }
    
    public void register(String key, Predicate<? super C> criterion) {
        criteria.put(key, criterion);
    }
    
    @Override
    public Predicate<? super C> getPredicate(String key) {
        return criteria.get(key);
    }
    
    public void register(String key, Selector<? super C> filter) {
        filters.put(key, filter);
    }
    
    @Override
    public Selector<? super C> getSelector(String key) {
        return filters.get(key);
    }
    
    public void register(String key, RuleSet<? super C> aggregator) {
        aggregators.put(key, aggregator);
    }
    
    @Override
    public RuleSet<? super C> getRuleSet(String key) {
        return aggregators.get(key);
    }
    
    @Override
    public Collection<RuleSet<? super C>> getRuleSets() {
        // Returns the map's live values view in HashMap order, so rule sets registered later also
        // appear in it.
        return aggregators.values();
    }
}
