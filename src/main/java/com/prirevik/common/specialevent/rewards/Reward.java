/*
 * Parses one reward entry from event JSON by its "kind" and declares what every reward kind
 * provides: JSON output, whether its result can change, resolution to a config content value, and
 * application to a player. ITEM and RESOURCE entries become DirectRewards built by the game
 * config, UNIT_ITEM becomes a hero or stone unit reward, and any other kind is offered to the
 * config's own JSON factory. validateAvailability is a shared helper that rejects content a player
 * cannot receive at a given time.
 */
package com.prirevik.common.specialevent.rewards;

import static com.prirevik.common.specialevent.SpecialEventRegistry.checkArgument;
import static com.prirevik.common.specialevent.SpecialEventRegistry.getGameConfig;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single reward of a special event, parsed from its JSON definition.
 */
abstract class Reward<D extends ContentValue,
                                I extends ItemKey,
                                R extends Enum<R> & ContentValue,
                                U extends Enum<U> & ContentValue> {
    public static <D extends ContentValue,
                            I extends ItemKey,
                            R extends Enum<R> & ContentValue,
                            U extends Enum<U> & ContentValue>
    Reward<D, I, R, U> parse(SpecialEvent<?> source,
                                                                                                  JsonValue json) {
        // Each failed checkArgument carries a message naming the JSON field at fault.
        checkArgument(json.isObject(), "specialevent::reward must be an object");
        ContentManager<D, I, R, U> config = getGameConfig();
        String kindStr = json.getString("kind");
        switch (kindStr) {
            case "ITEM":
                final String itemTypeStr = json.getString("itemType");
                // The item is found by name in the game config; a null lookup fails the check
                // below.
                final I item = config.getItemByName(itemTypeStr);
                checkArgument(item != null, "specialevent::reward.itemType must be valid");
                
                final int itemQuantity = json.getInt("quantity");
                return new DirectReward<>(config.createContent(item, itemQuantity));
                
            case "RESOURCE":
                final R resourceType = AdNetwork.tryValueOf(config.getResourceTypeClass(), json.getString("resourceType"), null);
                checkArgument(resourceType != null, "specialevent::reward.resourceType must be valid");
                
                final int resourceQuantity = json.getInt("quantity");
                return new DirectReward<>(config.createResource(resourceType, resourceQuantity));
                
            // unitItemType must equal "hero" or "stones" exactly; any other value fails the check,
            // and the break then leads on to the unsupported-kind check.
            case "UNIT_ITEM":
                final String unitItemStr = json.getString("unitItemType");
                final int unitQuantity = json.getInt("quantity");
                
                if ("hero".equals(unitItemStr)) {
                    return new HeroUnitReward<>(source, unitQuantity);
                } else if ("stones".equals(unitItemStr)) {
                    return new StoneUnitReward<>(source, unitQuantity);
                }
                
                checkArgument(false, "specialevent::reward.unitItemType must be 'stones' or 'hero'");
                break;
            // Unknown kinds are delegated to config.createFromJson; a null result falls out of the
            // switch to the unsupported-kind check.
            default:
                final D reward = config.createFromJson(kindStr, json);
                if (reward != null) {
                    return new DirectReward<>(reward);
                }
        }
        
        checkArgument(false, "Unsupported specialevent::reward.kind: " + kindStr);
        return null;
    }

    /** Serialize this reward in JSON form. */
    public abstract JsonValue toJson();
    
    /** Convenience wrapper around {@link #toJson()} for debugging. */
    public String toString() {
        return toJson().toString();
    }

    /** Returns true if {@link #resolve(GameStatsView, int)} will always return the same result, false otherwise. */
    public abstract boolean isFixed();

    /** Gets the config item-related data for this reward. */
    public abstract D resolve(GameStatsView stats, int helpshiftCount);

    /**
     * Grants this reward to the player; RewardGroup.applyTo passes its helpshiftCount as the int
     * argument.
     */
    public abstract void apply(IContentStats<I, U> player,
                               GameStatsView stats,
                               int number,
                               long timestamp,
                               BooleanPair filterOptions);
    
    /**
     * Throws an {@link IllegalArgumentException} if the <code>reward</code> is not available for the given
     * <code>player</code> stats at the given <code>time</code>.
     */
    protected static void validateAvailability(IContentStats player, int helpshiftCount, long time, BooleanPair filterOptions, ContentValue reward) {
        // Content is checked by class: resources pass at once, items are checked by item type, and
        // anything else goes to the config's own eligibility test.
        ContentManager config = getGameConfig();
        if (config.isResource(reward)) {
            return; // Always available for use
        }

        if (config.isItem(reward)) { // If it's active, check it against the given timestamp
            final ItemKey item = config.getItemOf(reward);
            final Enum itemType = config.getTypeOf(item);
            // Items of a non-default type are checked by type with isContentValid at the given
            // time, and only when the first flag is set; default-type items are checked
            // individually with isItemAllowed, and only when the second flag is set. A pair with
            // both flags false therefore lets every item through.
            if (!config.isDefaultType(itemType)) {
                if (filterOptions.isFirst() && !player.isContentValid((ContentValue) itemType, time)) {
                    // The message shows the time as month, day, year, hours and minutes, in the
                    // JVM's default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    throw new IllegalArgumentException(itemType.name() + " is not available on all specified servers at " + sdf.format(new Date(time)));
                }
            } else {
                if (filterOptions.isSecond() && !player.isItemAllowed(item)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    throw new IllegalArgumentException(item.toString() + " is not released on all specified servers at " + sdf.format(new Date(time)));
                }
            }
        } else {
            // helpshiftCount is used only here; the item and resource checks do not read it.
            if (!config.checkEligibility(reward, player, helpshiftCount, time)) {
                throw new IllegalArgumentException("Reward is not available on all specified servers");
            }
        }
    }
}
