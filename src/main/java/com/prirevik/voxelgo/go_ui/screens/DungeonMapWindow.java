/*
 * Shows a dungeon's map as a full-screen modal window with no show or hide animation. The
 * constructor stacks a map view, two chat buttons, a top row of progress, depth and torch
 * counters, and a bottom checkbox row in one screen-sized stack. The checkbox state lives under
 * the DUNGEON_ICON_LABEL_TOGGLE preference, which is read here to set both the checkbox and the
 * map view's interactive flag, and written back by IconLabelToggleListener. Tile touches and the
 * close action come back through DungeonIconTapCallback and DungeonMapCloseListener, which use the
 * package-visible fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapGroup;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapView;
import com.prirevik.voxelgo.go_ui.dungeon.ScrollCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DungeonProgressWidget;
import com.prirevik.voxelgo.go_ui.widgets.TimedOverlay;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import app.SupportUtils;

public class DungeonMapWindow extends BaseModalWindow implements ScrollListener {

    private DungeonInstance dungeon;
    /**
     * Receives the tile touches that DungeonIconTapCallback forwards just before the window
     * closes.
     */
    ScrollCallback dungeonListener;
    DungeonMapView dungeonIcon;
    private TimedOverlay topBar;
    private TimedOverlay bottomBar;
    /**
     * Shared with IconLabelToggleListener, which writes and flushes the toggle key in this same
     * preferences file.
     */
    Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
    
    public DungeonMapWindow(DungeonInstance dungeon, ScrollCallback listener) {
        this.dungeon = dungeon;
        this.dungeonListener = listener;
        
        // FullScreenStack reports the screen size as its preferred size, and a Stack sizes each
        // child to itself, so every layer spans the whole screen.
        Stack main = new FullScreenStack(this);
        add(main);
        
        Stack reference = new Stack();
        
        dungeonIcon = new DungeonMapView(skin, this.dungeon, new DungeonIconTapCallback(this), UiIconPaths.scaleDp(10), DungeonMapGroup.baseTileHeight * 2, new DungeonMapCloseListener(this));
        
        // Preferences.getBoolean returns false for a missing key, so the map starts
        // non-interactive and the checkbox unchecked until the player turns the toggle on.
        dungeonIcon.setInteractive(prefs.getBoolean("DUNGEON_ICON_LABEL_TOGGLE"));
        
        topBar = new DungeonMapTopBar(this, skin, "dungeonMapScreen");
        // The guild chat button is shown only when the user's guild id is positive.
        topBar.setVisible(SupportUtils.game.getUser().getGuildId() > 0);
        bottomBar = new DungeonMapBottomBar(this, skin, "dungeonMapScreen");
        
        
        // Stack draws children in the order they are added, so the map sits above the empty
        // reference stack and below the chat buttons and the top and bottom rows added later.
        main.add(reference);
        main.add(dungeonIcon);
        main.add(topBar);
        main.add(bottomBar);
        
        Table bottomMux = new Table();
        LocalizedText labelText = UiResources.iconLabelsText;
        boolean doShow = prefs.getBoolean("DUNGEON_ICON_LABEL_TOGGLE");
        
        final Button checkBox = new Button(null, skin.getDrawable("external_dungeon/external_dungeon/white_check"), skin.getDrawable("external_dungeon/external_dungeon/white_check"));
        // The checkbox ignores touches, so clicks land on the iconLabel table, whose listener
        // toggles it.
        checkBox.setTouchable(Touchable.disabled);
        checkBox.setChecked(doShow);
        
        Table checkTable = new Table();
        float clickPadding = UiIconPaths.scaleDp(0);
        Drawable buttonBG = skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath);
        checkTable.add(new Image(buttonBG)).pad(clickPadding, -clickPadding, -clickPadding, clickPadding);
        
        Stack frameBox = new Stack();
        frameBox.add(checkTable);
        frameBox.add(checkBox);
        DistanceFieldLabel labelWidget = WidgetFactory.headingLabelSized(labelText, 14);
                
        Table iconLabel = new Table();
        iconLabel.add(frameBox).size(UiIconPaths.scaleDp(30)).padLeft(UiIconPaths
                .scaleDp(5));
        iconLabel.add(labelWidget).expandY().padTop(clickPadding).padLeft(UiIconPaths.scaleDp(5));
        iconLabel.setTouchable(Touchable.enabled);
        iconLabel.addListener(new IconLabelToggleListener(this, checkBox, iconLabel));
        // The tutorial name is set on the same table that IconLabelToggleListener passes to
        // TutorialEvent.fireButtonPressed.
        iconLabel.setTutorialName(TutorialTarget.ICON_LABELS_CHECKBOX.name());
        
        bottomMux.add(iconLabel).expand().bottom().left().padBottom(UiIconPaths.scaleDp(15));
        
        // Top Mux Box
        Table topMux = new Table();
        
        Table topInfoBox = new Table();
        topInfoBox.padLeft(UiIconPaths.scaleDp(5));
        topInfoBox.padRight(UiIconPaths.scaleDp(5));
        TorchWidget torches = new TorchWidget(skin, true, this.dungeon.getConfig());
        DungeonProgressWidget progress = new DungeonProgressWidget(skin, this.dungeon
                .getConfig());
        
        Table stairs = WidgetFactory.stairsCounter(skin, this.dungeon
                .getDepth());
        
        // Progress and torches share uniformX widths and both expand, so the stairs counter
        // between them stays centred; each cell is pushed down by the top safe inset.
        topInfoBox.add(progress).uniformX().expandX().left().padTop(UiIconPaths.getTopSafeInset());
        topInfoBox.add(stairs).expandX().padTop(UiIconPaths.getTopSafeInset());
        topInfoBox.add(torches).uniformX().expandX().right().padTop(UiIconPaths.getTopSafeInset());
        topMux.add(topInfoBox).expand().fillX().top().padTop(UiIconPaths.scaleDp(5));

        
        main.add(topMux);
        main.add(bottomMux);
    }
    
    @Override
    protected final boolean animatesHide() {
        return false;
    }
    
    @Override
    public final void refreshTutorialHighlights() {
        super.refreshTutorialHighlights();
    }
    
    @Override
    public final void onPositionChanged(float x, float y) {
        // Position changes are passed straight to the map view.
        this.dungeonIcon.onPositionChanged(x, y);
    }

    @Override
    public final boolean isDismissable() {
        // Not dismissable; within this code the window closes from DungeonMapCloseListener or
        // DungeonIconTapCallback.
        return false;
    }
    
    @Override
    protected final boolean animatesShow() {
        return false;
    }
    
}
