/*
 * Shows one mail message as a scrolling screen: an optional rewards panel with a claim button, the
 * body text, an optional custom link button, the sender's signature and an expiry notice. The
 * constructor marks unread mail as opened on the server. The layout is built once in buildUi,
 * since refresh does nothing. After that, only ClaimListener changes it, by removing the rewards
 * panel. ClaimListener and CustomButtonListener read the package-private message field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class MailMessageScreen extends HeaderScrollScreen {

    /**
     * Package-private so the claim and custom-button listeners can read the rewards, params and
     * message.
     */
    com.prirevik.voxelgo.game.objects.MailMessage message;

    /**
     * The header title is read from the subject; the body is rewritten below.
     */
    public MailMessageScreen(com.prirevik.voxelgo.game.objects.MailMessage message) {
        super("MailMessageScreen", message.getSubject());
        message.setSubject(message.getBody().replace("<br>", "\n"));
        message.setSubject(com.prirevik.voxelgo.go_ui.UiIconPaths.normalizeQuotes(message.getBody()));
        this.message = message;

        // Only unread mail sends the opened request, so reopening a read message sends nothing.
        if (!message.isRead()) {
            com.prirevik.voxelgo.game.ServerRequests.markMailOpened(message);
        }
    }

    /**
     * Left empty, so nothing is rebuilt after buildUi. The claimed panel stays removed and the
     * list is not redrawn.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.overlayTable.top();
        this.overlayTable.pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10));

        // After a claim, ClaimListener empties this list, so the panel is skipped for this message
        // from then on.
        if (!this.message.getRewards().isEmpty()) {
            // Layers are drawn in add order: dark background, bevel frame, then claimBox on top.
            // ClaimListener removes the whole stack at once.
            Stack stack = new Stack();
            stack.add(new Image(this.skin.getDrawable("base/retheme/scrolling_panel_dark")));
            stack.add(com.prirevik.voxelgo.go_ui.WidgetFactory.bevelFrame(this.skin));

            Table rewardTable = new Table();
            rewardTable.padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));
            rewardTable.add(com.prirevik.voxelgo.go_ui.WidgetFactory.defaultLabel(UiResources.MAIL_REWARDS)).expandX().left().padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(3));
            rewardTable.row();
            Table innerTable = new Table();
            for (RewardDrop reward : this.message.getRewards()) {
                innerTable.add(new com.prirevik.voxelgo.go_ui.war.PowerBadge(this.skin, reward)).padRight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(3));
                // start a new line of rewards once the current one gets too wide
                if (innerTable.getPrefWidth() > com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(70)) {
                    // The badge that crossed 70% of the screen width stays on the line being
                    // closed. For example, with badges about 20% wide, three come to about 60%
                    // plus padding. The fourth passes 70%, so each line holds four.
                    rewardTable.add(innerTable).expandX().left();
                    rewardTable.row();
                    innerTable = new Table();
                }
            }
            // This adds the last line of badges. It is an empty table when the final badge has
            // just caused a wrap.
            rewardTable.add(innerTable).expandX().left();

            Button claimButton = com.prirevik.voxelgo.go_ui.WidgetFactory.pillButtonStyled(this.skin, UiResources.CLAIM_REWARDS, com.prirevik.voxelgo.go_ui.StandardButtonStyle.GREEN);
            Table claimBox = new Table();
            claimBox.pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5));

            claimBox.add(rewardTable).expandX().left();
            claimBox.row();
            claimBox.add(claimButton).minWidth(com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent(25)).padTop( com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10));
            // The listener gets the stack so a claim can take the whole rewards panel off the
            // screen.
            claimButton.addListener(new ClaimListener(this, stack));
            stack.add(claimBox);
            this.overlayTable.add(stack).expandX().fillX();
            this.overlayTable.row();
        }
        
        DistanceFieldLabel bodyLabel = WidgetFactory.contentLabelAligned(message.getBody(), 16, 8);
        this.overlayTable.add(bodyLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(10));
        this.overlayTable.row();
        
        // The button is shown only when a destination is set. Its label is read from
        // CUSTOM_BUTTON_TEXT.
        if (this.message.getParam(MailParam.CUSTOM_BUTTON_DEST) != null) {
            Button customButton = WidgetFactory.pillButtonStyled(this.skin, (CharSequence)this.message.getParam(MailParam.CUSTOM_BUTTON_TEXT), StandardButtonStyle.GREEN);
            customButton.addListener(new CustomButtonListener(this));
            this.overlayTable.add(customButton).minWidth(UiIconPaths.widthPercent(30)).expandX().padTop(UiIconPaths.scaleDp(5));
        }

        // An empty sender means no "-sender" signature line.
        if (!this.message.getSender().isEmpty()) {
            this.overlayTable.row();
            this.overlayTable.add(WidgetFactory.contentLabel("-" + this.message.getSender())).right().padTop(UiIconPaths.scaleDp(5));
        }
        
        this.overlayTable.row();
        // show the remaining time only when the message is close to expiring
        if ((message.getExpireTime() - TimeUtil.serverNow()) / TimeUtil.DAY_MILLIS <= 10) {
            // Days are counted by long division, which truncates. With 10 days 20 hours left, the
            // count is 10 and the notice shows. With 11 days left, the count is 11 and the notice
            // is hidden. For a message already past expiry, the count is 0 or negative, so it also
            // shows.
            this.overlayTable.add(WidgetFactory.contentLabel(UiResources.MAIL_EXPIRES_IN.format(DisplayStringUtil.formatFloat((float) ((message.getExpireTime() - TimeUtil.serverNow()) / TimeUtil.DAY_MILLIS))))).padTop(UiIconPaths.scaleDp(10));
        }

        this.overlayTable.padBottom(UiIconPaths.dp30);
    }
}
