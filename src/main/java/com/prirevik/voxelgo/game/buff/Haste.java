/*
 * A transferrable stat-amplification buff that raises movement speed by the configured haste
 * multiplier minus one. Reapplying it refreshes the existing instance, matched by class alone. Its
 * transfer hook does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class Haste extends StatAmplificationBuff implements IBuff, IHaste, ITransferrable {

    private ObjectFloatMap<ItemStat> modifiers = new ObjectFloatMap<ItemStat>();
    
    public Haste() {
        super();
        // The boost is stored as a fraction, so a haste multiplier of 1.3 becomes a 0.3 modifier.
        modifiers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, CombatConstants.getHasteMovement() - 1);
        // The map is filled first so that the movement entry is in place when it is handed over.
        this.setStatAmplifications(modifiers);
    }
    
    @Override
    protected final boolean isSameBuff(LabeledBuff oldBuff, GameEntity caster) { return oldBuff instanceof Haste; }
    @Override
    protected final int getStackRule(LabeledBuff oldBuff, GameEntity caster) { return BuffResult2.REFRESH; }
    @Override
    protected final int getStackAction(LabeledBuff oldBuff, GameEntity caster) { return BuffKind.NORMAL; }
    @Override
    public final void onTransfer(BuffTarget transferTo) { return; }
    
}
