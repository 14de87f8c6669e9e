/*
 * Death-prevention status that starts a rampage. When the unit would die, it zeroes the unit's
 * energy and adds a RampageBuff built from the skill's Y and Z percentages and X attack damage. It
 * then adds Rage and the HadRampage marker and shows the rampage text. Finally it removes itself,
 * so this instance cannot fire again.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IPreventDeath;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;

public class RampageSkill$RampageCheckBuff extends SkillStatus<RampageSkill> implements IPreventDeath {

    private RampageSkill owner;

    public RampageSkill$RampageCheckBuff(RampageSkill skill) {
        this.owner = skill;
    }

    @Override
    public final void onPreventDeath(BattleUnit victim) {
        victim.setEnergy(0f);
        // Example: stat Y 50 and stat Z 25 give rageRate 0.5 and damageReduction 0.25.
        victim.addBuff(
                new RampageSkill$RampageBuff(this.owner, SkillStats.getStatY(this.skill) * 0.01f, SkillStats.getStatZ(this.skill) * 0.01f)
                        .withAttackDamage(SkillStats.getStatX(this.skill)),
                victim);
        victim.addBuff(new Rage(), victim);
        victim.addBuff(new RampageSkill$HadRampageStatus(), victim);
        EventBus.send(EffectFactory.createTextEffect(victim, UiResources.RAMPAGE_TEXT.toString(), GameConstants.TEXT_STYLE));
        victim.removeBuff(this);
    }
}
