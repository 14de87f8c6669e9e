/*
 * An interval status on the warlord's owner. On each tick, while the owner is inside the arena, it
 * adds a freshly configured attack stack and sends falling and ground effect events.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleSkillIntervalStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

class ClassWarlordSkill$ClassWarlordTicker extends SimpleSkillIntervalStatus<ClassWarlordSkill> implements LabeledBuff {
	
	private ClassWarlordSkill warlordSkill;
	
	public ClassWarlordSkill$ClassWarlordTicker(ClassWarlordSkill skill) {
		this.warlordSkill = skill;
	}
	
	@Override
	protected void onTick(GameEntity owner) {
		// Outside the arena the tick adds no stack and sends no effects.
		if (!AiDispatcher.isInArena(owner.getPosition())) {
            return;
        }
		// configure runs before addBuff, so the stack already has its stats and skill reference
		// when it is handed over.
		owner.addBuff(new ClassWarlordSkill$ClassWarlordAttackStack((byte) 0).configure(this.warlordSkill), owner);
		EventBus.send(EffectFactory.createOffsetConfig(owner.getPosition(), ParticleEffect2.honor_warlord_falling, this.warlordSkill.getPowerCost(), 1.0F));
		EventBus.send(EffectFactory.createOffsetConfig(owner.getPosition(), ParticleEffect2.honor_warlord_ground, this.warlordSkill.getPowerCost(), 1.0F));
	}
}
