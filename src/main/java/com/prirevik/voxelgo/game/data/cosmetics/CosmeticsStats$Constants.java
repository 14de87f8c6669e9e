/*
 * Holds tunable cosmetic bonus numbers; these defaults apply until CosmeticsConstantStats hands
 * over a loaded instance, which replaces this object as a whole.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

public class CosmeticsStats$Constants {
    public float NORMAL_CAMPAIGN_RESOURCE_BONUS = 0.05f;
    public float SKILL_POINT_GENERATION_BONUS = 0.05f;
    public int SKILL_POINT_CAP_INCREASE_AMOUNT = 2;
    /**
     * Read by getLoginBonusQuantity for the matching RarityTier; other tiers get a fixed 1 there.
     */
    public int LOGIN_BONUS_PURPLE_QUANTITY = 1;
    public int LOGIN_BONUS_ORANGE_QUANTITY = 1;
    public int LOGIN_BONUS_RED_QUANTITY = 1;
    public int EPIC_GEAR_SHARD_DROP_WEIGHT_INCREASE = 5;
    public float PRESTIGE_BORDER_HERO_XP_BONUS = 0.05f;
    public float PRESTIGE_BORDER_GOLD_BONUS = 0.05f;
    public float COLLECTION_ATTACK_VALUE = 20f;
    public float COLLECTION_ENERGY_VALUE = 20f;
    public float COLLECTION_ASPECT_VALUE = 20f;
    public float COLLECTION_CRD_VALUE = 1f;
    public float SET_ATTACK_VALUE = 20f;
    public float SET_ENERGY_VALUE = 20f;
    public float SET_ASPECT_VALUE = 20f;
    public float SET_CRD_VALUE = 1f;
}
