/*
 * Post-hit listener for the drama llama skill. When a chained skill exists, it gives the skill's
 * owner an epic attack buff whose damage is the chained skill's Y stat and whose duration is the
 * chained skill's power cost. It then sets the target's threat and applies a magic-damage-increase
 * debuff and a spit buff, both lasting this skill's power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;

final class DramaLlamaSkill2Hit implements HitListener {

    private DramaLlamaSkill2 skill;
    private DramaLlamaSkill2 otherSkill;

    DramaLlamaSkill2Hit(DramaLlamaSkill2 skill, DramaLlamaSkill2 otherSkill) {
        this.skill = skill;
        this.otherSkill = otherSkill;
    }

    @Override
    public void onHit(GameEntity actor, GameEntity target, AttackContext context) {
        // Without a chained skill the owner gets no attack buff, but the target effects below
        // still apply.
        if (skill.chainedSkill != null) {
            skill.owner.addBuff(new DramaLlamaSkill2.LlamaEpicAttack(skill).setAttackDamage(SkillStats
                    .getStatY(this.skill.chainedSkill)).setDuration(skill.chainedSkill.getPowerCost()), skill.owner);

        }
        target.setThreat(100);
        target.addBuff(new MagicDamageIncreaseDebuff().setDuration(this.skill.getPowerCost()), skill.owner);
        // The spit buff is tied to the second skill passed to the constructor, not to the skill
        // that hit.
        target.addBuff(new DramaLlamaSkill2.LlamaSpit(skill).setSkill(this.otherSkill).setDuration(this.skill.getPowerCost()), skill.owner);
    }



}
