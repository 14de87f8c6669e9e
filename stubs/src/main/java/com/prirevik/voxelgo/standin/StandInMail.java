/*
 * Stand-in for the game server's mail. The client has mail types for a new player's welcome and
 * rewards (NEW_USER_WELCOME, NEW_USER_REWARDS: their own icons in UiIconPaths, system mail in
 * HelpshiftStorageAdapter), so a new player's mailbox holds those two: the welcome, and the
 * rewards with the starting gold once more as their attachment. The mail commands that the client
 * sends without waiting (CommandDispatcher) change the player's mail here as the client's own
 * HelpshiftStorageAdapter changes it there, so the next ResyncData and MailMessageUpdate agree:
 * a read mail without attachments is pruned, a claimed one pays its attachments to the player and
 * is deleted (kept, read, when persistent), a deleted one goes. GET_NEW_MAIL_MESSAGES is answered
 * with the player's mail. The stand-in reads the client's ActionMessage as the factory's Action,
 * whose CommandType has no TAKE_ALL_MAIL_ATTACHMENTS (the client's "claim all" arrives as DEFAULT):
 * a mail claimed that way stays here until claimed one by one.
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
import com.prirevik.voxelgo.network.messages.Action;
import com.prirevik.voxelgo.network.messages.ActionExtraType;
import com.prirevik.voxelgo.network.messages.CommandType;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class StandInMail {
    private static final Log LOG = LogFactory.getLog(StandInMail.class);
    /** The commands answered here. */
    static final Set<CommandType> COMMANDS = EnumSet.of(CommandType.GET_NEW_MAIL_MESSAGES, CommandType.MARK_MAIL_OPENED,
            CommandType.TAKE_MAIL_ATTACHMENTS, CommandType.DELETE_MAIL_MESSAGE);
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

    private static MailMessage mail(final MailType type, final String subject, final long now) {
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
    static List<Message> answer(final StandInPlayer player, final Action action) {
        synchronized (player) {
            String id = action.extras.get(ActionExtraType.ID);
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
            } else if (drop.resourceType != ResourceType.DEFAULT) {
                player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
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
