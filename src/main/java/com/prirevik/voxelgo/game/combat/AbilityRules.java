package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;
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

    /**
     * The row of the ascension skill cost tables for a skill level: the levels that the
     * ascension bonus carries past the starting prismatic level, never below 0.
     */
    public static int toPrismaticLevel( int currentLevel, int bonusLevels )
    {
        return Math.max( 0, currentLevel + bonusLevels - AscensionStats.getStartingPrismaticLevel() );
    }

    /**
     * The level an ascended gear level prices at: the level with the ascension levels taken
     * back out, as getUnascendedLevel does for skills.
     */
    public static int getLegendaryLevel( int level, int ascension )
    {
        return getUnascendedLevel( level, ascension );
    }

    /**
     * The unit's type is one the content lets ascend.
     */
    public static boolean isAscensionEnabled( UnitData unit )
    {
        return ContentHelper.getContentStats().isAscensionHero( unit.getUnitType() );
    }

    /**
     * The hero has reached the cap that evolving stops at: the stars and rarity ascension asks
     * for.
     */
    public static boolean isSpecialCap( UnitData unit )
    {
        return unit.getStars() >= AscensionStats.getStarsRequired()
            && unit.getRarity().ordinal() >= AscensionStats.getRarityRequired().ordinal();
    }

    /**
     * Whether the unit meets every requirement of its own for the next ascension (its type
     * ascends, it is below the highest tier, and each check of the ascension requirements
     * passes); the crystals the player holds are not looked at.
     */
    public static boolean canAscend( UnitData unit )
    {
        if ( !isAscensionEnabled( unit ) || hasMaxAscension( unit ) )
        {
            return false;
        }
        try
        {
            checkUnitRequirements( unit );
            return true;
        }
        catch ( ClientErrorException e )
        {
            return false;
        }
    }

    /**
     * canAscend, and the player also holds the crystals the ascension costs.
     */
    public static boolean canAscendWith( PlayerData player, UnitData unit )
    {
        return canAscend( unit ) && hasCrystals( player, unit );
    }

    /**
     * For a hero the player owns: whether it can ascend now with what the player holds.
     */
    public static boolean isAscensionAvailable( PlayerData player, Hero hero )
    {
        UnitData unit = player.getUnitData( hero.getUnitType() );
        return unit != null && canAscendWith( player, unit );
    }

    public static boolean hasAscensionAvailable( PlayerData player, Hero hero )
    {
        return isAscensionAvailable( player, hero );
    }

    /**
     * Ascends the player's hero of the given type: every requirement is checked, the crystals
     * are spent, and the hero's tier and ascension go up by one.
     */
    public static void ascend( PlayerData player, UnitType type ) throws ClientErrorException
    {
        UnitData unit = type == null ? null : player.getUnitData( type );
        if ( unit == null || !isAscensionEnabled( unit ) )
        {
            throw new ClientErrorException( ActionError.ASCENSION_INVALID_HERO );
        }
        if ( hasMaxAscension( unit ) )
        {
            throw new ClientErrorException( ActionError.MAX_LEVEL_HERO );
        }
        checkUnitRequirements( unit );
        checkCrystalsRequirement( player, unit );
        player.removeItem( UnitStats.getShardCost( type ), getCrystalCost( unit ) );
        unit.setTier( unit.getTier() + 1 );
        unit.setAscension( unit.getAscension() + 1 );
    }

    private static void checkUnitRequirements( UnitData unit ) throws ClientErrorException
    {
        checkStarsRequirement( unit );
        checkRarityRequirement( unit );
        checkLevelRequirement( unit );
        checkGearRequirement( unit );
        for ( ItemRarity rarity : new ItemRarity[] { ItemRarity.RARITY_WHITE, ItemRarity.RARITY_GREEN, ItemRarity.RARITY_BLUE, ItemRarity.RARITY_PURPLE } )
        {
            checkSkillRequirement( unit, rarity );
        }
        checkCrystalSkillRequirement( unit );
        checkEssenceSkillRequirement( unit );
        checkEssencesRequirement( unit );
        checkEssenceRarityRequirement( unit );
    }

    /**
     * The crystals (the hero's ascension shards) the next ascension costs, from the ascension
     * cost table's row for the unit's tier.
     */
    private static int getCrystalCost( UnitData unit )
    {
        return Math.max( 0, AscensionStats.getAscensionStones( unit.getTier() ) );
    }

    private static boolean hasCrystals( PlayerData player, UnitData unit )
    {
        LootItemKind crystal = UnitStats.getShardCost( unit.getUnitType() );
        return player.getItemCount( crystal ) >= getCrystalCost( unit );
    }

    /**
     * Met when the current player holds the crystals the next ascension costs; unmet throws
     * ASCENSION_CRYSTALS_REQ.
     */
    public static void checkCrystalsRequirement( UnitData unit ) throws ClientErrorException
    {
        checkCrystalsRequirement( SupportUtils.game.getUser(), unit );
    }

    private static void checkCrystalsRequirement( PlayerData player, UnitData unit ) throws ClientErrorException
    {
        if ( !hasCrystals( player, unit ) )
        {
            throw new ClientErrorException( ActionError.ASCENSION_CRYSTALS_REQ );
        }
    }

    /**
     * Met when the unit's crystal (legendary) skill reaches the tier-scaled required level; unmet
     * throws ASCENSION_SKILLS_REQ with that level and the rarity.
     */
    public static void checkCrystalSkillRequirement( UnitData unit ) throws ClientErrorException
    {
        checkSkillRequirement( unit, ItemRarity.LEGENDARY );
    }

    /**
     * Met when the unit's essence (red) skill reaches the essence tier value of the required
     * essence tier at the unit's tier; unmet throws ASCENSION_SKILLS_REQ.
     */
    public static void checkEssenceSkillRequirement( UnitData unit ) throws ClientErrorException
    {
        int required = HeroEssenceHelper.getEssenceTierValue( AscensionStats.getEssenceTierRequired(), unit.getTier() );
        if ( unit.getUpgradeLevel( ItemRarity.RARITY_RED ) < required )
        {
            throw new ClientErrorException( ActionError.ASCENSION_SKILLS_REQ, Integer.toString( required ), ItemRarity.RARITY_RED.name() );
        }
    }

    /**
     * Met when the essences of the unit's subclass are complete up to the required essence tier;
     * unmet throws ASCENSION_ESSENCES_REQ.
     */
    public static void checkEssencesRequirement( UnitData unit ) throws ClientErrorException
    {
        if ( HeroEssenceHelper.getCompletedTier( unit, unit.getFaction() ).ordinal() < AscensionStats.getEssenceTierRequired().ordinal() )
        {
            throw new ClientErrorException( ActionError.ASCENSION_ESSENCES_REQ );
        }
    }

    /**
     * An ascended unit's essences must carry its ascension (their ascension level at least the
     * unit's tier) instead of a rarity.
     */
    public static boolean hasEssenceAscensionRequirement( UnitData unit )
    {
        return unit.getTier() > 0;
    }

    /**
     * Met when the unit has essences in its subclass and each reaches the required essence
     * rarity, or, under the essence ascension requirement, the unit's tier as its ascension
     * level; unmet throws ASCENSION_ESSENCE_RARITY_REQ or ASCENSION_ESSENCE_ASCENSION_REQ.
     */
    public static void checkEssenceRarityRequirement( UnitData unit ) throws ClientErrorException
    {
        boolean byAscension = hasEssenceAscensionRequirement( unit );
        ActionError error = byAscension ? ActionError.ASCENSION_ESSENCE_ASCENSION_REQ : ActionError.ASCENSION_ESSENCE_RARITY_REQ;
        java.util.Set<SlotEntryView> essences = unit.getEffectMap( unit.getFaction() ).keySet();
        if ( essences.isEmpty() )
        {
            throw new ClientErrorException( error );
        }
        for ( SlotEntryView essence : essences )
        {
            boolean met = byAscension ? essence.getFlags() >= unit.getTier()
                : essence.getStack().ordinal() >= AscensionStats.getEssenceRarityRequired().ordinal();
            if ( !met )
            {
                throw new ClientErrorException( error );
            }
        }
    }

    /**
     * The stars an epic gear level earns: each gear rank whose level requirement the level meets
     * and whose capacity the tier's capacity holds.
     */
    public static int getStarCount( int gearLevel, int tier )
    {
        int stars = 0;
        for ( GearRank rank : GearRank.values() )
        {
            int levelReq = EpicGearStats.getStarLevelReq( rank );
            if ( levelReq >= 0 && gearLevel >= levelReq && EpicGearStats.getStarCapacity( rank ) <= EpicGearStats.getMaxCapacity( tier ) )
            {
                stars++;
            }
        }
        return stars;
    }

    /**
     * The hero XP that bringing the subclass's essences to the content's highest rarity still
     * costs (progress), and how much of it the player can pay now (timestamp); rewarded once
     * nothing is left to pay.
     */
    public static QuestProgress getUpgradeProgress( PlayerData player, UnitData unit, HeroClass subclass )
    {
        QuestProgress progress = new QuestProgress( unit, subclass );
        int cost = HeroEssenceHelper.getTotalXpToRarity( unit, subclass, ContentHelper.getContentStats().getMaxRarity() );
        progress.progress = Math.max( 0, cost );
        progress.timestamp = cost > 0 ? Math.min( (long) cost, player.getResource( ResourceType.HERO_XP ) ) : 0L;
        progress.rewarded = cost <= 0;
        return progress;
    }

    /**
     * The aspect skill stays locked until the hero has ascended.
     */
    public static boolean isAspectLocked( Hero hero )
    {
        return !isAscended( hero );
    }
}
