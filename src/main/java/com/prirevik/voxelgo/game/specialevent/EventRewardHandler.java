/*
 * Implements ContentManager over RewardDrop messages: it builds drops for items, resources,
 * prestige items and ember shards, and reads their fields back. Comparing, merging and multiplying
 * drops are handed to AdNetwork, while unit lookups go to UnitStats, ItemStats and ContentHelper.
 * createFromJson and applyJson are the read and write sides of the JSON form for prestige and
 * ember shard rewards. Every ContentValue passed in is cast to RewardDrop, so any other type
 * throws ClassCastException.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PrestigeItemData;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collection;
import java.util.List;

/**
 * Handler for Rewards used in special event data.
 */
public final class EventRewardHandler implements ContentManager {
	
	@Override
	public final ContentValue createContent(ItemKey item, int level) {
		// The level argument is stored as the drop's quantity; only the item field is set.
		RewardDrop re = new RewardDrop();
		re.itemType = (LootItemKind) item;
		re.quantity = level;
		return re;
	}

	@Override
	public final ContentValue createResource(Enum resource, int quantity) {
		RewardDrop re = new RewardDrop();
		re.resourceType = (ResourceType) resource;
		re.quantity = quantity;
		return re;
	}

	@Override
	public final ItemKey getItemOf(ContentValue content) {
		return ((RewardDrop) content).itemType;
	}

	@Override
	public final ItemKey getHeroItemOf(Enum unitType) {
		return UnitStats.getHeroCost((UnitType) unitType);
	}

	@Override
	public final Enum getTypeOf(ItemKey item) {
		return ItemStats.getUnitForItem((LootItemKind) item);
	}

	/**
	 * The tryAggregation argument is not consulted; AdNetwork.compareDrops always receives true.
	 */
	@Override
	public final boolean isEquivalent(ContentValue a, ContentValue b, boolean tryAggregation) {
		return AdNetwork.compareDrops((RewardDrop) a, (RewardDrop) b, true);
	}

	/**
	 * A prestige drop is eligible when cd reports its hero valid at bonusTime; otherwise only a
	 * drop carrying ember shard data passes, so plain item and resource drops give false here;
	 * shardId and eventTime are not consulted.
	 */
	@Override
	public final boolean checkEligibilityLegacy(ContentValue content, IContentStats cd, int shardId, long bonusTime, long eventTime) {
		RewardDrop drop = (RewardDrop) content;
		if (drop.prestigeItemData != null) {
			return cd.isContentValid(drop.prestigeItemData.unitType, bonusTime);
		}
		return drop.emberShardData != null;
	}

	@Override
	public final ItemKey getStoneItemOf(Enum unitType) {
		return UnitStats.getStoneCost((UnitType) unitType);
	}

	@Override
	public final boolean isItem(ContentValue content) {
		return AdNetwork.isItem((RewardDrop) content);
	}

	/**
	 * shardId is not consulted; availability comes from the content stats returned by
	 * ContentHelper.getContentStats().
	 */
	@Override
	public final boolean isTypeAvailable(Enum unitType, int shardId) {
		return ContentHelper.getContentStats().isHeroAvailable((UnitType) unitType);
	}

	@Override
	public final Enum getResourceTypeOf(ContentValue content) {
		return ((RewardDrop) content).resourceType;
	}

	@Override
	public final boolean isDefaultType(Enum unitType) {
		return (UnitType) unitType == UnitType.DEFAULT;
	}

	@Override
	public final boolean isResource(ContentValue content) {
		return AdNetwork.isResource((RewardDrop) content);
	}

	@Override
	public final int getQuantityOf(ContentValue content) {
		return ((RewardDrop) content).quantity;
	}
	
	/**
	 * Mixes the two flags (47 for true, 71 for false), both ordinals and the quantity with factor
	 * 31; itemType and resourceType must be non-null, and prestige or ember shard data do not
	 * affect the hash. Example: wasHeroDrop false, showCategory true, both ordinals 0 and quantity
	 * 1 give 1, then 102, 3209, 99479, 3083849 and finally 95599320.
	 */
	@Override
	public final int hashOf(ContentValue content) {
		RewardDrop drop = (RewardDrop) content;
		final int prime = 31;
		int result = 1;
		result = prime * result + (drop.wasHeroDrop ? 47 : 71);
		result = prime * result + (drop.showCategory ? 47 : 71);
		result = prime * result + drop.itemType.ordinal();
		result = prime * result + drop.resourceType.ordinal();
		result = prime * result + drop.quantity;
		return result;
	}

