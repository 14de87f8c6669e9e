/*
 * Stat amplification whose statModifiers map holds a single entry: ATTACK_SPEED_MODIFIER mapped to
 * the constructor's percent. As a mage tower buff, it moves to a new target with no extra transfer
 * work.
 */
package com.prirevik.voxelgo.game.buff.war;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.StatAmplificationBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Mage Tower buff that increases attack speed
 */
public class MageTowerFortificationAttackSpeed extends StatAmplificationBuff implements IMageTowerBuff {

    public MageTowerFortificationAttackSpeed(float percent) {
        statModifiers = new ObjectFloatMap<>();
        statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, percent);
    }

    @Override
    public void onTransfer(BuffTarget previous) {
        // No additional transfer logic is necessary
    }
}
