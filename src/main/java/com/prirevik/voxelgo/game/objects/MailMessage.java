/*
 * A mail or scheduled message: id, subject, sender, body and text parameters looked up by
 * MailParam. It carries sent, start and expiry times, read, claimed, active and hidden flags, and
 * attached rewards. Player returns these from both getMailMessages and getScheduledEvents.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;

public interface MailMessage
{
    long getId ();

    String getSubject ();

    void setSubject (String newSubject);

    long getSentTime ();

    long getExpireTime ();

    boolean isExpired ();

    String getSender ();

    MailType getType ();

    /**
     * getText further down also takes a MailParam and also returns a String.
     */
    String getParam (MailParam param);

    String getBody ();

    Collection<RewardDrop> getRewards ();

    void setRead (boolean readStatus);

    boolean isRead ();

    boolean isClaimed ();

    void claim ();

    long getObjectId();
    String getName();
    String getDescription();
    void setImagePath(String imagePath);
    String getImagePath();
    void setActive(boolean active);
    boolean isActive();
    long getStartTime();
    boolean isHidden();
    Collection<RewardDrop> getItems();
    void register();
    /** Takes this message out of the current user's messages, the reverse of register. */
    void delete();
    String getText(MailParam param);
}
