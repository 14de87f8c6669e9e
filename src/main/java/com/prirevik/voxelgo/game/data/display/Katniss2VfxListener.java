/*
 * Listens to one battle unit's animation events and posts matching particle and trail requests to
 * the EventBus. The skill 2 event sends a particle and then a trail, both on Arrow_Projectile_J.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class Katniss2VfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    Katniss2VfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String param) {
        // A unit that is not visible gets no effects at all, whichever event arrives.
        if (!unit.isVisible()) return;
        // Names compare without regard to case, and only the first branch whose name matches runs.
        if (eventName.equalsIgnoreCase("skill1_leaf_around")) {
            // One particle request on the attach point named after the unit; its flag pair (true,
            // false) is the same one the toss-sparkle call below passes.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Katniss2", ParticleEffect2.Katniss2_skill1_leaf_around, -1.0f, 1.0f, true, false));
        } else if (eventName.equalsIgnoreCase("skill2_sparkle_toss")) {
            // Skill 2 Toss Sparkle
            EventBus.send(EffectFactory.createTargetConfig(unit, "Arrow_Projectile_J", ParticleEffect2.Katniss2_skill2_toss_sparkle, -1.0f, 1.0f, true, false));
            // Skill 2 Arrow
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "Arrow_Projectile_J", "skill2_arrow", 1.0f));
        } else if (eventName.equalsIgnoreCase("skill2_sparkle_toss")) {
            // Skill 2 Arrow (never reached: same event as the branch above)
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "Arrow_Projectile_J", "skill2_arrow", 1.0f));
        }
    }
}
