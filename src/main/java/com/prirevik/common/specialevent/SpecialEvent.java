/*
 * Holds one special event: its kind, id, flags and an ordered list of rule components, each also
 * indexed by its class and superclasses. Events come from the static factories, which add an
 * unbounded visibility rule and a card display, or from JSON through parseEvent, which picks the
 * legacy or versioned layout and then validates the reward and notification rules. Activity
 * checks, token resolution, stats updates and slot registration each walk the components in
 * insertion order, so the parse order also decides which component answers first. toString writes
 * the versioned layout back out.
 */
package com.prirevik.common.specialevent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ConstantFlags;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rewards.PushNotification;
import com.prirevik.common.specialevent.rewards.TimeRange;
import com.prirevik.common.specialevent.rule.BaseRule;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.IndividualRewards;
import com.prirevik.common.specialevent.rule.PushNotificationsDisplay;
import com.prirevik.common.specialevent.rule.UserTargeting;
import com.prirevik.common.specialevent.rule.VisibilityRule;
import com.prirevik.common.specialevent.target.Target;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public final class SpecialEvent<T extends Enum<T> & EventMarker>
{
    /**
     * The lazy match makes "<a> and <b>" yield two tokens rather than one spanning both; group 1
     * is the text between the brackets.
     */
    private static final Pattern TOKEN_PATTERN = Pattern.compile("<(.*?)>");
    
    /**
     * The enum class parseEvent uses to turn the "kind" string into a constant; only the public
     * constructor sets it.
     */
    private Class<T> kindClass;
    private T kind;
    private long id;
    private boolean disabled;
    private int formatVersion;
    private boolean qaApproved;
    /**
     * Components in insertion order; activity, formatting, stats, registration and serialization
     * all loop in this order.
     */
    private List<EventRule> components = new ArrayList<>();
    /**
     * Maps each component's concrete class, and its superclasses up to BaseRule, to the component,
     * so getComponent can look it up by a parent type.
     */
    private Map<Class<?>, EventRule> componentsByType = new HashMap<>();
    
    /**
     * Used by the static factories, which set kind directly, so kindClass stays null on events
     * they build.
     */
    private SpecialEvent()
    {
    }
    
    public SpecialEvent(Class<T> kindClass)
    {
        this.kindClass = kindClass;
    }
    
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T> & EventMarker, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> SpecialEvent<T> createSimple(T event, LocalizedText displayName, U icon)
    {
        SpecialEvent<T> result = new SpecialEvent<>();
        result.kind = event;
        // createSimple sets id -1, createWithLabel sets -2 and createFull sets 0.
        result.id = -1L;
        
        VisibilityRule vis = new VisibilityRule();
        // Gives the visibility rule a range with no start or end limit, so time alone does not
        // hide a factory-built event.
        TimeRange tr = TimeRange.unbounded();
        vis.getTimeRanges().add(tr);
        result.addComponent(vis);
        
        // A null display name passes null as the title rather than calling toString on it.
        result.addComponent(EventCardDisplay.create(result, Integer.MAX_VALUE, null, null,
                (displayName == null ? null : displayName.toString()), null, null, null, icon, null, null, null));
        
        return result;
    }
    
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T> & EventMarker, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> SpecialEvent<T> createWithLabel(T event, LocalizedText displayName, String label, U icon)
    {
        SpecialEvent<T> result = new SpecialEvent<>();
        result.kind = event;
        result.id = -2L;
        
        VisibilityRule vis = new VisibilityRule();
        TimeRange tr = TimeRange.unbounded();
        vis.getTimeRanges().add(tr);
        result.addComponent(vis);
        
        // Unlike createSimple, displayName must be non-null here because toString is called on it
        // directly.
        result.addComponent(EventCardDisplay.create(result, Integer.MAX_VALUE, null, null, displayName.toString(), null, label, null, icon, null, null, null));
        
        return result;
    }
    
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T> & EventMarker, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> SpecialEvent<T> createFull(long id, T event, String imgFile, String hint, String title, String content,
            String tutorialText, String actionText, U actionTarget, List<com.google.ads.mediation.customevent.ContentValue> individualRewards, String stamp, Color c1, Color c2)
    {
        SpecialEvent<T> result = new SpecialEvent<>();
        result.kind = event;
        result.id = 0L;
        
        VisibilityRule vis = new VisibilityRule();
        TimeRange tr = TimeRange.unbounded();
        vis.getTimeRanges().add(tr);
        result.addComponent(vis);
        
        result.addComponent(
                EventCardDisplay.create(result, 0, imgFile, hint, title, content, tutorialText, actionText, actionTarget, null, null, null));
        
        // Rewards are optional; without them no IndividualRewards component exists and
        // getComponent(IndividualRewards.class) returns null.
        if (individualRewards != null)
        {
            result.addComponent(IndividualRewards.fromRewards(individualRewards));
        }
        
        return result;
    }
    
    public final T getKind()
    {
        return kind;
    }
    
    public final long getId()
    {
        return id;
    }
    
    public final int getFormatVersion()
    {
        return formatVersion;
    }
    
    /**
     * Disabled events are never active; otherwise every component must report active, and the
     * first one that does not ends the check.
     */
    public final boolean isActive(GameStatsView gameStats, long currentTime, long userId, EnumSet<EventFlag> flags, Map<String, Object> purchaseableName)
    {
        if (disabled) { return false; }
        for (EventRule e : components)
        {
            if (!e.isActive(gameStats, currentTime, 0L, this, flags)) { return false; }
        }
        return true;
    }
    
    /**
     * Replaces each <name:arg> token in origin with resolved text. For example, "<item:sword>"
     * splits into ["item","sword"] and asks the content source for the title of "sword". Tokens
     * that nothing resolves become "?".
     */
    public final String resolveText(String origin, Locale displayName, GameStatsView gameStats, int server)
    {
        Matcher match = TOKEN_PATTERN.matcher(origin);
        StringBuffer sb = new StringBuffer();
        while (match.find())
        {
            String group = match.group(1);
            // Commons-lang split treats adjacent colons as one separator and returns an empty
            // array for an empty token such as "<>", which then takes the else branch.
            String[] parts = StringUtils.split(group, ':');
            String value;
            if (parts.length > 0)
            {
                value = resolveToken(parts[0].toLowerCase(Locale.US), parts, displayName, gameStats, server);
            }
            else
            {
                // Reached only when split found no parts, so the rule components receive a null
                // argument array.
                value = resolveToken(group.toLowerCase(Locale.US), null, displayName, gameStats, server);
            }
            if (value == null)
            {
                value = "?";
            }
            // Appending an empty replacement and then the value keeps any $ or backslash in the
            // resolved text from being read as a group reference.
            match.appendReplacement(sb, "");
            sb.append(value);
        }
        match.appendTail(sb);
        return sb.toString();
    }
    
    /**
     * The built-in names item, unit, resource and mode each need an argument after the colon and
     * go to the shared content source. Anything unresolved falls through to the components, and
     * the first non-null answer wins.
     */
    private String resolveToken(String name, String[] unitLevel, Locale locale, GameStatsView gameStats, int server)
    {
        String resourceType;
        switch (name)
        {
            case "item":
                if (unitLevel.length >= 2)
                {
                    resourceType = SpecialEventRegistry.getContentSource().formatTitle(unitLevel[1], locale);
                }
                else
                {
                    resourceType = null;
                }
                break;
            case "unit":
                if (unitLevel.length >= 2)
                {
                    resourceType = SpecialEventRegistry.getContentSource().formatString(unitLevel[1], locale);
                }
                else
                {
                    resourceType = null;
                }
                break;
            case "resource":
                if (unitLevel.length >= 2)
                {
                    resourceType = SpecialEventRegistry.getContentSource().formatDescription(unitLevel[1], locale);
                }
                else
                {
                    resourceType = null;
                }
                break;
            case "mode":
                if (unitLevel.length >= 2)
                {
                    resourceType = SpecialEventRegistry.getContentSource().formatLabel(unitLevel[1], locale);
                }
                else
                {
                    resourceType = null;
                }
                break;
            default:
                resourceType = null;
        }
        if (resourceType != null)
        {
            return resourceType;
        }
        // Components are also asked when a built-in lookup gave null, such as "<item>" with no
        // argument.
        for (EventRule e : components)
        {
            resourceType = e.format(name, unitLevel, locale, gameStats, server);
            if (resourceType != null)
            {
                return resourceType;
            }
        }
        return null;
    }
    
    /**
     * Returns null when no component of that class or a subclass was added.
     */
    public final <C extends EventRule> C getComponent(Class<C> c)
    {
        return (C)componentsByType.get(c);
    }
    
    /**
     * Rejects a second component of the same concrete class with an IllegalArgumentException.
     */
    private void addComponent(EventRule component)
    {
        Class<? extends EventRule> componentClass = component.getClass();
        if (componentsByType.containsKey(componentClass))
        {
            throw new IllegalArgumentException("A component of type " + componentClass.getName() + " already exists!");
        }
        components.add(component);
        componentsByType.put(componentClass, component);
        // Also make the component reachable through its superclasses, stopping at the base rule
        for (Class<?> cur = componentClass.getSuperclass(); cur != null && cur != Object.class && cur != BaseRule.class
                && !cur.isInterface() && !componentsByType.containsKey(cur); cur = cur.getSuperclass())
        {
            // The loop stops at the first superclass already mapped, so an earlier component keeps
            // its entry. For example, if C extends B extends BaseRule, both C and B map to the new
            // component unless B is already taken.
            componentsByType.put(cur, component);
        }
    }
    
    private void parseComponent(JsonValue json, String key)
    {
        parseComponentWithKey(json, key, key);
    }
    
    private void parseComponentWithKey(JsonValue json, String key, String subKey)
    {
        // Throws IllegalArgumentException when no factory is registered under key.
        EventRule component = SpecialEventRegistry.createComponent(key);
        // A null subKey hands the component a null subtree; every component also receives the
        // whole event JSON as its first argument.
        component.parse(this, json, subKey == null ? null : json.get(subKey));
        addComponent(component);
    }
    
    /**
     * Needs kindClass to map the kind string.
     */
    final void parseEvent(JsonValue json)
    {
        String kindStr = json.getString("kind");
        kind = AdNetwork.tryValueOf(kindClass, kindStr, null);
        if (kind == null) { throw new IllegalStateException("Invalid event kind: " + kindStr); }
        id = json.getLong("id");
        disabled = json.getBoolean("disabled", false);
        qaApproved = json.getBoolean("QAApproved", false);
        // A missing formatVersion counts as 0, the legacy layout; toString always writes 1.
        formatVersion = json.getInt("formatVersion", 0);
        if (formatVersion == 0)
        {
            parseLegacyFormat(json);
        }
        else
        {
            parseVersionedFormat(json);
        }
        // Runs after all components exist because it cross-checks the card display, rewards and
        // notifications.
        validateComponents();
    }
    
    /**
     * Legacy JSON stores rule data under fixed keys that differ from component names, for example
     * "timeRange" for visibility and "displayInfo" for the card display. Visibility and card
     * display are always parsed; targeting and notifications are parsed only when their key is
     * present.
     */
    private void parseLegacyFormat(JsonValue json)
    {
        parseComponentWithKey(json, "visibility", "timeRange");
        if (json.has("userTargeting"))
        {
            parseComponentWithKey(json, "userTargeting", "userTargeting");
        }
        parseComponentWithKey(json, "eventCardDisplay", "displayInfo");
        if (json.has("pushNotification"))
        {
            parseComponentWithKey(json, "notifications", "pushNotification");
        }
        // Extra components for this kind come from the registry's per-kind list and are parsed in
        // that list's order, each with no subtree.
        List<String> orderedComponents = SpecialEventRegistry.getComponentOrder(kind);
        if (orderedComponents != null)
        {
            for (String component : orderedComponents)
            {
                parseComponentWithKey(json, component, null);
            }
        }
    }
    
    private void parseVersionedFormat(JsonValue json)
    {
        List<String> knownKeys = new ArrayList<>();
        for (JsonValue child : json)
        {
            // Each object-valued child is taken as a component named by its key; scalar fields
            // such as kind and id fail the isObject check and are skipped.
            if (!child.isObject()) { continue; }
            knownKeys.add(child.name);
        }
        // Sorting puts each component after those it is registered as depending on, so they are
        // added first.
        SpecialEventRegistry.sortByDependencies(knownKeys);
        for (String component : knownKeys)
        {
            parseComponent(json, component);
        }
    }
    
    @Override
    public final String toString()
    {
        JsonValue result = new JsonValue(JsonValue.ValueType.object);
        result.addChild("kind", new JsonValue(kind.name()));
        result.addChild("id", new JsonValue(id));
        result.addChild("disabled", new JsonValue(disabled));
        // Always written as version 1, so reparsing this output takes the versioned path with
        // component names as keys.
        result.addChild("formatVersion", new JsonValue((long)1));
        result.addChild("QAApproved", new JsonValue(qaApproved));
        for (EventRule e : components)
        {
            // parseVersionedFormat creates components from these keys, so getName() has to match
            // the registered factory name for the output to parse back.
            result.addChild(e.getName(), e.toJson());
        }
        return result.toString();
    }
    
    /**
     * Checks only events whose card display uses match rewards. Those need an IndividualRewards
     * component, and when rewards are shared and notifications exist, no English notification
     * title or message may contain the <unitType> token.
     */
    private void validateComponents()
    {
        EventCardDisplay display = getComponent(EventCardDisplay.class);
        if (!display.usesMatchRewards()) { return; }
        IndividualRewards rewards = getComponent(IndividualRewards.class);
        SpecialEventRegistry.checkArgument(rewards != null, "Cannot match unit type when no rewards present");
        PushNotificationsDisplay notification = getComponent(PushNotificationsDisplay.class);
        if (notification == null) { return; }
        List<PushNotification> notifications = notification.getNotifications();
        if (notifications.isEmpty()) { return; }
        if (!rewards.hasSharedRewards())
        {
            return;
        }
        for (PushNotification n : notifications)
        {
            // Lowercasing makes the check catch <unitType> in any letter case.
            String title = n.getTitle().localize(Locale.ENGLISH).toLowerCase();
            String message = n.getMessage().localize(Locale.ENGLISH).toLowerCase();
            SpecialEventRegistry.checkArgument(!title.contains("<unittype>"),
                    "Push notifications cannot use <unitType> when rewards target AB groups");
            SpecialEventRegistry.checkArgument(!message.contains("<unittype>"),
                    "Push notifications cannot use <unitType> when rewards target AB groups");
        }
    }
    
    private <I extends ItemKey, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> void applyStats(IContentStats<I, U> content, GameStatsView gameStats, int server, long currentTime, BooleanPair flags)
    {
        for (EventRule component : components)
        {
            component.updateStats(content, gameStats, server, currentTime, flags);
        }
    }
    
    /**
     * Narrows the slot's validity window around this event's time range on the given server. The
     * event is added only when startTime falls inside that range and every target agrees.
     */
    public final void applyToSlot(EventSnapshot<T> slot, long startTime, int server, GameStatsView gameStats)
    {
        VisibilityRule vis = getComponent(VisibilityRule.class);
        TimeRange range = vis.findRange(server);
        
        // No range for this server leaves the slot untouched.
        if (range == null) { return; }
        
        // Example: with range [20,80] and startTime 100 the event has ended, so the slot can only
        // be valid from 80 on.
        if (range.getEndTime() <= startTime)
        {
            slot.raiseValidFrom(range.getEndTime());
            return;
        }
        
        // Example: with range [150,300] and startTime 100 the event has not started, so the slot
        // must end by 150, when the event appears.
        if (range.getStart() > startTime)
        {
            slot.lowerValidUntil(range.getStart());
            return;
        }
        
        // Example: with range [50,200] and startTime 100 the slot is clamped to 50..200.
        slot.raiseValidFrom(range.getStart());
        slot.lowerValidUntil(range.getEndTime());
        UserTargeting<?, ?, ?, ?> ut = getComponent(UserTargeting.class);
        if (ut != null)
        {
            boolean shouldRun = true;
            for (Target t : ut.getTargets())
            {
                // Using &= rather than a short-circuit test still calls narrowWindow on the
                // remaining targets after one returns false, so every target narrows the slot.
                shouldRun &= t.narrowWindow(this, slot, startTime, server, gameStats);
            }
            if (!shouldRun) { return; }
        }
        
        slot.getEvents().add(this);
        
        // Components register only after the event itself has been added to the slot.
        for (EventRule component : components)
        {
            component.register(this, slot);
        }
    }
    
    @Override
    public final int hashCode()
    {
        // Uses the same fields as equals; formatVersion and componentsByType are left out of both.
        int prime = 31;
        int result = 1;
        result = prime * result + (components == null ? 0 : components.hashCode());
        result = prime * result + (disabled ? 1231 : 1237);
        result = prime * result + (int)(id ^ id >>> 32);
        result = prime * result + (qaApproved ? 1231 : 1237);
        result = prime * result + (kind == null ? 0 : kind.hashCode());
        result = prime * result + (kindClass == null ? 0 : kindClass.hashCode());
        return result;
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) { return true; }
        if (obj == null) { return false; }
        if (getClass() != obj.getClass()) { return false; }
        SpecialEvent<?> other = (SpecialEvent<?>)obj;
        if (components == null)
        {
            if (other.components != null) { return false; }
        }
        else if (!components.equals(other.components)) { return false; }
        if (disabled != other.disabled) { return false; }
        if (id != other.id) { return false; }
        if (qaApproved != other.qaApproved) { return false; }
        if (kind == null)
        {
            if (other.kind != null) { return false; }
        }
        else if (!kind.equals(other.kind)) { return false; }
        if (kindClass == null)
        {
            if (other.kindClass != null) { return false; }
        }
        else if (!kindClass.equals(other.kindClass)) { return false; }
        return true;
    }
    
    @Deprecated
    public final <I extends ItemKey, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue> void applyStatsDeprecated(IContentStats<I, U> content, int server, long time)
    {
        // Passes no game stats view and sets all flags. When the range begins later than time, the
        // range start is used instead; for example, time 100 with start 150 uses 150.
        VisibilityRule visibility = getComponent(VisibilityRule.class);
        TimeRange range = visibility.findRange(server);
        if (range == null)
        {
            applyStats(content, null, server, time, ConstantFlags.ALL);
        }
        else
        {
            applyStats(content, null, server, Math.max(time, range.getStart()), ConstantFlags.ALL);
        }
    }
}
