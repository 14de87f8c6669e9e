/*
 * Wraps a MomentMessage built from event JSON and exposes it as an event rule that is always
 * active, formats no keys, and does nothing on stats updates or registration. Parsing creates the
 * delegate, and serialization, string form, equality and hashing all defer to it, so parse must
 * run before toJson or toString.
 */
package com.prirevik.common.specialevent.rule;

import com.badlogic.gdx.utils.JsonValue;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.BooleanPair;
import com.prirevik.common.specialevent.game.IContentStats;
import com.prirevik.common.specialevent.rewards.MomentMessage;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Represent an Amazon Moment with a special event.
 */
public class AmazonMomentRule<E,M extends Enum<M>> implements EventRule {

    /**
     * Null until parse runs, so equals and hashCode treat two unparsed rules as equal.
     */
    private MomentMessage<E, M> delegate;
    
    @Override
    public final String getName() {
        return "amazonMoment";
    }

    @Override
    public final void parse(SpecialEvent<?> event, JsonValue rules, JsonValue top) {
        // Format version 0 keeps the settings under an "amazonMoment" child of rules, while later
        // versions pass the rule's own object as top.
        JsonValue specific = event.getFormatVersion() == 0 ? rules.get("amazonMoment") : top;
        delegate = new MomentMessage<>(event, specific);
    }

    @Override
    public final String format(String key, String arg[], Locale locale, GameStatsView stats, int limit) {
        return null;
    }

    @Override
    public final boolean isActive(GameStatsView stats, long time, long softGiveTime, SpecialEvent<?> event, EnumSet<EventFlag> requires) {
        return true;
    }

    @Override
    public final void updateStats(IContentStats<?,?> stats, GameStatsView view, int days, long time, BooleanPair divergence) {

    }

    @Override
    public final void register(SpecialEvent<?> event, EventSnapshot<?> registry) {

    }

    @Override
    public final JsonValue toJson() {
        // Writes only what the delegate serializes, without the amazonMoment wrapper, so version-0
        // input does not come back in the same shape.
        return delegate.toJson();
    }
    
    @Override
    public String toString() {
        return delegate.toJson().toString();
    }

    /**
     * Returns the parsed MomentMessage, or null before parse.
     */
    public final MomentMessage<E, M> getDelegate() {
        return delegate;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null delegate this yields 31 * 1 + 0 = 31.
        result = prime * result + ((delegate == null) ? 0 : delegate.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AmazonMomentRule other = (AmazonMomentRule) obj;
        if (delegate == null) {
            if (other.delegate != null)
                return false;
        } else if (!delegate.equals(other.delegate))
            return false;
        return true;
    }
}
