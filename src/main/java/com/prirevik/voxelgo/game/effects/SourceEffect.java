/*
 * Pooled ownerless event carrying the slot entry it came from; reset clears that entry so a reused
 * instance starts empty.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.slots.SlotEntry;

public class SourceEffect extends BaseEffect {

	private SlotEntry source;
	
	public final SlotEntry getSource() {
		return this.source;
	}
	
	public final void setSource(SlotEntry value) {
		this.source = value;
	}
	
	@Override
	public void reset() {
		this.source = null;
	}
	
}
