/*
 * Targeted state between two game entities that adds a strength and a scale, both with chainable
 * setters.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class ScaleState extends TargetedState<GameEntity, GameEntity> {

    private float strength;
    private float scale;

    public ScaleState() {
        // Passing false makes getOwner() report the target rather than the attacker.
        super(false);
    }

    public final float getStrength() {
        return this.strength;
    }

    public final ScaleState setStrength(float newStrength) {
        this.strength = newStrength;
        return this;
    }

    public final ScaleState setScale(float newScale) {
        this.scale = newScale;
        return this;
    }

}
