/*
 * Builds one clickable row of the key select dialog for a single difficulty: a text column on the
 * left and one action button on the right. The row works out whether the difficulty is unlocked
 * and whether the player holds enough epic keys. It then chooses between a key-cost button and a
 * green Continue button. The listener it attaches checks the same conditions again on click and
 * reports the selection through the dialog's callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DifficultyOptionRow extends ClickablePanel {
    final DungeonKeySelectDialog owner;

    public DifficultyOptionRow(DungeonKeySelectDialog keySelectDialog, AtlasSkin skin, ModeDifficulty starLevel, int index) {
        super(skin, index, false);
        this.owner = keySelectDialog;
        // Read once when the row is built, so the button style reflects the key count at that
        // moment; the click listeners read the count again.
        long ownedKeys = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_EPIC_KEY);
        boolean unlockedValue = false;
        Table infoTable = new Table();
        // Difficulty ONE uses the plain title and default info label; every other difficulty uses
        // the orange title and orange info label.
        if (starLevel == ModeDifficulty.ONE) {
            infoTable.add(WidgetFactory.titleLabelSized(UiResources.DIFFICULTY_ONE_TITLE, 20)).left().padLeft(UiIconPaths.scaleDp(15f));
            infoTable.row();
            infoTable.add(WidgetFactory.contentLabelAligned(UiResources.DIFFICULTY_ONE_DESCRIPTION, 14, 8)).width(UiIconPaths.widthPercent(55f)).padTop(UiIconPaths.scaleDp(3f)).padLeft(UiIconPaths.scaleDp(15f));
            infoTable.row();
            infoTable.add(WidgetFactory.defaultLabel(UiResources.DIFFICULTY_ONE_INFO)).padTop(UiIconPaths.scaleDp(10f)).left().padLeft(UiIconPaths.scaleDp(15f));
        } else {
            infoTable.add(WidgetFactory.titleLabelColored(UiResources.DIFFICULTY_TWO_TITLE, 20, "orange")).left().padLeft(UiIconPaths.scaleDp(15f));
            infoTable.row();
            infoTable.add(WidgetFactory.contentLabelAligned(UiResources.DIFFICULTY_TWO_DESCRIPTION, 14, 8)).width(UiIconPaths.widthPercent(55f)).padTop(UiIconPaths.scaleDp(3f)).padLeft(UiIconPaths.scaleDp(15f));
            infoTable.row();
            infoTable.add(WidgetFactory.buttonLabelColored(UiResources.DIFFICULTY_TWO_INFO, 16, "orange")).padTop(UiIconPaths.scaleDp(10f)).left().padLeft(UiIconPaths.scaleDp(15f));
        }

        Player player = SupportUtils.game.getUser();
        // ONE is always unlocked. TWO unlocks once the recorded maximum depth reaches the
        // dungeon's max floor; for example, with a max floor of 10, a depth of 10 unlocks it and 9
        // keeps it locked. Any other difficulty stays locked.
        switch (starLevel) {
            case ONE:
                unlockedValue = true;
                break;
            case TWO:
                boolean reachedMaxDepth;
                if (player.getAccountFlagValue(AccountFlag.DUNGEON_EPIC_MAX_DEPTH) >= DungeonStats.getMaxFloor()) {
                    reachedMaxDepth = true;
                } else {
                    reachedMaxDepth = false;
                }

                unlockedValue = reachedMaxDepth;
        }
        // Copied to a final local so it can be passed to the listeners.
        final boolean unlocked = unlockedValue;
        int keyCost = DungeonStats.getForgeKeyCost(starLevel);
        Button button;
        Table buttonTable = new Table();
        // With no stored run state, the key button is blue only when the player has enough keys
        // and the difficulty is unlocked; otherwise it is gray.
        if (keySelectDialog.keyState == null) {
            StandardButtonStyle buttonStyle = StandardButtonStyle.GRAY;
            if (keyCost <= ownedKeys && unlocked) {
                buttonStyle = StandardButtonStyle.BLUE;
            }

            button = WidgetFactory.resourceButton(skin, ResourceType.DUNGEON_EPIC_KEY, keyCost, buttonStyle);
            // The listener gets the unlock flag and cost fixed at build time, so it can explain a
            // gray button's state when it is tapped.
            button.addListener(new KeyPurchaseListener(this, keySelectDialog, unlocked, starLevel, keyCost));
        } else if (keySelectDialog.keyState.modeDifficulty == starLevel.ordinal() + 1 && keySelectDialog.keyState != null && keySelectDialog.keyState.depth > 0) {
            button = WidgetFactory.pillButtonStyled(skin, UiResources.CONTINUE, StandardButtonStyle.GREEN);
            button.addListener(new DifficultyResumeListener(this, keySelectDialog, starLevel));
        } else {
            boolean disabled;
            // Disabled only changes the style to gray; the listener is still attached, so tapping
            // a gray button still shows the reason it cannot be used.
            if (keyCost <= ownedKeys && unlocked && (keySelectDialog.keyState == null || keySelectDialog.keyState.depth <= 0)) {
                disabled = false;
            } else {
                disabled = true;
            }

            StandardButtonStyle buttonStyle;
            if (disabled) {
                buttonStyle = StandardButtonStyle.GRAY;
            } else {
                buttonStyle = StandardButtonStyle.BLUE;
            }

            button = WidgetFactory.resourceButton(skin, ResourceType.DUNGEON_EPIC_KEY, keyCost, buttonStyle);
            button.addListener(new KeyPurchaseAltListener(this, keySelectDialog, unlocked, starLevel, keyCost));
        }

        // The button column has a fixed 85 dp width, so key-cost and Continue buttons line up
        // across rows.
        buttonTable.add(button).width(UiIconPaths.scaleDp(85f));
        Table rowTable = new Table();
        rowTable.padTop(UiIconPaths.scaleDp(5f)).padRight(UiIconPaths.scaleDp(5f));
        // The info column expands and takes the free space, which pushes the button column to the
        // right edge.
        rowTable.add(infoTable).expand().left().top().padBottom(UiIconPaths.scaleDp(10f));
        rowTable.add(buttonTable).padBottom(UiIconPaths.scaleDp(10f)).padRight(UiIconPaths.scaleDp(10f));
        this.add(rowTable);
    }
}
