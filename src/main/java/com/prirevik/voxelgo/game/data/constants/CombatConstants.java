/*
 * Holds tunable combat numbers: speeds, boss multipliers, threat coefficients, channel energy
 * thresholds, slow, haste and rage strengths, damage multipliers and iOS trail switches. STATS
 * reads combat_constants.tab, and its onStatsLoaded callback publishes the result as INSTANCE.
 * Every static getter reads INSTANCE, so calling one before that callback has run throws
 * NullPointerException. The constructor and the field initialisers supply default values.
 * isTrailsDisabledForDevice turns a device model string and the two iOS flags into a yes or no for
 * trail effects.
 */
package com.prirevik.voxelgo.game.data.constants;

import com.prirevik.common.stats.IgnoredColumn;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CombatConstants {

    /**
     * Null until STATS calls onStatsLoaded; replaced on every later load.
     */
    static CombatConstants INSTANCE;
    public static final VGOConstantStats<CombatConstants> STATS = new VGOConstantStats<CombatConstants>("combat_constants.tab", CombatConstants.class) {
        @Override
        protected final void onStatsLoaded(CombatConstants data) {
            // Each call swaps in the new object, so all static getters see the new values from
            // then on.
            INSTANCE = (CombatConstants) data;
        }
    };

    @IgnoredColumn
    private static final Pattern IOS_DEVICE_REGEX = Pattern.compile("(iPhone|iPad)(\\d+)\\.(\\d+)");

    private float BASE_ANIMATE_SPEED;
    private float BASE_MOVE_SPEED;
    @IgnoredColumn
    private long FIXED_TIME_STEP;
    private float BOSS_ATTACK_MULTIPLIER;
    private float BOSS_HP_MULTIPLIER;
    private float BOSS_SCALING;
    private float MIN_THREAT_DECAY_RATE;
    private float MAX_THREAT_DECAY_RATE;
    private float THREAT_COEFF_LINEAR_DAMAGE;
    private float THREAT_COEFF_ROOT_DAMAGE;
    private float THREAT_COEFF_LINEAR_HEALING;
    private float THREAT_COEFF_ROOT_HEALING;
    private float THREAT_COEFF_LINEAR_DISTANCE;
    private float THREAT_COEFF_QUADRATIC_DISTANCE;
    private float THREAT_MAX;
    private float CHANNEL_ACTIVATION_ENERGY_PERCENT;
    private float CHANNEL_AUTO_ACTIVATION_ENERGY_PERCENT;
    private float CHANNEL_INITIAL_ENERGY_COST_PERCENT;
    private float SLOW_ATTACK;
    private float SLOW_MOVEMENT;
    private float HASTE_MOVEMENT;
    private float RAGE_ATTACK;
    private float RAGE_MOVEMENT;
    /**
     * Neither the constructor nor an initialiser assigns this, so it starts at 0.
     */
    private float CHARM_SCALE;
    private boolean DISABLE_TRAILS_OLD_IOS;
    private boolean DISABLE_TRAILS_ALL_IOS;

    /**
     * Java runs the field initialisers further down before this body, whatever their place in the
     * file; the two sets of fields don't overlap, so neither overwrites the other.
     */
    public CombatConstants() {
        BASE_ANIMATE_SPEED = 1.7f;
        BASE_MOVE_SPEED = 105F;
        FIXED_TIME_STEP = 30;
        BOSS_ATTACK_MULTIPLIER = 0.50f;
        BOSS_HP_MULTIPLIER = 0.50f;
        BOSS_SCALING = 0.30f;
        MIN_THREAT_DECAY_RATE = 1.0f;
        MAX_THREAT_DECAY_RATE = 8.0f;
        THREAT_COEFF_LINEAR_DAMAGE = 0.50f;
        THREAT_COEFF_ROOT_DAMAGE = 0.33f;
        THREAT_COEFF_LINEAR_HEALING = 0.50f;
        THREAT_COEFF_ROOT_HEALING = 0.33f;
        THREAT_COEFF_LINEAR_DISTANCE = -0.25f;
        THREAT_COEFF_QUADRATIC_DISTANCE = -0.10f;
        THREAT_MAX = 100f;
        CHANNEL_ACTIVATION_ENERGY_PERCENT = 0.20F;
        CHANNEL_AUTO_ACTIVATION_ENERGY_PERCENT = 0.90F;
        CHANNEL_INITIAL_ENERGY_COST_PERCENT = 0;
        SLOW_ATTACK = .30f;
        SLOW_MOVEMENT = .30f;
        HASTE_MOVEMENT = .50f;
        RAGE_ATTACK = .30f;
        RAGE_MOVEMENT = .30f;
        DISABLE_TRAILS_OLD_IOS = false;
        DISABLE_TRAILS_ALL_IOS = false;
    }

    //DAMAGE CALCULATION!
    private float MR_V_MD = .85f;
    private float MR_V_PD = 1.15f;
    private float MR_V_NONE = .8f;
    private float MR_V_TRUE = 1f;

    private float PR_V_MD = 1.15f;
    private float PR_V_PD = 0.85f;
    private float PR_V_NONE = .8f;
    private float PR_V_TRUE = 1f;

    private float NR_V_MD = 1.3f;
    private float NR_V_PD = 1.3f;
    private float NR_V_NONE = 1f;
    private float NR_V_TRUE = 1.3f;

    private float BOOTS_OF_SPEED_MULT = 5f;
    private float DUNGEON_SPEED_MULT = 4f;
    
    private float PHYS_INCREASED_DAMAGE_DEBUFF = 1.25f;
    private float MAGIC_INCREASED_DAMAGE_DEBUFF = 1.25f;
    
    /**
     * Only isDisableTrailsOverride reads this; isTrailsDisabledForDevice does not consult it.
     */
    private boolean DISABLE_TRAILS_OVERRIDE = false;

    /**
     * Returns null until STATS has loaded.
     */
    public static CombatConstants getInstance() {
        return INSTANCE;
    }

    public static float getPhysIncreasedDamageDebuff() {
        return INSTANCE.PHYS_INCREASED_DAMAGE_DEBUFF;
    }
    
    public static float getMagicIncreasedDamageDebuff() {
        return INSTANCE.MAGIC_INCREASED_DAMAGE_DEBUFF;
    }

    public static boolean isDisableTrailsOverride() {
        return INSTANCE.DISABLE_TRAILS_OVERRIDE;
    }
    public static float getMrVMd() {
        return INSTANCE.MR_V_MD;
    }

    public static float getMrVPd() {
        return INSTANCE.MR_V_PD;
    }

    public static float getMrVNone() {
        return INSTANCE.MR_V_NONE;
    }

    public static float getMrVTrue() {
        return INSTANCE.MR_V_TRUE;
    }

    public static float getPrVMd() {
        return INSTANCE.PR_V_MD;
    }

    public static float getPrVPd() {
        return INSTANCE.PR_V_PD;
    }

    public static float getPrVNone() {
        return INSTANCE.PR_V_NONE;
    }

    public static float getPrVTrue() {
        return INSTANCE.PR_V_TRUE;
    }

    public static float getNrVMd() {
        return INSTANCE.NR_V_MD;
    }

    public static float getNrVPd() {
        return INSTANCE.NR_V_PD;
    }

    public static float getNrVNone() {
        return INSTANCE.NR_V_NONE;
    }

    public static float getNrVTrue() {
        return INSTANCE.NR_V_TRUE;
    }

    public static float getBootsOfSpeedMult() {
        return INSTANCE.BOOTS_OF_SPEED_MULT;
    }

    public static float getDungeonSpeedMult() {
        return INSTANCE.DUNGEON_SPEED_MULT;
    }
    
    public static float getBaseAnimateSpeed() {
        return INSTANCE.BASE_ANIMATE_SPEED;
    }

    public static float getBaseMoveSpeed() {
        return INSTANCE.BASE_MOVE_SPEED;
    }

    public static long getFixedTimeStep() {
        return INSTANCE.FIXED_TIME_STEP;
    }

    public static float getBossAttackMultiplier() {
        return INSTANCE.BOSS_ATTACK_MULTIPLIER;
    }

    public static float getBossHpMultiplier() {
        return INSTANCE.BOSS_HP_MULTIPLIER;
    }

    public static float getBossScaling() {
        return INSTANCE.BOSS_SCALING;
    }

    public static float getMinThreatDecayRate() {
        return INSTANCE.MIN_THREAT_DECAY_RATE;
    }

    public static float getMaxThreatDecayRate() {
        return INSTANCE.MAX_THREAT_DECAY_RATE;
    }

    public static float getThreatCoeffLinearDamage() {
        return INSTANCE.THREAT_COEFF_LINEAR_DAMAGE;
    }

    public static float getThreatCoeffRootDamage() {
        return INSTANCE.THREAT_COEFF_ROOT_DAMAGE;
    }

    public static float getThreatCoeffLinearHealing() {
        return INSTANCE.THREAT_COEFF_LINEAR_HEALING;
    }

    public static float getThreatCoeffRootHealing() {
        return INSTANCE.THREAT_COEFF_ROOT_HEALING;
    }

    public static float getThreatCoeffLinearDistance() {
        return INSTANCE.THREAT_COEFF_LINEAR_DISTANCE;
    }

    public static float getThreatCoeffQuadraticDistance() {
        return INSTANCE.THREAT_COEFF_QUADRATIC_DISTANCE;
    }

    public static float getChannelActivationEnergyPercent() {
        return INSTANCE.CHANNEL_ACTIVATION_ENERGY_PERCENT;
    }
    
    public static float getChannelAutoActivationEnergyPercent() {
        return INSTANCE.CHANNEL_AUTO_ACTIVATION_ENERGY_PERCENT;
    }

    public static float getChannelInitialEnergyCostPercent() {
        return INSTANCE.CHANNEL_INITIAL_ENERGY_COST_PERCENT;
    }

    public static float getHasteMovement() { return INSTANCE.HASTE_MOVEMENT; }
    public static float getRageMovement() { return INSTANCE.RAGE_MOVEMENT; }
    public static float getRageAttack() { return INSTANCE.RAGE_ATTACK; }
    public static float getSlowAttack() { return INSTANCE.SLOW_ATTACK; }
    public static float getSlowMovement() { return INSTANCE.SLOW_MOVEMENT; }
    public static float getCharmScale() { return INSTANCE.CHARM_SCALE; }

    /**
     * Returns true only for a full iPhone or iPad match: every such device when
     * DISABLE_TRAILS_ALL_IOS is set, otherwise, with DISABLE_TRAILS_OLD_IOS, the older models
     * below. Null, non-matching strings, or both flags false give false.
     */
    public static boolean isTrailsDisabledForDevice(String deviceType) {
        if (deviceType != null) {
            Matcher matcher = IOS_DEVICE_REGEX.matcher(deviceType);
            if (matcher.matches()) {
                // The all-iOS flag is checked first, so it wins over the old-device flag.
                if (INSTANCE.DISABLE_TRAILS_ALL_IOS) {
                    return true;
                } else if (INSTANCE.DISABLE_TRAILS_OLD_IOS) {
                    // The regex admits only ASCII digits, so parsing fails only for numbers too
                    // large for an int; that case falls through to false.
                    try {
                        int major = Integer.parseInt(matcher.group(2));
                        int minor = Integer.parseInt(matcher.group(3));
                        if ("iPhone".equals(matcher.group(1))) {
                            // iPhone ignores the minor number: iPhone6.9 gives true, iPhone7.1
                            // false.
                            return major <= 6;
                        }
                        if ("iPad".equals(matcher.group(1))) {
                            // iPad compares major, then minor: iPad3.9 and iPad4.6 give true,
                            // iPad4.7 and iPad5.1 false.
                            return (major < 4) || (major == 4 && minor <= 6);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return false;
    }
}
