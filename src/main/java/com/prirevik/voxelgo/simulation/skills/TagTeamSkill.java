package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.DurationVFX;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.skills.common.IStasis;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation2.ExpiringEffect;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Base of the tag-team heroes (the twin trackers' bow and blade). The two units are linked both
 * ways through getNextUnit: one fights while the other waits off the field. A tag swaps them: the
 * unit tagged out is parked in {@link #stasis}, and the one tagged in takes over its health,
 * energy, threat and transferable buffs (see TagTeamSwapAction).
 */
public abstract class TagTeamSkill extends CastingSkill implements SkillTargetingCallbacks {

    /** How long the swap's mist lingers on a unit tagging in or out, as in the hero preview. */
    private static final long PORTAL_EFFECT_MS = 3000L;

    /** The linked unit this skill's owner tags with; set at init and on every tag. */
    public BattleUnit partner;
    /** Set while the owner is tagged out; a suppressed skill does not act. */
    protected boolean suppressed;
    /** The stasis held by this skill's owner while it waits off the field. */
    public final Stasis stasis = new Stasis();
    /** The idle effect a tagged-in unit runs until its next action, kept to reach it later. */
    public ExpiringEffect stasisEffect;

    /** @return the animation clip cast by this skill, also the key of its stats */
    protected abstract String getKey();

    /** Fires the skill's effect at the cast event of the given animation. */
    protected abstract void fire(String animation);

    @Override
    protected void onInit() {
        super.onInit();
        this.partner = findPartner(this.owner);
    }

    @Override
    protected final String getAnimationName() {
        return getKey();
    }

    @Override
    protected final void applyEffect(String animation) {
        fire(animation);
    }

    @Override
    public boolean tryActivate(boolean requireInRange) {
        return !this.suppressed && super.tryActivate(requireInRange);
    }

    @Override
    public boolean canActOn() {
        return !this.suppressed;
    }

    /**
     * The unit tagging in lands just behind the partner it relieves (behind for the partner's
     * team), at touching distance, clamped inside the arena. The vector comes from GdxPools.
     */
    @Override
    public Vector3 getLaunchPosition(BattleUnit source, BattleUnit partnerUnit) {
        float gap = source.getHitRadius() + partnerUnit.getHitRadius();
        // Team 1 advances toward +x, so behind it is -x.
        float dx = partnerUnit.getTeam() == 1 ? -gap : gap;
        Vector3 launch = GdxPools.obtainVector3().set(partnerUnit.getPosition()).add(dx, 0.0f, 0.0f);
        AiDispatcher.clampToArena(launch);
        return launch;
    }

    @Override
    public void onTargetSelected(BattleUnit selected) {
        this.target = selected;
    }

    @Override
    public void onAttackFinished() {
        // The tag itself is finished by TagTeamFinishAction; nothing is kept per attack.
    }

    @Override
    public void onSkillStart() {
        this.suppressed = false;
    }

    @Override
    public void onSkillCancel() {
        // A cancelled tag leaves both units where they are.
    }

    /** @return the unit linked with the given tag-team unit, or null for an unlinked unit */
    public static BattleUnit findPartner(BattleUnit unit) {
        return unit.getNextUnit();
    }

    /** @return whether a unit in the given phase is on the field with its partner */
    static boolean hasGraftorcPartner(int phase) {
        return phase == PhaseType.STATE_ACTIVE;
    }

    /** Hides a unit that is tagging out: it shrinks away until it is tagged in again. */
    public static void applyStasisVisual(GameEntity unit) {
        unit.setScaleUniform(0.0f);
    }

    /**
     * Shows a unit that is tagging in at its combat size times the given factor (the unit's size
     * multiplier in battle, 1 in the hero preview).
     */
    public static void applyStasisVisualScaled(BattleUnit unit, float scale) {
        unit.setScaleUniform(DisplayDataUtil.getUnitScale(unit.getUnitType(), ScalingType.COMBAT) * scale);
    }

    /** Plays the swap's mist at the unit's feet, the bow's or the blade's by the unit's form. */
    public static void playPortalEffect(BattleUnit unit) {
        ParticleEffect2 mist = unit.getUnitType() == UnitType.SPECIAL_TT_BLADE
                ? ParticleEffect2.BlindFighterBlade_Skill2_mist : ParticleEffect2.BlindFighterBow_Skill2_mist;
        unit.addBuff(new DurationVFX().withVfx(mist, HitLocation.UNIT_BASE).setDuration(PORTAL_EFFECT_MS), unit);
    }

    /**
     * Readies a unit tagging in: it is put back on the field and its tag-team skills take over from
     * the given partner.
     */
    static void prepareTaggedUnit(BattleUnit incoming, BattleUnit relieved) {
        incoming.setSummonCount(PhaseType.STATE_ACTIVE);
        for (SkillInstance skill : incoming.getSkills()) {
            if (skill instanceof TagTeamSkill) {
                TagTeamSkill tagTeamSkill = (TagTeamSkill) skill;
                tagTeamSkill.partner = relieved;
                tagTeamSkill.suppressed = false;
            }
        }
    }

    /** Parks a unit that has tagged out: it is done on the field and its tag-team skills rest. */
    static void updateFinal(BattleUnit outgoing) {
        outgoing.setSummonCount(PhaseType.STATE_DONE);
        for (SkillInstance skill : outgoing.getSkills()) {
            if (skill instanceof TagTeamSkill) {
                ((TagTeamSkill) skill).suppressed = true;
            }
        }
    }

    /**
     * Hands the fight to the next unit of a tag once the outgoing one has gone: its tag-team skills
     * point at their partner again and may act.
     */
    static void updateNext(BattleUnit next) {
        if (next == null) {
            return;
        }
        for (SkillInstance skill : next.getSkills()) {
            if (skill instanceof TagTeamSkill) {
                TagTeamSkill tagTeamSkill = (TagTeamSkill) skill;
                tagTeamSkill.partner = findPartner(next);
                tagTeamSkill.suppressed = false;
            }
        }
    }

    /** Takes a stunned partner off the field of the world that holds it. */
    static void detachFromOwner(BattleUnit partner) {
        partner.getOwner().removeUnitWithEvent(partner);
        partner.setSummonCount(PhaseType.STATE_DONE);
    }

    /** The stasis of a unit waiting off the field: it cannot be targeted and casts no skill. */
    public static class Stasis extends UntargetableBuff implements IStasis, IPreventsSkills {
    }

    /** Keeps slows off a unit for the moment it tags in. */
    public static class SlowImmune extends SimpleDurationBuff$SoloMaxDurationBuff {
    }
}
