/*
 * Attack-damage debuff. setAttackDamage records the amount under ATTACK_DAMAGE, keeps an Attack
 * reference, and hands the map to the stat-subtraction base. Removal does no extra work.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

/** Reduces attack damage. */
public class AttackSap extends StatSubtractionBuff implements IDebuff, IRemoveAwareBuff {

    private Attack attack;

    private ObjectFloatMap<ItemStat> stats = new ObjectFloatMap<>();

    public final AttackSap setAttackDamage(float value, Attack attack) {
        this.stats.put(ItemStat.ATTACK_DAMAGE, value);
        this.attack = attack;
        setStatSubtractions(this.stats);
        return this;
    }

    @Override
    public final void onRemove(GameEntity parent) {}

}
