/*
 * Runs on each basic-attack hit while the owner has both the Brimstone Basic buff and the
 * BRIMSTONE_2 skill. Hits alternate between two kinds, driven by a flag stored on BrimstoneSkill.
 * On a shield hit the owner gets a shield. With a chained skill, that hit also stuns and silences
 * the target and shields the allies that come first in threat order. Every handled hit then sets
 * the multiplier on the skill's shared damage source and flips the flag.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class BrimstoneHitHandler implements HitListener {

    /**
     * Holds the alternate flag, threat order, chained skill and damage source that this handler
     * reads and changes.
     */
    private BrimstoneSkill skill;

    BrimstoneHitHandler(BrimstoneSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext result) {
        // Looked up by ability type on every hit and cast to BRIMSTONE_Skill2.
        BRIMSTONE_Skill2 pureMinionSkill = (BRIMSTONE_Skill2) skill.owner.findSkill(AbilityType.BRIMSTONE_2);
        // If the buff or the skill is missing, nothing happens: no shield, the multiplier is
        // unchanged and the flag is not flipped.
        if( skill.owner.hasBuffOfType(BRIMSTONE_Skill2$BrimstoneBasicBuff.class) && pureMinionSkill != null) {
            if( alternateHit() ) { // Shield the owner
                // The shield amount is the owner's max HP times the second skill's second stat
                // taken as a fraction. It lasts that skill's power cost.
                skill.owner.addBuff(new SimpleShieldBuff(BuffKind.NORMAL )
                                .setShieldAmount(skill.owner.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatY(pureMinionSkill)))
                                .setDuration(pureMinionSkill.getPowerCost()),
                        skill.owner);
                EventBus.dispatch( EffectFactory.createOffsetConfig(skill.owner.getPosition(), ParticleEffect2.DemonLord_Skill2_Impact, -1.0f, 1.0f) );

                if( skill.chainedSkill != null ) {
                    // The stun and the silence both use the chained skill's power cost as duration
                    // and its active level as intensity.
                    target.addBuff(new SimpleStunBuff().setDuration(skill.chainedSkill.getPowerCost()).setIntensity(skill.chainedSkill.getActiveLevel()), skill.owner);
                    target.addBuff(new SilenceDebuff().setDuration(skill.chainedSkill.getPowerCost()).setIntensity(skill.chainedSkill.getActiveLevel()), skill.owner);

                    // Give allies shields as well
                    Array<BattleUnit> allies = TargetSelector.findAllUnits(skill.owner, TargetSelector.sameSide);
                    // Sorting by threatOrder decides which allies come first and so which ones get
                    // a shield.
                    allies.sort(skill.threatOrder);
                    // The chained skill's fourth stat, truncated to an int, caps how many allies
                    // are shielded.
                    int numAllies = (int) SkillStats.getStatW(skill.chainedSkill);
                    for( int i = 0; i < numAllies && i < allies.size; i++ ) {
                        // Skipping the owner raises the cap by one, so the full count of other
                        // allies is still shielded. The i < allies.size bound ends the loop when
                        // the list runs out. Example: with a cap of 2 and the owner at index 0,
                        // indices 1 and 2 are shielded.
                        if( allies.get(i) == skill.owner ) { numAllies++; continue; } // Don't give yourself shield
                        // Each ally's shield is its own max HP times the chained skill's second
                        // stat as a fraction, and lasts the power cost of the second skill.
                        allies.get(i).addBuff(new SimpleShieldBuff(BuffKind.NORMAL )
                                        .setShieldAmount(allies.get(i).getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatY(skill.chainedSkill)))
                                        .setDuration( pureMinionSkill.getPowerCost() ),
                                skill.owner);
                    }
                }
            }

            // Alternate the damage multiplier between hits
            float mult = 0;
            // Starting from false, the first handled hit gives no shield and sets the multiplier
            // to the second skill's first stat plus the chained skill's. The next hit gives the
            // shield and sets the multiplier to 0, and the pattern repeats.
            if( !skill.alternate ) {
                mult = SkillStats.getStatX(skill.owner.findSkill(AbilityType.BRIMSTONE_2));
                if( skill.chainedSkill != null ) {
                    mult += SkillStats.getStatX(skill.chainedSkill);
                }
            }
            skill.damageSource.setMultiplier( mult );
            skill.alternate = !skill.alternate;
        }
    }

    /**
     * True selects the shield branch. The flag lives on the skill, so its value carries over from
     * one hit to the next.
     */
    private boolean alternateHit() {
        return skill.alternate;
    }

}
