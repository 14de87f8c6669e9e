/*
 * Static rules for mercenaries: hiring for gold, a weekly tally of mercenary gold, timer length
 * per battle mode cut by a guild perk, who may offer a mercenary, and the level a hero counts at.
 * All state sits on the Player or PlayerData passed in. getMercenaryGold writes to the player as
 * it reads, so calling it can clear the tally once the week rolls over.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public abstract class MercenaryHelper {
	/**
	 * 22 hours, which is 79,200,000 ms.
	 */
	public static final long mercenaryResetMillis = TimeUnit.MILLISECONDS.convert(22, TimeUnit.HOURS);
	private static final long mercenaryTimerMillis = TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS);
	private static final long cryptTimerMillis = TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS);

	public static void hireMercenary(Player player, int cost) {
		ResourceHelper.burnResource(player, ResourceType.GOLD, cost, "hire mercenary");
	}

	public static int getMercenaryGold(Player player) {
		long lastEarnReset = player.getTimestamp(TimestampKey.LAST_MERCENARY_EARN_RESET);
		long serverTime = TimeUtil.serverNow();
		// The week number repeats each year, so a reset a full week or more ago is also treated
		// as stale.
		if (TimeUtil.weekOfYear(lastEarnReset) != TimeUtil.weekOfYear(serverTime)
				|| serverTime - lastEarnReset >= TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)) {
			// Clearing the flag and stamping now together restart the weekly tally; later calls in
			// the same week return the stored value untouched.
			player.setAccountFlagValue(AccountFlag.MERCENARY_GOLD, 0);
			player.setTimestamp(TimestampKey.LAST_MERCENARY_EARN_RESET, serverTime);
		}
		return player.getAccountFlagValue(AccountFlag.MERCENARY_GOLD);
	}
	
	public static boolean isExpeditionOrCrypt(BattleMode mode) {
		switch (mode) {
			case EXPEDITION:
			case CRYPT:
				return true;
			default:
				return false;
		}
	}
	
	// returns the mercenary timer for a given battle mode
	public static long getMercenaryTimerMillis(BattleMode mode, Guild guild) {
		// A null guild means no perk. The perk fraction scales the base timer and the result is
		// rounded up: the 12-hour base of 43,200,000 ms with a 0.25 reduction gives 32,400,000 ms,
		// and the 2-hour crypt base gives 5,400,000 ms.
		float mercenaryTimerReduction = (guild == null) ? 0 : SupportUtils.getPerkValue(guild, GuildPerk.REDUCED_MERCENARY_TIMER);
		switch (mode) {
			case CRYPT:
				return (long)Math.ceil(cryptTimerMillis * (1 - mercenaryTimerReduction));
			default:
				return (long)Math.ceil(mercenaryTimerMillis * (1 - mercenaryTimerReduction));
		}
	}

	public static int getCountForType(MercenaryHeroData mercData, BattleMode mode) {
		// A mode missing from the costs map counts as 0 rather than failing.
		Integer count = mercData.costs.get(mode);
		if(count != null) {
			return count;
		}
		return 0;
	}
		
	// checks to see if a mercenary is available
	public static boolean isMercenaryAvailable(PlayerData player) {
		// All three must hold: a guild id above 0, at least one unit at level 20 or more, and no
		// mercenaryGuildId already set; a player with no units fails the second.
		if (player.getGuildId() <= 0) {
			return false;
		}
		boolean mercenaryAvailable = false;
		for (UnitData hero : player.getUnits()) {
			if (hero.getLevel() >= 20) {
				mercenaryAvailable = true;
				break;
			}
		}
		if (!mercenaryAvailable) {
			return false;
		}
		if(player.getUserExtra().mercenaryGuildId != 0){
			return false;
		}
		return true;
	}
	
	/** Returns the level used for the given hero as a mercenary */
	public static int getEffectiveLevel(Hero hero) {
		// Every ascended hero reports the ascension threshold instead of its stored level.
		if (AbilityRules.isAscended(hero)) {
			return AscensionStats.getTlRequired();
		} else {
			return hero.getLevel();
		}
	}
}
