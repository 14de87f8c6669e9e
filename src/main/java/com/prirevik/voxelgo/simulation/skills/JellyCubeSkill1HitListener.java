package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * The jelly shot's hit: slows the unit by stat Z percent for the power cost and deals the max HP
 * share that the cast put in slowGroup.
 */
final class JellyCubeSkill1HitListener implements HitListener {

    private final JellyCubeSkill1 skill;

    JellyCubeSkill1HitListener(JellyCubeSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
        target.addBuff(new JellyCubeSkill1$JellyCubeSkill1Slow(this.skill, SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)))
                .setDuration(this.skill.getPowerCost()), this.skill.owner);
        if (this.skill.slowGroup != null) {
            CombatHelper.doDamage(this.skill.owner, this.skill.slowGroup, target);
        }
    }
}
