/*
 * Status that cannot be cleared and holds a count of activations left, 100 by default, which
 * copies carry over.
 */
package com.prirevik.voxelgo.game.buff;

public class TutorialPreventActive extends BaseStatus implements ICopyableBuff, IUnclearableBuff, LabeledBuff {

    private int activationsLeft = 100;

    public final TutorialPreventActive limitActivations( int num ) {
        activationsLeft = num;
        return this;
    }

    public final int getActivationsLeft() {
        return activationsLeft;
    }

	@Override
	public final void copyTo( LabeledBuff other ) {
	    ((TutorialPreventActive)other).activationsLeft = activationsLeft;
	}
}
