/*
 * Buff that marks each outgoing hit of its holder as critical when the victim has a stun buff, and
 * as normal otherwise. The second skill adds it to its owner with duration -1.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class PantherStalkerSkill2$PantherStalkerStunCrit
    extends SimpleDurationBuff
    implements IPreDealingDamageAwareBuff {

    @Override
    public final void onPreDealingDamage(GameEntity gameUnit, GameEntity gameUnit2, AttackContext attack, SkillInstance skill) {
        boolean hasBuffOfType = gameUnit2.hasBuffOfType(SimpleStunBuff.class);

        // The state is set on every hit, so this overwrites any state set earlier for that hit,
        // with NORMAL when the victim is not stunned.
        attack.setState(hasBuffOfType ? EventState.CRITICAL : EventState.NORMAL);
    }
}
