/*
 * Builds one clickable mail list entry from a message. The entry has an icon stack, a details
 * column and one trailing widget. The details column holds the title, the reward badges wrapped
 * over as many lines as needed, and a timestamp. The trailing widget is a claim button, a replay
 * button or an arrow, chosen by the message type. The row opens the message when clicked. The row
 * and its listeners share dim(), which lowers the row's alpha to mark the message as read or
 * handled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.LocaleFlags;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clickable row showing a single mail message
 */
public final class MessageRow extends ClickablePanel {

    /**
     * Kept as a field so that system messages can recolor the title after it is created.
     */
    private Label titleLabel;

    public MessageRow(AtlasSkin context, MailMessage message, int id) {
        super(context, id, true);
        String title = message.getSubject();
        // Reward types get a claim button and a narrower reward area. System types get a priority
        // marker and a recolored title.
        boolean isSystemMessage = HelpshiftStorageAdapter.isSystemType(message.getType());
        boolean isRewardMessage = HelpshiftStorageAdapter.isRewardType(message.getType());
        Table detailHolder = new Table();
        this.titleLabel = WidgetFactory.headingLabelWrapped(title, 8);

        // grab & format timestamp
        String timestamp = UiResources.mailTimeFormat.format(new Date(message.getSentTime()));

        // formatters for all other languages.
        if (LocaleFlags.currentLanguage() != Language.ENGLISH) {
            // For languages other than English, the shared mail format is replaced by a pattern
            // for the current locale. In it, hh is the 12-hour hour, aaa the AM/PM marker, dd the
            // day and MMM the short month. A message sent at 14:05 on 3 March shows as 02:05 PM 03
            // Mar, with the marker and month in the locale's words.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(message.getSentTime());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa dd MMM", LocaleFlags.currentLocale());
            timestamp = timeFormat.format(c.getTime());
        }

        DistanceFieldLabel timestampLabel = WidgetFactory.contentLabel(timestamp);

        // now we put all the data together on our row
        Table preview = new Table();
        preview.add(this.titleLabel).expandX().fillX();
        detailHolder.add(preview).expandX().fillX();
        detailHolder.row();
        Table reward = new Table();
        Table rewards = new Table();
        // Reward lines may grow to 40 percent of the widthPercent base when a claim button shares
        // the row, or 50 percent otherwise, minus 20 scaled dp.
        float maxRewardWidth = UiIconPaths.widthPercent(isRewardMessage ? 40.0F : 50.0F) - UiIconPaths.scaleDp(20.0F);
        for (RewardDrop drop : message.getRewards()) {
            PowerBadge powerBadge = new PowerBadge(context, drop);
            // The badges take no touches of their own here, which leaves taps to the row.
            powerBadge.setTouchable(Touchable.disabled);
            reward.add(powerBadge).padRight(UiIconPaths.scaleDp(5.0F));
            // wrap to a new line once the current one is too wide
            if (reward.getPrefWidth() > maxRewardWidth) {
                // The width is checked after each add, so the badge that crosses the limit stays
                // on the line it overflowed. With a limit of 300 and badges about 110 wide
                // including padding, the third badge brings the line to 330 and closes it, and the
                // fourth badge starts a new table.
                rewards.add(reward).expandX().left().padBottom(UiIconPaths.scaleDp(2.0F));
                rewards.row();
                reward = new Table();
            }
        }

        // The last line is always added, even when it is empty, as happens with no rewards or when
        // the final badge just closed a line.
        rewards.add(reward).expandX().left().padTop(UiIconPaths.scaleDp(2.0F));
        detailHolder.add(rewards).expandX().left();
        detailHolder.row();
        detailHolder.add(timestampLabel).expandX().right();
        detailHolder.row();
        // The mail icon is chosen by message type. Scaling.fit keeps its aspect ratio inside the
        // square sized below.
        Image displayIcon = new Image(context.getDrawable(UiIconPaths.getMailIconPath(message.getType())), Scaling.fit);
        Stack displayIconStack = new Stack();
        displayIconStack.add(displayIcon);
        // System messages stack a priority marker in the top-left corner above the mail icon.
        if (isSystemMessage) {
            Image priorityIcon = new Image(context.getDrawable("common/common/icon_priority_mail"), Scaling.fit);
            Table priorityIconTable = new Table();
            priorityIconTable.add(priorityIcon).size(UiIconPaths.scaleDp(25.0F)).expand().top().left();
            displayIconStack.add(priorityIconTable);
            this.titleLabel.setColor(new Color(-154116097));
        }

        Image arrowIcon = new Image(context.getDrawable("base/retheme/button_arrow_right_off"), Scaling.fit);
        Table row = new Table();
        row.padTop(UiIconPaths.scaleDp(10.0F));
        row.add(displayIconStack).size(UiIconPaths.widthPercent(20.0F)).top().padLeft(UiIconPaths.scaleDp(10.0F));
        row.add(detailHolder).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        // Exactly one trailing widget is added. The arrow is created in every case but is used
        // only when neither button applies.
        if (isRewardMessage) {
            Button claim_button = WidgetFactory.pillButton(context, UiResources.claimButtonText);
            claim_button.addListener(new MessageClaimListener(this, context, message));
            row.add(claim_button).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        } else if (message.getType().equals(MailType.BATTLE_ARENA_DEFEAT)) {
            Button replay_button = WidgetFactory.pillButton(context, UiResources.replayButtonText);
            replay_button.addListener(new MessageDeleteListener(this, message));
            row.add(replay_button).padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        } else {
            row.add(arrowIcon).size(UiIconPaths.widthPercent(15.0F));
        }

        row.row();
        // Touch is enabled so that the row receives the taps that reach MessageOpenListener.
        this.setTouchable(Touchable.enabled);
        this.addListener(new MessageOpenListener(this, message));
        // Read messages start at the dimmed alpha. Unread ones are dimmed later, when they are
        // opened, claimed or replayed.
        if (message.isRead()) {
            this.dim();
        }

        this.add(row);
    }

    /**
     * Only alpha changes, so repeated calls keep the row at 0.6. This class never restores full
     * opacity.
     */
    final void dim() {
        this.getColor().a = 0.6F;
    }

}