	@Override
	public final Class<ResourceType> getResourceTypeClass() {
		return ResourceType.class;
	}

	@Override
	public final void mergeContents(Collection destination, Collection drops) {
		AdNetwork.mergeRewards(destination, drops);
	}

	/**
	 * Returns AdNetwork.copyWithMultiplier applied to the template with bonus as the multiplier.
	 */
	@Override
	public final List pickContents(List template, int bonus) {
		return AdNetwork.copyWithMultiplier(template, bonus);
	}

	@Override
	public final Class<UnitType> getTypeClass() {
		return UnitType.class;
	}

	/**
	 * type must be non-null: when it matches neither exact kind, startsWith is called on it.
	 */
	@Override
	public final ContentValue createFromJson(String type, JsonValue value) {
		// Reads the prestigeItem and hero strings; an unknown name becomes null and checkArgument
		// rejects it, and the quantity is always 1.
		if ("PRESTIGE".equals(type)) {
			PrestigeItemData data = new PrestigeItemData();
			data.prestigeItem = AdNetwork.tryValueOf(PrestigeItemType.class, value.getString("prestigeItem"), null);
			SpecialEventRegistry.checkArgument(data.prestigeItem != null, "specialevent::reward.prestigeItem must be valid");
			
			data.unitType = AdNetwork.tryValueOf(UnitType.class, value.getString("hero"), null);
			SpecialEventRegistry.checkArgument(data.unitType != null, "specialevent::reward.unitType must be valid");
			RewardDrop reward = new RewardDrop();
			reward.quantity = 1;
			reward.prestigeItemData = data;
			return reward;
		} else if ("EMBERSHARD".equals(type)) {
			// The level snapshot is set to -1 and the type is read from the "type" field; the
			// quantity defaults to 1 when absent.
			EmberShardDataMessage data = new EmberShardDataMessage();
			data.accountLevelSnapshot = -1;
			data.type = AdNetwork.tryValueOf(EmberShardType.class, value.getString("type"), null);
			SpecialEventRegistry.checkArgument(data.type != null, "specialevent::reward.type must be valid");
			return AdNetwork.emberShard(data, value.getInt("quantity", 1));
		} else if (type.startsWith("EMBERSHARD_")) {
			type = type.replace("EMBERSHARD_", "");
			EmberShardDataMessage data = new EmberShardDataMessage();
			data.accountLevelSnapshot = -1;
			data.type = AdNetwork.tryValueOf(EmberShardType.class, type, null);
			SpecialEventRegistry.checkArgument(data.type != null, "specialevent::reward.type must be valid");
			return AdNetwork.emberShard(data, value.getInt("quantity", 1));
		}

		return null;
	}
	
	@Override
	public final ItemKey getItemByName(String name) {
		return (LootItemKind) EnumParser.lookup(LootItemKind.class, name);
	}
	
	/**
	 * Writes the keys createFromJson reads, skipping DEFAULT types; createFromJson ignores
	 * levelSnapshot and sets the snapshot to -1, and a prestige quantity is never written because
	 * reading fixes it at 1.
	 */
	@Override
	public final void applyJson(ContentValue content, JsonValue value) {
		RewardDrop drop = (RewardDrop) content;
		if (drop.prestigeItemData != null && drop.prestigeItemData.prestigeItem != PrestigeItemType.DEFAULT) {
			value.addChild("kind", new JsonValue("PRESTIGE"));
			value.addChild("prestigeItem", new JsonValue(drop.prestigeItemData.prestigeItem.name()));
			value.addChild("hero", new JsonValue(drop.prestigeItemData.unitType.name()));
		}
		
		if (drop.emberShardData != null && drop.emberShardData.type != EmberShardType.DEFAULT) {
			value.addChild("kind", new JsonValue("EMBERSHARD"));
			value.addChild("levelSnapshot", new JsonValue(drop.emberShardData.accountLevelSnapshot));
			value.addChild("type", new JsonValue(drop.emberShardData.type.name()));
			value.addChild("quantity", new JsonValue(drop.quantity));
		}
	}
}
