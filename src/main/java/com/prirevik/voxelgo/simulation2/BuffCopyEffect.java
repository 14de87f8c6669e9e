package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.ICopyableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * An effect that copies a buff to the target of the effect.  This buff's state
 * is copied and applied to the target.
 * 
 * This must make a defensive copy of the buffTemplate.
 */
public class BuffCopyEffect implements HitListener {
    /**
     * The buff template is never added to a unit itself; every hit gets its own copy.
     */
    private ICopyableBuff buffTemplate;
    private boolean requireDamage = false;
    
    public BuffCopyEffect(LabeledBuff buffTemplate) {
        if (!(buffTemplate instanceof ICopyableBuff)) {
            throw new IllegalArgumentException("buffTemplate must be an ICopyableBuff");
        }
        this.buffTemplate = (ICopyableBuff)buffTemplate;
    }
    
    @Override
    public void onHit(GameEntity source, GameEntity target, AttackContext context) {
        // With requireDamage set, a zero or negative amount means no buff is applied; a NaN amount
        // is also skipped.
        if (requireDamage && !(context.getAmount() > 0)) {
            return;
        }
        
        // If the copy returns null, nothing is added to the target.
        ICopyableBuff buff = BuffHelper.copyBuff(buffTemplate);
        if (buff != null) {
            target.addBuff(buff, source);
        }
    }
    
    public final BuffCopyEffect setRequireDamage(boolean requireDamage) {
        this.requireDamage = requireDamage;
        return this;
    }
}
