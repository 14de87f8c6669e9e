/*
 * A hit listener that pushes the struck target through CombatHelper, using a fixed strength,
 * radius and optional direction. onHit does nothing when strength is zero. Otherwise
 * requiresContext picks the context-aware knockback over the plain one. The one-argument
 * constructor derives the radius from the strength with CombatHelper.scaleToPercent.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;

public final class KnockbackEffect implements HitListener {
    private Vector3 direction;
    private float strength;
    private float radius;
    /**
     * Selects knockbackFromSource, which also gets the AttackContext, over knockback.
     */
    private boolean requiresContext;

    public KnockbackEffect(final float strength, final float radius) {
        this.requiresContext = false;
        this.strength = strength;
        this.radius = radius;
    }

    public KnockbackEffect(final float strength) {
        this(strength, CombatHelper.scaleToPercent(strength));
    }

    /**
     * Copies into a vector created on first use, so later changes to the caller's vector don't
     * reach this one; null clears the direction.
     */
    public final void setDirection(final Vector3 direction) {
        if (direction == null) {
            this.direction = null;
            return;
        }
        if (this.direction == null) {
            this.direction = new Vector3();
        }
        this.direction.set(direction);
    }

    @Override
    public final void onHit(final GameEntity source, final GameEntity target, final AttackContext ctx) {
        if (this.strength == 0.0f) {
            return;
        }
        if (this.requiresContext) {
            CombatHelper.knockbackFromSource(ctx, source, target, this.direction, this.strength, this.radius);
        } else {
            CombatHelper.knockback(source, target, this.direction, this.strength, this.radius);
        }
    }

    public final KnockbackEffect disableContext(final boolean b) {
        this.requiresContext = false;
        return this;
    }

    public final KnockbackEffect setStrength(final float strength) {
        this.strength = strength;
        return this;
    }
}
