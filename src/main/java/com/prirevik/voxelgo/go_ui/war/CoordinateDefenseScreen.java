/*
 * Builds a scrolling list of war team slots for the user's own team. The user's own entry comes
 * first, followed by each other member whose status is ACTIVE, each shown in a WarTeamSlot.
 * buildUi lays out the base screen and then calls refreshContent. refreshContent clears and
 * rebuilds its tables from SupportUtils.game on every call, so it can be repeated to pick up new
 * data.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.Language;

import java.util.Map;
import app.SupportUtils;

public final class CoordinateDefenseScreen  extends HeaderScrollScreen {
    
    public CoordinateDefenseScreen() {
        super("WarCoordinateDefenseScreen", UiResources.coordinateDefenseTitle);
    }
    
    @Override
    protected int getTitleFontSize() {
        if (DisplayStringUtil.currentLanguageCode() == Language.GERMAN) {
            return 20;
        }
        return 24;
    }
    
    @Override
    public void buildUi() {
        super.buildUi();
        // Content is filled only after the base layout is built, and the same method rebuilds it
        // on later refreshes.
        refreshContent();
    }

    @Override
    public void refreshContent() {
        // Clearing both tables first makes each refresh replace the rows rather than append to
        // them.
        overlayTable.clearChildren();
        pinnedTable.clearChildren();

        Table scrollFiller = new Table();
        scrollFiller.top();

        TeamImpl team = SupportUtils.game.getOwnTeam();
        // Without an own team, only the empty filler table is added.
        if (team != null) {
            // The user's own slot is flagged true and takes index 0, so the loop below numbers the
            // other members from 1.
            WarTeamSlot warTeamSlot = new WarTeamSlot(this, skin, true, 0);
            warTeamSlot.refresh(team.findUnit(SupportUtils.game.getUser().getId()).getData());
            scrollFiller.add(warTeamSlot).expandX().fillX();

            scrollFiller.row();

            int index = 1;
            for (Map.Entry<Long, WarMemberInfo> entry : team.getData().members.entrySet()) {
                // Skips the user, who is already shown above, and any member that is not ACTIVE.
                if (entry.getKey() == SupportUtils.game.getUser().getId() || entry.getValue().data.status != GuildMemberStatus.ACTIVE) {
                    continue;
                }
                // index advances only for members actually shown, so skipped members leave no
                // gaps, e.g. 0 for the user, then 1, 2, 3.
                WarTeamSlot warTeamSlot2 = new WarTeamSlot(this, skin, false, index++);
                warTeamSlot2.refresh(entry.getValue());
                scrollFiller.add(warTeamSlot2).expandX().fillX();
                scrollFiller.row();
            }

            // Empty 10dp spacer row below the last slot.
            scrollFiller.add().height(UiIconPaths.scaleDp(10));
        }

        overlayTable.row();
        overlayTable.add(scrollFiller).expand().fill();
    }
    
    @Override
    protected FeatureType getInfoData() {
        return FeatureType.COORDINATE_DEFENSE;
    }
}
