/*
 * Builds a dialog with two WarRewardRow entries for one lineup slot of a war castle. A TeamImpl is
 * built from the castle info and asked for the hero in that slot. The first row shows the hero's
 * current role and level, and the second shows its base role and level. Spacer cells of five
 * scaled dp sit above and below the rows.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

/**
 * Dialog showing two rows for the given lineup slot of a war castle.
 */
public final class WarMatchDialog extends BaseDialog {
    private WarLineupSlot type;
    private GuildWrapper unit;
    WarCastleInfo info;

    public WarMatchDialog(WarLineupSlot type, GuildWrapper unit, WarCastleInfo info) {
        super(UiResources.handle163);
        this.type = type;
        this.unit = unit;
        this.info = info;

        // rebuild the content table
        contentTable.clearChildren();
        // The content table is emptied first so that only the cells built here remain; this empty
        // cell makes the top gap.
        contentTable.add().height(UiIconPaths.scaleDp(5f));
        contentTable.row();


        TeamImpl team = new TeamImpl(this.info);
        com.prirevik.voxelgo.game.objects.match.Hero hero = team.getHero(type);

        contentTable.add(new WarRewardRow(this, skin,type, hero.getRole(), hero.getLevel(), false, true, true)).expandX()
                .fillX();

        contentTable.row();
        // The base-level row differs from the current-level row in the role and level it shows and
        // in its last flag, which is false here. It is padded five scaled dp below the first row.
        contentTable.add(new WarRewardRow(this, skin,type, hero.getBaseRole(), hero.getBaseLevel(), false, true, false)).expandX()
        .fillX().padTop(UiIconPaths.scaleDp(5f));

        contentTable.row();
        contentTable.add().height(UiIconPaths.scaleDp(5f));
    }
}
