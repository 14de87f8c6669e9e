/*
 * Static facade over the cosmetic tables: class initialisation constructs each stats loader, and
 * the getters read either the shared constants object or the maps those loaders filled. Map
 * lookups fall back to a neutral value when a key is absent, such as NONE, DEFAULT, 0 or an empty
 * list, rather than returning null. getAllStats exposes the four loaders together.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CosmeticsStats {
    private static CosmeticsStats$HeroSkinBonusStats heroSkinBonusStats = new CosmeticsStats$HeroSkinBonusStats();
    private static CosmeticsStats$CollectionBonusStats collectionBonusStats = new CosmeticsStats$CollectionBonusStats();
    private static CosmeticsStats$LoginConsumableBonusStats loginConsumableBonusStats = new CosmeticsStats$LoginConsumableBonusStats();

    /**
     * Declared before constantStats so that, if constantStats replaces it during construction,
     * this default initialiser has already run and cannot overwrite the loaded values.
     */
    static CosmeticsStats$Constants constants = new CosmeticsStats$Constants();
    private static final VGOConstantStats<CosmeticsStats$Constants> constantStats = new CosmeticsConstantStats("cosmetic_constants.tab", CosmeticsStats$Constants.class);

    /**
     * Fixed-size list over the four loaders in this order; Arrays.asList makes it reject adds and
     * removes.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.asList(new GeneralStats<?, ?>[]{heroSkinBonusStats,
                                                                                      collectionBonusStats,
                                                                                      constantStats,
                                                                                      loginConsumableBonusStats});
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static int getEpicGearShardDropWeightIncrease() {
        return constants.EPIC_GEAR_SHARD_DROP_WEIGHT_INCREASE;
    }
    /**
     * Tiers other than PURPLE, ORANGE and RED get a quantity of 1 that the constants file cannot
     * change.
     */
    public static int getLoginBonusQuantity(RarityTier tier) {
        switch (tier) {
            case PURPLE:
                return constants.LOGIN_BONUS_PURPLE_QUANTITY;
            case ORANGE:
                return constants.LOGIN_BONUS_ORANGE_QUANTITY;
            case RED:
                return constants.LOGIN_BONUS_RED_QUANTITY;
            default:
                return 1;
        }
    }
    public static String getHeroName(LootItemKind item) {
        return DisplayStringUtil.borderPrefix(item);
    }
    public static String getHeroTitle(LootItemKind item) {
        return DisplayStringUtil.borderSuffix(item);
    }
    public static String getHeroDescription(LootItemKind item) {
        return DisplayStringUtil.borderTitle(item);
    }

    public static float getPrestigeBorderGoldBonus() {
        return constants.PRESTIGE_BORDER_GOLD_BONUS;
    }
    public static float getPrestigeBorderHeroXpBonus() {
        return constants.PRESTIGE_BORDER_HERO_XP_BONUS;
    }
    public static float getNormalCampaignResourceBonus() {
        return constants.NORMAL_CAMPAIGN_RESOURCE_BONUS;
    }
    public static int getSkillPointCapIncreaseAmount() {
        return constants.SKILL_POINT_CAP_INCREASE_AMOUNT;
    }
    public static float getSkillPointGenerationBonus() {
        return constants.SKILL_POINT_GENERATION_BONUS;
    }

    /**
     * Only the COLLECTION_ kinds yield a value; passing a SET_ kind or NONE returns 0, so callers
     * must use getSetBonus for set kinds.
     */
    public static float getCollectionBonus(CollectionBonusKind kind) {
        switch (kind) {
            case COLLECTION_ATTACK:
                return constants.COLLECTION_ATTACK_VALUE;
            case COLLECTION_ENERGY:
                return constants.COLLECTION_ENERGY_VALUE;
            case COLLECTION_ASPECT:
                return constants.COLLECTION_ASPECT_VALUE;
            case COLLECTION_CRD:
                return constants.COLLECTION_CRD_VALUE;
            default:
                return 0f;
        }
    }
    /**
     * Mirror of getCollectionBonus for SET_ kinds; for example, SET_CRD returns the default 1
     * unless the constants file overrides it, while COLLECTION_CRD here returns 0.
     */
    public static float getSetBonus(CollectionBonusKind kind) {
        switch (kind) {
            case SET_ATTACK:
                return constants.SET_ATTACK_VALUE;
            case SET_ENERGY:
                return constants.SET_ENERGY_VALUE;
            case SET_ASPECT:
                return constants.SET_ASPECT_VALUE;
            case SET_CRD:
                return constants.SET_CRD_VALUE;
            default:
                return 0f;
        }
    }

    public static AbilityType getHeroSkinBonusType(LootItemKind item) {
        // The map holds only rows present in the skin table, so skins without a row get DEFAULT.
        AbilityType bonusType = heroSkinBonusStats.skinBonusTypes.get(item);
        return bonusType == null ? AbilityType.DEFAULT : bonusType;
    }

    public static CollectionBonusType getCollectionBonusType(int heroId) {
        CollectionBonusType type = collectionBonusStats.bonusTypes.get(heroId);
        return type == null ?  CollectionBonusType.NONE: type;
    }

    /**
     * Returns the stored list itself when the type has ids, so changes by the caller alter the
     * loaded index; an unknown type gets a new empty list each call.
     */
    public static List<Integer> getCollectionIdsByType(CollectionBonusType type) {
        List<Integer> ids = collectionBonusStats.heroIdsByBonusType.get(type);
        return ids == null ? new ArrayList<>() : ids;
    }

    /**
     * Ids with no POINT_VALUE cell return 0, the same value an unparsable cell stores.
     */
    public static int getCollectionPointValue(int heroId) {
        return collectionBonusStats.pointValues.get(heroId, 0);
    }

    /**
     * Defaults to 0 for ids absent from the hero stamp column.
     */
    public static int getCollectionHeroStampPointValue(int heroId) {
        return collectionBonusStats.heroStampPointValues.get(heroId, 0);
    }
}
