/*
 * A tag-team skill that aims at the partner while the partner is alive and not untargetable;
 * otherwise it falls back to the closest in-bounds target, which is required. Firing rechecks the
 * partner, so a partner lost between targeting and firing redirects the damage to target. It can
 * act only when not suppressed and with at least 50 energy.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class TagTeamTargetSkill
extends TagTeamSkill {
    public TagTeamTargetSkill() {
    }

    @Override
    public final Vector3 getLaunchPosition(BattleUnit battleUnit, BattleUnit battleUnit2) {
        // The angle starts at 150 degrees for an inactive unit or 30 otherwise, plus a random 0 to
        // 119. Example: an active unit rolling 45 lands at 75 degrees around battleUnit2.
        float f = battleUnit.isInactive() ? 150.0f : 30.0f;
        float f2 = f + battleUnit.getOwner().getRandom().nextInt(120);
        // The distance from battleUnit2 is the sum of both hit radii plus 30; the pooled vector is
        // clamped into the arena and returned to the caller.
        Vector3 vector3 = GdxPools.obtainVector3().set(1.0f, 0.0f, 0.0f).rotate(Vector3.Y, f2).scl(battleUnit2.getHitRadius() + battleUnit.getHitRadius() + 30.0f).add(battleUnit2.getPosition());
        AiDispatcher.clampToArena(vector3);
        return vector3;
    }

    @Override
    public final boolean tryActivate(boolean bl) {
        // The flag passed in is ignored; the base call always gets true.
        return super.tryActivate(true);
    }

    @Override
    protected final void fire(String string) {
        // The partner wins only while its health is above zero and it lacks IUntargetable.
        BattleUnit battleUnit = this.partner != null && this.partner.getHealth() > 0.0f && !this.partner.hasBuffOfType(IUntargetable.class) ? this.partner : this.target;
        CombatHelper.doDamage(this.owner, this.damageSource, battleUnit);
    }

    @Override
    protected final boolean updateTarget(boolean bl) {
        if (this.partner != null && this.partner.getHealth() > 0.0f && !this.partner.hasBuffOfType(IUntargetable.class)) {
            this.target = this.partner;
            return true;
        }
        return super.updateTarget(bl);
    }

    @Override
    public final boolean canActOn() {
        if (this.suppressed) {
            return false;
        }
        // With energy below 50 nothing fires, even when not suppressed.
        if (this.owner.getEnergy() < 50.0f) {
            return false;
        }
        return true;
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
        this.primaryProfile.setRequiresTarget(true);
        this.primaryProfile.setRequiresTarget(true);
    }

    @Override
    protected final String getKey() {
        return "skill1";
    }
}
