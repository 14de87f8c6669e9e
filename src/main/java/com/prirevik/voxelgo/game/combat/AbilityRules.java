package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.objects.Hero;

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
}
