/*
 * Serves event-driven multipliers and discounts for dungeon drops, ember shards and stamina,
 * alchemy and torch amounts, reading them from the event data held by the inherited base class.
 * Dungeon lookups first fold any mode listed by DungeonStats.getDungeonTypes into DUNGEON_ENDLESS,
 * so every such dungeon shares the endless mode's values. An ember shard count is the product of
 * the DropBonus values of the matching events in the mode's reward pool, stored per shard name in
 * that pool's cache. The discount, bonus and ember shard lookups call track with the event they
 * consult before reading values. The manager also holds a mutable slot-chest selection that starts
 * null.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.helpshift.EventSnapshot;
import com.helpshift.ModeRewardPool;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventBase;
import com.prirevik.common.specialevent.rule.DropBonus;
import com.prirevik.common.specialevent.model.components.EnumRewardPoolMap;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.ItemSlot;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;

import java.util.List;

public final class EventBonusManager extends SpecialEventBase<EventType, BattleMode, ResourceType, LootItemKind, 
		MerchantType, RewardSource, EventObjectiveType, EventBonusType, RewardDrop, EventChestStats> {
	
	/**
	 * Shared instance built on a fresh snapshot with config 0; self() hands this object to the
	 * base class.
	 */
	public static final EventBonusManager instance = new EventBonusManager(new EventSnapshot<EventType>(), 0);
	
	public EventBonusManager(EventSnapshot<EventType> shared, long config) {
		super(shared, config);
	}
	
	/**
	 * Returns the static instance rather than this, so a manager built through the public
	 * constructor still reports the shared one.
	 */
	@Override
	protected final SpecialEventBase self() {
		return instance;
	}

	/**
	 * Any listed dungeon mode is queried as DUNGEON_ENDLESS; other modes reach getRewardMultiplier
	 * unchanged.
	 */
	public final int getDungeonDropCount(BattleMode type, ResourceType suffix) {
		if (DungeonStats.getDungeonTypes().contains(type)) {
			type = BattleMode.DUNGEON_ENDLESS;
		}

		return getRewardMultiplier(type, suffix);
	}

	/**
	 * Same folding as the resource overload, then the per-item multiplier is read instead.
	 */
	public final int getDungeonDropCount(BattleMode type, LootItemKind bonus) {
		if (DungeonStats.getDungeonTypes().contains(type)) {
			type = BattleMode.DUNGEON_ENDLESS;
		}

		return getRewardMultiplierForItem(type, bonus);
	}
	
	/**
	 * Folds dungeon modes the same way as the drop lookups, then computes the ember shard product
	 * for the resulting mode.
	 */
	public final int getDungeonEmberShardCount(BattleMode dungeon, EmberShardType type) {
		if (DungeonStats.getDungeonTypes().contains(dungeon)) {
			dungeon = BattleMode.DUNGEON_ENDLESS;
		}
		
		return computeEmberShardCount(dungeon, type);
	}
	
	public final int computeEmberShardCount(BattleMode type, EmberShardType suffix) {
		EnumRewardPoolMap poolMap = (EnumRewardPoolMap) this.eventData.getComponent(EnumRewardPoolMap.class);
		// Without the reward pool component no event can raise the count, so the neutral
		// multiplier 1 is returned.
		if (poolMap == null) {
			return 1;
		}
		track(poolMap.getEvent());

		// Use the event pool for the given type
		ModeRewardPool pool = (ModeRewardPool) poolMap.getRewardPools().get(type);
		// A mode with no pool of its own gets no bonus.
		if (pool == null) {
			return 1;
		}
		
		// The cache is keyed by shard type name inside this mode's pool, so a repeat query for the
		// same type skips the scan over events.
		Integer cached = (Integer) pool.getNameCache().get(suffix.name());
		if (cached != null) {
			return cached;
		}

		// Starts at 1 so matching bonuses multiply: one event filtering ALL_EMBERSHARDS with bonus
		// 2 and another naming this type with bonus 3 give 6; with no match the result stays 1.
		int finalBonus = 1;
		List<SpecialEvent<?>> activeEvents = pool.getEvents();
		for (int i = 0, n = activeEvents.size(); i < n; i++) {
			DropBonus<?, ?, ?> bonus = activeEvents.get(i).getComponent(DropBonus.class);
			// ALL_EMBERSHARDS matches every shard type; any other filter name counts only when it
			// equals the requested type's name.
			for (String name : bonus.getStuffFilter().getUnknownKinds()) {
				switch (name) {
					case "ALL_EMBERSHARDS":
						finalBonus *= bonus.getBonus();
						break;
					default:
						if (name.equals(suffix.name())) {
							finalBonus *= bonus.getBonus();
						}
						break;
				}
			}
		}

		// Stores the product, including a plain 1, so later calls for this name on this pool
		// return it directly.
		pool.getNameCache().put(suffix.name(), finalBonus);
		return finalBonus;
	}

	/**
	 * Each of these six methods records MISC_DISCOUNT or MISC_BONUS through track, then passes
	 * base and its own EventBonusType to the inherited applyRoundedUp with false.
	 */
	public final int applyStaminaDiscount(int base) {
		track(EventType.MISC_DISCOUNT);
		return applyRoundedUp(base, EventBonusType.DISCOUNT_STAMINA, false);
	}

	public final int applyAlchemyDiscount(int base) {
		track(EventType.MISC_DISCOUNT);
		return applyRoundedUp(base, EventBonusType.DISCOUNT_ALCHEMY, false);
	}

	public final int applyTorchDiscount(int base) {
		track(EventType.MISC_DISCOUNT);
		return applyRoundedUp(base, EventBonusType.DISCOUNT_TORCHES, false);
	}

	public final int applyStaminaBonus(int base) {
		track(EventType.MISC_BONUS);
		return applyRoundedUp(base, EventBonusType.BONUS_STAMINA, false);
	}

	public final int applyAlchemyBonus(int base) {
		track(EventType.MISC_BONUS);
		return applyRoundedUp(base, EventBonusType.BONUS_ALCHEMY, false);
	}

	public final int applyTorchBonus(int base) {
		track(EventType.MISC_BONUS);
		return applyRoundedUp(base, EventBonusType.BONUS_TORCHES, false);
	}

	/**
	 * Returns true at the first mode whose item or resource multiplier differs from 1, checking
	 * the item first; null kinds are skipped, and an empty mode list or two null kinds give false.
	 */
	public final boolean hasBonusFor(LootItemKind itemType, ResourceType resourceType, BattleMode... types) {
		for (BattleMode type : types) {
			if (itemType != null) {
				if (getDungeonDropCount(type, itemType) != 1) {
					return true;
				}
			}

			if (resourceType != null) {
				if (getDungeonDropCount(type, resourceType) != 1) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Only records DROP_BONUS through track; it computes and returns nothing.
	 */
	public final void applyDropBonus() {
		track(EventType.DROP_BONUS);
	}

	/**
	 * The slot a slot chest fills: how many of its item a player may hold, and the stack of that
	 * item.
	 */
	public static final class SelectedSlot {
		private final int maxCount;
		private final ItemSlot stack;

		public SelectedSlot(int maxCount, ItemSlot stack) {
			this.maxCount = maxCount;
			this.stack = stack;
		}

		public final int getMaxCount() {
			return this.maxCount;
		}

		public final ItemSlot getStack() {
			return this.stack;
		}
	}

	/** The slot the event's slot chests fill; null while the event selects none. */
	private SelectedSlot selectedSlot;

	public final SelectedSlot getSelectedSlot() {
		return this.selectedSlot;
	}

	/**
	 * Passing null clears the selection.
	 */
	public final void setSelectedSlot(SelectedSlot selectedSlot) {
		this.selectedSlot = selectedSlot;
	}
}
