/*
 * Holds one scheduled event and also presents it as a MailMessage, mapping mail accessors onto
 * event fields. The subject is the name, the sender is the description, the body is the image
 * path, the sent time is the start time, the rewards are the items, and the read flag is the
 * active flag. Identity rests on objectId alone, which equals and hashCode both use and getId
 * returns. register and delete add this object to, and remove it from, the current user's
 * scheduled events.
 */
package com.prirevik.voxelgo.game.objects;

import app.SupportUtils;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ScheduledEvent implements MailMessage {
    private long objectId;
    private MailType type;
    private String name;
    private String description;
    private String imagePath;
    private long expireTime;
    private long startTime;
    private boolean active;
    private boolean hidden;
    private boolean claimed;
    /**
     * Starts as the shared list from Collections.emptyList, which cannot be added to, so a caller
     * that wants to add items needs setItems first.
     */
    private List<RewardDrop> items = Collections.emptyList();
    /**
     * Text parameters are keyed by MailParam; an absent key reads as null through getText and
     * getParam.
     */
    private Map<MailParam, String> texts = new EnumMap<>(MailParam.class);

    public ScheduledEvent() {
    }

    public final void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public final long getObjectId() {
        return this.objectId;
    }

    public final void setType(MailType type) {
        this.type = type;
    }

    @Override
    public final MailType getType() {
        return this.type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public final long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public final String getImagePath() {
        return this.imagePath;
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public final boolean isHidden() {
        return this.hidden;
    }

    @Override
    public final Collection<RewardDrop> getItems() {
        return this.items;
    }

    public final void setItems(List<RewardDrop> items) {
        this.items = items;
    }

    @Override
    public final void register() {
        SupportUtils.game.getUser().addScheduledEvent(this);
    }

    @Override
    public final void delete() {
        SupportUtils.game.getUser().removeScheduledEvent(this);
    }

    @Override
    public final int hashCode() {
        long id = this.objectId;
        // Folds the 64-bit id into an int the way Long.hashCode does, then adds 31; for example,
        // id 5 gives 36.
        return 31 + (int)(id ^ id >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other == null) {
            return false;
        } else if(this.getClass() != other.getClass()) {
            return false;
        } else {
            ScheduledEvent event = (ScheduledEvent)other;
            if(this.objectId != event.objectId) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final String getText(MailParam param) {
        return (String)this.texts.get(param);
    }

    public final void putTexts(Map<MailParam, String> texts) {
        // Merges into the existing map, so a key given again replaces its old text and keys not
        // given stay as they were.
        this.texts.putAll(texts);
    }

    @Override
    public final long getId() {
        return this.objectId;
    }

    @Override
    public final String getSubject() {
        return this.name;
    }

    @Override
    public final void setSubject(String newSubject) {
        this.imagePath = newSubject;
    }

    /**
     * A scheduled event is "sent" when it starts.
     */
    @Override
    public final long getSentTime() {
        return this.startTime;
    }

    @Override
    public final boolean isExpired() {
        // The comparison is inclusive, so the event counts as expired at the exact expiry instant.
        // With expireTime left at 0, it reads as expired for any non-negative server time.
        return TimeUtil.serverNow() >= this.expireTime;
    }

    @Override
    public final String getSender() {
        return this.description;
    }

    @Override
    public final String getParam(MailParam param) {
        return this.getText(param);
    }

    @Override
    public final String getBody() {
        return this.imagePath;
    }

    @Override
    public final Collection<RewardDrop> getRewards() {
        return this.items;
    }

    @Override
    public final void setRead(boolean readStatus) {
        // Read state has no field of its own: it shares active, so setRead and setActive change
        // the same value and isRead always equals isActive.
        this.active = readStatus;
    }

    @Override
    public final boolean isRead() {
        return this.active;
    }

    @Override
    public final boolean isClaimed() {
        return this.claimed;
    }

    /**
     * Marks the event's rewards as taken; isClaimed reports it from then on.
     */
    @Override
    public final void claim() {
        this.claimed = true;
    }
}
