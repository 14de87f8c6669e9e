/*
 * Individual-reward rule for gifted purchases. parse builds the sender's reward groups, a
 * sender-gift mail template and the allowGifting flag from event JSON, then has the base class
 * validate servers. Rewards from this rule are never shared.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rule.IndividualRewards;
import com.prirevik.common.specialevent.rewards.MailTemplate;
import com.prirevik.common.specialevent.rewards.RewardGroups;
import com.prirevik.voxelgo.network.messages.MailType;

import java.util.Iterator;

public class GiftPurchaseEvent<D extends com.google.ads.mediation.customevent.ContentValue, I extends ItemKey, R extends Enum<R> & com.google.ads.mediation.customevent.ContentValue, U extends Enum<U> & com.google.ads.mediation.customevent.ContentValue, E, M extends Enum<M>> extends IndividualRewards<D, I, R, U, E, M> {
    private boolean allowGifting;
    /**
     * Set only when parsing format version 0, to -1 when the key is missing; later versions leave
     * it at 0.
     */
    private int minPurchase;

    public GiftPurchaseEvent() {
        this.allowGifting = false;
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue jsonValue, JsonValue jsonValue2) {
        JsonValue jsonValue3;
        JsonValue jsonValue4;
        JsonValue jsonValue5;
        boolean hasRewardList;
        // Versions above 0 read from jsonValue2, where sender_rewards is a list of groups; version
        // 0 reads from the outer JSON, where sender_rewards is a single group.
        if (event.getFormatVersion() > 0) {
            jsonValue3 = jsonValue2.get("sender_rewards");
            hasRewardList = true;
            jsonValue5 = jsonValue2.get("allowGifting");
            jsonValue4 = jsonValue3;
        } else {
            jsonValue3 = jsonValue.get("allowGifting");
            jsonValue4 = jsonValue.get("sender_rewards");
            this.minPurchase = jsonValue.getInt("minPurchase", -1);
            hasRewardList = false;
            jsonValue5 = jsonValue3;
        }
        if (hasRewardList) {
            Iterator<JsonValue> senderRewardIterator = jsonValue4.iterator();
            while (senderRewardIterator.hasNext()) {
                // Each list entry becomes its own RewardGroups built with both flags true, while
                // the single version-0 group is built with both flags false.
                this.rewardGroups.add(new RewardGroups(event, senderRewardIterator.next(), true, true));
            }
        } else {
            this.rewardGroups.add(new RewardGroups(event, jsonValue4, false, false));
        }
        // The mail template is built from a minimal object whose only key is type, set to
        // SENDER_GIFT.
        JsonValue senderJson = new JsonValue(ValueType.object);
        senderJson.addChild("type", new JsonValue(MailType.SENDER_GIFT.name()));
        this.message = new MailTemplate<>(event, senderJson);
        // The parsed flag replaces the false set in the constructor.
        this.allowGifting = jsonValue5.asBoolean();
        // Runs last, after the rewards, message and flag are in place.
        this.validateServers(event);
    }

    @Override
    public final boolean hasSharedRewards() {
        return false;
    }

    public final boolean getAllowGifting() {
        return this.allowGifting;
    }

    @Override
    public final String getName() {
        return "giftPurchase";
    }
}
