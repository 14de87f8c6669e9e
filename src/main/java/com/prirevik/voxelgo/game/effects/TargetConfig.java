package com.prirevik.voxelgo.game.effects;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * Common state that binds a particle effect to a target entity and key, with required, optional
 * and hidden flags and a duration.
 */
public class TargetConfig extends CommonState {
    private GameEntity target;
    private String key;

    private boolean required = false;
    private boolean optional = false;
    /** How long the effect plays; -1 means no time limit. */
    private float duration = 1;
    private boolean hidden = false;

    @Override
    public void reset() {
        super.reset();
        // Only duration, target and key are reset here; required, optional and hidden keep their
        // last values.
        this.duration = 1;
        this.target = null;
        this.key = null;
    }

    /**
     * Call after setDefinition, because a BattleUnit with a skin reads definition.name() and a
     * null definition would throw.
     */
    public final CommonState bind(GameEntity sourceObject, String userKey) {
        this.target = sourceObject;
        this.key = userKey;
        if (target instanceof BattleUnit) {
            // Only units whose skin is not NO_SKIN have their definition switched.
            boolean specialUnit = ((BattleUnit) target).getUnitInfo().getEquipment() != LootItemKind.NO_SKIN;
            if (specialUnit) {
                // Use the skin-suffixed definition; the current one stays if no such constant exists
                String optionName = "_skin" + ParticleEffect2.getBlankName();
                String originalName = this.definition.name();
                this.definition = AdNetwork.tryValueOf(ParticleEffect2.class, originalName + optionName, definition);
            }
        }
        return this;
    }

    public final String getKey() {
        return this.key;
    }

    public final CommonState setRequired(boolean value) {
        this.required = value;
        return this;
    }

    public final GameEntity getTarget() {
        return this.target;
    }

    public final CommonState setOptional(boolean value) {
        this.optional = value;
        return this;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final void setHidden(boolean v) {
        this.hidden = v;
    }

    public final boolean isOptional() {
        return this.optional;
    }

    public final float getDuration() {
        return this.duration;
    }

    public final CommonState setDuration(float value) {
        this.duration = value;
        return this;
    }

    public final boolean isHidden() {
        return this.hidden;
    }
}
