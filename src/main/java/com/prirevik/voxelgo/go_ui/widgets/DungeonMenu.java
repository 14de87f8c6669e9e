/*
 * Fills the four used slots of a map HUD bar with dungeon buttons, each wired to a listener that
 * takes this menu as its source of state. The listeners read the package-private battle mode,
 * dungeon instance and callback fields directly, and only when clicked; the constructor sets those
 * fields right after the superclass constructor. The second and fourth buttons are tagged with
 * tutorial target names so tutorial steps can find them, and the fifth slot gets no button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * HUD bar with the dungeon buttons: back, team, scroll and full screen map.
 */
public final class DungeonMenu extends MapHudBar {

    /**
     * Package-private so the team and scroll listeners can pass it to the screens they open.
     */
    BattleMode dungeonMessage;
    DungeonInstance dungeon;
    /**
     * Invoked by the full-screen listener when the map button is clicked while the map tutorial
     * action is not active.
     */
    FullScreenCallback callback;

    public DungeonMenu(AtlasSkin skin, FullScreenCallback callback, BattleMode dungeonMessage, DungeonInstance dungeon) {
        super(skin, false);
        this.callback = callback;
        this.dungeonMessage = dungeonMessage;
        this.dungeon = dungeon;
    }

    @Override
    protected Stack createFirstSlot() {
        // The back button uses the heroes listener, which asks the top screen to handle the back
        // key rather than opening a screen.
        return createLabeledButton("external_war/external_war/icon_back_button", UiResources.backIcon,
                UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(-5f), "ui_heroes_button", new HeroesButtonListener(this));
    }

    @Override
    protected Stack createSecondSlot() {
        Stack backpack = createLabeledButton("external_dungeon/external_dungeon/team",
                UiResources.teamIcon, UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(-5f), "ui_heroes_button",
                new DungeonHeroLogListener(this));
        backpack.setTutorialName(TutorialTarget.DUNGEON_HERO_LOG_BUTTON.name());
        return backpack;
    }

    @Override
    protected Stack createThirdSlot() {
        return createLabeledButton("external_dungeon/external_dungeon/scroll",
                UiResources.scrollIcon, UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(-5f), "ui_heroes_button",
                new DungeonScrollListener(this));
    }

    @Override
    protected Stack createFourthSlot() {
        Stack selection = createLabeledButton("external_dungeon/external_dungeon/full_screen",
                UiResources.fullScreenIcon, UiIconPaths.scaleDp(5f), UiIconPaths.scaleDp(-5f), "ui_heroes_button",
                new DungeonFullScreenListener(this));
        selection.setTutorialName(TutorialTarget.DUNGEON_MAP_BUTTON.name());
        return selection;
    }

    @Override
    protected Stack createFifthSlot() {
        // Null marks that the dungeon bar has no fifth button.
        return null;
    }

    @Override
    public void refreshContent() {}
}
