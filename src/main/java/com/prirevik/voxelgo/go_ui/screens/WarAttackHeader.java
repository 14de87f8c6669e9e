/*
 * Builds the header panel of the war attack chooser. It shows a tower rank icon chosen from the
 * target castle's morale and the selected slot, plus a target icon that is desaturated unless that
 * slot's hero is injured. The base constructor already calls refresh, and through it getSubtitle.
 * For that reason the screen is parked in a static field during construction and read through
 * attackScreen() until the instance field is set.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.RowLayout;

final class WarAttackHeader extends FormationTable {
    /**
     * The screen of the header under construction: FormationTable's constructor calls refresh,
     * and through it getSubtitle, before this.attackScreen is set.
     */
    private static WarAttackScreen building;
    private WarAttackScreen attackScreen;

    public WarAttackHeader(WarAttackScreen screen, RowLayout layout) {
        // hold runs as the argument expression, so the static field is set before the superclass
        // constructor starts.
        super(hold(screen), layout);
        // Cleared once the superclass constructor returns; from here on, the instance field
        // answers.
        building = null;
        this.attackScreen = screen;
    }

    private static WarAttackScreen hold(WarAttackScreen screen) {
        building = screen;
        return screen;
    }

    private WarAttackScreen attackScreen() {
        return this.attackScreen != null ? this.attackScreen : building;
    }

    @Override
    protected final String getSubtitle() {
        return UiIconPaths.getTowerTooltip(this.attackScreen().mode, this.attackScreen().castle.getMorale()).toString();
    }

    @Override
    public final void refresh() {
        // With morale 2 the rank comes from the slot hero's getLevel2 value; otherwise it is the
        // castle formation's ordinal.
        int towerRank = (this.attackScreen().castle.getMorale() == 2) ? this.attackScreen().castle.findHero(this.attackScreen().mode).getLevel2() : this.attackScreen().castle.getFormation().ordinal();
        
        Table table = new Table();
        Image image;
        
        image = new Image(this.attackScreen().skin.getDrawable(UiIconPaths.getTowerLabelByIndex(this.attackScreen().mode, towerRank, false, false)), Scaling.fit);
        table.add(image).size(UiIconPaths.scaleDp(50.0f));
        
        // An injured hero leaves the target icon in full colour; any other hero gets it
        // desaturated.
        boolean locked = this.attackScreen().castle.findHero(this.attackScreen().mode).isInjured();
        TintedImage icon = new TintedImage(this.attackScreen().skin.getDrawable("external_war/external_war/guildtower_target"), Scaling.fit);
        icon.setDesaturated(!locked);
        table.add(icon).size(UiIconPaths.scaleDp(30.0f)).bottom();
        
        table.add().expandX();
        table.row();
        table.add().expandY();
        table.setFillParent(true);
        table.pack();
        addActor(table);
        super.refresh();
    }
}
