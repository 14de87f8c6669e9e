/*
 * Hit listener that removes the defender's duration-based SimpleShieldBuff effects through
 * CombatHelper.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class GateKeeperShieldListener implements HitListener {

    private GATE_KEEPER_Skill2 skill;

    GateKeeperShieldListener(GATE_KEEPER_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity ent, GameEntity defender, AttackContext context) {
        // Acts only on the defender. The attacker entity, the attack context and the stored skill
        // go unused.
        CombatHelper.removeDurationBuffs(defender, SimpleShieldBuff.class);
    }

}
