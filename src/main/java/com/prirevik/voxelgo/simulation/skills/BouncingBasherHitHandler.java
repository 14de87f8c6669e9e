/*
 * On each hit, deals fixed damage taken from the skill's third stat to the target and stuns it for
 * the fourth stat in seconds. It also gives the skill's owner a trample buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class BouncingBasherHitHandler implements HitListener {
    
    private BOUNCING_BASHER_Skill1 skill;

    
    BouncingBasherHitHandler(BOUNCING_BASHER_Skill1 skill) {
        this.skill = skill;
    }
    

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext result) {
        CombatHelper.doDamage(this.skill.owner, SkillBuilder.fixedDamage(SkillStats.getStatZ(this.skill)), target);
        
        // The fourth stat counts seconds, so a value of 2 gives a 2000 ms stun. The cast to long
        // drops any fraction before the multiply, so 1.5 also gives 1000 ms.
        target.addBuff(new SimpleStunBuff().setDuration((long) SkillStats.getStatW(this.skill) * 1000L),
                this.skill.owner);
        
        // The trample buff takes the skill's kick damage and minimum range as its attacker
        // settings, max hits as its interval and power cost as its duration.
        this.skill.owner.addBuff(
                new BOUNCING_BASHER_Skill1$KangarooTrample(this.skill)
                        .setAttacker(this.skill.kickDamage, this.skill.getMinRange())
                        .setInterval(this.skill.getMaxHits())
                        .setDuration(this.skill.getPowerCost()),
                this.skill.owner);
    }

}
