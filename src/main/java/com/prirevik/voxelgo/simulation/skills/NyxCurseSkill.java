/*
 * A basic attack that fires one projectile at its target. It then fires one more at each other
 * enemy in bounds that carries a HollowCurseDebuff. All projectiles share the same damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import java.util.Iterator;

public class NyxCurseSkill extends BasicAttackSkill {
    @Override
    protected final void applyEffect(String event) {
        // The search runs before any projectile is fired, so it reflects the buffs present at cast
        // time.
        Array<BattleUnit> units = TargetSelector.findEnemiesInBounds(this.owner);
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.NYX_BASIC, this.damageSource);
        Iterator<BattleUnit> iterator = units.iterator();

        // every other cursed unit is hit by an extra projectile
        while(iterator.hasNext()) {
            BattleUnit unit = iterator.next();
            // The target is skipped here because it already got the first projectile.
            if(unit.hasBuffOfType(NYX_Skill2$HollowCurseDebuff.class) && unit != this.target) {
                ProjectileSpawner.createProjectileAtTarget(this.owner, unit, AttackVariant.NYX_BASIC, this.damageSource);
            }
        }

    }
}
