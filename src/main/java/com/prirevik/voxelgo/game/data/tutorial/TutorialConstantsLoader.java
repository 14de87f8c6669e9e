/*
 * Loader that stores each parsed tutorial constants object into TutorialStats.constants, which
 * getConstants returns; that field stays null until this runs.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.prirevik.common.stats.VGOConstantStats;

final class TutorialConstantsLoader extends VGOConstantStats {
    TutorialConstantsLoader(String name, Class klass) {
        super(name, klass);
    }

    @Override
    protected final void onStatsLoaded(Object o) {
        TutorialStats.constants = (TutorialStats.TutorialConstants)o;
    }
}
