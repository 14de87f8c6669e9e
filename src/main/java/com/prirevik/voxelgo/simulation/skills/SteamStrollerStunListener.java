/*
 * A hit listener for SteamStrollerSkill2's damage source that moves stat Y energy from the target
 * to the skill's owner and stuns the target for getPowerCost().
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

/**
 * Moves energy from the hit target to the skill's owner and stuns the target.
 */
final class SteamStrollerStunListener implements HitListener {

    private SteamStrollerSkill2 owner;

    SteamStrollerStunListener(SteamStrollerSkill2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext context) {
        // First drain the energy
        CombatHelper.tryAddEnergy(owner.owner, target, -SkillStats.getStatY(owner), false, false, false, owner);
        // The owner gets the same stat Y, whatever amount the first call removed; for example 20
        // is taken from the target and 20 is added to the owner.
        CombatHelper.tryAddEnergy(owner.owner, owner.owner, SkillStats.getStatY(owner), false, false, false, owner);
        target.addBuff(new SimpleStunBuff().setDuration(owner.getPowerCost()), owner.owner);
    }
}
