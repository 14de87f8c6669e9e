package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.INonTransferrable;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Takes the bound skill's stat X percent off each incoming hit; broken defenses turn it off.
 */
public class ArmorSkill$Armor extends SkillStatus<SkillInstance> implements IBuff, IModifyTakenDamageStage2, INonTransferrable {

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance sourceSkill) {
        if (target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
            return damage;
        }
        // Stat X 20 takes a fifth off: 100 damage becomes 80.
        return damage * (1.0F - SkillInstance.percentToFraction(getStatX(AbilityType.ARMOR)));
    }
}
