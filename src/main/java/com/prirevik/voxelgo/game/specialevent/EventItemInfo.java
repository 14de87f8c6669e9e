/*
 * Adapts the game's enums to the event framework's ItemCatalog: items are LootItemKind constants,
 * rarities RarityTier, categories ItemCategory and resources ResourceType. Name lookups go through
 * EnumParser, rarity and category go through ItemStats, and each default is its enum's DEFAULT
 * constant.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.specialevent.game.ItemCatalog;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EventItemInfo implements ItemCatalog {

	@Override
	public final ItemKey findItem(String name, ItemKey defaultValue) {
		// Both the looked-up name and the fallback are LootItemKind; a default of any other
		// ItemKey type makes the cast throw ClassCastException.
		return (LootItemKind) EnumParser.lookupOrDefault(LootItemKind.class, name, (LootItemKind) defaultValue);
	}
	
	@Override
	public final Enum getRarityOf(ItemKey item) {
		// The item must be a LootItemKind, as the cast requires; getCategoryOf has the same
		// precondition.
		return ItemStats.getRarity((LootItemKind) item);
	}
	
	@Override
	public final Enum getCategoryOf(ItemKey definition) {
		return ItemStats.getCategory((LootItemKind) definition);
	}
	
	@Override
	public final Class<ResourceType> getResourceClass() {
		return ResourceType.class;
	}
	
	@Override
	public final Class<RarityTier> getRarityClass() {
		return RarityTier.class;
	}
	
	@Override
	public final Class<ItemCategory> getCategoryClass() {
		return ItemCategory.class;
	}
	
	@Override
	public final List<LootItemKind> getAllItems() {
		return Collections.emptyList();
	}
	
	@Override
	public final Set<LootItemKind> getItemSet() {
		return new HashSet<>();
	}
	
	@Override
	public final ItemKey[] getItemArray() {
		// The array comes straight from LootItemKind.cachedValues().
		return LootItemKind.cachedValues();
	}
	
	@Override
	public final Enum getDefaultRarity() {
		return RarityTier.DEFAULT;
	}
	
	@Override
	public final Enum getDefaultResource() {
		return ResourceType.DEFAULT;
	}
	
	@Override
	public final ItemKey getDefaultItem() {
		return LootItemKind.DEFAULT;
	}
}
