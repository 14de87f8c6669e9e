/*
 * Hit listener that moves the chained skill's stat Y of energy from the hit target to the
 * attacker, with both transfers attributed to the chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class SteamStrollerPulseEffect implements HitListener {
    private SteamStrollerSkill skill;

    SteamStrollerPulseEffect(SteamStrollerSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity target, AttackContext ctx) {
        // This requires a chained skill, and SteamStrollerSkill only adds the listener when one
        // exists. For example, a stat Y of 20 makes the target lose 20 and the attacker try to
        // gain 20.
        CombatHelper.tryAddEnergy(attacker, target, -SkillStats.getStatY(this.skill.chainedSkill), false, false, false, this.skill.chainedSkill);
        CombatHelper.tryAddEnergy(attacker, attacker, SkillStats.getStatY(this.skill.chainedSkill), false, false, false, this.skill.chainedSkill);
    }
}
