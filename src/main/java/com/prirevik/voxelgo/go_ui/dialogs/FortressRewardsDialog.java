/*
 * Dialog that lists, for each fortress number from 1 up to CryptBattles.getFortressCost(), a title
 * and a grid of that fortress's reward icons for the player and difficulty. Icons are highlighted
 * when no crypt member is selected. They are also highlighted when the player's fortress points
 * are below the raid power computed for that member and fortress.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class FortressRewardsDialog extends BaseDialog {

    public FortressRewardsDialog(AtlasSkin skin, PlayerData player, ModeDifficulty stars, CryptMemberSummary selectedMember) {
        super("Fortress Rewards");

        // The loop runs from 1 to getFortressCost() inclusive, so a value of 3 gives fortresses 1,
        // 2 and 3.
        for (int fortress = 1; fortress < CryptBattles.getFortressCost() + 1; fortress++) {
            DistanceFieldLabel label = WidgetFactory.buttonLabelColored(UiResources.fortressTitleFormat.format(fortress), 20, "white");
            List<RewardDrop> rewards = CryptBattles.getFortressRewards(player, stars, fortress);
            Table gridTable = new Table();
            int index = 1;
            for (RewardDrop reward : rewards) {
                ItemIcon2 icon = new ItemIcon2(skin, reward);
                icon.enableTooltip(true);
                // The check depends only on the member and the fortress, so all icons in one grid
                // share the same highlight state.
                if (selectedMember == null || player.getResource(ResourceType.FORTRESS_POINTS)
                        < CryptBattles.computeRaidPower(selectedMember, fortress)) {
                    icon.setHighlighted(true);
                }
                gridTable.add(icon).size(UiIconPaths.scaleDp(45f));
                // index counts from 1, so a row break follows every fourth icon. Six rewards give
                // a row of four and then a row of two.
                if (index % 4 == 0) {
                    gridTable.row();
                }
                index++;
            }

            Table table = new Table();
            table.add(label).expandX().left();
            table.row();
            table.add(gridTable).expandX().center();

            topTable.add(table).width(UiIconPaths.widthPercent(65)).padBottom(UiIconPaths.scaleDp(15)).padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths.scaleDp(10));
            topTable.row();
        }
    }

}
