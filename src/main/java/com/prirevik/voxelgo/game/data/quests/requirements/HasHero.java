/*
 * Requirement met when the player owns a hero of one UnitType whose rarity, stars and level all
 * lie inside inclusive bounds read from quest data. The public constructors only choose the hero
 * type, from the 'hero' key or from a name passed in, and the private constructor reads the
 * bounds. Progress is 1 of 1.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * A {@link Requirement} that is met for players that have the given hero kind
 * available to them and of the given rarity tier, star rating and level.
 */
public class HasHero extends BooleanRequirement
{
	private UnitType heroType;
	private RarityTier minRarity;
	private RarityTier maxRarity;
	private int minStars;
	private int maxStars;
	private int minLevel;
	private int maxLevel;
	
	public HasHero(QuestDataAccessor data)
	{
		this(data, data.getEnumOrDefault("hero", UnitType.class, UnitType.DEFAULT));
	}

	public HasHero(QuestDataAccessor data, String key)
	{
		this(data, AdNetwork.tryValueOf(UnitType.class, key, UnitType.DEFAULT));
	}

	private HasHero(QuestDataAccessor data, UnitType type)
	{
		this.heroType = type;
		// A null rarity bound is skipped in isMet, so that side has no limit; stars and levels
		// default to the range 1 through Integer.MAX_VALUE.
		this.minRarity = data.getEnum("minRarity", RarityTier.class);
		this.maxRarity = data.getEnum("maxRarity", RarityTier.class);
		this.minStars = data.getInt("minStars", 1);
		this.maxStars = data.getInt("maxStars", Integer.MAX_VALUE);
		this.minLevel = data.getInt("minLevel", 1);
		this.maxLevel = data.getInt("maxLevel", Integer.MAX_VALUE);
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		Hero h = player.getHero(this.heroType);
		
		if (h == null)
		{
			return false;
		}
		
		// Rarity is compared by enum ordinal, so both bounds are inclusive and follow the
		// declaration order of RarityTier.
		if (this.minRarity != null && h.getRarity().ordinal() < this.minRarity.ordinal())
		{
			return false;
		}
		
		if (this.maxRarity != null && h.getRarity().ordinal() > this.maxRarity.ordinal())
		{
			return false;
		}
		
		return h.getStars() >= this.minStars
		    && h.getStars() <= this.maxStars
		    && h.getLevel() >= this.minLevel
		    && h.getLevel() <= this.maxLevel;
	}
}
