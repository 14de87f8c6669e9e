package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.RarityTier;

/**
 * Ascension rules over a hero, read from the hero and the ascension tables.
 */
public final class AbilityRules
{
    private AbilityRules()
    {
    }

    /**
     * A hero is ascended once it has any ascension level, the test SkillStats.isRarityUnlocked
     * makes.
     */
    public static boolean isAscended( Hero hero )
    {
        return hero.getAscension() > 0;
    }

    /**
     * The level cap of an ascended hero, from the ascension level limits of its rarity.
     */
    public static int getAscensionMaxLevel( Hero hero )
    {
        return AscensionStats.getMaxLevel( hero.getRarity() );
    }

    /**
     * The rarity an ascended hero must reach for a higher level cap: the first rarity above its
     * own whose ascension level limit is higher. At the highest limit the hero's own rarity is
     * returned.
     */
    public static RarityTier getNextAscensionRarity( Hero hero )
    {
        RarityTier current = hero.getRarity();
        int currentMax = AscensionStats.getMaxLevel( current );
        RarityTier[] rarities = RarityTier.getCachedValues();
        for ( int i = current.ordinal() + 1; i < rarities.length; i++ )
        {
            if ( AscensionStats.getMaxLevel( rarities[i] ) > currentMax )
            {
                return rarities[i];
            }
        }
        return current;
    }
}
