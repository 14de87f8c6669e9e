/*
 * Requirement met when the player holds at least one item of a LootItemKind. The kind comes from
 * the 'items' quest value or from a name passed as key, and falls back to LootItemKind.DEFAULT.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.common.collect.EnumLike;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public class HasCosmeticItem extends BooleanRequirement
{
	private LootItemKind item;
	
	public HasCosmeticItem(QuestDataAccessor data)
	{
		this(resolveItem(data));
	}

	public HasCosmeticItem(QuestDataAccessor data, String key)
	{
		this(EnumParser.lookupOrDefault(LootItemKind.class, key, LootItemKind.DEFAULT));
	}

	private HasCosmeticItem(LootItemKind item)
	{
		this.item = item;
	}
	
	private static LootItemKind resolveItem(QuestDataAccessor data)
	{
		EnumLike parsed = LootItemKind.DEFAULT;
		// The value may already be a LootItemKind or be a name string; null, any other type or an
		// unknown name all leave DEFAULT.
		Object rawObj = data.getValue("items");
		if(rawObj != null && rawObj.getClass() == LootItemKind.class)
			parsed = (EnumLike) rawObj;
		else if(rawObj instanceof String)
			parsed = EnumParser.lookupOrDefault(LootItemKind.class, (String) rawObj, (LootItemKind) parsed);
		return (LootItemKind) parsed;
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return player.getItemCount(this.item) > 0;
	}
}
