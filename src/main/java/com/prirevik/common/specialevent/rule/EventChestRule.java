/*
 * Wraps one event's chest lineup as an event rule. parse builds an EventChestData from the event
 * JSON, and every other method reads that object, so parse must run before toJson, toString,
 * format or register. format turns placeholder names into localized text built from the chest
 * stats: jackpot rewards, a named prize pool, the purchase cap, or the chest guaranteed after a
 * set number of purchases. register adds the chest data to the snapshot's ChestList component. The
 * rule never changes stats and always reports itself active, so it never limits when an event
 * runs.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ChestStatsProvider;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.EventMarker;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.common.specialevent.game.LocalizedFormatter;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.common.specialevent.model.components.ChestList;
import com.prirevik.common.specialevent.model.components.EventComponent;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;

/**
 * Describes an event chest lineup.
 */
public final class EventChestRule<R extends Enum<R> & ContentValue, D extends ContentValue, S extends IEventChestStats<D, ?, ?>>
        extends BaseRule {
    private static final Log LOG = Logs.forCaller();

    private EventChestData<R, D, S> chestData;
    /**
     * The rarity enum class, the fallback rarity and the stats provider are only handed on to
     * EventChestData during parse.
     */
    private Class<R> rarityType;
    private R defaultRarity;
    private ChestStatsProvider<S> chestSource;

    public EventChestRule(EventMarker cause, Class<R> rarityType, R defaultRarity, ChestStatsProvider<S> chestSource) {
        super(cause);
        this.rarityType = rarityType;
        this.defaultRarity = defaultRarity;
        this.chestSource = chestSource;
    }

    @Override
    public final void parse(SpecialEvent event, JsonValue legacyEventData, JsonValue eventData) {
        // Format version 0 keeps chest data under the eventChestData key of the legacy block;
        // later versions pass this rule's own data block directly.
        eventData = (event.getFormatVersion() == 0) ? legacyEventData.get("eventChestData") : eventData;
        // Calling parse again replaces the previous chest data rather than merging with it.
        chestData = new EventChestData<>(event, eventData, rarityType, defaultRarity, chestSource);
    }

    @Override
    public final String getName() {
        return "eventChestData";
    }

    @Override
    public final JsonValue toJson() {
        return chestData.toJsonValue();
    }

    @Override
    public final String toString() {
        return chestData.toJsonValue().toString();
    }

    @Override
    public final void updateStats(IContentStats activeMarker, GameStatsView player, int serverId, long renewTime, BooleanPair hasChanged) {
        // Do nothing
    }

    @Override
    public final boolean isActive(GameStatsView gameStats, long now, long lastUpdate, SpecialEvent event, EnumSet required) {
        return true;
    }

    @Override
    public final String format(String formatType, String[] parts, Locale locale, GameStatsView stats, int serverId) {
        switch (formatType) {
            case "jackpot":
                // Asks the chest stats for the JACKPOT rewards with an argument of 1 and joins
                // them through formatChests.
                return formatChests(chestData.getChestStats().getChestRewards("JACKPOT", 1), locale).toString();
            case "topprize":
            case "topprizes":
                // Needs exactly the type plus one pool name, e.g. parts {"topprize", "main"}
                // formats the pool named main; any other count yields ?.
                if (parts.length != 2) {
                    return "?";
                }
                String poolVariable = parts[1];
                return formatChests(chestData.getChestStats().getChestPool(poolVariable), locale).toString();
            case "cratelimit":
                // The purchase cap from the chest data, formatted as a localized integer.
                return SpecialEventRegistry.getContentSource().formatInt(chestData.getMaxBuys(), locale);
            case "guarantee":
                // The second part is the purchase count, so parts {"guarantee", "50"} looks up the
                // items stored under RIG_X_50.
                if (parts.length != 2) {
                    return "?";
                }
                String guaranteedPity = parts[1];
                try {
                    int pitePurchaseCount = Integer.parseInt(guaranteedPity);
                    List<Choice> rig = chestData.getChestStats().getChestItems("RIG_X_" + pitePurchaseCount);
                    // Only the first choice is used. Its weight is cut to an int and shown as the
                    // quantity, followed by the title looked up under STONE_ plus its value. An
                    // empty list falls through to ?.
                    if (rig.size() > 0) {
                        Choice guaranteedChest = rig.get(0);
                        LocalizedFormatter contentSource = SpecialEventRegistry.getContentSource();
                        return contentSource.formatInt((int)(guaranteedChest.getWeight()), locale) + " " + contentSource.formatTitle("STONE_" + guaranteedChest.getValue(), locale);
                    }
                } catch (Exception parseException) {
                    LOG.warn("Failed to parse guarantee chest variable", parseException);
                }
                return "?";
            default:
                // Same lookup, with the count glued to the type name: guarantee50 has every
                // occurrence of guarantee removed, leaving 50 and the key RIG_X_50. A bare
                // guarantee never reaches here because the case above matches it first.
                if (formatType.startsWith("guarantee")) {
                    String baseString = "guarantee";
                    String guaranteedPityPurchaseCount = formatType.replace(baseString, "");
                    try {
                        int pitePurchaseCount = Integer.parseInt(guaranteedPityPurchaseCount);
                        List<Choice> rig = chestData.getChestStats().getChestItems("RIG_X_" + pitePurchaseCount);
                        if (rig.size() > 0) {
                            Choice guaranteedChest = rig.get(0);
                            LocalizedFormatter contentSource = SpecialEventRegistry.getContentSource();
                            return contentSource.formatInt((int)(guaranteedChest.getWeight()), locale) + " " + contentSource.formatTitle("STONE_" + guaranteedChest.getValue(), locale);
                        }
                    } catch (Exception parseException) {
                        LOG.warn("Failed to parse guarantee chest variable", parseException);
                    }
                    return "?";
                }
                break;
        }
        // Unknown format types give null, unlike the ? returned for malformed known ones.
        return null;
    }

    /**
     * Builds quantity-name pairs: each entry is the localized quantity, a space, then a name.
     * Items are named by the title of their item key, resources by the description of their type
     * name, and anything else by ?. An empty list gives an empty string. Every element must be a
     * ContentValue or the cast fails.
     */
    private static String formatChests(List data, Locale locale) {
        StringBuilder chestFormatted = new StringBuilder();
        ContentManager configManager = SpecialEventRegistry.getGameConfig();
        LocalizedFormatter contentSource = SpecialEventRegistry.getContentSource();
        for (int i = 0; i < data.size(); ++i) {
            ContentValue chestElement = (ContentValue) data.get(i);
            chestFormatted.append(contentSource.formatInt(configManager.getQuantityOf(chestElement), locale));
            chestFormatted.append(" ");

            if (configManager.isItem(chestElement)) {
                chestFormatted.append(contentSource.formatTitle(configManager.getItemOf(chestElement).getItemKey(), locale));
            } else if (configManager.isResource(chestElement)) {
                chestFormatted.append(contentSource.formatDescription(configManager.getResourceTypeOf(chestElement).name(), locale));
            } else {
                chestFormatted.append("?");
            }
            // A comma and space go between entries, never after the last one.
            if (i != data.size() - 1) {
                chestFormatted.append(", ");
            }
        }
        return chestFormatted.toString();
    }

    @Override
    public final void register(SpecialEvent event, EventSnapshot clientState) {
        // Gets or creates the snapshot's ChestList for this rule's handler, then appends this
        // rule's chest data, so each call adds one entry.
        ChestList l = (ChestList) clientState.getOrCreateComponent(ChestList.class, handler);
        l.getChests().add(chestData);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // hashCode and equals use chestData, defaultRarity and rarityType; chestSource is left out
        // of both.
        result = prime * result + ((chestData == null) ? 0 : chestData.hashCode());
        result = prime * result + ((defaultRarity == null) ? 0 : defaultRarity.hashCode());
        result = prime * result + ((rarityType == null) ? 0 : rarityType.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EventChestRule other = (EventChestRule) obj;
        if (chestData == null) {
            if (other.chestData != null)
                return false;
        } else if (!chestData.equals(other.chestData))
            return false;
        if (defaultRarity == null) {
            if (other.defaultRarity != null)
                return false;
        } else if (!defaultRarity.equals(other.defaultRarity))
            return false;
        if (rarityType == null) {
            if (other.rarityType != null)
                return false;
        } else if (!rarityType.equals(other.rarityType))
            return false;
        return true;
    }

    @Override
    protected final EventComponent createState(EventMarker cause) {
        // Produces the same component type that register fills.
        return new ChestList<>(cause);
    }
}
