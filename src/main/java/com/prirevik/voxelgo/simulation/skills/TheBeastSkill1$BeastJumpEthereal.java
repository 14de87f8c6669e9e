/*
 * Ethereal status that the leap keeps on its owner while it is in the air. It also implements
 * IUnattackable and IUntargetable, rejects every target filter, and answers true for any stun buff
 * offered while it is active.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

class TheBeastSkill1$BeastJumpEthereal extends Ethereal implements IUnattackable, IUntargetable {

    private TheBeastSkill1$BeastJumpEthereal() {
    }

    /**
     * The byte argument is ignored. It only gives package code a way to reach the private
     * constructor.
     */
    TheBeastSkill1$BeastJumpEthereal(byte marker) {
        this();
    }

    @Override
    public final boolean onOtherBuffAdd(final GameEntity owner, final GameEntity source, final LabeledBuff buff) {
        // Stun buffs return true at once; any other buff goes to Ethereal's own handling.
        if (buff instanceof IStunBuff) {
            return true;
        }
        return super.onOtherBuffAdd(owner, source, buff);
    }

    @Override
    public final boolean canTarget(final TargetFilter filter) {
        // No filter can target the owner while this buff is active.
        return false;
    }
}
