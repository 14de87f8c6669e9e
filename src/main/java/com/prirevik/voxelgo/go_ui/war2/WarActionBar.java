/*
 * Bottom bar of the war map, filling five MapHudBar slots with labeled buttons: back, members or
 * coordinate, logs, shop and rankings. Each slot passes an icon path, a label, x and y offsets in
 * dp, a button style and a listener created with this bar. The bar exposes its owner screen to
 * those listeners. Only the second slot depends on the world state, and it is set when that slot
 * is built.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;
import com.prirevik.voxelgo.network.messages.WarType;

public final class WarActionBar extends MapHudBar {
    final WarMapScreen owner;

    public WarActionBar(WarMapScreen screen, AtlasSkin skin) {
        super(skin, true);
        owner = screen;
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    protected final Stack createFirstSlot() {
        // Only the back icon is shifted 5 dp to the right; every slot moves its icon 5 dp down.
        return createLabeledButton("external_war/external_war/icon_back_button", UiResources.WAR_BACK, UiIconPaths.scaleDp(5.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new WarNavListener(this));
    }

    @Override
    protected final Stack createSecondSlot() {
        boolean canAct = false;
        // canAct is true only when a world state exists, is not finished and is not a spar. A
        // finished war or a spar shows the members label instead.
        if (!(BaseScreen.getWorldState() == null || BaseScreen.getWorldState().isFinished() || BaseScreen.getWorldState().getKind() == WarType.SPAR)) {
            canAct = true;
        }

        //icon + text of button
        Stack button = createLabeledButton("external_war/external_war/icon_members", canAct ? UiResources.WAR_COORDINATE : UiResources.WAR_MEMBERS, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new WarJoinListener(this, canAct));
        // The tutorial name lets tutorial steps find this button by its target name.
        button.setTutorialName(TutorialTarget.WAR_COORDINATE_BUTTON.name());
        return button;
    }

    @Override
    protected final Stack createThirdSlot() {
        // This slot shows the logs icon and label, and presses go to WarSendHeroesListener.
        return createLabeledButton("external_war/external_war/icon_logs", UiResources.WAR_LOGS, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new WarSendHeroesListener(this));
    }

    @Override
    protected final Stack createFourthSlot() {
        return createLabeledButton("external_war/external_war/icon_shop", UiResources.WAR_SHOP, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new WarShopListener(this));
    }

    @Override
    protected final Stack createFifthSlot() {
        return createLabeledButton("common/common/icon_ranking", UiResources.WAR_RANKINGS, UiIconPaths.scaleDp(0.0F), UiIconPaths.scaleDp(-5.0F), "ui_heroes_button", new WarSeasonListener(this));
    }
}
