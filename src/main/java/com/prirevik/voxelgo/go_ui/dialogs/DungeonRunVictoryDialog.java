/*
 * Builds a victory dialog that sums up a finished dungeon run from a DungeonHistory. It shows an
 * average completion percentage, two chest totals, and the run's rewards split into two scrollable
 * four-column icon grids. The constructor lays out every widget once, but the window body shows
 * only an introductory label until setResult is called. setResult then fills the grids and labels
 * and swaps contentTable11 into the body. Both the base close button and outside-click dismissal
 * are turned off, so the green button, whose listener calls hide(), is the dialog's dismissal
 * control.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.FloorLog;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public final class DungeonRunVictoryDialog extends BaseDialog {
    
    private Button     closeButton;
    /** The tables displaying rewards */
    private Table lootTable, fragmentTable;
    private Table contentTable11;

    /** The average completion and chest count labels */
    private Label percentLabel, rewardLabel;
    /** The dungeon this dialog was opened for */
    private DungeonState     dungeon;
    /** The current result to display */
    private DungeonHistory   result;

    public DungeonRunVictoryDialog(final DungeonState dungeon) {
        super(UiResources.spriteSlot385);

        this.dungeon = dungeon;

        // In the info panel, each heading cell uses expandX and uniformX, so both headings share
        // one width and the right-aligned values line up beneath them.
        Table infoTabel = new Table();
        infoTabel.pad(UiIconPaths.scaleDp(5));
        percentLabel = WidgetFactory.contentLabelSized("", 12);
        rewardLabel = WidgetFactory.contentLabelSized("", 12);
        
        infoTabel.add(WidgetFactory.headingLabelSized(UiResources.completionTitle, 14)).expandX().right().uniformX();
        infoTabel.row();
        infoTabel.add(percentLabel).right();
        infoTabel.row().padTop(UiIconPaths.scaleDp(10));
        infoTabel.add(WidgetFactory.headingLabelSized(UiResources.chestsTitle, 14)).expandX().uniformX().right();
        infoTabel.row();
        infoTabel.add(rewardLabel).right();

        lootTable = new Table();
        fragmentTable = new Table();
        
        Stack percentStack = WidgetFactory.sunkenPanel(skin);
        percentStack.add(infoTabel);

        ScrollPane sp1 = new ScrollPane(lootTable);
        sp1.setOverscroll(false, false);
        Stack lootStack = WidgetFactory.sunkenPanel(skin);
        lootStack.add(sp1);

        ScrollPane sp2 = new ScrollPane(fragmentTable);
        sp2.setOverscroll(false, false);
        Stack fragStack = WidgetFactory.sunkenPanel(skin);
        fragStack.add(sp2);
        
        closeButton = WidgetFactory.pillButtonStyled(skin, UiResources.closeButtonText, StandardButtonStyle.GREEN);
        closeButton.addListener(new DungeonRunVictoryCloseListener(this));
        
        /** Holds the main content. */
        contentTable11 = new Table();
        // Each panel is at least 20 dp tall. The two reward panels are capped at 35 percent of the
        // screen height, so longer grids scroll inside their scroll panes, whose overscroll bounce
        // is turned off on both axes.
        contentTable11.add(percentStack).expandX().fillX().minHeight(UiIconPaths.scaleDp(20));
        contentTable11.row();
        contentTable11.add(lootStack).space(UiIconPaths.scaleDp(10)).expandX().fillX().minHeight(UiIconPaths.scaleDp(20)).maxHeight(UiIconPaths.heightPercent(35));
        contentTable11.row();
        contentTable11.add(fragStack).fillX().expandX().minHeight(UiIconPaths.scaleDp(20)).maxHeight(UiIconPaths.heightPercent(35));
        contentTable11.row();

        /** Add the content and button to main body. */
        topTable.add(WidgetFactory.contentLabel(UiResources.handle139)).padTop(UiIconPaths.scaleDp(20)).padBottom(UiIconPaths.scaleDp(20));
        topTable.row();
        topTable.add(closeButton).padTop(UiIconPaths.scaleDp(20));
        
        /** Add particle effects */
        ParticleEffectContainer euro = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table holder = new Table();
        holder.setFillParent(true);
        holder.add(euro).expand().top();
        // Index 0 puts the holder beneath the window stack's other children, so the star burst
        // draws behind the dialog content. fillParent plus top() pins it to the top edge.
        windowStack.addActorAt(0, holder);
    }

    public void setResult(DungeonHistory result) {
        this.result = result;
        // Clear before proceeding.
        lootTable.reset();
        // Besides removing children, reset() drops each table's padding and cell defaults, which
        // is why they are set again below on every call.
        fragmentTable.reset();
        
        fragmentTable.add(WidgetFactory.headingLabelSized(UiResources.handle73, 14)).colspan(4).left().expandX();
        fragmentTable.row();
        // Defaults are set after the header is added, so only the icons get the fixed cell size:
        // 30 dp here and 40 dp in the loot grid.
        fragmentTable.defaults().size(UiIconPaths.scaleDp(30)).space(UiIconPaths.scaleDp(5));
        fragmentTable.pad(UiIconPaths.scaleDp(5));
        
        lootTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot373, 14)).colspan(4).left().expandX();
        lootTable.row();
        lootTable.defaults().size(UiIconPaths.scaleDp(40)).space(UiIconPaths.scaleDp(5));
        lootTable.pad(UiIconPaths.scaleDp(5));
        
        // Merge the rewards collected on every floor
        List<RewardDrop> allLoot = new ArrayList<>();
        for (DungeonFloorLogData floorLog : result.logs) {
            AdNetwork.mergeRewards(allLoot, floorLog.collectedItems);
        }

        // Add all the rewards to the table
        for (RewardDrop r : allLoot) {
            ItemIcon2 rewardIcon = new ItemIcon2(this.skin, r);
            rewardIcon.enableTooltip(true);
            // Drops with the DEFAULT resource type whose item is not a stone go to the fragment
            // grid; every other drop, including any other resource type, goes to the loot grid.
            if (r.resourceType == ResourceType.DEFAULT && ItemStats.getCategory(r.itemType) != ItemCategory.STONE) {
                fragmentTable.add(rewardIcon);
                // Child 0 is the header, so size minus one counts the icons, and a new row starts
                // after every fourth icon. For example, the fourth icon makes the size 5, and
                // (5-1)%4 is 0.
                if ((fragmentTable.getChildren().size - 1) % 4 == 0) {
                    fragmentTable.row();
                }
            }
            else {
                lootTable.add(rewardIcon);
                if ((lootTable.getChildren().size - 1) % 4 == 0) {
                    lootTable.row();
                }
            }
        }

        // Fill the last row with empty cells (the header is the first child)
        while ((lootTable.getChildren().size - 1) % 4 != 0) {
            lootTable.add(new Stack());
        }
        // The last row is padded to four cells. With five icons the size is 6, so three empty
        // Stacks are added to reach 9. With no icons the size is 1, and nothing is added.
        while ((fragmentTable.getChildren().size - 1) % 4 != 0) {
            fragmentTable.add(new Stack());
        }
        
        percentLabel.setText(getAveragePercent() + "%");
        // The first value is the sum of chestsFound and the second the sum of totalChests over all
        // floors.
        rewardLabel.setText(UiIconPaths.formatIntRange(getTotalGold(), getTotalGems(), "white"));
        
        // Replaces the constructor's introductory label with the content panels and re-adds the
        // close button last, so it stays below them.
        topTable.clearChildren();
        topTable.add(contentTable11);
        topTable.row();
        topTable.add(closeButton).padTop(UiIconPaths.scaleDp(20));
    }

    /**
     * Returns 0 while no result is set; otherwise it adds up each floor's chestsFound.
     */
    private int getTotalGold() {
        int finalGold = 0;
        if (this.result != null) {
            for (DungeonFloorLogData floorLog : result.logs) {
                finalGold += floorLog.chestsFound;
            }
        }
        return finalGold;
    }

    /**
     * Returns 0 while no result is set; otherwise it adds up each floor's totalChests.
     */
    private int getTotalGems() {
        int finalGems = 0;
        if (this.result != null) {
            for (DungeonFloorLogData floorLog : result.logs) {
                finalGems += floorLog.totalChests;
            }
        }
        return finalGems;
    }

    private int getAveragePercent() {
        float finalPercent = 0;
        if (this.result == null) {
            return 0;
        }
        else {
            for (DungeonFloorLogData floorLog : result.logs) {
                finalPercent += (float) floorLog.percentCompletion;
            }
            // Floors the mean of the per-floor percentages; for example, 80, 95 and 90 sum to 265
            // and give 88. An empty log list divides 0 by 0, giving NaN, which the int cast turns
            // into 0.
            return (int) Math.floor(finalPercent / result.logs.size());
        }
    }

    /**
     * Supplies the victory header image, looked up by name in the skin's atlas.
     */
    @Override
    protected Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    @Override
    protected boolean hasCloseButton() {
        return false;
    }

    @Override
    protected boolean closesOnOutsideClick() {
        return false;
    }

    @Override
    public void close() {
        
    }    
}
