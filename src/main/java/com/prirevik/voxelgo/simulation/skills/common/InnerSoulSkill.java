/*
 * Gives the owner a one-shot buff that turns into a heal over time once health falls to a fraction
 * of max HP. onInit must run before the buff can fire. It creates the tracker attacker that the
 * heal is credited to, and the buff later sets that tracker's multiplier.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class InnerSoulSkill extends TimedSkill {
    SkillBuilder tracker;

    @Override
    protected final void onInit() {
        tracker = SkillBuilder.create(this, DamageType.PRIMARY);
        owner.addBuff(new InnerSoul(this), owner);
    }

    public static class InnerSoul extends BaseStatus implements IBuff, INonTransferrable, IUpdateAwareBuff {
        private InnerSoulSkill skill;

        public InnerSoul(InnerSoulSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onUpdate(GameEntity owner, long delta) {
            // With statX 0.3 and 1000 max HP, this fires at 300 health or less, and the check runs
            // on every update.
            if (owner.getHealth() <= owner.getMaxHP() * SkillStats.getStatX(skill)) {
                // The buff removes itself first, so the heal is not started again on later
                // updates.
                owner.removeBuff(this);
                SimpleHealOverTime spawnHotBuf = new SimpleHealOverTime().setAttacker(skill.tracker);
                spawnHotBuf.setDuration(skill.getPowerCost());
                // The tick count is read after the duration is set to the power cost. statY is
                // spread evenly over the ticks, so statY 0.5 over 5 ticks gives 0.1 per tick.
                skill.tracker.setMultiplier(SkillStats.getStatY(skill) / spawnHotBuf.getTickCount());
                owner.addBuff(spawnHotBuf, skill.getOwnerUnit());
                EventBus.send(EffectFactory.createTextEffect(owner, UiResources.soulText.toString(), GameConstants.DEFAULT_COLOR));
            }
        }

    }
}
