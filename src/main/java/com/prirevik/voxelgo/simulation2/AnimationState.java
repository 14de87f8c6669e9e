/*
 * Maps each animation state to the clip name an entity's model uses, picking per-unit-type names
 * by enum constant or by ordinal and otherwise falling back to the state's own lowercase name.
 * clipFor dispatches on the state, and attack has no special case, so it returns its name.
 * playAnimations queues the victory clip on a unit as string flag effects, followed by a separate
 * looping clip when victoryLoopClip supplies one.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Definition of the possible states of an animation.
 */
public enum AnimationState {
    idle,
    walk,
    attack,
    hit,
    death,
    victory;

    /**
     * Non-BattleUnit targets and units with a null or unlisted type all get "idle".
     */
    private static String idleClip(GameEntity target) {
        if (target instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit)target;
            UnitType type = unit.getUnitType();
            if (type != null) {
                switch (type) {
                case BROOM_GUARD:
                case SPARK_PHOENIX:
                    return "Idle";
                case GRANNY_GARDENER:
                    // This clip name has a trailing space.
                    return "idle ";
                default:
                    break;
                }
            }
        }
        return "idle";
    }

    /**
     * Takes the unit type rather than the entity, so clipFor passes null for non-BattleUnit
     * targets, and null yields "walk". The two tentacle NPC types play their idle clip while
     * walking.
     */
    public static String walkClip(UnitType type) {
        if (type != null) {
            switch (type) {
            case BROOM_GUARD:
                return "Walk";
            case NPC_TENTACLE_MELEE:
            case NPC_TENTACLE_RANGED:
                return "idle";
            default:
                break;
            }
        }
        return "walk";
    }

    /**
     * Non-BattleUnit targets get "hit"; a BattleUnit defers to hitClipForType, which also handles
     * a null type.
     */
    public static String hitClip(GameEntity target) {
        if (target instanceof BattleUnit) {
            UnitType type = ((BattleUnit)target).getUnitType();
            return hitClipForType(type);
        }
        return "hit";
    }


    public static String hitClipForType(UnitType unit) {


        // The three tentacle types reuse their idle clip as the hit reaction.
        if (unit != null) {
            switch (unit) {
                case BROOM_GUARD:
                case SPARK_PHOENIX:
                case ICE_BERG:
                    return "Hit";
                case SPECIAL_TENTACLE:
                case NPC_TENTACLE_RANGED:
                case NPC_TENTACLE_MELEE:
                    return "idle";
                default:
                    break;
            }
        }

        return "hit";
    }

    /**
     * Unlisted ordinals and non-BattleUnit targets fall back to victory.name(), the lowercase
     * "victory". For example, ordinal 99 gives "victory_loop" directly, while ordinal 97 gives
     * "victory_start" here and "victory_loop" from victoryLoopClip, so playAnimations queues two
     * effects for it.
     */
    public static String victoryClip(GameEntity target) {
        if (target instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit)target;
            UnitType type = unit.getUnitType();
            // Unit types are matched by ordinal.
            switch (type.ordinal()) {
            case 144: return "Victory";
            case 152:
            case 138:
            case 133:
            case 66:
            case 67:
            case 150:
            case 97:
            case 102:
            case 110: return "victory_start";
            case 93:
            case 92: return "skill2";
            case 99:
            case 145:
            case 154:
            case 158: return "victory_loop";
            default:
                return victory.name();
            }
        }
        return victory.name();
    }
    
    /**
     * AnimationAction.isRecyclable compares its clip against this result, so a running death clip
     * is not recycled. Unlisted ordinals and non-BattleUnit targets give "death".
     */
    public static String deathClip(GameEntity target) {
        if (target instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit)target;
            UnitType type = unit.getUnitType();
            // Unit types are matched by ordinal.
            switch (type.ordinal()) {
            case 144: return "Death";
            case 150: return "death";
            case 71: return "defeat";
            case 86: return "death_end";
            case 148: return "death_loop";
            default:
                return death.name();
            }
        }
        return death.name();
    }

    /**
     * Gives the same name as deathClip for every ordinal: deathClip's case 150 returns "death",
     * which is what the default returns here.
     */
    public static String deathClipForType(UnitType type) {
        // Unit types are matched by ordinal.
        switch (type.ordinal()) {
        case 144: return "Death";
        case 71: return "defeat";
        case 86: return "death_end";
        case 148: return "death_loop";
        default:
            return death.name();
        }
    }
    
    /**
     * Null means the unit's victory has no separate loop clip; playAnimations uses that null to
     * choose between one and two effects.
     */
    public static String victoryLoopClip(BattleUnit unit) {
        // Unit types are matched by ordinal.
        switch (unit.getUnitType().ordinal()) {
            case 152:
            case 97:
            case 138:
            case 133:
            case 66:
            case 67:
                return "victory_loop";

            default:
                return null;
        }
    }
    
    public static void playVictory(BattleUnit unit) {
        // Passes a loop count of 1, so a unit with a loop clip plays it one time after the start
        // clip.
        playAnimations(unit, 1);
    }
    
    public static void playAnimations(BattleUnit unit, int loopCount) {
        String victoryClip = AnimationState.victoryClip(unit);
        String loopClip = AnimationState.victoryLoopClip(unit);
        // With a loop clip, the start clip always gets a count of 1 and loopCount goes to the loop
        // clip; without one, loopCount applies to the victory clip itself.
        if (loopClip != null) {
            unit.addAction(SimulationFactory.createStringFlagEffect(unit, victoryClip, 1, false));
            unit.addAction(SimulationFactory.createStringFlagEffect(unit, loopClip, loopCount, false));
        } else {
            unit.addAction(SimulationFactory.createStringFlagEffect(unit, victoryClip, loopCount, false));
        }
    }

    /**
     * For walk, non-BattleUnit targets pass a null type; attack reaches the default and returns
     * "attack" from name().
     */
    public final String clipFor(GameEntity target) {
        switch (this) {
        case idle:
            return idleClip(target);
        case hit:
            return hitClip(target);
        case death:
            return deathClip(target);
        case victory:
            return victoryClip(target);
        case walk:
            return walkClip(target instanceof BattleUnit ? ((BattleUnit)target).getUnitType() : null);
        default: // attack
            break;
        }
        return this.name();
    }
}
