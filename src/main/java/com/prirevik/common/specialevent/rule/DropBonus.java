/*
 * Holds a drop bonus that applies to a set of game modes and to a stuff filter over items and
 * resources, parsed from event JSON and written back by toJson. register files the owning event
 * into per-mode reward pools inside an EnumRewardPoolMap component taken from the registry, so
 * pools can be found by game mode. matches decides whether a drop qualifies: the game modes must
 * overlap first, then any item or resource must match the stuff filter. The rule is always active,
 * keeps no stats and formats no text.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.helpshift.ModeRewardPool;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemCatalog;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.model.components.EnumRewardPoolMap;
import com.prirevik.common.specialevent.model.components.EventComponent;
import com.prirevik.common.specialevent.rewards.EnumFilter;
import com.prirevik.common.specialevent.rewards.StuffFilter;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public class DropBonus<G extends Enum<G>, I extends ItemKey, R extends Enum<R> & ContentValue> extends BaseRule {

    private EnumFilter<G> gameModeFilter;
    /**
     * Used both to build gameModeFilter in parse and to type the EnumRewardPoolMap built by
     * createState.
     */
    private Class<G> gameModeClass;
    private StuffFilter<I, R, ?, ?> stuffFilter;
    private int bonus;

    /**
     * Catalog passed into each parsed StuffFilter and supplying the resource class for new reward
     * pools; it takes no part in equals or hashCode.
     */
    private ItemCatalog<I, R, ?, ?> stuffRule;

    public DropBonus(EventMarker marker, Class<G> gameModeClass, ItemCatalog<I, R, ?, ?> rule) {
        super(marker);
        this.gameModeClass = gameModeClass;
        this.stuffRule = rule;
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue value, JsonValue familyValue) {
        // A nonzero format version reads familyValue and version 0 reads value.
        JsonValue usedValue = event.getFormatVersion() != 0 ? familyValue : value;

        JsonValue gameModes = usedValue.get("gameModeFilter");
        // The filter is given the gameModeFilter child, which is null when the key is absent,
        // along with the element name gameMode and the event's format version.
        gameModeFilter = new EnumFilter<>(gameModeClass, gameModes, "gameMode", event.getFormatVersion());
        stuffFilter = new StuffFilter<>(usedValue.get("stuffFilter"), stuffRule);
        // Unlike the filters, bonus has no default: libGDX getInt without a default value throws
        // IllegalArgumentException when the key is missing.
        bonus = usedValue.getInt("bonus");
    }

    @Override
    public final JsonValue toJson() {
        JsonValue out = new JsonValue(ValueType.object);
        // Each filter serializes itself, and the result uses the same keys that parse reads.
        out.addChild("gameModeFilter", gameModeFilter.toJsonValue());
        out.addChild("stuffFilter", stuffFilter.toJson());
        out.addChild("bonus", new JsonValue(bonus));
        return out;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public final void register(SpecialEvent event, EventSnapshot registry) {
        // Fetches the EnumRewardPoolMap for the inherited handler, creating it if absent; its pool
        // map is keyed by game mode.
        EnumRewardPoolMap component = (EnumRewardPoolMap) registry.getOrCreateComponent(EnumRewardPoolMap.class, handler);

        for (int i = 0; i < gameModeFilter.getValueArray().length; i++) {
            G mode = gameModeFilter.getValueArray()[i];

            ModeRewardPool pool = (ModeRewardPool) component.getRewardPools().get(mode);
            // The first event registered for a mode creates that mode's pool, typed by the
            // catalog's resource class; later events are appended to the existing pool.
            if (pool == null) {
                pool = new ModeRewardPool<>(stuffRule.getResourceClass());
                component.getRewardPools().put(mode, pool);
            }

            // An event whose filter lists several modes is added to the pool of each of them.
            pool.getEvents().add(event);
        }
    }

    /**
     * Example: with filter modes {A} and gameModes [B, A], A passes the mode check, and then items
     * are tried before resources. An empty gameModes collection always returns false.
     */
    public final boolean matches(Set<I> items, Set<R> resources, Collection<G> gameModes) {
        boolean gameModeMatches = false;

        for (G mode : gameModes) {
            if (gameModeFilter.getValues().contains(mode)) {
                gameModeMatches = true;
                break;
            }
        }

        if (!gameModeMatches) {
            return false;
        }

        // A null set is skipped instead of failing the whole call, so callers may pass only items
        // or only resources.
        if (items != null && stuffFilter.matchesAnyItem(items)) {
            return true;
        }

        return resources != null && stuffFilter.matchesAnyResource(resources);
    }

    /** Whether the bonus names any game mode. */
    public final boolean hasGameModes() {
        return !gameModeFilter.getValues().isEmpty();
    }

    public final StuffFilter<I, R, ?, ?> getStuffFilter() {
        return stuffFilter;
    }

    public final int getBonus() {
        return bonus;
    }

    @Override
    protected final EventComponent createState(EventMarker marker) {
        // Builds the per-mode pool map for the given marker, keyed by gameModeClass.
        return new EnumRewardPoolMap<>(marker, gameModeClass);
    }

    @Override
    public final String getName() {
        return "dropBonus";
    }

    @Override
    public final String format(String sub, String[] args, Locale locale, GameStatsView stats, int formatVersion) {
        return null;
    }

    @Override
    public final void updateStats(IContentStats contentSets, GameStatsView gameStats, int eventStartVersion, long secondsSinceJanEpoch, BooleanPair runAt) {}

    public final boolean containsGameMode(G mode) {
        return gameModeFilter.getValues().contains(mode);
    }

    @Override
    public final boolean isActive(GameStatsView stats, long startTimestamp, long endTimestamp, SpecialEvent event, EnumSet flags) {
        // Always active: the rule adds no cap or time check of its own.
        return true;
    }

    @Override
    public int hashCode() {
        // stuffRule is left out here and in equals, so two bonuses with equal filters, mode class
        // and bonus compare equal even when their catalogs differ.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((gameModeFilter == null) ? 0 : gameModeFilter.hashCode());
        result = prime * result + ((stuffFilter == null) ? 0 : stuffFilter.hashCode());
        result = prime * result + ((gameModeClass == null) ? 0 : gameModeClass.hashCode());
        result = prime * result + bonus;
        return result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DropBonus other = (DropBonus) obj;
        if (gameModeFilter == null) {
            if (other.gameModeFilter != null) {
                return false;
            }
        } else if (!gameModeFilter.equals(other.gameModeFilter)) {
            return false;
        }
        if (stuffFilter == null) {
            if (other.stuffFilter != null) {
                return false;
            }
        } else if (!stuffFilter.equals(other.stuffFilter)) {
            return false;
        }
        if (gameModeClass == null) {
            if (other.gameModeClass != null) {
                return false;
            }
        } else if (!gameModeClass.equals(other.gameModeClass)) {
            return false;
        }
        if (bonus != other.bonus) {
            return false;
        }
        return true;
    }
}
