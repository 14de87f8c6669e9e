/*
 * Last step of the silence explosion timeline: it gathers the dying unit's enemies, strips their
 * shield buffs, deals the trigger's damage and posts a hit-location effect on each. The trigger
 * carries SilenceExplosionSkill as its hit listener, so hits also pass through its onHit. The
 * array from TargetSelector is returned with freeArray once done.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class ShieldBurstCallback implements aurelienribon.tweenengine.TweenCallback {
    private SilenceExplosionSkill owner;
    private BattleUnit target;
    private SkillBuilder trigger;

    ShieldBurstCallback(SilenceExplosionSkill skill, BattleUnit unit, SkillBuilder skillTrigger) {
        this.owner = skill;
        this.target = unit;
        this.trigger = skillTrigger;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        Array enemies = TargetSelector.findEnemies((GameEntity) this.target);
        // Strip every shield before the burst hits
        for (BattleUnit enemy : (Array<BattleUnit>) enemies) {
            // Repeats until no shield is left, because getBuffOfType yields one buff per call and
            // a unit may hold several; null entries are skipped. Shields go before the damage call
            // so they absorb nothing.
            while (enemy != null && enemy.hasBuffOfType(IShieldBuff.class)) {
                enemy.removeBuff(enemy.getBuffOfType(IShieldBuff.class));
            }
        }
        CombatHelper.doDamage(this.target, this.trigger, enemies);
        for (int i = 0; i < enemies.size; i++) {
            EventBus.send(EffectFactory.createTargetConfig((BattleUnit) enemies.get(i), "HitLocation", ParticleEffect2.MagicShrek_Death_Explosion, -1.0f, 0.75f, false, false));
        }
        TargetSelector.freeArray(enemies);
    }
}
