/*
 * Picks an ally that has a debuff and no bless orb yet, then surrounds it with evenly spaced bless
 * orb statuses. All the orbs share this skill. onInit builds the builder each orb uses for its pop
 * attack, and applyEffect adds the orbs and then sends the full-bubbles effect event for the
 * caster.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.CountTargetingPresets;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

/**
 * Surrounds the target with bless orbs that remove its debuffs.
 */
public class SplashPhoenixSkill2 extends CastingSkill {

    /**
     * Package-visible so each bless orb can call builder.createAttack() when it pops.
     */
    SkillBuilder builder;

	@Override
	protected final void onInit() {
		super.onInit();
		this.builder = SkillBuilder.create(this, DamageType.PRIMARY);
	}

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.addFilter(BuffTargetFilter.hasBuff(IDebuff.class).setInUse(false));
        this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(SplashPhoenixSkill2$SplashPhoenixBlessOrb.class).setInUse(false));
        this.primaryProfile.setPicker(CountTargetingPresets.debuffCountTargeter);
        this.primaryProfile.setPicker(SortOrders.leastMissing);
    }

    @Override
    protected final void applyEffect(String effectEventArg) {
        BattleUnit t = this.target;
        // The orb count is the Z stat truncated, with a minimum of one. Z 0 or 0.5 still gives one
        // orb, and Z 3.9 gives 3.
        int orbs = Math.max(1, (int)SkillStats.getStatZ(this));
        // Spacing between orbs: 3 orbs get offsets 0, 120 and 240.
        float angleDelta = 360.0f / orbs;
        float initialAngle = 0;
        for (int i = 0; i < orbs; i++) {
            SplashPhoenixSkill2$SplashPhoenixBlessOrb blessOrb = new SplashPhoenixSkill2$SplashPhoenixBlessOrb();
            blessOrb.angleOffset = initialAngle;
            // setSkill is evaluated before addBuff runs, so the orb already has its skill when
            // onAdded uses skill.getSkillElement().
            t.addBuff(blessOrb.setSkill(this), this.owner);
            initialAngle += angleDelta;
        }
        EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.owner, FrameSequences.getPath("splash_phoenix_skill2_bubbles_high")));
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
