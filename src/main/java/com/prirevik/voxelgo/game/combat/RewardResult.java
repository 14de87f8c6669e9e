/*
 * Mutable reward outcome: an effect type, the dropped items, a rarity that defaults to NORMAL, and
 * a claimed flag that starts false.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class RewardResult {
	
	public CombatEffectType result;
	public List<RewardDrop> items;
	public ItemRarity rarity = ItemRarity.NORMAL;
	
	public boolean claimed;
	
}
