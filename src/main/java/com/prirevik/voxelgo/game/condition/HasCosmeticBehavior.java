/*
 * Predicate that passes when the player holds the cosmetic named by the chosen value. Portrait,
 * stamp and skin categories are counted in the player's own items, while emblem-use items are
 * checked as unlocks on the guild.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class HasCosmeticBehavior extends ExtraParamsBehavior {
	private CosmeticGuildConditions owner;
	HasCosmeticBehavior(CosmeticGuildConditions owner) {
		super();
		this.owner = owner;
	}
	@Override
	public Outcome evaluate(Typed contextObject, EvalContext state, int index, Choice chosen) {
		GuildPlayerContext ctx = (GuildPlayerContext) contextObject;
		// Names that are not a LootItemKind map to DEFAULT and fail, as do items of any other
		// category.
		LootItemKind theItem = EnumParser.lookupOrDefault(LootItemKind.class, chosen.getValue(), LootItemKind.DEFAULT);
		if (theItem != LootItemKind.DEFAULT) {
			switch (ItemStats.getCategory(theItem)) {
				case PORTRAIT_BORDER:
				case PORTRAIT_COLOR:
				case STAMP:
				case HERO_SKIN:
					// Passes with an item count of at least one.
					return Outcome.fromBoolean(ctx.getTeam().getItemCount(theItem) > 0);
				case GUILD_EMBLEM_USE:
					// Without a guild an emblem cannot be unlocked, so the test fails.
					if (ctx.getGuild() != null) {
						return Outcome.fromBoolean(ctx.getGuild().hasUnlock(ItemStats.getEmblemForItem(theItem)));
					} else {
						return Outcome.FAIL;
					}
				default:
					return Outcome.FAIL;
			}
		}
		return Outcome.FAIL;
	}
}
