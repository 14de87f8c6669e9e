/*
 * An aspect damage skill that, after the base init, puts one bless watcher on each unit that
 * findOwnSide returns for its owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;

public class LUMINESSA_GEAR extends AspectDamageSkill {

    @Override
    public final void onInit() {
        super.onInit();
        for (BattleUnit unit : TargetSelector.findOwnSide(this.owner)) {
            // Every watcher is a separate instance, and all of them point back to this gear for
            // stats and owner.
            unit.addBuff(new LUMINESSA_GEAR$LuminessaBlessWatcher(this), this.owner);
        }

    }
}
