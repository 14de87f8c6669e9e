/*
 * Holds campaign tuning values as public fields, with defaults set in the constructor.
 */
package com.prirevik.voxelgo.game.data.campaign;

public class CampaignStats$Constants {

    public int LOOT_LIMIT;

    public int EXP_AMOUNT_A;
    public int EXP_AMOUNT_B;
    public int EXP_AMOUNT_C;
    public int EXP_AMOUNT_D;

    public float EXP_CHANCE_A;
    public float EXP_CHANCE_B;
    public float EXP_CHANCE_C;
    public float EXP_CHANCE_D;

    public String ALT_STAMINA_COSTS;

    public float AUTO_CRAFT_STAMINA_MULTIPLIER;

    public CampaignStats$Constants() {
        this.LOOT_LIMIT = 7;
        this.EXP_AMOUNT_A = 7500;
        this.EXP_AMOUNT_B = 1500;
        this.EXP_AMOUNT_C = 300;
        this.EXP_AMOUNT_D = 60;
        this.EXP_CHANCE_A = 0.2f;
        this.EXP_CHANCE_B = 0.2f;
        this.EXP_CHANCE_C = 0.2f;
        this.EXP_CHANCE_D = 0.2f;
        // Comma-separated integers that getStaminaCost splits and parses on every call, so each
        // piece must be a valid int.
        this.ALT_STAMINA_COSTS = "14,12,10,8,6";
        this.AUTO_CRAFT_STAMINA_MULTIPLIER = 1.0f;
    }

}
