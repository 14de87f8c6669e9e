/*
 * Rewards a set quantity of the stone item tied to the owning event's unit type. It mirrors
 * HeroUnitReward except for the item lookup and the unitItemType written to JSON. The unit type is
 * read from the event's EventCardDisplay for the given game state and tier, so resolve can return
 * different content per tier. apply resolves the content and passes it, with the stats, tier,
 * event id and matched pair, to the inherited validateAvailability.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rule.EventCardDisplay;

/** Provides stone rewards of the event's unit type. */
public final class StoneUnitReward<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue>
        extends Reward<D, I, R, U> {

    /** The quantity of stones to reward */
    private int quantity;

    /** The owner of this reward */
    private SpecialEvent<?> owner;

    public StoneUnitReward(SpecialEvent<?> owner, int quantity) {
        this.owner = owner;
        this.quantity = quantity;
    }

    @Override
    public JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        json.addChild("quantity", new JsonValue(quantity));
        json.addChild("kind", new JsonValue("UNIT_TYPE"));
        // The kind UNIT_TYPE is shared with HeroUnitReward, so only unitItemType "stones" tells
        // the two apart in JSON. The owner is not written.
        json.addChild("unitItemType", new JsonValue("stones"));
        return json;
    }

    @Override
    public boolean isFixed() {
        // The reward is fixed only when the card display defines a unit type, which is the
        // component resolve reads from.
        return owner.getComponent(EventCardDisplay.class).hasUnitType();
    }

    @Override
    public D resolve(GameStatsView gameStats, int tier) {
        // The game config is fetched from the registry on every call rather than held by the
        // reward. The cast of the created content to D is unchecked.
        ContentManager mGameConfig = SpecialEventRegistry.getGameConfig();
        // Uses getStoneItemOf, where HeroUnitReward uses getHeroItemOf, to pick the stone item for
        // the unit type.
        return (D) mGameConfig.createContent(mGameConfig.getStoneItemOf(owner.getComponent(EventCardDisplay.class).getUnitType(gameStats, tier)), quantity);
    }

    @Override
    public void apply(IContentStats<I, U> stats, GameStatsView gameStats, int tier, long eventId, BooleanPair matched) {
        validateAvailability(stats, tier, eventId, matched, resolve(gameStats, tier));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + quantity;
        return result;
    }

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
        StoneUnitReward<?, ?, ?, ?> other = (StoneUnitReward<?, ?, ?, ?>) obj;
        // Equality ignores the owner, so rewards with equal quantities compare equal across
        // events. The getClass check keeps stone and hero rewards apart.
        if (quantity != other.quantity) {
            return false;
        }
        return true;
    }

}
