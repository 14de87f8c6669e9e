package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;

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
     * A skill's level once ascension is counted: each ascension level adds the levels per
     * ascension, as the ascended level cap does.
     */
    public static int getAscendedSkillLevel( int skillLevel, int ascension )
    {
        return skillLevel + AscensionStats.getLevelsPerAscension() * ascension;
    }

    /**
     * An essence shows a level once it carries an ascension level (the hero's ascension when it
     * was made, which SlotEntry.getFlags reads); one without shows its rarity instead.
     */
    public static boolean hasLevel( SlotEntry essence )
    {
        return essence.getFlags() > 0;
    }

    /**
     * A skill level with the ascension levels taken back out, the inverse of
     * getAscendedSkillLevel: what an ascended hero's skill level reads at its tier.
     */
    public static int getUnascendedLevel( int skillLevel, int tier )
    {
        return skillLevel - AscensionStats.getLevelsPerAscension() * tier;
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
    /**
     * The level a unit and its skills must reach before ascending: the team level requirement
     * once for each tier, counting the current one, e.g. 10 at tier 2 gives 30.
     */
    private static int getRequiredLevel( UnitData unit )
    {
        return AscensionStats.getTlRequired() * ( unit.getTier() + 1 );
    }

    /**
     * Met when the unit has at least the stars ascension asks for; unmet throws
     * ASCENSION_STARS_REQ.
     */
    public static void checkStarsRequirement( UnitData unit ) throws ClientErrorException
    {
        if ( unit.getStars() < AscensionStats.getStarsRequired() )
        {
            throw new ClientErrorException( ActionError.ASCENSION_STARS_REQ );
        }
    }

    /**
     * Met when the unit's rarity is at least the required one; unmet throws ASCENSION_RARITY_REQ
     * naming that rarity.
     */
    public static void checkRarityRequirement( UnitData unit ) throws ClientErrorException
    {
        RarityTier required = AscensionStats.getRarityRequired();
        if ( unit.getRarity().ordinal() < required.ordinal() )
        {
            throw new ClientErrorException( ActionError.ASCENSION_RARITY_REQ, required.name() );
        }
    }

    /**
     * Met when the unit's level reaches the tier-scaled required level; unmet throws
     * ASCENSION_LEVEL_REQ with that level.
     */
    public static void checkLevelRequirement( UnitData unit ) throws ClientErrorException
    {
        int required = getRequiredLevel( unit );
        if ( unit.getLevel() < required )
        {
            throw new ClientErrorException( ActionError.ASCENSION_LEVEL_REQ, required );
        }
    }

    /**
     * Met when every gear slot of the unit holds an item; unmet throws ASCENSION_GEAR_REQ.
     */
    public static void checkGearRequirement( UnitData unit ) throws ClientErrorException
    {
        for ( SlotNumber slot : SlotNumber.cachedValues() )
        {
            if ( unit.findSkillSlot( slot ) == null )
            {
                throw new ClientErrorException( ActionError.ASCENSION_GEAR_REQ );
            }
        }
    }

    /**
     * The unit has reached the content's highest ascension tier (where ascending answers
     * MAX_LEVEL_HERO).
     */
    public static boolean hasMaxAscension( UnitData unit )
    {
        return unit.getTier() >= ContentHelper.getContentStats().getMaxAscension();
    }

    /**
     * Met when the unit's skill of the given rarity reaches the tier-scaled required level; unmet
     * throws ASCENSION_SKILLS_REQ with that level and the rarity.
     */
    public static void checkSkillRequirement( UnitData unit, ItemRarity rarity ) throws ClientErrorException
    {
        int required = getRequiredLevel( unit );
        if ( unit.getUpgradeLevel( rarity ) < required )
        {
            throw new ClientErrorException( ActionError.ASCENSION_SKILLS_REQ, Integer.toString( required ), rarity.name() );
        }
    }
}
