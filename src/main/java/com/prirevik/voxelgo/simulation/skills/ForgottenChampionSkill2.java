/*
 * Builds and applies the champion's second skill. applyEffect puts the damage-tick buff on the
 * owner and one shared heal-syphon status on every opposing unit. Each heal that the syphon
 * redirects calls tickSkill, which shortens the tick interval in steps toward a floor of stat W.
 * refreshChained must run before either of them, since it creates both buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.GatedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class ForgottenChampionSkill2 extends GatedSkill {

    private ForgottenChampionSkill2$ForgottenChampionDamageTick damageTick;
    private ForgottenChampionSkill2$ForgottenChampionHealSyphon healSyphon;
    private int hitCounter;

    // Called after each syphoned heal; every few heals the damage tick interval shrinks down to a floor.
    public static void tickSkill(BattleUnit unit) {
        SkillInstance tempSkill = unit.findSkill(AbilityType.FORGOTTEN_CHAMPION_2);
        if (tempSkill instanceof ForgottenChampionSkill2) {
            ForgottenChampionSkill2 btSkill = (ForgottenChampionSkill2) tempSkill;
            // Once the interval has reached stat W, heals stop counting. Example with interval
            // 3000, W 1000, Y 3 and Z 500: the third heal resets the counter and sets the interval
            // to max(1000, 2500) = 2500.
            if (btSkill.damageTick.getIntervalMillis() > SkillStats.getStatW(btSkill)) {
                btSkill.hitCounter++;
                if (btSkill.hitCounter >= SkillStats.getStatY(btSkill)) {
                    btSkill.hitCounter = 0;
                    btSkill.damageTick.setIntervalMillis(Math.max((int) SkillStats.getStatW(btSkill),
                                                                  btSkill.damageTick.getIntervalMillis() - (int) SkillStats.getStatZ(btSkill)));
                    btSkill.damageTick.reset();
                }
            }
        }
    }
    
    @Override
    protected void clearPrimaryTargeting() {
        this.primaryProfile.setEnabled(false);
    }

    @Override
    public void refreshChained() {
        // Each refresh zeroes the count and replaces both buffs; the syphon needs setSkill because
        // its heal redirect reads this skill.
        hitCounter = 0;
        damageTick = new ForgottenChampionSkill2$ForgottenChampionDamageTick(this, (byte) 0);
        healSyphon = new ForgottenChampionSkill2$ForgottenChampionHealSyphon((byte) 0);
        healSyphon.setSkill(this);
    }
    
    @Override
    protected void applyEffect(String visualEffect) {
        damageTick.setInterval((int) getPowerCost());
        damageTick.reset();
        this.owner.addBuff(damageTick, this.owner);
        
        Array<BattleUnit> units = TargetSelector.findAllUnits(this.owner, TargetSelector.opposingSide);
        for (int ii = 0; ii < units.size; ii++) {
            // The same syphon instance goes on every opposing unit.
            units.get(ii).addBuff(healSyphon, this.owner);
        }
    }

    @Override
    protected String getAnimationName() {
        return "skill2";
    }

}
