/*
 * Casting skill that spawns a special tentacle unit beside its owner and can chain into the second
 * siren skill. The tentacleAlive flag is set and cleared by the tentacle's alive buff. While it is
 * set, activation is blocked, and the owner's death status dooms doomTarget. refreshTargetBuffs
 * copies the world's war stat modifiers and the durations of the owner's mage-tower buffs onto
 * doomTarget.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.war.IMageTowerBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.go_ui.war.CastleWarScreen;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import java.util.Map;

public class TentacleSirenSkill1 extends CastingSkill {

    /**
     * Written by TentacleIsAliveBuff, and read here and by SirenDoomStatus.
     */
    public boolean tentacleAlive;
    protected BattleUnit doomTarget;


    @Override
    protected final void onInit() {
        super.onInit();
        this.owner.addBuff(new TentacleSirenSkill1$SirenDoomStatus(this), this.owner);
    }


    @Override
    public final void refreshChained() {
        super.refreshChained();
    }


    @Override
    public final boolean tryActivate(boolean chain) {
        // The flag is checked first, so the base activation check does not run while a tentacle is
        // alive.
        return !this.tentacleAlive && super.tryActivate(chain);
    }

    protected final void refreshTargetBuffs() {
        // There is nothing to refresh until a doom target is set.
        if (this.doomTarget == null)
            return;

        SimulationWorld world = (SimulationWorld) this.owner.getOwner();
        Map<WarBuffType, Float> modifiers = world.getStatModifiers();
        if (modifiers == null)
            return;
        // Applies each world modifier to the doom target and passes whether the owner is on team
        // 1.
        for (Map.Entry<WarBuffType, Float> entry : modifiers.entrySet())
            CastleWarScreen.applyTowerModifier(world, this.doomTarget, this.owner.getTeam() == 1, entry.getKey(), entry.getValue().floatValue());

        for (IMageTowerBuff buff : this.owner.getBuffsOfType(IMageTowerBuff.class)) {
            if (buff instanceof SimpleDurationBuff) {
                SimpleDurationBuff durBuff = (SimpleDurationBuff) buff;
                // Looks for a buff of the exact same class on the target and gives it the owner's
                // duration. Owner buffs with no matching class on the target are skipped.
                SimpleDurationBuff helper = (SimpleDurationBuff) this.doomTarget.getBuffOfType((Class) durBuff.getClass());
                if (helper != null)
                    helper.setDuration(durBuff.getDuration());
            }
        }
    }

    @Override
    protected final void applyEffect(String behaviorKey) {
        // The spawner receives -30 when the owner is inactive or 30 otherwise, the owner's y
        // position, and the skill's stat Y.
        TentacleSpawner spawner = new TentacleSpawner(this, this.owner, UnitType.SPECIAL_TENTACLE, this, (this.owner.isInactive() ? -30 : 30) + 0, this.owner.getPosition().y, SkillStats.getStatY(this));
        spawner.spawn();
        SkillInstance siren2 = this.owner.findSkill(AbilityType.ANCIENT_SIREN_2);
        // Chains only when this skill has a chained skill and the owner also has the second siren
        // ability.
        if (this.chainedSkill != null && siren2 != null) {
            siren2.activate(true);
        }
    }


    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
