/*
 * Event rule for a premium pass, identified only by a config string. parse must run first, because
 * it reads that string and builds the PremiumPassStats used by validation and reward rolling. The
 * rule is active until the player's reward count for this event id is nonzero. updateStatsForRange
 * checks each reward row against item and hero availability on a shard, and getRewards delegates
 * the daily roll to the stats. Equality, hashing and toJson cover only the config.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.content.ContentStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.premiumpass.PremiumPassStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PremiumPassEntry implements EventRule {

	private String config;
	private PremiumPassStats stats;
	private long startTime;

	@Override
	public final void parse(SpecialEvent<?> event, JsonValue eventData, JsonValue data) {
		// Format-version-0 events keep this section under "premiumPassData" in the event's own
		// JSON, the key getName returns, so the passed data is replaced.
		if (event.getFormatVersion() == 0) {
			data = eventData.get("premiumPassData");
		}
		
		startTime = event.getId();
		this.config = data.getString("config");
		// The stats are keyed by both config and event id, while equality looks at config alone.
		stats = new PremiumPassStats(config, event.getId());
	}
	
	@Override
	public final JsonValue toJson() {
		JsonValue entryJson = new JsonValue(JsonValue.ValueType.object);
		entryJson.addChild("config", new JsonValue(config));
		return entryJson;
	}
	
	@Override
	public String toString() {
		return this.toJson().toString();
	}

	/**
	 * The rule shares no data through the snapshot.
	 */
	@Override
	public final void register(SpecialEvent<?> ownerEvent, EventSnapshot<?> sharedData) {
		// do nothing
	}

	@Override
	public final boolean isActive(GameStatsView properties, long bonusTime, long eventTime,
			SpecialEvent<?> query, EnumSet<EventFlag> flags) {
		// The bonusTime argument is overwritten with the event id, so the reward count is looked
		// up per event and any nonzero count makes the rule inactive.
		bonusTime = query.getId();
		
		return properties.getEventRewardCount(bonusTime) == 0;
	}

	@Override
	public final void updateStatsForRange(IContentStats<?, ?> cd, GameStatsView view, int shardId, long bonusTime, long eventTime) {
		ContentStats helper = (ContentStats) cd;
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
		// A row fails only when it has no usable item drop and at least one item drop was
		// rejected; the last rejection becomes the message. Example: a row with one unavailable
		// item and one resource drop throws, while a row with only resource drops passes.
		for (Map.Entry<Integer, List<RewardDrop>> rewardList : stats.getRewards().entrySet()) {
			boolean foundValidDrop = false;
			String reason = "";
			for (RewardDrop drop : rewardList.getValue()) {
				if (!AdNetwork.isItem(drop)) {
					continue;
				}
				
				UnitType type = ItemStats.getUnitForItem(drop.itemType);
				if (!helper.isItemUsable(drop.itemType)) {
					// The positional arguments print the row key first, though it is passed last.
					reason = String.format("(Row %4$d) %1$s is not available on Shard %2$d when the event starts at %3$s",
							drop.itemType, shardId, simpleDateFormat.format(new Date(eventTime)), rewardList.getKey());
					continue;
				}
				
				// The hero check applies only to items mapped to a unit other than DEFAULT, tested
				// at the event's start time.
				if (type != UnitType.DEFAULT && !helper.isContentValid(type, eventTime)) {
					reason = String.format("(Row %5$d) %4$s depends on hero %1$s and is not available on Shard %2$d when the event starts at %3$s",
							type.name(), shardId, simpleDateFormat.format(new Date(eventTime)), drop.itemType, rewardList.getKey());
					continue;
				}

				foundValidDrop = true;
			}

			if (!foundValidDrop && !reason.isEmpty()) {
				throw new IllegalArgumentException(reason);
			}
		}
	}
	
	@Override
	public final String format(String template, String[] params, Locale locale, GameStatsView properties, int shardId) {
		return null;
	}

	@Override
	public final String getName() {
		return "premiumPassData";
	}
	
	/**
	 * Only config is hashed, matching equals, so two entries with the same config but different
	 * events are equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int hash = 1;
		hash = prime * hash + ((config == null) ? 0 : config.hashCode());
		return hash;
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
		
		PremiumPassEntry other = (PremiumPassEntry) obj;
		if (config == null) {
			if (other.config != null) {
				return false;
			}
		} else if (!config.equals(other.config)) {
			return false;
		}

		return true;
	}

	/**
	 * parse must have run, since stats is created there.
	 */
	public final List<RewardDrop> getRewards(Player player, int accountLevel) {
		return stats.rollDailyRewards(player, accountLevel);
	}
}
