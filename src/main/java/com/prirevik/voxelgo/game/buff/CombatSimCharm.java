/*
 * When added, this buff picks its holder's closest enemy and builds a CharmBuff with fixed values
 * for the holder's source. It records that charm as its linked buff, then has the holder add it
 * along with the picked enemy.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class CombatSimCharm extends LinkedRemovalBuff implements IAddAwareBuff {

    private BattleUnit charmTarget;
    private CharmBuff charmBuff;

    @Override
    public final void onAdded(GameEntity parent, GameEntity source) {
        BattleUnit battleParent = (BattleUnit) parent;
        this.charmTarget = TargetSelector.pickEnemy(battleParent, TargeterFactory.closestTargeter);
        // Minimum duration 50 and intensity 0.3, which sets a movement-speed reduction of 0.7.
        this.charmBuff = new CharmBuff(50.0f, 0.3f, source);
        setLinkedBuff(charmBuff);
        battleParent.addBuff(charmBuff, this.charmTarget);
    }
}
