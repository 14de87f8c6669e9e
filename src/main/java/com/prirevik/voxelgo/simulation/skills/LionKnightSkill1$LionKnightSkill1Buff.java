package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.AOEOT;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * An area-over-time buff used by the Lion Knight's first skill. It shows a continuous shield
 * effect at the root bone and implements ILockedThreat. Against another instance of its own class,
 * isSameBuff is true and both the stack rule and the stack action are SAME_TYPE. For other buffs,
 * the rule falls back to the base class.
 */
public class LionKnightSkill1$LionKnightSkill1Buff extends AOEOT implements IBuff, IHasVFX, ILockedThreat {
    private LionKnightSkill1 skill;

    public LionKnightSkill1$LionKnightSkill1Buff(LionKnightSkill1 skill) {
        super();
        this.skill = skill;
    }

    @Override
    public final ParticleEffect2 getVfx() {
        return ParticleEffect2.ChosenOneArmor_skill1_buff_shield_continuous;
    }

    @Override
    public final HitLocation getHitLocation() {
        return HitLocation.ROOT_BONE;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
        return buff instanceof LionKnightSkill1$LionKnightSkill1Buff;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity target) {
        if (buff instanceof LionKnightSkill1$LionKnightSkill1Buff) return BuffResult2.SAME_TYPE;
        return super.getStackRule(buff, target);
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity target) {
        if (buff instanceof LionKnightSkill1$LionKnightSkill1Buff) return BuffKind.SAME_TYPE;
        // Unlike getStackRule, this method does not defer to the base class: every buff of another
        // class gets OTHER.
        return BuffKind.OTHER;
    }
}
