/*
 * Static registry for the Challenges modes: the BattleMode groupings, the slot sets that each mode
 * returns from getLevelSet, the five mode stats objects, and the shared hero XP and reset-cost
 * tables. Static fields initialize in textual order, so allStats can read each mode's lineup and
 * drop tables because the modes are built first. getAllStats exposes every table in one list.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ChallengesStats {
	public static final Set<BattleMode> allTypes = Collections.unmodifiableSet(EnumSet.of(
		BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS,
		BattleMode.CHALLENGES_FURY, BattleMode.CHALLENGES_MAGIC_DAMAGE,
		BattleMode.CHALLENGES_PHYSICAL_DAMAGE));

	/**
	 * Copying an EnumSet yields BattleMode declaration order, not the order written above;
	 * damageTypes and statTypes are ordered the same way.
	 */
	public static final List<BattleMode> orderedTypes = Collections.unmodifiableList(new ArrayList<>(allTypes));
	
	public static final List<BattleMode> damageTypes = Collections.unmodifiableList(new ArrayList<>(EnumSet.of(
		BattleMode.CHALLENGES_MAGIC_DAMAGE, BattleMode.CHALLENGES_PHYSICAL_DAMAGE)));

	public static final List<BattleMode> statTypes = Collections.unmodifiableList(new ArrayList<>(EnumSet.of(
		BattleMode.CHALLENGES_FINESSE, BattleMode.CHALLENGES_FOCUS,
		BattleMode.CHALLENGES_FURY)));

	/**
	 * Each set contains 1; the three stat sets share nothing else, and the two honor sets together
	 * cover 1 to 7 with only 1 in common. The sets are returned as is, so a change made through
	 * one caller reaches every later caller.
	 */
	static final IntSet finesseSlots = IntSet.with(1, 2, 5);
	static final IntSet focusSlots = IntSet.with(1, 3, 6);
	static final IntSet furySlots = IntSet.with(1, 4, 7);
	static final IntSet honorMagicSlots = IntSet.with(1, 2, 4, 6);
	static final IntSet honorPhysicalSlots = IntSet.with(1, 3, 5, 7);

	/**
	 * Each mode gets its own subclass only to choose its slot set and, for magic and physical, its
	 * description key.
	 */
	public static final ChallengesStats$ChallengesModeStats
		magicMode = new MagicModeStats(
			BattleMode.CHALLENGES_MAGIC_DAMAGE, "challenges_magic", "challenges_magic_reset",
			LineupType.CHALLENGES_MAGIC, AttackType.CHALLENGES_MAGIC_ATTACK),
		physicalMode = new PhysicalModeStats(
			BattleMode.CHALLENGES_PHYSICAL_DAMAGE, "challenges_physical","challenges_physical_reset",
			LineupType.CHALLENGES_PHYSICAL, AttackType.CHALLENGES_PHYSICAL_ATTACK),
		finesseMode = new FinesseModeStats(
			BattleMode.CHALLENGES_FINESSE, "challenges_finesse", "challenges_finesse_reset",
			LineupType.CHALLENGES_FINESSE, AttackType.CHALLENGES_FINESSE_ATTACK),
		focusMode = new FocusModeStats(
			BattleMode.CHALLENGES_FOCUS, "challenges_focus", "challenges_focus_reset",
			LineupType.CHALLENGES_FOCUS, AttackType.CHALLENGES_FOCUS_ATTACK),
		furyMode = new FuryModeStats(
			BattleMode.CHALLENGES_FURY, "challenges_fury", "challenges_fury_reset",
			LineupType.CHALLENGES_FURY, AttackType.CHALLENGES_FURY_ATTACK);

	private static final List<ChallengesStats$ChallengesModeStats> allModes = Collections.unmodifiableList(
		Arrays.asList(ChallengesStats.finesseMode, ChallengesStats.focusMode, ChallengesStats.furyMode, ChallengesStats.magicMode, ChallengesStats.physicalMode));

	/**
	 * Built after the modes, yet read by their getBonus and getCapacity, so those calls work only
	 * once class initialization has finished.
	 */
	static final ChallengesStats$ChallengesHeroXpStats heroXpStats = new ChallengesStats$ChallengesHeroXpStats();
	static final ChallengesStats$ChallengesResetCostStats resetCostStats = new ChallengesStats$ChallengesResetCostStats();

	/**
	 * All stats tables used by the Challenges modes.
	 */
	private static final List<? extends GeneralStats<?,?>> allStats =
		Collections.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(
			finesseMode.getLineupTable(), finesseMode.getDropTable(),
			focusMode.getLineupTable(), focusMode.getDropTable(),
			furyMode.getLineupTable(), furyMode.getDropTable(),
			magicMode.getLineupTable(), magicMode.getDropTable(),
			physicalMode.getLineupTable(), physicalMode.getDropTable(),
			heroXpStats, resetCostStats
			));

	/**
	 * Returns the unmodifiable list itself: twelve tables, a lineup and a drop table per mode plus
	 * the XP and reset-cost tables.
	 */
	public static Collection<? extends GeneralStats<?,?>> getAllStats() { return allStats; }

}
