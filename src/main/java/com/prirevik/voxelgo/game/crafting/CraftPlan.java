package com.prirevik.voxelgo.game.crafting;

import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

/**
 * A plain result holder. After finalizePlan, all map fields are non-null, but they may be
 * immutable empty maps.
 */
public final class CraftPlan {
	public CraftPlan() {}

	public LootItemKind item;
	public CraftPlanStatus status;
	public EventBonusManager context;

	/**
	 * Number of runs planned for each stage; only filled when status comes from farming.
	 */
	public Map<RewardEntry, Integer> stageCounts;

	/**
	 * Amount of resources we expect to gain in this plan.
	 */
	public Map<ResourceType, Integer> resourceGains;

	/**
	 * Amount of items we expect to gain in this plan.
	 */
	public Map<LootItemKind, Integer> itemGains;

	/**
	 * Amount of resources we expect to lose in this plan.
	 */
	public Map<ResourceType, Integer> resourceCosts;

	/**
	 * Amount of items we expect to lose in this plan.
	 */
	public Map<LootItemKind, Integer> itemCosts;

	/**
	 * Net resource gain or loss from this plan; positive means a gain, negative means a loss.
	 */
	public Map<ResourceType, Integer> netResources;

	/**
	 * Net item gain or loss from this plan; positive means a gain, negative means a loss.
	 */
	public Map<LootItemKind, Integer> netItems;
}
