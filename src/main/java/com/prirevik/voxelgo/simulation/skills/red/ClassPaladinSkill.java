/*
 * Timed skill that, on each refreshChained, adds a debuff monitor to its owner and a one-shot
 * shield buff to back-row allies. An ally is skipped only when its linked unit is the unit that
 * getNextUnit returns.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.BattleSide;

public class ClassPaladinSkill extends TimedSkill {
    @Override
    public final void refreshChained() {
        super.refreshChained();
        this.owner.addBuff((new ClassPaladinSkill$ClassPaladinDebuffMonitor(this)).setSkill(this), this.owner);
        Array<BattleUnit> allies = this.getAllies();

        for(int i = 0; i < allies.size; ++i) {
            if(((BattleUnit)allies.get(i)).getUnitProfile() == BattleSide.BACK) {
                BattleUnit backlineAlly = (BattleUnit)allies.get(i);
                BattleUnit frontRanker = backlineAlly.getNextUnit();
                // An ally with no next unit gets the buff, and so does an ally linked to some
                // other unit.
                if(frontRanker == null || backlineAlly.getLinkedUnit() != frontRanker) {
                    backlineAlly.addBuff(new ClassPaladinSkill$ClassPaladinBacklineAllyBuff(this), this.owner);
                }
            }
        }

    }
}
