package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * After the staff bolt hits, a chained skill strikes the unit again through the watcher, for the
 * chained skill's stat X.
 */
final class MagpieMageSkill2HitListener implements HitListener {

    private final MAGPIE_MAGE_Skill2 skill;

    MagpieMageSkill2HitListener(MAGPIE_MAGE_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
        if (this.skill.chainedSkill != null && this.skill.watcher != null) {
            this.skill.watcher.setDamage(SkillStats.getStatX(this.skill.chainedSkill));
            CombatHelper.doDamage(this.skill.owner, this.skill.watcher, target);
        }
    }
}
