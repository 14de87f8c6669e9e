/*
 * Keeps the Brutal Axe owner from dying by cancelling lethal damage or preventing death, holding
 * health at 1 and starting a death state whose removal revives the unit. It also counts revives
 * and works out the health fraction for the next one, which the label reports.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IPreventDeath;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrutalAxeSkill2$BrutalAxeDeathCheck extends SimpleDurationBuff implements IPreDamageAwareBuff, IPreventDeath, IUpdateAwareBuff, LabeledBuff
{
    int reviveCount;

    SkillBuilder deathDamage;
    BrutalAxeSkill2 skill;
    /**
     * Set to false once a revive is counted and back to true by the death state's onRemove, so
     * repeated lethal hits during one death state add only one revive.
     */
    public boolean firstCheck = true;


    private void reviveStep() {
        if(firstCheck) {
            reviveCount++;
        }

        firstCheck = false;

        // The revive fraction drops by stat Z per revive: with Y 0.5, Z 0.1 and one revive it is
        // 0.4.
        nextRevivePercent = (SkillStats.getStatY(skill) - (SkillStats.getStatZ(skill) * reviveCount));

        skill.applyDeathBuffs();
        getOwner().addBuff(new BrutalAxeSkill2$BrutalAxeDeathState(skill).setDuration(skill.getPowerCost()), getOwner());
    }

    @Override
    public void onPreventDeath(BattleUnit self) {
        self.setHealth(1.0f, null);
        triggerRevive();
    }

    private void triggerRevive() {

        reviveStep();

        skill.activate(true);
    }

    float nextRevivePercent;

    @Override
    public String getLabel()
    {
        return "REVS LEFT: " + (SkillStats.getStatW(skill) - reviveCount) + ", NEXT REV HP: " + (nextRevivePercent * 100f) + "%";
    }

    @Override
    public void onPreDamage(GameEntity attacker, GameEntity target, final AttackContext attack, SkillInstance skillInstance) {
        // Damage equal to current health also counts as lethal, and the attack is ended and
        // cancelled before health is pinned at 1.
        if(attack.getAmount() >= target.getHealth()) {
            attack.markEnded(true);
            attack.markCancelled(true);

            target.setHealth(1.0f, "");
            this.triggerRevive();
        }
    }
}
