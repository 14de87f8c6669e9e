/*
 * Stand-in for the game server's mail. The client has mail types for a new player's welcome and
 * rewards (NEW_USER_WELCOME, NEW_USER_REWARDS: their own icons in UiIconPaths, system mail in
 * HelpshiftStorageAdapter), so a new player's mailbox holds those two: the welcome, and the
 * rewards with the starting gold once more as their attachment. The mail commands that the client
 * sends without waiting (CommandDispatcher) change the player's mail here as the client's own
 * HelpshiftStorageAdapter changes it there, so the next ResyncData and MailMessageUpdate agree:
 * a read mail without attachments is pruned, a claimed one pays its attachments to the player and
 * is deleted (kept, read, when persistent), a deleted one goes. GET_NEW_MAIL_MESSAGES is answered
 * with the player's mail. TAKE_ALL_MAIL_ATTACHMENTS claims every unexpired mail but the system,
 * silence and global ones, as the client's claimAllMail does.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class StandInMail {
    private static final Log LOG = LogFactory.getLog(StandInMail.class);
    /** The commands answered here. */
    static final Set<Command> COMMANDS = EnumSet.of(Command.GET_NEW_MAIL_MESSAGES, Command.MARK_MAIL_OPENED,
            Command.TAKE_MAIL_ATTACHMENTS, Command.DELETE_MAIL_MESSAGE, Command.TAKE_ALL_MAIL_ATTACHMENTS);
    /** How long a new player's mail stays: the welcome week (WELCOME_WEEK_DAYS, tutorial_constants.tab). */
    static final long WELCOME_MAIL_DAYS = 7L;
    static final String SENDER = "Game server stand-in";

    private static final AtomicLong lastMailId = new AtomicLong();

    private StandInMail() {
    }

    /** Puts a new player's welcome and rewards mail in its mailbox. */
    static void welcome(final StandInPlayer player, final long now) {
        MailMessage welcome = mail(MailType.NEW_USER_WELCOME, "Welcome, " + player.getName(), now);
        welcome.message = "Welcome to the game, " + player.getName() + ".";
        player.mail.add(welcome);
        MailMessage rewards = mail(MailType.NEW_USER_REWARDS, "Rewards for " + player.getName(), now);
        rewards.message = "A gift to start with.";
        RewardDrop gold = new RewardDrop();
        gold.resourceType = ResourceType.GOLD;
        gold.quantity = StandInPlayer.STARTING_RESOURCES.get(ResourceType.GOLD).intValue();
        rewards.extra.attachments.add(gold);
        player.mail.add(rewards);
    }

    static MailMessage mail(final MailType type, final String subject, final long now) {
        MailMessage mail = new MailMessage();
        mail.mailId = lastMailId.incrementAndGet();
        mail.type = type;
        mail.subject = subject;
        mail.fromSender = SENDER;
        mail.sentDate = now;
        mail.expiration = now + TimeUnit.DAYS.toMillis(WELCOME_MAIL_DAYS);
        return mail;
    }

    /** Applies a mail command to the player; the replies (none but for GET_NEW_MAIL_MESSAGES). */
    static List<Message> answer(final StandInPlayer player, final ActionMessage action) {
        synchronized (player) {
            String id = action.extra.get(ClientEventParam.ID);
            MailMessage mail = id == null ? null : find(player, Long.parseLong(id));
            switch (action.command) {
                case GET_NEW_MAIL_MESSAGES:
                    MailMessageUpdate update = new MailMessageUpdate();
                    update.mailMessages = new ArrayList<>(player.mail);
                    return Collections.<Message>singletonList(update);
                case MARK_MAIL_OPENED:
                    if (mail != null) {
                        mail.opened = true;
                        if (!mail.persistent && mail.extra.attachments.isEmpty()) {
                            player.mail.remove(mail);
                        }
                    }
                    break;
                case TAKE_MAIL_ATTACHMENTS:
                    if (mail != null) {
                        claim(player, mail);
                    }
                    break;
                case TAKE_ALL_MAIL_ATTACHMENTS:
                    for (MailMessage each : new ArrayList<>(player.mail)) {
                        if (each.expiration >= System.currentTimeMillis() && each.type != MailType.SYSTEM_MESSAGE
                                && each.type != MailType.CHAT_SILENCE && each.type != MailType.GLOBAL) {
                            claim(player, each);
                        }
                    }
                    break;
                case DELETE_MAIL_MESSAGE:
                    if (mail != null) {
                        player.mail.remove(mail);
                    }
                    break;
                default:
                    break;
            }
            if (id != null && mail == null) {
                LOG.info(action.command + " refused: no mail " + id + " for player " + player.getId());
            }
            return Collections.emptyList();
        }
    }

    private static MailMessage find(final StandInPlayer player, final long mailId) {
        for (MailMessage mail : player.mail) {
            if (mail.mailId == mailId) {
                return mail;
            }
        }
        return null;
    }

    /** Pays the attachments to the player, then deletes the mail, or keeps it read when persistent. */
    private static void claim(final StandInPlayer player, final MailMessage mail) {
        for (RewardDrop drop : mail.extra.attachments) {
            if (drop.resourceType == ResourceType.DIAMONDS) {
                player.userInfo.diamonds += drop.quantity;
            } else if (ResourceHelper.isGenerated(drop.resourceType)) {
                // Added to the amount generated by now, the timer set, as the client's setResource does.
                PlayerData data = StandInHeroes.playerData(player);
                data.setResource(drop.resourceType, data.getResource(drop.resourceType) + drop.quantity);
            } else if (drop.resourceType != ResourceType.DEFAULT) {
                player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
            } else if (drop.itemType != LootItemKind.DEFAULT) {
                player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
            } else {
                LOG.info("Mail " + mail.mailId + ": attachment " + drop.itemType + " is not kept by the stand-in.");
            }
        }
        if (mail.persistent) {
            mail.opened = true;
        } else {
            player.mail.remove(mail);
        }
        LOG.info("Player " + player.getId() + " claimed mail " + mail.mailId);
    }
}
