/*
 * Targets entities that pass the in-bounds filter, with the picker cleared. After the 1.5
 * animation delay it gives each chosen target its own damage-over-time buff. It then fires one
 * rain animation event on the caster.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class UnicornSkill1 extends CastingSkill {
    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
               primaryProfile.setPicker((TargetPicker) null);
    }

    @Override
    protected final float getAnimationDelay() {
        return 1.5f;
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    @Override
    protected final void applyEffect(String action) {
        for (int i = 0; i < this.targets.size; i++) {
            GameEntity curTarget = this.targets.get(i);
            // Each target gets a new instance, so ticks stay separate per target. The DOT uses the
            // skill's damageSource, takes its interval from getMaxHits and its duration from
            // getPowerCost.
            curTarget.addBuff(new UnicornSkill1$UnicornWeakSauce(this, (byte) 0).setDamageSource(damageSource).setInterval(getMaxHits()).setDuration(getPowerCost()), owner);
        }

        // Sent once per cast after the loop, even when the target list is empty.
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) owner, FrameSequences.getPath("dungeon_corn_skill1_rain")));
    }
}
