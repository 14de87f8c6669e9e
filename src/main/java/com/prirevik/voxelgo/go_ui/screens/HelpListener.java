/*
 * Help button handler that chooses between two support paths based on the USE_HELPSHIFT user
 * value. When that value parses as a set flag, it opens the FAQ through the game's support bridge;
 * otherwise it shows SupportMenuDialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.SupportBridge;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SupportMenuDialog;

import java.util.ArrayList;

/** Click listener used for the help button */
final class HelpListener extends VisibleClickListener {
    private AccountScreen owner;

    HelpListener(AccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(InputEvent event) {
        // If the flag is set but getSupportBridge returns null, the click does nothing, and the
        // dialog is not shown in its place.
        if (StringParser.parseFlag(UserValueStats.getString(UserValueKey.USE_HELPSHIFT))) {
            SupportBridge helpshiftBridge = SupportUtils.game.getSupportBridge();
            if (helpshiftBridge != null) {
                // The first argument is true only when the user's raw team level is 7 or more; an
                // empty list and the report parameters built from the user follow it.
                helpshiftBridge.showFAQ(SupportUtils.game.getUser().getTeamLevelRaw() >= 7,
                                new ArrayList<String>(), SupportUtils.buildUserReportParams(SupportUtils.game.getUser()));
            }
        }
        else {
            new SupportMenuDialog().show();
        }
    }
}
