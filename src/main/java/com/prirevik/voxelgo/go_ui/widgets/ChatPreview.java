/*
 * A half-transparent overlay that previews one recent chat message and is registered as a chat
 * manager listener while on a stage. Each incoming entry goes through shouldDisplay, which filters
 * it and records the newest accepted message per channel in pendingByChannel, along with the
 * channel last recorded. showLatest chooses one pending message and hands it to showMessage, which
 * rebuilds the content table. act sets the overlay's visibility on the battle attack screen and
 * fades its alpha based on the time since the chat manager's last read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild2.GuildDataListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.EllipsisRichTextBlock;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.PMThread;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ChatPreview extends Stack implements GuildDataListener {

    /**
     * When true, only the four guild channels pass the filter; when false, exactly those four are
     * rejected.
     */
    private boolean guildOnly;
    /**
     * Skin passed to the backdrop factory and used for every icon drawable lookup.
     */
    private AtlasSkin screen;
    private Table contentTable;

    /**
     * Message currently rendered, set only at the end of a completed showMessage. It is compared
     * by reference in showLatest and by chatId in onEntryAdded.
     */
    private ChatMessage latestMessage;

    /**
     * Newest accepted message per channel, compared by timestamp; channels with nothing pending
     * have no key.
     */
    private Map<ChatChannel,ChatMessage> pendingByChannel = new HashMap();
    /**
     * Channel of the message most recently recorded by shouldDisplay; in showLatest it overrides
     * the newest-by-time choice.
     */
    private ChatChannel priorityChannel = null;

    /**
     * Returns true when the entry passes every check, even if it is too old to be recorded. As a
     * side effect, it stores the entry as its channel's pending message when it is newer than the
     * one held.
     */
    private boolean shouldDisplay(GuildEntry entry) {

        if ( entry.message.type == ChatMessageType.RULES) return false;

        // The user's own messages are hidden, except rank change notices.
        if (entry.message.type != ChatMessageType.RANK_CHANGE && entry.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId()) {
            return false;
        }

        if (entry.message.type == ChatMessageType.JOIN_GUILD_REQUEST) {
            return false;
        }

        if (entry.message.type == ChatMessageType.REMOVE_FRIEND) {
            return false;
        }

        // The null check must come before the getBoolean call below, or channels without a
        // preference would fail there.
        if (UserPreference.fromChatType(entry.message.room) == null) {
            return false;
        }

        if (!UserPreference.fromChatType(entry.message.room).getBoolean()) {
            return false;
        }

        if (!UnlockableStats.isUnlocked(UnlockFeature.WORLD_CHANNEL, SupportUtils.game.getUser())) {
            return false;
        }

        if (!guildOnly) {
            if (entry.message.room == ChatChannel.GUILD || entry.message.room == ChatChannel.GUILD_LEADER || entry.message.room == ChatChannel.GUILD_WALL ||
                entry.message.room == ChatChannel.GUILD_WAR) {
                return false;
            }
        } else {
            if (!(entry.message.room == ChatChannel.GUILD || entry.message.room == ChatChannel.GUILD_LEADER || entry.message.room == ChatChannel.GUILD_WALL ||
                  entry.message.room == ChatChannel.GUILD_WAR)) {
                return false;
            }
        }

        // Strictly newer only: with 1000 held, a message at 1000 is ignored and one at 1001
        // replaces it. An empty channel counts as time 0, so its first message is always taken.
        if (entry.message.time.getTime() > latestTimeOf(entry.message.room)) {
            priorityChannel = entry.message.room;
            pendingByChannel.put(entry.message.room, entry.message);
        }

        if (entry.message.sender.basicInfo.userId == 0 && entry.message.time.getTime() > latestTimeOf(entry.message.room)) {
            priorityChannel = entry.message.room;
            pendingByChannel.put(entry.message.room, entry.message);
        }

        return true;
    }

    /**
     * Scans channels in getValues order and keeps the newest pending message; on equal times the
     * earlier channel wins because of the strict comparison. If the priority channel still has a
     * pending message, that one is shown instead. Example: A pending at 2000, B at 3000, priority
     * A gives A.
     */
    private void showLatest() {

        ChatChannel[] channelArray = ChatChannel.getValues();
        ChatMessage latestMessage = null;

        for ( ChatChannel channel : channelArray) {
            if ( pendingByChannel.get(channel) == null) {
                continue;
            }
            if ( latestMessage == null) {
                latestMessage =  pendingByChannel.get(channel);
                continue;
            }
            if ( pendingByChannel.get(channel).time.getTime() > latestMessage.time.getTime()) {
                latestMessage = pendingByChannel.get(channel);
            }
        }

        if ( priorityChannel != null && pendingByChannel.get(priorityChannel) != null) {
            latestMessage = pendingByChannel.get(priorityChannel);
        }

        // Reference check, so the table is rebuilt only when a different message object is chosen.
        // When nothing is pending, the current content is left as it is.
        if (latestMessage != null && this.latestMessage != latestMessage) {
            showMessage(latestMessage);
        }

    }

    /**
     * Time of the channel's pending message, or 0 when it has none.
     */
    private long latestTimeOf(ChatChannel channel) {
        long time = 0L;
        if (pendingByChannel.get(channel) != null) {
            time = pendingByChannel.get(channel).time.getTime();
        }
        return time;
    }

    @Override
    public final void onGuildResponse(PMThread thread) {
    }

    @Override
    public final void onEntryUpdated(GuildEntry entry, long oldChatId) {
        if (shouldDisplay(entry)) {
            showLatest();
            SupportUtils.game.getChatManager().setLastRead(System.currentTimeMillis());
            SupportUtils.game.getTweenManager().killTarget(this);
            getColor().a = 1;
        }
    }

    @Override
    public final void onEntriesLoaded(List<GuildEntry> entries) {
        // The return value is ignored here; each entry is run through the filter only so it is
        // recorded, and the display is then refreshed once for the whole batch.
        for(GuildEntry entry : entries) {
            shouldDisplay(entry);
        }
        showLatest();
    }

    @Override
    public final void onGuildMessageType(ChatChannel channel) {
        // Drops the channel's pending message so another channel's message can be chosen.
        pendingByChannel.remove(channel);
        showLatest();
    }

    @Override
    public final void onEntryAdded(GuildEntry entry) {

        for (ChatChannel channel : ChatChannel.getValues()) {
            if (pendingByChannel.get(channel) != null && pendingByChannel.get(channel).chatId == entry.message.chatId) {
                pendingByChannel.put(channel, entry.message);
            }
        }

        if (latestMessage != null && latestMessage.chatId == entry.message.chatId) {
            showMessage(entry.message);
        }
    }

    @Override
    public final void onGuildJoined(long id) {
        // Removes pending messages whose chatId equals the given id, then picks again from what is
        // left.
        for (ChatChannel channel : ChatChannel.getValues()) {
            if (pendingByChannel.get(channel) != null && pendingByChannel.get(channel).chatId == id) {
                pendingByChannel.remove(channel);
            }
        }
        showLatest();
    }

    @Override
    public final void onGuildRemoved(long userId) {
        // Removes pending messages sent by the given user, then picks again.
        for (ChatChannel channel : ChatChannel.getValues()) {
            if (pendingByChannel.get(channel) != null && pendingByChannel.get(channel).sender.basicInfo.userId == userId) {
                pendingByChannel.remove(channel);
            }
        }
        showLatest();
    }


    /**
     * The backdrop is added before the content table so the table draws on top. Alpha starts at 0,
     * so nothing shows until an accepted entry sets it to 1.
     */
    public ChatPreview(AtlasSkin screen, boolean guildOnly) {
        this.screen = screen;
        this.guildOnly = guildOnly;

        add(WidgetFactory.whiteSquareRgba(screen, 0, 0, 0, 0.5F));
        contentTable = new Table();
        add(contentTable);
        getColor().a = 0.0F;
        // Shown only: taps go through to the map and buttons under it, faded out or not.
        setTouchable(Touchable.disabled);
    }

    private void showMessage(ChatMessage chat) {
        // An early return leaves latestMessage unchanged, so a later showLatest call with the same
        // message will try again.
        if ( !isVisible()) {
            return;
        }
        if (!UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())) {
            return;
        }

        contentTable.clearChildren();

        CharSequence message = chat.message;

        // Example: a 300 character message becomes its first 250 characters plus "...", 253 in
        // all.
        if (message.length() > 250) {
            message = message.subSequence(0, 250) + "...";
        }

        message = UiIconPaths.stripBrackets(message.toString());

        DistanceFieldLabel label = WidgetFactory.buttonLabelColored(chat.sender.basicInfo.name, 12,
        chat.type == ChatMessageType.NOTIFICATION ? "yellow" : "white");

        List<String> emojis = new ArrayList<>();
        String cleanedStringEmoji = "";
        boolean charactersFound = false;
        // Walks the text by code point: adding charCount - 1 to the loop's own increment makes a
        // surrogate pair one step. Each emoji found adds its path to emojis and a " [i] "
        // placeholder in the same order, so the nth placeholder matches the nth drawable.
        for (int i = 0; i < message.length(); i++) { // Lookup String as int and map to name of emoji

            int codePoint = message.toString().codePointAt(i);
            String emoji = UiIconPaths.getEmojiPathForCodePoint(screen, codePoint);

            if (emoji != null) {
                emojis.add(emoji);
                cleanedStringEmoji += " [i] ";
                charactersFound = true;
            } else {
                cleanedStringEmoji += new String(Character.toChars(codePoint));
            }
            i += Character.charCount(codePoint) - 1;
        }


        // Without any code point emojis the original text is used
        if (!charactersFound) {
            cleanedStringEmoji = message.toString();
        }

        List<String> smileys = new ArrayList<>();
        String cleanedStringSmilies = "";

        String messageStringForSmiley = cleanedStringEmoji;
        // Splitting on whitespace and rejoining each word with one leading space collapses runs of
        // whitespace and starts the result with a space. Each word that maps to a smiley path
        // becomes "  [e]", and its path is queued in order.
        String[] words = messageStringForSmiley.split("\\s+");
        for (String word : words) { // Look up each word as a smiley

            String smiley = UiIconPaths.getEmojiPathForSmiley(screen, word);

            if (smiley != null) {
                smileys.add(smiley);
                cleanedStringSmilies += "  [e]";
            } else {
                cleanedStringSmilies += " " + word;
            }
        }

        float width = UiIconPaths.widthPercent(50.0F);

        EllipsisRichTextBlock block = new EllipsisRichTextBlock(""
        , WidgetFactory.styledLabel("", LabelStyleType.Content, 12, "white"), width);
        block.setIconSize(0, (int) UiIconPaths.scaleDp(15.0F));
        block.setSpecialIconSize(0, (int) UiIconPaths.scaleDp(25.0F));

        // Both arrays keep the order of their path lists, matching the placeholder order in the
        // text.
        Drawable[] emojiDrawables = new Drawable[emojis.size()];
        for (int i = 0; i < emojis.size(); i++) {
            emojiDrawables[i] = screen.getDrawable(emojis.get(i));
        }

        Drawable[] smileyDrawables = new Drawable[smileys.size()];
        for (int i = 0; i < smileys.size(); i++) {
            smileyDrawables[i] = screen.getDrawable(smileys.get(i));
        }

        block.setIcons(smileyDrawables);
        block.setTextWithIcons(cleanedStringSmilies, emojiDrawables);

        // Personal messages get an icon sized to 1.1 times the text block's preferred height.
        if ( chat.room == ChatChannel.PERSONAL_MESSAGE) {
            Image mailIcon = new Image(screen.getDrawable("common/common/icon_friend_action"), Scaling.fit);
            contentTable.add(mailIcon).size(block.getPrefHeight() * 1.1F);
        }

        // In guild channels, the sender's rank icon is added only when the role has an icon path.
        if ( GuildPermissions.isGuildChatChannel(chat.room)) {
            String rankIconPath = UiIconPaths.getGuildRankIconPath(chat.sender.basicInfo.guildRole);
            if (rankIconPath != null) {
                Image rankIcon = new Image(screen.getDrawable(rankIconPath), Scaling.fit);
                contentTable.add(rankIcon).size(UiIconPaths.scaleDp(12));
            }
        }

        contentTable.padLeft(UiIconPaths.dp40 + UiIconPaths.scaleDp(5F));
        // Row one holds any icons, then the sender name; row two holds the text block at half the
        // screen width. A sparring icon follows the block when heroes are attached.
        contentTable.add(label).expandX().left();
        contentTable.row();
        if ( !chat.heroes.entries.isEmpty() ) {
            Table sparLayout = new Table();
            sparLayout.add(block).expandX().fillX();
            sparLayout.add(new Image(screen.getDrawable("common/common/icon_sparring"))).size(UiIconPaths.scaleDp(20)).left();
            contentTable.add(sparLayout).width(UiIconPaths.widthPercent(50.0F)).expandX().left().colspan(2);
        } else {
            contentTable.add(block).width(UiIconPaths.widthPercent(50.0F)).left().colspan(2);
        }


        // Recorded last, only after the table has been rebuilt.
        latestMessage = chat;
    }

    @Override
    public final void act(float delta) {

        boolean presence = false;
        BaseScreen curHere = SupportUtils.game.getScreenManager().getTopScreen();
        if (curHere instanceof BattleAttackScreen) {
            presence = !((BattleAttackScreen) curHere).getTeamPanel().isChatVisible();

            if (latestMessage != null && UserPreference.fromChatType(latestMessage.room).getBoolean() &&
                    Gdx.app.getPreferences("voxelgoPrefs").getBoolean("ChatPreviews", true)) {
                setVisible(true);
            } else {
                setVisible(false);
            }

        }

        if ( presence) {
            getColor().a = 0.0F;
        } else if ( (System.currentTimeMillis() - SupportUtils.game.getChatManager().getLastRead()) > TimeUnit.SECONDS.toMillis(50)) {
            SupportUtils.game.getTweenManager().killTarget(this);
            getColor().a = 0.0F;
        } else if ( getColor().a == 1 && (System.currentTimeMillis() - SupportUtils.game.getChatManager().getLastRead()) > TimeUnit.SECONDS.toMillis(6)) {
            SupportUtils.game.getTweenManager().killTarget(this);
            getColor().a = 0.99F;
            Tween fadeAndClear = Tween.to(this, 3, 1.0F).target(0.0F);
            SupportUtils.game.getTweenManager().add(fadeAndClear);
        }
        super.act(delta);
    }



    @Override
    protected final void setStage(Stage stage) {
        // The old stage is read before super.setStage replaces it. Listening starts on first
        // attachment and stops on detachment only when no owning screen is found.
        Stage curStage = getStage();
        super.setStage(stage);
        if (stage != null && curStage == null) {
            SupportUtils.game.getChatManager().addListener(this);
        }
        if (stage == null && curStage != null && UiIconPaths.findOwningScreen(this) == null) {
            SupportUtils.game.getChatManager().removeListener(this);
        }
    }

}
