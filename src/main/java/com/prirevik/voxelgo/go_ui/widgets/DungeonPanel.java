/*
 * Builds the battle control panel used in dungeon battles. The top row holds the endless progress
 * widget on the left and the torch widget on the right, and the keys get a second row only in
 * endless mode. The constructor also sets the fast-forward control's initial selection from the
 * user's boots-of-speed end time or the lineup's pending flag. refreshVisibility hides the
 * superclass's gold, loot and status widgets, and layout centres the timer near the top and pins
 * the content table to the top edge.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

/**
 * Battle control panel for dungeon battles, with the dungeon progress, torches and, in endless mode, the keys.
 */
public final class DungeonPanel extends BattleControlPanel {

    private KeyBar keyBar;
    private TorchWidget teamPanel;
    private Table content;
    private DungeonProgressWidget summary;
    private boolean showPanel = true;

    public DungeonPanel(AtlasSkin skin, BaseScreen screen, BattleMode mode, LineupType position, PanelControl control) {
        super(skin, screen, true, mode, position, control);
        this.summary = new DungeonProgressWidget(skin, mode);
        this.teamPanel = new TorchWidget(skin, true, mode);
        this.keyBar = new KeyBar(skin);

        content = new Table();

        // Both top cells use uniformX, so the progress widget and torch widget get equal widths,
        // and each is padded down by the top safe inset.
        content.padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5f));
        content.add(summary).uniformX().expandX().left().padTop(UiIconPaths.getTopSafeInset());
        content.add(teamPanel).uniformX().expandX().right().padTop(UiIconPaths.getTopSafeInset());
        // The key bar gets its own row only in endless mode; in other modes it is created but
        // never added to the layout.
        if (mode == BattleMode.DUNGEON_ENDLESS) {
            content.row();
            content.add(keyBar).uniformX().expandX().left();
        }

        addActor(content);

        // With childrenOnly, touches still reach the child widgets while the panel itself takes
        // none.
        setTouchable(Touchable.childrenOnly);
        // The control is only changed when bootsActive is true. If the boots-of-speed end time is
        // still later than the server's current time, the control is forced on; otherwise it
        // follows the lineup's pending flag.
        boolean bootsActive = isFastForwardUnlocked(false);
        boolean lineupSet = SupportUtils.game.getUser().isPendingSetFlag2(position);
        if (bootsActive) {
            if (SupportUtils.game.getUser().getTimestamp(TimestampKey.BOOTS_OF_SPEED_END) > TimeUtil.serverNow()) {
                control.setSelected(true);
            } else {
                control.setSelected(lineupSet);
            }
        }
    }

    public final TorchWidget getTeamPanel() {
        return teamPanel;
    }

    @Override
    protected boolean isInteractive(PlayerData data) {
        return false;
    }

    @Override
    public void refreshVisibility() {
        super.refreshVisibility();

        SupportUtils.game.getUser();

        // These run after the superclass pass, so the three widgets stay hidden whatever the
        // superclass set.
        goldIcon.setVisible(false);
        lootIcon.setVisible(false);
        statusLabel.setVisible(false);

        // showPanel starts true and is never changed in this class, so the unit table stays
        // visible.
        unitTable.setVisible(showPanel);
    }

    @Override
    public void layout() {
        super.layout();

        // Example: with a panel height of 800, a timer label height of 40 and a slop that scales
        // to 45, y = 800 - 40 - 45 = 715, which puts the timer 45 below the top edge; x centres
        // the timer table's preferred width horizontally.
        final float HEADER_SLOP = UiIconPaths.scaleDp(45f);
        float tlWidth = timerTable.getPrefWidth();
        float tlHeight = timerLabel.getPrefHeight();
        float tlX = (getWidth() - tlWidth) / 2f;
        float tlY = (getHeight() - tlHeight) - HEADER_SLOP;
        timerTable.setBounds(tlX, tlY, timerLabel.getPrefWidth(), timerLabel.getPrefHeight());
        timerTable.layout();

        // The content spans the full width at its preferred height and sits 5 scaled dp below the
        // top edge. Calling layout() here repositions its cells straight away.
        content.setBounds(0, getHeight() - content.getPrefHeight() - UiIconPaths.scaleDp(5f), getWidth(), content.getPrefHeight());
        content.layout();
    }
}
