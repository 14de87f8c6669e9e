package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Tempest's second skill: a horizontal tornado sweeps from Tempest down its lane to the far edge of
 * the field, hitting each unit in its path once (TempestTornadoSpawner). With the chained epic
 * skill, every unit it meets also sends two vertical tornadoes up and down the field.
 */
public class TempestSkill2 extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        // The tornado follows the lane, so it needs no single target.
        super.clearPrimaryTargeting();
        this.primaryProfile.setEnabled(false);
    }

    @Override
    protected final void applyEffect(String event) {
        Vector3 start = GdxPools.obtainVector3().set(this.owner.getPosition());
        Vector3 end = GdxPools.obtainVector3().set(this.owner.getPosition());
        // Team 1 faces +x, the other team -x; the tornado runs to that edge of the play area.
        end.x = this.owner.getTeam() == 1 ? PlayArea.bounds.x + PlayArea.bounds.width : PlayArea.bounds.x;
        ProjectileSpawner.launchProjectile(this.owner, start, new TempestTornadoSpawner(this), AttackVariant.TEMPEST_TORNADO, null, end,
                this.damageSource);
        GdxPools.freeVector3(end);
        GdxPools.freeVector3(start);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
