/*
 * Names the five challenge kinds that serve as column keys in the challenge stats tables, each
 * tied to the one BattleMode that getChallengeType returns.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.voxelgo.network.messages.BattleMode;

enum ChallengeKind {
	FINESSE(BattleMode.CHALLENGES_FINESSE),
	FOCUS(BattleMode.CHALLENGES_FOCUS),
	FURY(BattleMode.CHALLENGES_FURY),
	MAGIC(BattleMode.CHALLENGES_MAGIC_DAMAGE),
	PHYSICAL(BattleMode.CHALLENGES_PHYSICAL_DAMAGE);

	private BattleMode type;
	
	private ChallengeKind(BattleMode type) { this.type = type; }

	public final BattleMode getChallengeType() { return type; }
}
