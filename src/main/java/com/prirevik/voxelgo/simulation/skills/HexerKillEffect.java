/*
 * Hit listener for HexerSkill that empties the struck target's energy and reports the change as an
 * effect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class HexerKillEffect implements HitListener {

    private HexerSkill skill;
    
    HexerKillEffect(HexerSkill skill) {
        this.skill = skill;
    }

    // drains all of the target's energy
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // The event is sent before setEnergy(0), so the negative amount is the energy actually
        // removed: a target at 40 energy yields -40.
        EventBus.send(EffectFactory.createDurationEffectState(target, -target.getEnergy(), this.skill));
        target.setEnergy(0.0F);
    }

}
