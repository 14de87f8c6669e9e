/*
 * Supplies release names: each known release below R9000's number becomes "R" plus its number, and
 * a context is labelled with the current release's string form.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;

import java.util.HashSet;
import java.util.Set;

final class ReleaseOptions extends AbstractNameSet {
	
	private RewardPredicates owner;
	
	ReleaseOptions(RewardPredicates parent) {
		super();
		this.owner = parent;
	}
	
	@Override
	protected Set<String> loadDefaultNames() {
		Set<String> set = new HashSet<>();
		for (ContentUpdate update : ContentUpdate.getReleases()) {
			// UNKNOWN is skipped before the number comparison, so it never enters the set.
			if (update == ContentUpdate.UNKNOWN) {
				continue;
			}
			if (update.release < ContentUpdate.R9000.release) {
				set.add("R" + update.release);
			}
		}
		return set;
	}

	@Override
	public String label(Object owner) {
		return ContentHelper.getContentStats().getCurrentRelease().toString();
	}
}
