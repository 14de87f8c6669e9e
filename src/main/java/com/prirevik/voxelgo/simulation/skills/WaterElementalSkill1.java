package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.UninteruptableStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.SoundFilters;

/**
 * Water Elemental's first skill.
 * Pulls targets onto a circle around a swirl point, stunning them during the cast,
 * then damages and slows them.
 */
public class WaterElementalSkill1 extends CastingSkill
{
    /**
     * The pull center sits a quarter of the play-area width in from the caster's side.
     */
    private static final float QUARTER_WIDTH = PlayArea.bounds.width / 4f;
    /** Radius of the circle targets are pulled onto */
    private static final float SPREAD_RADIUS = QUARTER_WIDTH * 0.9f;
    
    /** Keyframe time of the skill's trigger_effect event */
    private float triggerTime;
    /** Duration to move units toward the center */
    private float moveDuration;
    /** Sorter for targets around the center */
    private AngleSorter sorter;
    /** Center the targets are pulled toward */
    private Vector3 center = new Vector3();
    
    @Override
    protected final void onInit()
    {
        super.onInit();
        
        this.sorter = new AngleSorter(center);
        
        Array keyframes = KeyframeUtil.getKeyframeEvents(owner);
        for(int i = 0; i < keyframes.size; ++i)
        {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            // If several keyframes match, the last one wins. If none match, triggerTime stays 0.
            if(keyframe.animation.equals("skill1") && keyframe.name.equals("trigger_effect"))
            {
                this.triggerTime = keyframe.time;
            }
        }
    }
    @Override
    protected final void clearPrimaryTargeting()
    {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(Ethereal.class).setInUse(false));
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(UninteruptableStatus.class).setInUse(false));
        // No picker and not required, so every unit that passes the filters becomes a target.
        primaryProfile.setPicker((TargetPicker)null);
        primaryProfile.setRequiresTarget(false);
    }
    @Override
    protected final void applyEffect(String eventName)
    {
        // Deal damage to all valid targets
        CombatHelper.doDamage(owner, damageSource, targets);
        // Slow each target
        for(int i = 0; i < targets.size; ++i)
        {
            targets.get(i).addBuff(new Slow().setDuration(getPowerCost()), owner);
        }
    }
    
    @Override
    protected final boolean checkCastConditions()
    {
        if(!super.checkCastConditions())
        {
            return false;
        }
        
        // Refresh targets
        updateTarget(true);
        // Empty target lists are rejected here, which keeps beginCast's 360 / size division away
        // from zero.
        if(targets.size <= 0)
        {
            return false;
        }
        
        // Time until the trigger event, scaled by cast speed
        float maxDuration = AnimationPlayer.durationOf(owner, "skill1");
        float durationPercent = (triggerTime / maxDuration);
        // maxDuration times durationPercent is just triggerTime, so this equals triggerTime /
        // durationScale / base speed. For example, 0.6 / 0.75 / 1 = 0.8 s.
        moveDuration = (maxDuration * durationPercent) / getAnimationDelay() / CombatConstants.getBaseAnimateSpeed();
        
        // Update center position
        float centerX = PlayArea.bounds.x + (SoundFilters.isTeamOne(owner) ? QUARTER_WIDTH : PlayArea.bounds.width - QUARTER_WIDTH);
        float centerY = PlayArea.bounds.y + (PlayArea.bounds.height / 2f);
        center.set(centerX, 0f, centerY);
        
        // Play the cast effect
        EventBus.send(EffectFactory.createOffsetConfig(center, ParticleEffect2.WaterElemental_Skill1_swirl, 1.5f, 1f));
        
        return true;
    }
    
    @Override
    public final void beginCast()
    {
        super.beginCast();
        // Sort targets by angle
        targets.sort(sorter);
        
        // Find a position on the X axis of the spread radius
        Vector3 temp = GdxPools.obtainVector3();
        Vector3 extremity = GdxPools.obtainVector3().set(-SPREAD_RADIUS, 0f, 0f);
        // Determine the angle factor
        float division = 360f / targets.size;
        
        for(int i = 0; i < targets.size; ++i)
        {
            BattleUnit target = targets.get(i);
            if(target == null)
            {
                continue;
            }
            
            // Units without a bless buff are stunned for the cast animation
            if(!target.hasBuffOfType(BlessBuff.class))
            {
                // Add 0.015 secs for stun time
                float extraBuffTime = 0.015f;
                // Full skill1 animation time at the base animation speed
                float forwardStunTime = AnimationPlayer.durationOf(owner, "skill1") / CombatConstants.getBaseAnimateSpeed();
                // For example, a 2 s animation at base speed 1 gives a stun of 2015 ms.
                target.addBuff(new SimpleStunBuff().setDuration((int)((forwardStunTime + extraBuffTime) * 1000f)), owner);
            }
            
            // Immovable units are not pulled
            if(!target.hasBuffOfType(ImmovableBuff.class))
            {
                // Add the extremity to the center for the target position
                temp.set(center).add(extremity);
                // Add a movement component pushing to the extreme position relative to the center
                owner.addQueuedAction(
                    SimulationFactory.createPositionEffect(target, temp, moveDuration * 0.9f).setInterpolation(Interpolation.pow3In).setRecyclable(true)
                );
                target.markMoved();
                // Adjust the position angle around the Y-axis, providing a new angle to test at the next target
                extremity.rotate(Vector3.Y, -division);
            }
        }
        // Both pooled vectors are returned after the loop and must not be used after this point.
        GdxPools.freeVector3(extremity);
        GdxPools.freeVector3(temp);
    }
    
    @Override
    protected final float getAnimationDelay()
    {
        // Scale the cast duration by 0.75
        return super.getAnimationDelay() * 0.75f;
    }
    @Override
    protected final String getAnimationName()
    {
        return "skill1";
    }
}
