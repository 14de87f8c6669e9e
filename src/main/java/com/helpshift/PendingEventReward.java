package com.helpshift;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rewards.MailTemplate;
import com.prirevik.common.specialevent.rewards.MomentMessage;

import java.util.List;

/**
 * A reward that a special event owes the player: the contents to hand out, how many times the
 * event paid out, the mail that carries them, the moment message shown with them (if the event
 * has one) and the event itself.
 *
 * @param <D> the content type of the rewards
 * @param <E> the sender type of the messages
 * @param <M> the preset enum of the messages
 */
public class PendingEventReward<D, E, M extends Enum<M>> {
    private final MomentMessage<E, M> moment;
    private final List<D> rewards;
    private final int count;
    private final MailTemplate<E, M> message;
    private final SpecialEvent<?> event;

    public PendingEventReward(MomentMessage<E, M> moment, List<D> rewards, int count, MailTemplate<E, M> message,
            SpecialEvent<?> event) {
        this.moment = moment;
        this.rewards = rewards;
        this.count = count;
        this.message = message;
        this.event = event;
    }

    /** A reward paid out once, without a moment message. */
    public PendingEventReward(List<D> rewards, MailTemplate<E, M> message, SpecialEvent<?> event) {
        this(null, rewards, 1, message, event);
    }

    public final List<D> getRewards() {
        return this.rewards;
    }

    public final MailTemplate<E, M> getMessage() {
        return this.message;
    }
}
