/*
 * Builds one clickable row summarising a war member. It shows the avatar with an optional frame
 * overlay, the name above a team-level line, and two stat lines: attacks used out of allowed, and
 * a three-part points figure. populate reads identity from playerInfo.user and war numbers from
 * playerInfo.data. The constructor keeps the skin for drawable lookups.
 */
package com.prirevik.voxelgo.go_ui.war;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.createIconLabelRow;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.getAvatarFramePath;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

public final class PlayerSummaryRow extends ClickablePanel {

    private AtlasSkin context5;

    public PlayerSummaryRow(AtlasSkin context, int index) {
        super(context, index, false);
        context5 = context;
    }

    public final void populate(WarMemberInfo playerInfo) {
        Table container = new Table();

        // The portrait is built in DISABLED display mode and then given the user's avatar data.
        HeroPortrait avatar = new HeroPortrait(context5, UnitDisplayMode.DISABLED);
        avatar.applyHeroInfo(playerInfo.user.avatar);

        // The code allows a null frame path. In that case frameTable stays empty and only the
        // portrait is visible in the stack.
        String frameName = getAvatarFramePath(playerInfo.user.avatar.borderType);
        Actor frame = null;
        Table frameTable = new Table();
        if (frameName != null) {
            Drawable frameD = context5.getDrawable(frameName);
            frame = new Image(frameD, Scaling.fit);
            // The cell expands and anchors top-left at 20 dp, so the frame sits in the avatar's
            // top-left corner rather than stretching over it.
            Cell<Actor> cell = frameTable.add(frame);
            cell.expand().top().left();
            cell.size(scaleDp(20));
        }
        // A Stack draws its children in insertion order, so the frame table lands on top of the
        // portrait.
        Stack avatarStack = new Stack();
        avatarStack.add(avatar);
        avatarStack.add(frameTable);

        // Name and level info
        Table nameInfo = new Table();
        Label nameLabel = headingLabelSized(playerInfo.user.name, 20);
        nameInfo.add(nameLabel);
        nameInfo.row();
        // The nameLabel variable is reused for the team-level label; the name label is already in
        // its cell, so reassigning the variable leaves it in place.
        nameLabel = contentLabelSized(formatCompact(playerInfo.user.teamLevel), 18);
        Actor labelRow = createIconLabelRow(context5, "common/common/icon_team_level", nameLabel, false);
        nameInfo.add(labelRow).left();

        // Attack/points info
        int myAttacks = playerInfo.data.attacksUsed;
        // Attacks are shown as used followed by allowed, separated by a slash.
        int attacksAllowed = playerInfo.data.attacksMax;
        String statLabel = formatCompact(myAttacks) + " / " + formatCompact(attacksAllowed);
        // Points are listed in a fixed order, earned / spent / bonus, each compact-formatted.
        String pointLabel = formatCompact(playerInfo.data.pointsEarned) + " / " +
                formatCompact(playerInfo.data.pointsSpent) + " / " +
                formatCompact(playerInfo.data.bonusPoints);

        Table pointsTable = new Table();
        // Leaves 3 dp between the attacks line and the points line.
        pointsTable.defaults().space(scaleDp(3));
        pointsTable.add(createIconLabelRow(context5, "external_war/external_war/attacks",
                contentLabelSized(statLabel, 14), false)).left();
        pointsTable.row();
        pointsTable.add(createIconLabelRow(context5, "base/War/Resource_AttackPoints",
                contentLabelSized(pointLabel, 14), false)).left();

        // avatar, name/info, and attack points
        container.add(avatarStack).size(scaleDp(50));
        // The name column takes the spare width and stays left-aligned, pushing the points table
        // to the row's right edge.
        container.add(nameInfo).expandX().left();
        container.add(pointsTable);

        // Padding applies to the whole table, so setting it after the cells still affects them.
        container.pad(scaleDp(5));
        this.add(container);
    }

}
