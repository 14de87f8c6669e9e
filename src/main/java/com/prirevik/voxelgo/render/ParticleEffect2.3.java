package com.prirevik.voxelgo.render;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public enum ParticleEffect2 {
    ;

    /**
     * The array is shared by every caller, so writing into it changes what later callers of
     * getValues see.
     */
    private static ParticleEffect2[] cachedValues = values();

    public static ParticleEffect2[] getValues() {
        return cachedValues;
    }
    
    /**
     * Both maps are keyed by enum and are kept as inverses: an effect listed under a unit type
     * maps back to that type.
     */
    private static final Map<UnitType, Set<ParticleEffect2>> effectsByCategory = new EnumMap<>(UnitType.class);
    private static final Map<ParticleEffect2, UnitType> categoryByEffect = new EnumMap<>(ParticleEffect2.class);

    /**
     * Skins share the base effect's answer because the switch runs on the stripped effect.
     */
    public final boolean isNotProjectile() {
        switch(stripSkin(this)) {
            case AirElemental_attack_airball_proj:
            case SplashPhoenix_attack_bubble_proj:
            case SplashPhoenix_skill2_floating_bubble_proj:
            case Tentacle_attack_laser_projectile:
            case spiritmancer_attack:
            case spiritmancer_heal:
            case spiritmancer_tank:
            case Katniss2_skill2_arrow_proj:
            case Katniss2_attack_arrow_proj:
            case SurgePhoenix_skill2_lightning_orbit_proj:
            case GeodeHedgehog_Attack_Projectile:
            case BabyHippo_Attack_Cloud:
            case PortalArchitect_Skill2_Portal_Cont:
            case WaterMage_floating_head:
            case WaterSorceress_Skill2_WaterOrb_Proj:
                return false;
            default: return true;
        }
    }

    /**
     * Maps a skinned effect to its base constant by cutting the name at the first "_skin"; if no
     * constant has that prefix, the effect itself is returned.
     */
    private static ParticleEffect2 stripSkin(ParticleEffect2 effect) {
        if (effect.name().contains("_skin")) {
            return AdNetwork.tryValueOf(ParticleEffect2.class,
                    effect.name().substring(0, effect.name().indexOf("_skin")), effect);
        }
        return effect;
    }

    /**
     * Returns the scale for the given effect, in general how big the effect is compared to a unit.
     */
    public final float getScale() {
        // Cases are ordinals of the skinless effect; early returns are not scaled by the unit.
        int ordinal = stripSkin(this).ordinal();
        float scale = 2.0f;
        switch (ordinal) {
            case 895:
                return 2.0f;
            case 36:
                return 1.5f;
            default: {
                switch (ordinal) {
                    case 566:
                    case 571:
                        scale = 0.55f;
                        break;
                    case 564:
                    case 117:
                        scale = 0.8f;
                        break;
                    case 657:
                        scale = 15f;
                        break;
                    case 329:
                    case 334:
                    case 332:
                        scale = 0.85f;
                        break;
                    case 26:
                    case 27:
                    case 28:
                    case 33:
                    case 205:
                    case 270:
                        scale = 1.5f;
                        break;
                    case 804:
                    case 811:
                        // Keeps the initial scale of 2.
                        break;
                    case 1052:
                    case 1054:
                    case 1053:
                        return 1f;
                    case 653:
                    case 645:
                        return 2f;
                    case 897:
                        return 3f;
                    case 40:
                    case 38:
                        return 0.5f;
                    case 906:
                    case 908:
                    case 910:
                        return 2.0f;
                    case 911:
                    case 909:
                        return 2.5f;
                    case 402:
                        return 2.0f;
                    default:
                        scale = 1f;
                        break;
                }

                // Only non-early-return cases reach here, so the unit scale multiplies 0.55, 0.8,
                // 0.85, 1.5, 2, 15 or the default 1; e.g. 0.8 with a unit scale of 2 gives 1.6.
                UnitType category = categoryByEffect.get(stripSkin(this));
                // Effects with no category keep the bare scale.
                return category != null ? scale * DisplayDataUtil.getUnitScale(category) : scale;
            }
        }
    }

    /**
     * Matches this exact constant, so skinned variants fall to 1.
     */
    public final float getRipplingScale() {
        switch (this) {
            case Yoda_Skill2_Rippling_Base:
            case Yoda_Skill2_Rippling_Dots:
            case Yoda_Skill2_Hand:
                return 2f;
            default:
                return 1f;
        }
    }

    /**
     * Unlike getScale, this switches on the effect's own ordinal, not the stripped one, so a
     * skinned effect matches only if its own ordinal is listed.
     */
    public final boolean isWide() {
        // Cases are ordinals of this effect.
        int ordinal = ordinal();
        switch (ordinal) {
            case 89:
            case 100:
                return true;
            case 1052:
            case 1054:
            case 1053:
                return true;
            default:
                return false;
        }
    }

    public final boolean isConcentricRing(){
        switch(this){
            case Owlbear_skill2_concetric_ring:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null for a unit type with no entry in the map.
     */
    public static Set<ParticleEffect2> getTypes(UnitType type) {
        return effectsByCategory.get(type);
    }

    private static Map<ParticleEffect2, String> atlasByEffect;



    /**
     * Returns null for an effect with no atlas entry.
     */
    public static String getName(ParticleEffect2 effect){
        return atlasByEffect.get(effect);
    }

    public static String getBlankName(){
        return "";
    }

}
