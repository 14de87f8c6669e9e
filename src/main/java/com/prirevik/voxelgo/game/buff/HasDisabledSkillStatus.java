/*
 * A status carrying one boolean flag, false at creation and read back through isDisabled.
 */
package com.prirevik.voxelgo.game.buff;

public class HasDisabledSkillStatus extends BaseStatus {
    private boolean disabled;
    
    public final boolean isDisabled() {
        return disabled;
    }
    
    public final void setDisabled(boolean disabled) {
        this.disabled = true;
    }
}
