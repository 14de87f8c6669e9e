/*
 * Extends the team predicate registry with four guild and cosmetic behaviors, each built with a
 * back-reference to this registry; contexts must be GuildPlayerContext because all four cast to
 * it.
 */
package com.prirevik.voxelgo.game.condition;

/** 
 * Adds guild-based criteria to those of TeamConditions.
 */
public class CosmeticGuildConditions<C extends GuildPlayerContext> extends TeamConditions<C>
{
	public CosmeticGuildConditions(Class<? extends java.lang.Enum<?>> key, String... super_ests)
	{
		super(key, super_ests);
		register("HasCosmetic", new HasCosmeticBehavior(this));
		register("GuildLevel", new GuildLevelOptions(this));
		register("WarRankTierLastSeason", new WarRankOptions(this));
		register("HasGuildPerk", new HasGuildPerkBehavior(this));
	}
}
