/*
 * Status kept on a HareRaiserSkill2 owner that turns a charmed enemy into a follow-up charm
 * attack. On each update it picks a charmed enemy within the skill's min range, removes that charm
 * and calls startCharmAttack. It shares charmTarget and attackStarted with the skill, and does
 * nothing while attackStarted is set.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class HareRaiserSkill2$HareRaiserSecondaryAttack extends SkillStatus<HareRaiserSkill2> implements IUpdateAwareBuff {

        private HareRaiserSkill2 skill;

        public HareRaiserSkill2$HareRaiserSecondaryAttack(HareRaiserSkill2 skill) {
            this.skill = skill;
        }

        @Override
        public final void onUpdate(GameEntity source, long amt) {
            super.onUpdate(source, amt);
            // Once a charm attack has begun, no new target is picked; startCharmAttack checks the
            // same flag.
            if (skill.attackStarted) {
                 return;
            }
            // A stunned or silenced owner starts nothing now; the search runs again on the next
            // update.
            if (skill.owner.hasBuffOfType(SimpleStunBuff.class) || skill.owner.hasBuffOfType(SilenceDebuff.class)) {
                 return;
            }
            float currentCD = skill.getMinRange();

            // The range comes from the skill's splash range (getMinRange). When no enemy qualifies,
            // charmTarget becomes null, so startCharmAttack would return at once.
            skill.charmTarget = TargetSelector.pickEnemy(skill.owner, TargetingPresets.frontFirst, RangeCondition.ofObject(skill.owner, currentCD), BuffTargetFilter.hasBuff(CharmBuff.class));

            if (skill.charmTarget == null) {
                return;
            }
            // The charm object itself is needed to remove it; a null result leaves without
            // starting the attack.
            CharmBuff charm = skill.charmTarget.getBuffOfType(CharmBuff.class);
            if (charm == null) {
                return;
            }
            // The charm is removed before the attack starts, so this charm cannot select the same
            // unit again.
            skill.charmTarget.removeBuff(charm);
            skill.startCharmAttack();
        }

    }
