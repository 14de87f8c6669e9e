package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Blinds and damages the units around the hit target.
 */
final class BlindHitListener implements HitListener {

    private BaaZookaSkill skill;

    BlindHitListener(BaaZookaSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
        // Every unit the selector returns near the hit target, within the radius from
        // getMinRange(), is blinded and then damaged, so the damage call runs on the same
        // list after the blinds are applied.
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(skill.owner, RangeCondition.ofObject(target, skill
                .getMinRange()));
        for (int i = 0; i < targets.size; i++) {
            // Each unit gets its own BlindBuff instance, with the duration taken from
            // getPowerCost().
            targets.get(i).addBuff(new BlindBuff().setDuration(skill.getPowerCost()), skill.owner);
        }

        // Now we do the damage
        CombatHelper.doDamage(skill.owner, skill.damageSource, targets);

        // The array comes from the selector, so it goes back through freeArray only after the
        // damage call has finished reading it.
        TargetSelector.freeArray(targets);
    }
}
