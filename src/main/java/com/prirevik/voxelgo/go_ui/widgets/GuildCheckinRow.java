/*
 * Chat list row for one guild chat entry. It shows the sender's portrait with an optional
 * guild-rank badge, the name coloured by staff or moderator flags, the message age, and the text
 * inside a check-in panel. Check-in messages with a positive reward also get the reward icon and
 * either a claimed label or a claim button wired to CheckinClickListener, which clears built and
 * calls setMessage again. setMessage is the only builder, and it returns early when already built
 * with the same highlight. As an info anchor, the row places its popup beside the avatar and picks
 * a MessageCard by channel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessageType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

public final class GuildCheckinRow extends Table implements ChatEntry, InfoAnchor {
    /**
     * Computed once at class load from widthPercent(12); badge size, badge nudge and the name
     * block's left offset all scale from it.
     */
    private static float iconSize = UiIconPaths.widthPercent(12);
    private static final Color colorHoverActor = new Color(0.8f, 0.8f, 0.8f, 1.0f);
    private static final Color colorDefault = new Color(0.5f, 0.5f, 0.5f, 1.0f);

    private GuildEntry entry;
    private boolean compact;
    private HeroPortrait avatar;
    private boolean highlighted = false;
    /**
     * Package-visible so CheckinClickListener can clear it and force the next setMessage to
     * rebuild.
     */
    boolean built = false;
    AtlasSkin skin;

    public GuildCheckinRow(AtlasSkin viewContext, boolean compact) {
        this.skin = viewContext;
        this.compact = compact;
        setTouchable(Touchable.enabled);
    }

    @Override
    public final void setMessage(GuildEntry guildEntry, boolean highlighted) {
        // A built row is rebuilt only when the highlight flag changes or built has been cleared; a
        // different entry passed with the same highlight leaves the current content in place.
        if (built && this.highlighted == highlighted) {
            return;
        }
        clearChildren();
        entry = guildEntry;

        // Decides badge side and name replacement by comparing the sender id with the local
        // player's id.
        final boolean isMe = guildEntry.message.sender.basicInfo.userId == SupportUtils.game.getUser().getPlayerId();
        avatar = new HeroPortrait(skin, UnitDisplayMode.PLAIN);
        avatar.applyHeroInfo(guildEntry.message.sender.basicInfo.avatar);

        if (GuildPermissions.isGuildChatChannel(guildEntry.message.room)) {
            GuildRole role = guildEntry.message.sender.basicInfo.guildRole;
            // For the local player, the current guild role replaces the role carried in the
            // message.
            if (guildEntry.message.sender.basicInfo.userId == SupportUtils.game.getUser().getPlayerId()) 
                role = SupportUtils.game.getUser().getUserGuildRole();
            String icon = UiIconPaths.getGuildRankIconPath(role);

            // A role with no icon path gets no badge.
            if (icon != null) {
                Image roleIcon = new Image(skin.getDrawable(icon), Scaling.fit);
                Table roleTable = new Table();
                // Own messages put the badge at the top right, others at the top left. A negative
                // pad of 10% of iconSize pushes it outward.
                if (isMe)
                    roleTable.add(roleIcon).size(iconSize * 0.5f).expand().top().right().padRight(iconSize * -0.1f);
                else
                    roleTable.add(roleIcon).size(iconSize * 0.5f).expand().top().left().padLeft(iconSize * -0.1f);
                avatar.getStack().add(roleTable);
            }
        }

        String playerName = guildEntry.message.sender.basicInfo.name;
        if (isMe) playerName = UiResources.SELF_NAME.toString();
        String item = guildEntry.message.message;

        String duration = "Now";
        // Messages up to 50000 ms old read "Now". Older ones get the elapsed time formatted by
        // durationTextLimited with a limit of 1.
        if (TimeUtil.serverNow() - guildEntry.message.time.getTime() > 50000) duration = DisplayStringUtil.durationTextLimited(TimeUtil.serverNow() - guildEntry.message.time.getTime(), 1);
        String color = "gray";
        DistanceFieldLabel time = WidgetFactory.contentLabelColored(duration, 12, "gray");
        // The staff flag is checked before the moderator flag, so a message carrying both gets
        // bright_blue. Only the name takes this colour; the time label stays gray.
        if(guildEntry.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF)) color = "bright_blue";
        else if(guildEntry.message.extra.containsKey(ChatExtraKey.MODERATOR)) color = "yellow";
        DistanceFieldLabel playerNameLabel = WidgetFactory.contentLabelColored(playerName, 12, color);

        Stack stack = new Stack();
        stack.add(new Image(skin.getDrawable("base/panels/panel_chat_check_in")));
        DistanceFieldLabel messageLabel = WidgetFactory.contentLabelAligned(item,12,Align.left);
        Table subtable = new Table();
        subtable.add(messageLabel)
                .fillX().expandX().pad(UiIconPaths.scaleDp(3)).padLeft(UiIconPaths.scaleDp(15));
        stack.add(subtable);

        Table nameTable = new Table();
        nameTable.add(playerNameLabel).expandX().left().padLeft(UiIconPaths.widthPercent(5));
        nameTable.add(time);

        nameTable.row();

        nameTable.add(stack)
                .colspan(2).expandX().fillX();

        Stack avatarStack = new Stack();
        Table avatarTable = new Table();
        avatarTable.add(avatar).expand().size(iconSize).top().padBottom(UiIconPaths.scaleDp(-2)).left();

        Table table = new Table();
        // The name block is padded left by 55% of the avatar size because the avatar table shares
        // the same stack and overlaps its left edge.
        table.add(nameTable).expand().fillX().top().padRight(UiIconPaths.scaleDp(5)).padLeft(iconSize*0.55f).bottom().padBottom(UiIconPaths.scaleDp(2));
        avatarStack.add(table);
        // Added after the name table so the avatar draws on top of it.
        avatarStack.add(avatarTable);
        add(avatarStack).expandX().fillX();
        if (guildEntry.message.type == ChatMessageType.GUILD_CHECKIN) {
            // The check-in number arrives as a string in the message extras; a missing or
            // non-numeric value makes parseInt throw NumberFormatException.
            int checkInNum = Integer.parseInt(guildEntry.message.extra.get(ChatExtraKey.GUILD_CHECKIN_NUM));
            RewardDrop reward = GuildCheckinStats.getReward(checkInNum, SupportUtils.game.getGuild());
            // Rewards with zero or negative quantity get no icon, label or button.
            if (reward.quantity > 0) {
                Player player = SupportUtils.game.getUser();
                long now = TimeUtil.serverNow();
                // A reward counts as claimed only if its number is in the player's claimed list
                // and the guild check-in for the current server time is also claimed.
                boolean claimed = player.getClaimedCheckinRewards().contains(checkInNum)
                        && SupportUtils.hasClaimedGuildCheckin(player, now);
                // The button is created and given its listener either way, with claimed as the
                // disabled flag. It is added to the row only when unclaimed; claimed rows show a
                // plain label instead.
                Button button = WidgetFactory.pillButtonStyled(skin,
                    claimed ? UiResources.CHECKIN_CLAIMED : UiResources.CHECKIN_CLAIM,
                    claimed ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
                button.addListener(new CheckinClickListener(this, claimed, reward, checkInNum, guildEntry)); 
                subtable.add(new ItemIcon2(skin, reward))
                        .size(UiIconPaths.scaleDp(30))
                        .padLeft(UiIconPaths.scaleDp(8))
                        .padRight(UiIconPaths.scaleDp(4));
                if (claimed) {
                    subtable.add(WidgetFactory.contentLabel(UiResources.CHECKIN_CLAIMED))
                            .padTop(UiIconPaths.scaleDp(5))
                            .padBottom(UiIconPaths.scaleDp(5))
                            .padRight(UiIconPaths.scaleDp(5));
                } else {
                    subtable.add(button)
                            .space(UiIconPaths.scaleDp(8))
                            .padTop(UiIconPaths.scaleDp(5))
                            .padBottom(UiIconPaths.scaleDp(5))
                            .padRight(UiIconPaths.scaleDp(5));
                }
            }
        }
        // Recorded only after the full layout is built, so the early return at the top only ever
        // skips a finished row.
        this.highlighted = highlighted;
        built = true;
    }

    @Override
    public final GuildEntry getMessage() { return entry; }

    @Override
    public final Vector2 getAnchorPosition() {
        // Needs setMessage to have run first, since avatar is created there. The anchor is at the
        // avatar's vertical centre and 90% across its width; for example, a 60×60 avatar at stage
        // (10, 20) gives (64, 50).
        Vector2 pos = avatar.localToStageCoordinates(new Vector2());
        pos.y += avatar.getHeight() / 2;
        pos.x += avatar.getWidth() * 0.9f;
        return pos;
    }

    @Override
    public final boolean isFloating() { return true; }

    @Override
    public final InfoWidget createInfoWidget() {
        // A sender id of 0 gets no info widget.
        if (entry.message.sender.basicInfo.userId == 0) {
            return null;
        } if(entry.message.room == ChatChannel.GUILD && entry.message.type == ChatMessageType.JOIN_GUILD_REQUEST) {
            return new MessageCard(skin,entry);
        } else if (entry.message.room == ChatChannel.GLOBAL || entry.message.room == ChatChannel.VIP || entry.message.room == ChatChannel.GUILD || entry.message.room == ChatChannel.GUILD_WALL || entry.message.room == ChatChannel.PERSONAL_MESSAGE) {
            return new MessageCard(skin,entry);
        }
        return null;
    }

    @Override
    public final Actor getActor() { return this; }

    @Override
    public final boolean isSelectable() { return false; }
}
