/*
 * Supplies the special-event code with its stats view by returning the current user of the global
 * game object on each getStats call.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.prirevik.common.specialevent.game.GameStatsHolder;
import com.prirevik.common.specialevent.game.GameStatsView;
import app.SupportUtils;

public final class SpecialEventProvider implements GameStatsHolder {
    @Override
    public final GameStatsView getStats() {
        return SupportUtils.game.getUser();
    }
}
