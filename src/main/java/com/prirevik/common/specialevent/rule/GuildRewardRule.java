/*
 * Reads guild reward groups and their mail template from event JSON into the fields inherited from
 * IndividualRewards, then validates servers. It answers guild reward placeholders by delegating to
 * the inherited describe, and it reports no shared rewards.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.rewards.MailTemplate;
import com.prirevik.common.specialevent.rewards.RewardGroups;
import com.prirevik.common.util.StringParser;

import java.util.Locale;

/**
 * Rule to set up rewards for guilds.
 */
public final class GuildRewardRule<D extends ContentValue, I extends ItemKey, R extends Enum<R> & ContentValue, U extends Enum<U> & ContentValue, E, M extends Enum<M>>
        extends IndividualRewards<D, I, R, U, E, M> {

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue legacyEventData, JsonValue eventData) {
        JsonValue rewardArray = null;
        JsonValue rewardMessage = null;
        boolean flattened = false;
        boolean serverScoped = false;
        // Newer formats always use per-server groups under rewardsByServer. Legacy data uses them
        // only when guildRewardsByServer exists; otherwise it builds one group from guildRewards,
        // with both flags false.
        if (event.getFormatVersion() > 0) {
            rewardArray = eventData.get("rewardsByServer");
            rewardMessage = eventData.get("rewardMessage");
            flattened = true;
            serverScoped = true;
        } else {
            if (legacyEventData.has("guildRewardsByServer")) {
                rewardMessage = legacyEventData.get("guildRewardMessage");
                rewardArray = legacyEventData.get("guildRewardsByServer");
                flattened = true;
                serverScoped = true;
            } else {
                rewardMessage = legacyEventData.get("guildRewardMessage");
                rewardArray = legacyEventData.get("guildRewards");
            }
        }
        // A missing reward array stops parsing here, before any group is added.
        SpecialEventRegistry.checkArgument(rewardArray != null, "specialevent.individualRewards must be defined");
        // With per-server data, each array element becomes its own RewardGroups; otherwise the
        // whole array forms a single group. In every branch above the two flags are set together.
        if (serverScoped || flattened) {
            for (JsonValue jsonReward : rewardArray) {
                rewardGroups.add(new RewardGroups(event, jsonReward, serverScoped, flattened));
            }
        } else {
            rewardGroups.add(new RewardGroups(event, rewardArray, serverScoped, flattened));
        }
        // get returns null when the message key is absent, and that null is passed on as is.
        message = new MailTemplate<>(event, rewardMessage);
        validateServers(event);
    }

    @Override
    public final boolean hasSharedRewards() {
        return false;
    }

    @Override
    public final String getName() {
        return "guildRewards";
    }

    @Override
    public final String format(String formatType, String[] parts, Locale locale, GameStatsView stats, int serverId) {
        boolean found = false;
        boolean showQuantities = false;
        int slot = -1;
        // The singular forms need a slot in parts[1]: parts {"guildreward", "2"} gives slot 2, a
        // non-numeric slot gives -1, and a missing slot returns null. The plural forms always pass
        // slot -1. Only the noquantity forms hide quantities.
        switch (formatType) {
            case "guildreward":
                showQuantities = true;
                if (parts.length >= 2) {
                    found = true;
                    slot = StringParser.parseIntOr(parts[1], -1);
                }
                break;
            case "guildrewards":
                showQuantities = true;
                found = true;
                break;
            case "guildrewardnoquantity":
                if (parts.length >= 2) {
                    found = true;
                    slot = StringParser.parseIntOr(parts[1], -1);
                }
                break;
            case "guildrewardsnoquantity":
                found = true;
                break;
        }
        if (found) {
            return describe(locale, stats, serverId, showQuantities, slot);
        }
        // Unrecognised types return null.
        return null;
    }

}
