/*
 * Turns named animation events from one battle unit into particle effects posted on the event bus.
 * The listener keeps the unit it was built with and drops every event while that unit is hidden.
 * Otherwise it compares the event name case-insensitively against a fixed chain. At most one
 * branch runs per event, and a name that matches none sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * Maps portal, glow and crackle events to effects.
 */
final class PortalArchitectVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PortalArchitectVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        // Visibility is tested before the name is read, so an event on a hidden unit returns
        // without touching the name; on a visible unit a null name would throw from
        // equalsIgnoreCase.
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("portal")) {
            // Every call here passes the same trailing arguments (-1, 1, true, true); between the
            // three weapon-tip branches only the effect constant changes.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.PortalArchitect_Attack_Portal, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("portal2")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.PortalArchitect_Staff_Portal2, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("defeat_glow")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.PortalArchitect_Defeat_Glow, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("character_glow")) {
            // Both victory effects start together at the root bone on one event.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root", ParticleEffect2.PortalArchitect_Victory_Upbeams, -1, 1, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root", ParticleEffect2.PortalArchitect_Victory_Rings, -1, 1, true, true));

        } else if (event_name.equalsIgnoreCase("crackle")) {
            // Only crackle attaches to the bone named after the unit.
            EventBus.send(EffectFactory.createTargetConfig(unit, "PortalArchitect", ParticleEffect2.PortalArchitect_Skill2_Crackle, -1, 1, true, true));

        }
    }

}
