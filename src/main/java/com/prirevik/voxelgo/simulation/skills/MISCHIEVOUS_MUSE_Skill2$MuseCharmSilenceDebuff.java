/*
 * Wraps a charm and a later silence into one debuff. Building it puts a charm on the target at
 * once, and the silence is added when this wrapper's own timer runs out, when it is expired, or
 * when it is removed. All three paths go through applySilence, and its flag keeps the silence from
 * being added more than once. With a null target the constructor stops early and every later hook
 * returns at once.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class MISCHIEVOUS_MUSE_Skill2$MuseCharmSilenceDebuff extends SimpleDurationBuff implements IRemoveAwareBuff {

    private SimpleDurationBuff silenceBuff;
    private MISCHIEVOUS_MUSE_Skill2 skill;
    private SimpleDurationBuff charmBuff;
    private GameEntity target;
    private boolean silenceApplied;

    public MISCHIEVOUS_MUSE_Skill2$MuseCharmSilenceDebuff(MISCHIEVOUS_MUSE_Skill2 skill, SimpleDurationBuff silenceBuff, GameEntity target) {
        this.skill = skill;
        if (target == null) return;

        this.silenceBuff = silenceBuff;
        // The charm lasts the skill's power cost and uses the skill's active level as its
        // intensity, the same values the skill uses for an unchained charm.
        charmBuff = new CharmBuff(0.0F, 0.5F, skill.owner).setDuration(skill.getPowerCost()).setIntensity(skill.getActiveLevel());
        this.target = target;
        this.target.addBuff(charmBuff, skill.owner);
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity entity) {
        // Any other instance of this class counts as the same buff, whatever its target.
        return buff instanceof MISCHIEVOUS_MUSE_Skill2$MuseCharmSilenceDebuff;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity entity) {
        return buff instanceof MISCHIEVOUS_MUSE_Skill2$MuseCharmSilenceDebuff ? BuffResult2.REPLACE : super.getStackRule(buff, entity);
    }

    /** When the duration runs out, we'll add the new effect, and then remove it */
    @Override
    public final void onUpdate(GameEntity entity, long deltaMillis) {
        // A duration of -1 means no timer, and such a buff only ticks once expire() has set
        // expired.
        if (this.durationMillis == -1L && !this.expired) return;

        this.remainingMillis -= deltaMillis;
        // Example: 100 left and a step of 150 gives -50, which is clamped to 0 before the silence
        // is added and the buff is removed.
        if (this.remainingMillis <= 0L) {
            this.remainingMillis = 0L;
            if (this.target == null) return;

            // Silence goes on before removal; removal also fires onRemove, which applies the
            // silence only if it has not been applied yet.
            applySilence();
            this.target.removeBuff(this);
        }
    }

    @Override
    public final void expire() {
        if (this.target == null) return;

        applySilence();
        this.remainingMillis = 0L;
        expired = true;
    }

    @Override
    public final void onRemove(GameEntity entity) {
        if (this.target == null) return;
        applySilence();
    }

    private void applySilence() {
        if (silenceApplied) return;
        silenceApplied = true;
        this.target.addBuff(silenceBuff, skill.owner);
    }
}
