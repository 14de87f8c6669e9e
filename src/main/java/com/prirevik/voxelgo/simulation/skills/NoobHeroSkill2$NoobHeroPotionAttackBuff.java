/*
 * Stat-addition buff that adds an attack-damage bonus. Any other instance of this class is treated
 * as the same buff, with REPLACE as the stack rule and REFRESH as the action.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class NoobHeroSkill2$NoobHeroPotionAttackBuff extends StatAdditionBuff implements IBuff {

    /**
     * Holds only the ATTACK_DAMAGE entry. A second withAttackDamage call overwrites that value
     * instead of adding to it, and the same map is handed to setStatAdditions again.
     */
    private ObjectFloatMap<ItemStat> attackBonuses = new ObjectFloatMap<>();

    public final NoobHeroSkill2$NoobHeroPotionAttackBuff withAttackDamage(float attackDamage) {
      attackBonuses.put(ItemStat.ATTACK_DAMAGE, attackDamage);
      setStatAdditions(attackBonuses);
      return this;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity owner) { return other instanceof NoobHeroSkill2$NoobHeroPotionAttackBuff; }
    @Override
    protected final int getStackRule(LabeledBuff other, GameEntity owner) { return BuffResult2.REPLACE; }
    @Override
    protected final int getStackAction(LabeledBuff other, GameEntity owner) { return BuffKind.REFRESH; }

}
