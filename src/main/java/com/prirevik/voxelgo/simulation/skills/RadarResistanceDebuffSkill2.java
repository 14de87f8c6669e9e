/*
 * Damages the first two enemies after sorting them by threatOrder and, on each hit from its damage
 * source, tags the target with a radar effect and a debuff chosen from its resistance. applyEffect
 * only starts the damage; the debuff logic lives in onHit, which runs because refreshChained
 * registers the skill as a listener on damageSource.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.ResistanceStatus;

/**
 * Hits up to two enemies and applies a debuff matching each one's resistance
 */
public class RadarResistanceDebuffSkill2 extends CastingSkill implements HitListener {
    
    @Override
    public void refreshChained() {
        super.refreshChained();
        // This registration is what routes damageSource hits to onHit below.
        damageSource.addListener(this);
    }

    @Override
    protected void applyEffect(String targetKey) {
        Array<BattleUnit> enemies = TargetSelector.findEnemies(this.owner);
        enemies.sort(this.threatOrder);
        // The loop stops after two targets or when enemies run out: with three enemies only
        // indices 0 and 1 are hit, with one enemy only index 0.
        for (int i = 0, targeted = 0; i < enemies.size && targeted < 2; i++, targeted++) {
            if (i >= enemies.size) i = enemies.size - 1;
            CombatHelper.doDamage(this.owner, damageSource, enemies.get(i));
        }
    }

    @Override
    public void onHit(GameEntity g, GameEntity hero, AttackContext ctx) {
        EventBus.send( EffectFactory.createTargetConfig(hero, ParticleEffect2.Robot_Skill2_Radar));
        // Units without a ResistanceStatus keep only the visual effect.
        if ( !hero.hasBuffOfType(ResistanceStatus.class ))
            return;
        ResistanceStatus status = hero.getBuffOfType(ResistanceStatus.class);
        // MAGICAL gets PhysDamageIncreaseDebuff, PHYSICAL gets MagicDamageIncreaseDebuff and BOTH
        // gets DefenselessDebuff, each lasting the skill's power cost; any other type adds
        // nothing.
        switch (status.type) {
            case MAGICAL:
                hero.addBuff( new PhysDamageIncreaseDebuff().setDuration(this.getPowerCost()), this.owner );
                break;
            case PHYSICAL:
                hero.addBuff( new MagicDamageIncreaseDebuff().setDuration(this.getPowerCost()), this.owner );
                break;
            case BOTH:
                hero.addBuff( new DefenselessDebuff().setDuration(this.getPowerCost()), this.owner );
                break;
        }
    }
    
    @Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // The target is required while the picker is null, so targeting depends on applyEffect
        // choosing enemies itself.
        this.primaryProfile.setRequiresTarget(true);
        this.primaryProfile.setPicker( (TargetPicker)null);
    }
    
    @Override
    protected String getAnimationName() {
        return "skill2";
    }
}
