/*
 * A timed buff on the owner that curses each target the holder hits, and adds the skill's X stat
 * to damage the holder deals to cursed targets. onHit adds a new Cursed that lasts the power cost
 * and is credited to the skill and its owner. modifyDamage only checks whether the target has
 * Cursed. setSkill must be called before either method runs.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage1;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WarCursedTouchSkill$WarCurseOnHit extends SimpleDurationBuff implements IModifyDamageDealtStage1, INonTransferrable, IOnHitAwareBuff, LabeledBuff {
    private WarCursedTouchSkill skill;

    public final void setSkill(WarCursedTouchSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // No attack filter is applied here, so every hit that reaches onHit applies a curse.
        Cursed cursed = new Cursed();
        cursed.setDuration(skill.getPowerCost());
        target.addBuffFromSkill(cursed, skill.getOwnerUnit(), skill);
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        // Any Cursed counts, not only one from this skill. Example: with X 15, a hit of 40 on a
        // cursed target returns 55.
        if (target.hasBuffOfType(Cursed.class)) {
            return damage + SkillStats.getStatX(this.skill);
        }

        return damage;
    }
}
