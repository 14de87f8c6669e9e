/*
 * Builds one card for a server message: an icon, a shard label, the team level, and one action
 * area chosen from the account's state. The buttons hand the card to listeners that read its
 * member's shard ID. A card still counting down to its open time rebuilds itself from act() once
 * that time passes. The rebuildBlocked flag limits this to a single rebuild.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.ServerMessage;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

final class TeamMemberCard extends Stack {
    /**
     * Set false by the countdown branch and true by the final branch. act() rebuilds only while it
     * is false.
     */
    private boolean rebuildBlocked;
    private AccountDebugPanel owner;
    ServerMessage member;

    public TeamMemberCard(AccountDebugPanel owner, ServerMessage member) {
        this.owner = owner;
        this.member = member;
        this.rebuild();
    }

    private void rebuild() {
        // Clearing first lets rebuild run again without stacking a second background and content.
        this.clearChildren();
        Stack background = WidgetFactory.sunkenPanel(this.owner.skin);
        Table content = new Table();
        content.pad(UiIconPaths.scaleDp(5.0F));
        ItemSlot2 itemSlot = new ItemSlot2(this.owner.skin, this.member.icon);
        DistanceFieldLabel nameLabel = WidgetFactory.buttonLabelColored(DisplayStringUtil.shardCountText(this.member.shardID), 16, "white");
        Image img = new Image(this.owner.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        DistanceFieldLabel level = WidgetFactory.contentLabel(UiResources.TEAM_LEVEL.format(this.member.maxTeamLevel));
        Table teamLevel = new Table();
        teamLevel.add(nameLabel).expandX().left().colspan(2);
        teamLevel.row();
        teamLevel.add(img).size(UiIconPaths.scaleDp(20.0F));
        teamLevel.add(level).expandX().left().padLeft(UiIconPaths.scaleDp(3.0F));
        content.add(itemSlot).size(UiIconPaths.scaleDp(50.0F)).padRight(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
        content.add(teamLevel).expandX().fillX();
        content.row();
        // Branches are checked in order: new account, server full, not yet open, then open. Only
        // the first match is built.
        if(this.owner.newAccount) {
            Table newTeamButtons = new Table();
            // New-account cards get two buttons, one for a temporary account and one for a
            // permanent one. uniformX gives them equal widths.
            Button newTempButton = WidgetFactory.pillButtonStyled(this.owner.skin, "New Temp", StandardButtonStyle.GREEN);
            newTempButton.addListener(new NewTempListener(this));
            newTeamButtons.add(newTempButton).uniformX().padRight(UiIconPaths.scaleDp(5.0F));
            Button newPermButton = WidgetFactory.pillButton(this.owner.skin, "New Perm");
            newPermButton.addListener(new NewPermListener(this));
            newTeamButtons.add(newPermButton).uniformX().padRight(UiIconPaths.scaleDp(5.0F));
            content.add(newTeamButtons).expandX().colspan(2);
        } else if(this.member.full) {
            Button purchaseButton = WidgetFactory.pillButtonStyled(this.owner.skin, UiResources.SERVER_FULL, StandardButtonStyle.GRAY);
            purchaseButton.addListener(new ConfirmPurchaseListener(this));
            content.add(purchaseButton).minWidth(UiIconPaths.widthPercent(20.0F)).expandX().colspan(2);
        } else if(this.member.openTime > TimeUtil.serverNow()) {
            DistanceFieldLabel lockedLabel = WidgetFactory.contentLabel(UiResources.OPENS_IN);
            CountdownLabel countdownLabel = WidgetFactory.counterLabel(this.member.openTime, LabelStyleType.Content, 16, "green");
            Table countdownTable = new Table();
            countdownTable.add(lockedLabel).expandX();
            countdownTable.row();
            countdownTable.add(countdownLabel).expandX();
            content.add(countdownTable).minWidth(UiIconPaths.widthPercent(20.0F)).expandX().colspan(2);
            // Left false so act() rebuilds this card once the countdown reaches the open time.
            this.rebuildBlocked = false;
        } else {
            // When the server is open, the card shows either a note that the account already
            // exists or an activate button.
            if(this.member.haveAccount) {
                DistanceFieldLabel activatedMessage = WidgetFactory.contentLabelAligned(UiResources.ACCOUNT_EXISTS, 14, 1);
                content.add(activatedMessage).expandX().fillX().colspan(2);
            } else {
                Button activateButton = WidgetFactory.pillButton(this.owner.skin, UiResources.ACTIVATE);
                activateButton.addListener(new ActivateListener(this));
                content.add(activateButton).minWidth(UiIconPaths.widthPercent(20.0F)).expandX().colspan(2);
            }

            // Set true so the open-state card is built once and act() stops rebuilding it.
            this.rebuildBlocked = true;
        }

        this.add(background);
        this.add(content);
    }

    // Rebuilds once the countdown to the open time has run out.
    @Override
    public final void act(float delta) {
        super.act(delta);
        // With openTime 60 s ahead, this check fails on each act call until then. The next call
        // rebuilds into the open branch, which sets rebuildBlocked and ends further rebuilds.
        // New-account and full cards never rebuild here.
        if(!this.owner.newAccount && !this.member.full && this.member.openTime <= TimeUtil.serverNow() && !this.rebuildBlocked) {
            this.rebuild();
        }

    }
}
