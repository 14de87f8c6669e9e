/*
 * A status placed on the caster by WanderingSwordSkill2 when its cast check passes. It cuts
 * incoming damage by the skill's damageReduction fraction and keeps a looping visual on the unit.
 * onPreDamage scales each hit that is not disabled. onUpdate counts remainingTime down, and each
 * time it reaches zero it sends a new looping labeled effect and adds another 2000 ms segment.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WanderingSwordSkill2$WanderingSwordMeditationBuff extends SkillStatus<WanderingSwordSkill2> implements IAddAwareBuff, IImmovable, IPreDamageAwareBuff {

    /**
     * Milliseconds left in the current effect segment. Starting at 0 makes the first update send
     * an effect at once.
     */
    private long remainingTime = 0L;

    /**
     * Chooses the _a sequence. It is true only until the first segment is sent, so every later
     * segment uses _b.
     */
    private boolean useFirstEffect = true;

    @Override
    public void onAdded(GameEntity fromUnit, GameEntity buffedUnit) {
    }

    @Override
    public void onPreDamage(GameEntity fromUnit, GameEntity buffedUnit, AttackContext damageInstance, SkillInstance parentDamageInstance) {
        if (damageInstance.isDisabled()) {
            // Do nothing
            return;
        }
        // Keeps (1 - damageReduction) of the hit. Example: 200 damage with a reduction of 0.4
        // becomes 200 - 80 = 120.
        damageInstance.setAmount(damageInstance.getAmount() - this.skill.damageReduction * damageInstance.getAmount());
    }

    @Override
    public void onUpdate(GameEntity buffedUnit, long delta) {
        super.onUpdate(buffedUnit, delta);
        this.remainingTime -= delta;

        // remainingTime is decreased by delta on each update, so this branch runs again once the
        // current segment has elapsed.
        if (this.remainingTime <= 0) {
            // Add another loop
            if (this.useFirstEffect) {
                EventBus.send(EffectFactory.createLabeledEntityEvent(buffedUnit, FrameSequences.getPath("turtle_samurai_skill2_loop_2000_a")).setLooping(
                        true));
                this.useFirstEffect = false;
                // Adding 2000 rather than setting it carries any overshoot. If a large delta left
                // remainingTime at -30, the next segment lasts 1970 ms.
                this.remainingTime += 2000;
            } else {
                EventBus.send(EffectFactory.createLabeledEntityEvent(buffedUnit, FrameSequences.getPath("turtle_samurai_skill2_loop_2000_b"))
                        .setLooping(true));
                this.useFirstEffect = false;
                this.remainingTime += 2000;
            }
        }
    }
}
