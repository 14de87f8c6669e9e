/*
 * Chapter list of one built map; buildRounds fills it with five chapters, and bindPage reads them
 * by index.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.List;

final class ExpeditionRoundData {
    public List<ExpeditionChapter> rounds;
	private ExpeditionMapScreen screen;

    private ExpeditionRoundData(ExpeditionMapScreen screen) {
		this.screen = screen;
        this.rounds = new ArrayList();
    }

    /**
     * The byte argument is ignored.
     */
    ExpeditionRoundData(ExpeditionMapScreen expeditionScreen, byte unused) {
        this(expeditionScreen);
    }
}
