/*
 * Builds one chat row widget from a GuildEntry. setMessage rewrites system-message text, turns
 * emoji code points and smiley words into inline icons, and lays out the row: an avatar stacked
 * over a header (hero name, sender, time) and a tinted bubble that holds the text, an optional
 * lineup preview, a stamina button and a pin. The three listener classes are wired to the pin and
 * the stamina button, and ChatPinListener calls back into updatePin after toggling stickiness.
 * getMessage, createInfoWidget and getAnchorPosition read the message, avatar and pin that
 * setMessage stores, so setMessage must run first.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.MarkupUtils;
import com.prirevik.voxelgo.game.combat.ParsedText;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.ArrayList;

public final class ChatMessageRow extends Table implements ChatEntry, InfoAnchor {
    /**
     * Shared avatar edge length; the guild rank badge is half of it, and the message column's left
     * padding is 55% of it.
     */
    public static final float avatarSize = UiIconPaths.widthPercent(12.0f);
    private GuildEntry message;
    private HeroPortrait avatar;
    private TintedImage pin;
    /**
     * Together with built, lets setMessage skip a rebuild; only this flag is compared, so a call
     * with a different GuildEntry but the same flag keeps the current content.
     */
    private boolean highlighted = false;
    private boolean built = false;
    private float pinSize = UiIconPaths.scaleDp(25.0f);
    /**
     * Width budget for the bubble's text column; setMessage subtracts the stamina button's
     * preferred width and pinSize from it.
     */
    private float rowWidth = UiIconPaths.widthPercent(65);
    private AtlasSkin assets;
    private boolean compact;

    static {
        new Color(0.8f, 0.8f, 0.8f, 1.0f);
        new Color(0.5f, 0.5f, 0.5f, 1.0f);
    }

    /**
     * Only stores the skin and flag, so the row has no children until setMessage runs;
     * Touchable.enabled lets the row receive input events.
     */
    public ChatMessageRow(AtlasSkin atlas, boolean compactWidth) {
        this.assets = atlas;
        this.compact = compactWidth;
        this.setTouchable(Touchable.enabled);
    }

    @Override
    public final void setMessage(GuildEntry m, boolean highlighted) {
        if (this.built && this.highlighted == highlighted) {
            return;
        }
        // Drops the previous layout so a rebuild does not append a second copy of the row.
        this.clearChildren();
        this.message = m;
        boolean isLocalPlayer = m.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId();
        // A fresh pin is made on each rebuild, and updatePin picks a red or grey drawable from the
        // message's current sticky state.
        this.pin = new TintedImage();
        this.updatePin();
        this.avatar = new HeroPortrait(this.assets, UnitDisplayMode.DISABLED);
        this.avatar.applyHeroInfo(m.message.sender.basicInfo.avatar);
        if (GuildPermissions.isGuildChatChannel(this.message.message.room)) {
            GuildRole guildRole = m.message.sender.basicInfo.guildRole;
            // For the local player the badge uses the user's own current guild role rather than
            // the role carried in the message.
            String rankIcon = UiIconPaths.getGuildRankIconPath(m.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId() ? SupportUtils.game.getUser().getUserGuildRole() : guildRole);
            if (rankIcon != null) {
                Table iconTable = new Table();
                Image rankImage = new Image(this.assets.getDrawable(rankIcon), Scaling.fit);
                // The negative right padding pushes the badge past the avatar's right edge by 10%
                // of avatarSize.
                iconTable.add(rankImage).size(avatarSize * 0.5f).expand().top().right().padRight(avatarSize * -0.1f);
                this.avatar.getStack().add(iconTable);
            }
        }
        String sender = m.message.sender.basicInfo.name;
        if (isLocalPlayer) {
            sender = UiResources.CHAT_SELF_SENDER.toString();
        }
        // System message types overwrite m.message.message in place, so the shared GuildEntry
        // keeps the formatted text after this call.
        switch (m.message.type) {
            case JOIN_GUILD_REQUEST: {
                LocalizedText text = UiResources.JOIN_GUILD_REQUEST_MESSAGE;
                break;
            }
            case ADD_FRIEND: {
                // When the local player sent the friend action, the receiver's name is shown
                // instead, or an empty string if the extras lack it.
                if (m.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId()) {
                    sender = m.message.extra.get(ChatExtraKey.RECEIVER_NAME);
                    if (sender == null) {
                        sender = "";
                    }
                }
                m.message.message = UiResources.ADD_FRIEND_MESSAGE.format(sender);
                break;
            }
            case REMOVE_FRIEND: {
                if (m.message.sender.basicInfo.userId == SupportUtils.game.getUser().getId()) {
                    sender = m.message.extra.get(ChatExtraKey.RECEIVER_NAME);
                    if (sender == null) {
                        sender = "";
                    }
                }
                m.message.message = UiResources.REMOVE_FRIEND_MESSAGE.format(sender);
                break;
            }
            case WAR_STAMINA_REQUEST: {
                // War version 2 uses the phase-two text; the COUNT extra is passed to the format
                // unchanged.
                if (SupportUtils.game.getWarVersion() == 2) {
                    m.message.message = UiResources.WAR_STAMINA_REQUEST_PHASE_TWO.format(m.message.extra.get(ChatExtraKey.COUNT));
                    break;
                }
                m.message.message = UiResources.WAR_STAMINA_REQUEST_MESSAGE.format(m.message.extra.get(ChatExtraKey.COUNT));
                break;
            }
            default:
                break;
        }
        // Ages over 50000 ms get a duration string limited to one unit; for example, 30000 ms
        // shows "Now" and 120000 ms shows a formatted duration.
        String timeText = TimeUtil.serverNow() - m.message.time.getTime() > 50000L ? DisplayStringUtil.durationTextLimited(TimeUtil.serverNow() - m.message.time.getTime(), 1) : "Now";
        String senderColor = "gray";
        // The time label is built while senderColor is still "gray", so the staff and moderator
        // colors below change only the name label.
        DistanceFieldLabel timeLabel = WidgetFactory.contentLabelColored(timeText, 12, senderColor);
        // The staff marker takes precedence over the moderator marker.
        if (m.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF)) {
            senderColor = "bright_blue";
        } else if (m.message.extra.containsKey(ChatExtraKey.MODERATOR)) {
            senderColor = "yellow";
        }
        DistanceFieldLabel nameLabel = WidgetFactory.contentLabelColored(sender, 12, senderColor);
        Label heroNameLabel = WidgetFactory.contentLabelSized(CosmeticsStats.getHeroDescription(m.message.sender.basicInfo.avatar.borderType), 12);
        heroNameLabel.setColor(UiIconPaths.getHeroPortraitColor(m.message.sender.basicInfo.avatar.borderColor));
        CharSequence message = m.message.message;
        // Only NORMAL messages get the hero name as a colored prefix and the hero title as a
        // colored suffix; "[#color] … []" markup wraps each, and an empty name or title is
        // skipped.
        if (m.message.type == ChatMessageType.NORMAL) {
            String heroName = CosmeticsStats.getHeroName(m.message.sender.basicInfo.avatar.borderType);
            String heroTitle = CosmeticsStats.getHeroTitle(m.message.sender.basicInfo.avatar.borderType);
            Color borderColor = UiIconPaths.getHeroPortraitColor(m.message.sender.basicInfo.avatar.borderColor);
            if (!heroName.isEmpty()) {
                message = "[#" + borderColor + "] " + heroName + " [] " + message;
            }
            if (!heroTitle.isEmpty()) {
                message = message + " [#" + borderColor + "] " + heroTitle + " []";
            }
        }
        // Glyph lookups below use the Content font at size 20.
        BitmapFontData fontData = SupportUtils.game.getAssetManager().loadFont("Content", 20).getData();
        ArrayList<String> emojis = new ArrayList<String>();
        String adjMessage = "";
        boolean addedPics = false;
        // Swap emoji code points for icon markers and drop characters the font has no glyph for
        for (int i = 0; i < message.length(); ++i) {
            String pic;
            int cp = ((String) message).codePointAt(i);
            // Each emoji code point appends a " [i] " marker and queues its icon path, so the n-th
            // marker lines up with the n-th entry in emojis.
            if ((pic = UiIconPaths.getEmojiPathForCodePoint(this.assets, cp)) != null) {
                if (pic != null) {
                    emojis.add(pic);
                    adjMessage = adjMessage + " [i] ";
                }
                addedPics = true;
                continue;
            }
            if (fontData.getGlyph(message.charAt(i)) == null) continue;
            adjMessage = adjMessage + message.charAt(i);
        }
        // With no emoji the filtered text is discarded and the original is kept, so characters
        // with no glyph are dropped only when at least one emoji was found.
        if (!addedPics) {
            adjMessage = message.toString();
        }
        ArrayList<String> smiliesPics = new ArrayList<String>();
        String msgWithString = "";
        // Splitting on whitespace collapses runs of spaces; smiley words become "  [e]" and other
        // words are rejoined with single spaces. For example, "hi   :)" becomes " hi  [e]", which
        // is trimmed to "hi  [e]".
        String[] parts = adjMessage.split("\\s+");
        for (String part : parts) {
            String emoPic;
            if ((emoPic = UiIconPaths.getEmojiPathForSmiley(this.assets, part)) != null) {
                smiliesPics.add(emoPic);
                msgWithString = msgWithString + "  [e]";
                addedPics = true;
                continue;
            }
            msgWithString = msgWithString + " " + part;
        }
        ParsedText parsed = MarkupUtils.extractTags(msgWithString.trim(), smiliesPics);
        String finalText = parsed.text.trim();
        // When extractTags replaced nothing, every literal "[s]" becomes a plain "s".
        if (!parsed.replaced) {
            finalText = finalText.replace("[s]", "s");
        }
        // A rich text block is needed if tags were replaced or any emoji or smiley marker was
        // inserted.
        boolean hasImage = parsed.replaced | addedPics;
        float w = this.rowWidth;
        boolean shouldPin = MarkupUtils.isGuildWarType(this.message.message.room);
        Button tribeJoinButton = null;
        // Stamina requests from other players get a button. It is active when there is no current
        // match, or when the user's side-one unit has stars, or when the user can assign the
        // lineup and side one's max energy is above zero (the unit must exist in both cases).
        // Otherwise a gray button only reports missing stamina.
        if (this.message.message.type == ChatMessageType.WAR_STAMINA_REQUEST && !isLocalPlayer) {
            boolean show = false;
            if (SupportUtils.game.getCurrentMatch() != null) {
                MatchImpl match = SupportUtils.game.getCurrentMatch();
                if (match != null) {
                    UnitImpl unit = match.getSideOneData().findUnit(SupportUtils.game.getUser().getId());
                    if (unit != null && (unit.getStars() > 0 || GuildPermissions.canAssignLineup(SupportUtils.game.getUser().getUserGuildRole()) && SupportUtils.game.getCurrentMatch().getSideOneData().getMaxEnergy() > 0)) {
                        show = true;
                    }
                }
            } else {
                show = true;
            }
            if (show) {
                tribeJoinButton = WidgetFactory.pillButton(this.assets, UiResources.WAR_STAMINA_BUTTON_LABEL);
                tribeJoinButton.addListener(new ChatTowerJoinListener(this, m));
            } else {
                tribeJoinButton = WidgetFactory.pillButtonStyled(this.assets, UiResources.WAR_STAMINA_BUTTON_LABEL, StandardButtonStyle.GRAY);
                tribeJoinButton.addListener(new ChatStaminaListener(this));
            }
        }
        // Narrows the text column; for example, a 100-unit budget with an 18-unit button and a
        // 25-unit pin leaves 57 for the text.
        if (tribeJoinButton != null) {
            w -= tribeJoinButton.getPrefWidth();
        }
        if (shouldPin) {
            w -= this.pinSize;
        }
        Actor content = null;
        if (hasImage) {
            // The rich text block wraps at w. Emoji drawables are passed together with the text
            // for the [i] markers, and smiley drawables are set separately through setIcons.
            RichTextBlock richText = WidgetFactory.contentLabelScaled("", 12, "white", w);
            richText.setIconSize(0, (int) UiIconPaths.scaleDp(15.0f));
            richText.setSpecialIconSize(0, (int) UiIconPaths.scaleDp(25.0f));
            Drawable[] drawables = new Drawable[emojis.size()];
            for (int i = 0; i < emojis.size(); ++i) {
                drawables[i] = this.assets.getDrawable(emojis.get(i));
            }
            Drawable[] drawables2 = new Drawable[smiliesPics.size()];
            for (int i = 0; i < smiliesPics.size(); ++i) {
                drawables2[i] = this.assets.getDrawable(smiliesPics.get(i));
            }
            richText.setIcons(drawables2);
            richText.setTextWithIcons(finalText, drawables);
            content = richText;
        } else {
            // Plain text uses libGDX alignment values: 1 (center) for stamina requests and 8
            // (left) for everything else.
            content = WidgetFactory.contentLabelColoredAligned(message, 12, "white", this.message.message.type == ChatMessageType.WAR_STAMINA_REQUEST ? 1 : 8);
        }
        Stack labelStack = new Stack();
        // The bubble background gets one tint for the player's own messages and another for
        // others'; the event tint below may replace it.
        Image questImage = new Image(this.assets.getDrawable("base/panels/panel_chat_opaque_thread"));
        if (isLocalPlayer) {
            questImage.setColor(new Color(-437918434));
        } else {
            questImage.setColor(new Color(1805647654));
        }
        // A message from another player takes the sender guild's event color at 30% alpha and a
        // faction aspect icon on the avatar, but only when that event is active and the player's
        // own guild also has an active event.
        if (!isLocalPlayer && WarStatsTracker.isSpecialEventActive(this.message.message.guildInfo) && SupportUtils.game.getGuild() != null && WarStatsTracker.hasActiveGuildEvent(SupportUtils.game.getGuild())) {
            FactionBossType bossType = WarStatsTracker.getSpecialEventType(this.message.message.guildInfo.portalLordEventID, SupportUtils.game.getUser().getShardId());
            questImage.setColor(WarStatsTracker.getEventColor(bossType));
            questImage.getColor().a = 0.3f;
            this.avatar.setAspectIcon(true, PortalLordsStats.getFactionForBoss(bossType));
        }
        if (isLocalPlayer) {
            FactionBossType bossType = WarStatsTracker.getCurrentEventType();
            // The local player's bubble uses 40% alpha; this reads the guild's event id, so it applies only
            // when the player is in a guild.
            if (SupportUtils.game.getGuild() != null && EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null && bossType != FactionBossType.UNKNOWN) {
                questImage.setColor(WarStatsTracker.getEventColor(bossType));
                questImage.getColor().a = 0.4f;
                this.avatar.setAspectIcon(true, PortalLordsStats.getFactionForBoss(bossType));
            }
        }
        // Stack order matters: the tinted background goes first so the text container draws over
        // it.
        labelStack.add(questImage);
        Table textTable = new Table();
        textTable.add(content).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0f));
        Table localContainer = new Table();
        localContainer.add(textTable).width(w).pad(UiIconPaths.scaleDp(3.0f)).padTop(hasImage ? UiIconPaths.scaleDp(4.0f) : UiIconPaths.scaleDp(3.0f)).padLeft(UiIconPaths.scaleDp(14.0f));
        labelStack.add(localContainer);
        // The header row holds the hero name and sender on the left and the time on the right; the
        // bubble below spans both columns.
        Table msgContainer = new Table();
        Table topRow = new Table();
        topRow.add(heroNameLabel);
        topRow.add(nameLabel).padLeft(UiIconPaths.scaleDp(2.0f)).expandX().left();
        msgContainer.add(topRow).expandX().left().padLeft(UiIconPaths.scaleDp(18.0f));
        msgContainer.add(timeLabel);
        msgContainer.row();
        msgContainer.add(labelStack).colspan(2).expandX().fillX();
        // The avatar table is added after the message table, so it draws on top, and the left
        // padding lets the bubble start under the avatar's right part.
        Stack msgStack = new Stack();
        Table avatarTable = new Table();
        avatarTable.add(this.avatar).expand().size(avatarSize).top().padBottom(UiIconPaths.scaleDp(-2.0f)).left();
        Table msgTable = new Table();
        msgTable.add(msgContainer).expand().fillX().top().padRight(UiIconPaths.scaleDp(5.0f)).padLeft(avatarSize * 0.55f).bottom().padBottom(UiIconPaths.scaleDp(2.0f));
        msgStack.add(msgTable);
        msgStack.add(avatarTable);
        this.add(msgStack).expandX().fillX();
        // The lineup preview goes on a new row of the bubble container, after the text.
        if (!m.message.heroes.entries.isEmpty()) {
            LineupPreviewTable lineup = new LineupPreviewTable(this.assets, m, isLocalPlayer);
            localContainer.row();
            localContainer.add(lineup).expandX().fillX().colspan(5);
        }
        // The button joins the lineup row when a lineup was added; otherwise it sits beside the
        // text.
        if (tribeJoinButton != null) {
            localContainer.add(tribeJoinButton);
        }
        // The pin is hidden in GUILD_WALL or GUILD_WAR when the message is not sticky and the
        // user's role may not stick messages there; a sticky message keeps its pin visible.
        if (shouldPin) {
            this.pin.setTouchable(Touchable.enabled);
            this.pin.addListener(new ChatPinListener(this, m));
            localContainer.add(new Container(this.pin).fill().pad(UiIconPaths.scaleDp(2.0f))).size(this.pinSize).padLeft(UiIconPaths.scaleDp(5.0f)).top();
            boolean canPin = SocialDataManager.isSticky(m);
            if (this.message.message.room.equals(ChatChannel.GUILD_WALL) && !canPin && !GuildPermissions.canStickGuildChat(SupportUtils.game.getUser().getUserGuildRole())) {
                this.pin.setVisible(false);
            } else if (this.message.message.room.equals(ChatChannel.GUILD_WAR) && !canPin && !GuildPermissions.canStickWarChat(SupportUtils.game.getUser().getUserGuildRole())) {
                this.pin.setVisible(false);
            }
        }
        // Before war version 2, a valid TOWER extra adds a header and a tower tooltip under the
        // text; a missing or unknown value parses to null and adds nothing.
        if (m.message.type == ChatMessageType.WAR_STAMINA_REQUEST && SupportUtils.game.getWarVersion() < 2) {
            WarLineupSlot warLineup = (WarLineupSlot) AdNetwork.tryValueOf(WarLineupSlot.class, m.message.extra.get(ChatExtraKey.TOWER), null);
            if (warLineup != null) {
                Table staminaTable = textTable;
                staminaTable.row();
                staminaTable.add(WidgetFactory.contentLabelSized(UiResources.WAR_STAMINA_TOWER_HEADER, 12));
                staminaTable.row();
                staminaTable.add(WidgetFactory.contentLabelSized(UiIconPaths.getTowerTooltip(warLineup, SupportUtils.game.getWarVersion()), 12));
            }
        }
        // The flags are set last, so a build that throws partway is not treated as built.
        this.highlighted = highlighted;
        this.built = true;
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    /**
     * Reads stickiness again each time, so after ChatPinListener toggles it the drawable shows
     * whatever SocialDataManager now reports.
     */
    final void updatePin() {
        boolean canPin = SocialDataManager.isSticky(this.message);
        this.pin.setDrawable(this.assets.getDrawable(canPin ? "common/common/red_pin" : "common/common/grey_pin"));
    }

    @Override
    public final GuildEntry getMessage() {
        return this.message;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        // A sender id of 0 gets no info card.
        if (this.message.message.sender.basicInfo.userId == 0L) {
            return null;
        }
        if (this.message.message.room == ChatChannel.GUILD && this.message.message.type == ChatMessageType.JOIN_GUILD_REQUEST) {
            return new MessageCard(this.assets, this.message);
        }
        // Player messages in the listed rooms open a MessageCard; any other room returns null.
        switch (this.message.message.room) {
            case GLOBAL: 
            case VIP: 
            case GUILD: 
            case GUILD_WALL: 
            case PERSONAL_MESSAGE: 
            case GUILD_WAR: 
            case GUILD_LEADER: 
            case RECRUITING: 
            case PORTAL_LORDS: {
                return new MessageCard(this.assets, this.message);
            }
            default:
                return null;
        }
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Converts the avatar's local origin to stage coordinates, then moves the point to half
        // the avatar's height and 90% of its width.
        Vector2 position = this.avatar.localToStageCoordinates(new Vector2());
        position.y += this.avatar.getHeight() / 2.0f;
        position.x += this.avatar.getWidth() * 0.9f;
        return position;
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final Actor getActor() {
        return this;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

}
