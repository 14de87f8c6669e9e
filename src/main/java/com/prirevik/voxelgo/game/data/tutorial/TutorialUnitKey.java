/*
 * Map key made of phase, side and position, with fields set only in the constructor, used to store
 * and look up tutorial unit entries.
 */
package com.prirevik.voxelgo.game.data.tutorial;

final class TutorialUnitKey {
    private int phase;
    private TutorialSide side;
    private int position;
    
    public TutorialUnitKey(int phase, TutorialSide side, int position) {
        super();
        this.phase = phase;
        this.side = side;
        this.position = position;
    }
    
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TutorialUnitKey) {
            TutorialUnitKey that = (TutorialUnitKey)object;
            return that.phase == this.phase && that.side == this.side && that.position == this.position;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Mixes the fields into one int: with side hash h, phase 2 and position 3 it gives (47h +
        // 2) * 11 + 3 = 517h + 25. Keys that are equal share the same enum instance and so hash
        // alike.
        return (this.side.hashCode() * 47 + this.phase) * 11 + this.position;
    }
}
