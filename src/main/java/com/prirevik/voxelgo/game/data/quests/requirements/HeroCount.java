/*
 * Counts the player's heroes whose rarity, stars and level all fall inside inclusive bounds, then
 * lets MinMaxRequirement compare that count with the minCount and maxCount keys or with
 * constructor limits. Each constructor sets the count bounds first and then calls readParams for
 * the hero filters.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * A requirement that is met when the player has at least the specified
 * number of heros of the given star rating and level available to him.
 */
public class HeroCount extends MinMaxRequirement
{
	private RarityTier minRarity;
	private RarityTier maxRarity;
	private int minStars;
	private int maxStars;
	private int minLevel;
	private int maxLevel;
	
	public HeroCount(QuestDataAccessor data, int min, int max)
	{
		super(min, max);
		this.readParams(data);
	}
	
	public HeroCount(QuestDataAccessor data, int minCount)
	{
		super(minCount, Integer.MAX_VALUE);
		this.readParams(data);
	}
	
	public HeroCount(QuestDataAccessor data)
	{
		super(data, "Count");
		this.readParams(data);
	}
	
	private final void readParams(QuestDataAccessor data)
	{
		// A null rarity bound means no limit on that side; stars and levels default to the range 1
		// through Integer.MAX_VALUE.
		this.minRarity = data.getEnum("minRarity", RarityTier.class);
		this.maxRarity = data.getEnum("maxRarity", RarityTier.class);
		this.minStars = data.getInt("minStars", 1);
		this.maxStars = data.getInt("maxStars", Integer.MAX_VALUE);
		this.minLevel = data.getInt("minLevel", 1);
		this.maxLevel = data.getInt("maxLevel", Integer.MAX_VALUE);
	}
	
	@Override
	protected final int currentValue(Player player)
	{
		int result = 0;
		
		// Example: with minStars 3 and minLevel 10, a 4-star level-12 hero counts and a 2-star
		// level-30 hero does not.
		for (Hero h : player.getHeroes())
		{
			if (this.minRarity != null && h.getRarity().ordinal() < this.minRarity.ordinal())
			{
				continue;
			}
			
			if (this.maxRarity != null && h.getRarity().ordinal() > this.maxRarity.ordinal())
			{
				continue;
			}
			
			if (h.getStars() < this.minStars || h.getStars() > this.maxStars)
			{
				continue;
			}
			
			if (h.getLevel() >= this.minLevel && h.getLevel() <= this.maxLevel)
			{
				++result;
			}
		}
		
		return result;
	}
}
