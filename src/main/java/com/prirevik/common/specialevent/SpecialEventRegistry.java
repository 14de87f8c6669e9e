/*
 * Static registry for special-event rule components. Each name maps to a factory and to the names
 * it depends on, and optional per-kind name lists serve the legacy JSON layout. parseJson takes an
 * event from the configured content holder and fills it, which calls back into createComponent and
 * sortByDependencies. The dependency order is built once, on the first sort, as a global index
 * that ComponentOrderComparator reads. The registry also holds the shared game config, rules,
 * content source and content holder that other code sets and reads.
 */
package com.prirevik.common.specialevent;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.i18n.LocaleEntry;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.EventTypeHolder;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.LocalizedFormatter;
import com.prirevik.common.specialevent.game.MetaTypeSource;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SpecialEventRegistry
{
    /**
     * Thread-safe map keyed by component name; registerComponent writes it together with
     * dependencies.
     */
    private static final Map<String, RuleProvider<? extends EventRule>> factories = new ConcurrentHashMap<>();
    private static final Map<String, String[]> dependencies = new ConcurrentHashMap<>();
    /**
     * Built by the first sortByDependencies call and never rebuilt, so every component needs to be
     * registered before then. The field is volatile so other threads see the finished map.
     */
    static volatile Map<String, Integer> componentOrder;
    /**
     * Per-kind component name lists that the legacy parse reads through getComponentOrder.
     */
    private static final Map<EventMarker, List<String>> kindComponents = new ConcurrentHashMap<>();
    
    private static EventTypeHolder<?> gameContent;
    private static ContentManager<?, ?, ?, ?> gameConfig;
    private static MetaTypeSource<?, ?, ?> gameRules;
    private static LocalizedFormatter contentSource;
    
    public static com.fyber.f.UnitSelectorOverride getAdConfig()
    {
        return null;
    }

    public static com.fyber.f.UnitSelectorOverride getUnitSelectorOverride()
    {
        return null;
    }
    
    /**
     * setGameContent must have been called first. The result is the object getEventType supplies,
     * filled in by parseEvent.
     */
    public static <T extends Enum<T> & EventMarker> SpecialEvent<T> parseJson(String jsonString)
    {
        JsonReader reader = new JsonReader();
        JsonValue json = reader.parse(jsonString);

        @SuppressWarnings("unchecked")
        SpecialEvent<T> result = (SpecialEvent<T>)gameContent.getEventType();

        result.parseEvent(json);

        return result;
    }
    
    public static EventRule createComponent(String name)
    {
        RuleProvider<? extends EventRule> provider = factories.get(name);
        if (provider == null) { throw new IllegalArgumentException(name + " doesn't have a registered factory"); }
        return provider.get();
    }
    
    /**
     * Registering a name again replaces both its factory and its dependency list; deps is an empty
     * array when none are given.
     */
    public static void registerComponent(String name, RuleProvider<? extends EventRule> provider, String... deps)
    {
        factories.put(name, provider);
        dependencies.put(name, deps);
    }
    
    public static void setGameConfig(ContentManager<?, ?, ?, ?> gameConfig)
    {
        SpecialEventRegistry.gameConfig = gameConfig;
    }
    
    public static <D extends com.google.ads.mediation.customevent.ContentValue, I extends ItemKey, R extends Enum<R> & com.google.ads.mediation.customevent.ContentValue, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> ContentManager<D, I, R, U> getGameConfig()
    {
        @SuppressWarnings("unchecked")
        ContentManager<D, I, R, U> result = (ContentManager<D, I, R, U>)gameConfig;
        return result;
    }
    
    public static void setGameRules(MetaTypeSource<?, ?, ?> gameRules)
    {
        SpecialEventRegistry.gameRules = gameRules;
    }
    
    public static <E extends Object, M extends Enum<M>, D extends Enum<D>> MetaTypeSource<E, M, D> getGameRules()
    {
        @SuppressWarnings("unchecked")
        MetaTypeSource<E, M, D> result = (MetaTypeSource<E, M, D>)gameRules;
        return result;
    }
    
    public static void setContentSource(LocalizedFormatter source)
    {
        contentSource = source;
    }
    
    public static LocalizedFormatter getContentSource()
    {
        return contentSource;
    }
    
    public static void setGameContent(EventTypeHolder<?> type)
    {
        gameContent = type;
    }
    
    public static void setComponentOrder(EventMarker kind, List<String> order)
    {
        kindComponents.put(kind, order);
    }
    
    public static List<String> getComponentOrder(EventMarker kind)
    {
        return kindComponents.get(kind);
    }
    
    /**
     * Sorts the names in place by their position in the global dependency order.
     */
    public static void sortByDependencies(List<String> components)
    {
        if (componentOrder == null)
        {
            // Build a global order of all registered components, dependencies first
            List<String> order = new ArrayList<>(dependencies.size());
            Set<String> visitedNodes = new HashSet<>();
            // Visited nodes are shared across roots so each component is appended once, while each
            // root gets a fresh in-progress set.
            for (String component : dependencies.keySet())
            {
                visitDependency(component, order, visitedNodes, new HashSet<>());
            }
            Map<String, Integer> indexMap = new HashMap<>();
            for (int i = 0; i < order.size(); i++)
            {
                indexMap.put(order.get(i), Integer.valueOf(i));
            }
            componentOrder = indexMap;
        }
        Collections.sort(components, new ComponentOrderComparator());
    }
    
    /**
     * Depth-first post-order walk that appends each component after its dependencies; for example,
     * if a depends on b, visiting a appends b and then a.
     */
    private static void visitDependency(String component, List<String> processingQueue, Set<String> visitedNodes, Set<String> visitingNodes)
    {
        // A name that is in progress but not finished means the walk came back to it along its own
        // dependency path, which is a cycle.
        if (!visitingNodes.add(component) && !visitedNodes.contains(component)) { throw new IllegalArgumentException("Cicular component dependency detected with " + component); }
        String[] deps = dependencies.get(component);
        for (String dep : deps)
        {
            visitDependency(dep, processingQueue, visitedNodes, visitingNodes);
        }
        // Keeps a component reached from several dependents from being appended twice.
        if (visitedNodes.add(component))
        {
            processingQueue.add(component);
        }
    }
    
    public static void checkArgument(boolean b, String s)
    {
        if (!b)
        {
            throw new IllegalArgumentException(s);
        }
    }
    
    /**
     * Writes one child object under key with an entry per locale, each keyed by the locale entry's
     * text.
     */
    public static void writeStats(LocalizedEventText text, String key, JsonValue json)
    {
        JsonValue obj = new JsonValue(JsonValue.ValueType.object);
        json.addChild(key, obj);
        for (Map.Entry<LocaleEntry, String> entry : text.getLocalizedText().entrySet())
        {
            obj.addChild(entry.getKey().getText(), new JsonValue(entry.getValue()));
        }
    }
}
