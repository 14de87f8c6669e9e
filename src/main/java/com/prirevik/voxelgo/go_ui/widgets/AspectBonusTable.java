package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;

public final class AspectBonusTable extends Table {

    private AtlasSkin context;
    private UnitData unit;

    private int selectedIndex = -1;

    private float padTop = UiIconPaths.scaleDp( 15);
    /**
     * A negative bottom pad lets the icons overlap the content below them.
     */
    private float padBottom = -UiIconPaths.scaleDp( 70);
    private float iconSize = UiIconPaths.scaleDp(30);

    public AspectBonusTable(AtlasSkin context, UnitData unit) {
        this.context = context;
        this.unit = unit;
        
        if (unit != null && unit.getItem(BaseIndex.ONE) != null) {
            rebuildIcons();
        }
    }

    /**
     * One icon is added per gear rank whose bonus is not DEFAULT, in the enum's order. The pad
     * fields are read at rebuild time.
     */
    private void rebuildIcons() {
        this.clearChildren();

        float padAmount = -UiIconPaths.scaleDp(6);
        
        for (GearRank step : GearRank.getValues()) {
            if (unit.getItemStat(BaseIndex.ONE, step) != BonusType.DEFAULT) {
                switch(unit.getItemStat(BaseIndex.ONE, step)) {
                    case DEFAULT: {
                        break;
                    }
                    case HEALTH_BONUS: {
                        this.add(new Image(context.getDrawable("base/epic_alchemist/blue_100"))).size(iconSize).pad(0, padAmount, padBottom, padAmount).uniform();
                        break;
                    }
                    case ASPECT_BONUS: {
                        this.add(new Image(context.getDrawable("base/epic_alchemist/purple_100"))).size(iconSize).pad(0, padAmount, padBottom, padAmount).uniform();
                        break;
                    }
                    case ATTACK_BONUS: {
                        this.add(new Image(context.getDrawable("base/epic_alchemist/red_100"))).size(iconSize).pad(0, padAmount, padBottom, padAmount).uniform();
                        break;
                    }
                }
            }   
        }
    }

    /**
     * Sets the selected index and rebuilds the icons when it changes.
     * @param idx The selected index
     */
    public void setSelectedIndex(int idx) {
        // Setting the same index again skips the rebuild. The index itself is not used when
        // building the icons.
        if (selectedIndex == idx) return;
        selectedIndex = idx;
        if (unit != null && unit.getItem(BaseIndex.ONE) != null) {
            rebuildIcons();
        }

    }

    /**
     * This takes effect only at the next rebuild.
     */
    public void setPadBottom(float padAmount) {
        padBottom = padAmount;

    }
}
