/*
 * Turns this unit's animation event names into particle effects on its bones or on the unit
 * anchor, each posted through EventBus.send. The constructor stores the unit, and onEvent drops
 * every event while that unit is not visible. It then compares the name case-insensitively along
 * an else-if chain, so at most one branch runs per event. Most branches build a config with
 * createTargetConfig from a bone name, a ParticleEffect2 constant, two floats and two flags, while
 * the trail branches use createSubtitledTrailState with a string effect name and one float. Only
 * the unit reference is kept between calls, so events may arrive in any order, and a name matching
 * no branch sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Walk effects for this unit are spread over many cloud events that send identical effects, so
 * animations may fire any of them.
 */
final class DungeonCornVfxListener extends AnimationEventAdapter
{
    /**
     * The only state; each call reads its visibility and passes it as the owner of every effect
     * sent.
     */
    final BattleUnit unit;

    /**
     * Package-private, so listeners are built only by code in this package, one per unit.
     */
    DungeonCornVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    /**
     * The eventData argument is never read; only the event name chooses the effects.
     */
    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // Nothing is stored when the unit is hidden, so an effect missed then is not sent later
        // when it becomes visible.
        if (!this.unit.isVisible())
            return;
        // A null eventName throws a NullPointerException here, but only once the unit is visible.
        if (eventName.equalsIgnoreCase("vfx_walk_rainbow1"))
        {
            // "vfx_walk_rainbow1" sends the rainbow effect on Cloud1, while "vfx_1st_cloud" and
            // "vfx_cloud" send it on "unicorn_tail".
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud1_Skn_J", ParticleEffect2.DungeonCorn_Walk_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_1st_cloud"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "unicorn_tail", ParticleEffect2.DungeonCorn_Walk_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud2"))
        {
            // The vfx_cloudN_M branches differ only in bone: cloud 1, 2 or 3 picks Cloud1_Skn_J,
            // Cloud2_Skn_J or Cloud3_Skn_J.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud2_2"))
        {
            // Five names reach this same Cloud2 effect: vfx_cloud2 and vfx_cloud2_1 to
            // vfx_cloud2_4; each name is distinct, so their order in the chain does not change
            // which branch runs.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud2_3"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud2_1"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud1_1"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud1_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud3_1"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud3_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud1_2"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud1_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud3_2"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud3_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud2_4"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Walk_follow_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_cloud"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "unicorn_tail", ParticleEffect2.DungeonCorn_Walk_rainbow, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_horn"))
        {
            // The horn effect goes on the neck bone "Neck3_Skn_J" with both flags true, like the
            // other attack and skill effects here, while every walk effect passes both flags
            // false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Neck3_Skn_J", ParticleEffect2.DungeonCorn_Attack_horn, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_vomit"))
        {
            // The bone is spelled "Head_Skn_j" with a lowercase j here and in the star projectile
            // below; keep that spelling unchanged.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_j", ParticleEffect2.DungeonCorn_Skill1_vomit, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_rainbow_trail"))
        {
            // Four star projectiles are sent, one each from the three clouds and the head, all
            // with 0.9 where most calls pass -1.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud1_Skn_J", ParticleEffect2.DungeonCorn_Skill2_star_proj, 0.9F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud3_Skn_J", ParticleEffect2.DungeonCorn_Skill2_star_proj, 0.9F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cloud2_Skn_J", ParticleEffect2.DungeonCorn_Skill2_star_proj, 0.9F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_j", ParticleEffect2.DungeonCorn_Skill2_star_proj, 0.9F, 1.0F, true, true));
            // The Skill2_trail for this event is sent from here, after the four projectiles, on
            // the tail bone.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "unicorn_tail", "Skill2_trail", 1.0F));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_healing_ally_temp"))
        {
            // The star and the floor effects are sent together on the unit anchor.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DungeonCorn", ParticleEffect2.DungeonCorn_Skill2_healingstar_ally, -1.0F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DungeonCorn", ParticleEffect2.DungeonCorn_Skill2_healingfloor_ally, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_trail1"))
        {
            // This trail is named by the string "Walk_rainbow" and sent on Cloud2; it is separate
            // from the ParticleEffect2 constant DungeonCorn_Walk_rainbow that the cloud and tail
            // events send.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Cloud2_Skn_J", "Walk_rainbow", 1.0F));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_rainbow_trail"))
        {
            // This repeats the "vfx_skill2_rainbow_trail" check from the star branch above, so it
            // never runs.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "unicorn_tail", "Skill2_trail", 1.0F));
        }
    }
}
