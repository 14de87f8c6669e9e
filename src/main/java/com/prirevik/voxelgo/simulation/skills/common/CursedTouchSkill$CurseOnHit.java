package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Curses each unit the holder hits for the skill's power cost, and adds stat X to the holder's
 * damage against cursed targets.
 */
public class CursedTouchSkill$CurseOnHit extends SkillStatus<SkillInstance> implements IModifyDamageDealtStage1, INonTransferrable, IOnHitAwareBuff {

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        Cursed cursed = new Cursed();
        cursed.setDuration(this.skill.getPowerCost());
        // Credit goes to the skill owner, not to the source of the hit.
        target.addBuffFromSkill(cursed, this.skill.getOwnerUnit(), this.skill);
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        // The bonus applies to any target with a Cursed buff, including curses from other
        // sources.
        if (target.hasBuffOfType(Cursed.class)) {
            return damage + SkillStats.getStatX(this.skill);
        }
        return damage;
    }
}
