/*
 * Countdown task for a gate-keeper portal. init gives the victim a portal-blocker buff for the
 * skill's power cost and starts a countdown of the same length. When the countdown runs out, the
 * portal is removed and a projectile is launched from its last position at the victim. A paused
 * owner ends the task at once, without the launch. Attach and detach also remove the portal from
 * the owner's projectiles.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import app.SupportUtils;

public class PortalArchitectPortalTask extends SimulationTask<GameEntity> {

    private Attacker source;

    private SceneObject portal;
    private SkillInstance skill;
    /**
     * Starts at the power cost and falls by each update's elapsed time.
     */
    public long remaining;
    private GameEntity victim;
    private GameEntity caster;

    public final void init(GameEntity owner, SkillInstance action, Attacker source, SceneObject effect, GameEntity portalAttributes) {
        target = action.getOwnerUnit();

        skill = action;
        portal = effect;
        this.source = source;
        this.remaining = this.skill.getPowerCost();
        victim = portalAttributes;
        caster = owner;
        portalAttributes.addBuff(new GATE_KEEPER_Skill2$PortalProjectileBlockerBuff(effect.getPosition2()).setDuration(remaining), owner);
    }

    @Override
    public final void update(long elapsedTime) {
        completed = false;
        // When the owner is paused, the task finishes early and the countdown below is skipped.
        if (target.getOwner().isPaused()) {
            finish(remaining);
            target.getOwner().removeProjectile(portal);
            return;
        }

        remaining -= elapsedTime;

        if (remaining <= 0) {
            // A copy is taken so the launch position stays fixed after the portal is removed and
            // marked dead.
            Vector3 pos = portal.getPosition().cpy();

            target.getOwner().removeProjectile(portal);

            portal.setAlive(false);
            SupportUtils.game.getSoundManager().playRandomVariant("portal_architect_skill2_portal_impact");
            ProjectileSpawner.launchProjectile(caster, pos, BaseProjectileEffect.NOOP, AttackVariant.GATE_KEEPER_2, victim, null, source);
            // Passes the overshoot to finish. For example, remaining 250 and elapsed 400 leave
            // -150, so finish receives 150.
            finish(-remaining);
        }
    }

    @Override
    protected final void clearState() {}

    @Override
    public final void onAttach() {
        super.onAttach();
        if (target != null && target.getOwner() != null) {
            target.getOwner().removeProjectile(portal);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (target != null && target.getOwner() != null) {
            target.getOwner().removeProjectile(portal);
        }
    }
}
