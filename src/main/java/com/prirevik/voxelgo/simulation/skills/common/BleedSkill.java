package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

/**
 * A damage dealer skill (BLEED) that makes the owner's hits apply a bleed, as the war rendition
 * does, with the bleed lasting the skill's power cost.
 */
public class BleedSkill extends TimedSkill {

    public Attacker bleedStat;

    @Override
    protected final void onInit() {
        // bleedStat must exist before the first hit, since onHit reads it.
        this.bleedStat = SkillBuilder.create(this, DamageType.PRIMARY).setNotChainable(false);
        owner.addBuff(new BleedOnHit().setSkill(this), owner);
    }

    /** Adds a bleed to each unit the holder hits. */
    public static class BleedOnHit extends SimpleDurationBuff implements IBuff, INonTransferrable, IOnHitAwareBuff {

        private BleedSkill skill;

        public final BleedOnHit setSkill(BleedSkill skill) {
            this.skill = skill;
            return this;
        }

        @Override
        public final void onHit(GameEntity source, GameEntity target, AttackContext dmgInst) {
            // Non-units, non-chainable attacks and limited attacks never apply a bleed; the last
            // two keep bleeds from triggering further bleeds.
            if (!(target instanceof BattleUnit) || !dmgInst.isChainable() || dmgInst.isLimited()) {
                return;
            }
            // A buff put on directly (the combat debug window does) has no skill yet; it takes
            // the holder's own BLEED skill, and without one it applies nothing.
            if (this.skill == null) {
                if (!(source instanceof BattleUnit) || !(((BattleUnit) source).findSkill(AbilityType.BLEED) instanceof BleedSkill)) {
                    return;
                }
                this.skill = (BleedSkill) ((BattleUnit) source).findSkill(AbilityType.BLEED);
            }

            BleedDebuff bleed = new BleedDebuff();
            bleed.setDamageSource(this.skill.bleedStat);
            // The bleed length is the power cost, not this buff's own duration.
            bleed.setDuration(this.skill.getPowerCost());
            target.addBuff(bleed, this.skill.owner);
        }

        @Override
        public String getLabel() {
            return "Bleed On Hit";
        }
    }
}
