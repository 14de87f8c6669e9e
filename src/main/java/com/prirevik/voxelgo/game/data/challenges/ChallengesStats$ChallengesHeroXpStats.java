/*
 * Loads challenges_hero_xp_stats.tab, with difficulty rows and challenge-kind columns, into one XP
 * array per BattleMode. The constructor gives the base class enum key maps for both axes and then
 * loads. onSizes must create the map before applyValue runs for each cell. applyValue creates each
 * mode's array on first use, sized to the number of difficulties, and writes the parsed value at
 * the difficulty's ordinal.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

class ChallengesStats$ChallengesHeroXpStats extends VGOGeneralStats {

	private Map<BattleMode, int[]> xpByType;

	@Override
	protected final void onSizes(int rows, int columns) {
		this.xpByType = new HashMap<>();
	}

	@Override
	protected final void applyValue(Object row, Object column, String value) {
		ModeDifficulty level = (ModeDifficulty) row;
		ChallengeKind ck = (ChallengeKind) column;

		int[] arr = xpByType.get(ck.getChallengeType());
		if (arr == null) {
			arr = new int[ModeDifficulty.getAllValues().length];
			xpByType.put(ck.getChallengeType(), arr);
		}
		arr[level.ordinal()] = StringParser.parseIntWithCommas(value);
	}

	protected ChallengesStats$ChallengesHeroXpStats() {
		super(new EnumKeyMap<>(ModeDifficulty.class), new EnumKeyMap<>(ChallengeKind.class));
		loadWithDefaultSource("challenges_hero_xp_stats.tab");
	}

	public final int getXp(BattleMode type, ModeDifficulty star) {
		int[] arr = xpByType.get(type);
		// Unknown modes give 0, and so does any difficulty the file leaves out, since new int
		// arrays start zeroed.
		return (arr == null) ? 0 : arr[star.ordinal()];
	}

}
