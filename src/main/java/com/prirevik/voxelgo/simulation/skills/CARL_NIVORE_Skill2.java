/*
 * Sets up the blood boost when the skill refreshes: one boost on the owner and a watcher on every
 * enemy found at that time. Hits add watchers to further opposed units that are not the owner, not
 * elite, not resurrected and not already watched.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.ResurrectedStatus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class CARL_NIVORE_Skill2 extends TimedSkill
{

	private CARL_NIVORE_Skill2$CarlNivoreBloodBoost bloodBoost;

	public CARL_NIVORE_Skill2() {
    }

    @Override
    public void refreshChained() {
        super.refreshChained();

        Array<BattleUnit> enemies = TargetSelector.findEnemies(owner);

        bloodBoost = new CARL_NIVORE_Skill2$CarlNivoreBloodBoost(this, owner);
		owner.addBuff(bloodBoost, owner);

        for (BattleUnit enemy : enemies){
            enemy.addBuff(new CARL_NIVORE_Skill2$CarlNivoreBloodBoostWatcher(this, bloodBoost), owner);
        }
    }

    @Override
    public void onTargetHit(BattleUnit battleUnit) {

        boolean eligibleTarget = battleUnit != owner && !battleUnit.isElite() && !battleUnit.hasBuffOfType(ResurrectedStatus.class);
        // Skipping units that already have a watcher keeps a hit from adding a second one.
        if (TargetSelector.areOpposed(owner, battleUnit) && eligibleTarget && !battleUnit.hasBuffOfType(CARL_NIVORE_Skill2$CarlNivoreBloodBoostWatcher.class)) {
            battleUnit.addBuff(new CARL_NIVORE_Skill2$CarlNivoreBloodBoostWatcher(this, bloodBoost), owner);
        }
    }

}
