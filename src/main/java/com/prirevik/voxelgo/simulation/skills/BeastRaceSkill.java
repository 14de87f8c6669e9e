/*
 * On each refresh during day, writes stat X as attack damage into the shared map and adds a new
 * attack buff; otherwise empties the map.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class BeastRaceSkill extends TimedSkill {
    public ObjectFloatMap<ItemStat> statAdditions = new ObjectFloatMap();

    @Override
	public final void refreshChained() {
        // At night the map is cleared, so buffs from earlier daytime refreshes add nothing.
        if (this.owner.getOwner().hasFlag(ObjectFlag.IS_DAY)) {
            // put replaces the previous entry, so the map holds one attack-damage value however
            // many day refreshes occur.
            this.statAdditions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatX(this));
            this.owner.addBuff(new BeastRaceSkill$BeastAttackBuff().setSkill(this), this.owner);
        } else {
            this.statAdditions.clear();
        }
    }
}
