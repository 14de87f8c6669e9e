package com.fyber.f;

import com.prirevik.common.specialevent.rewards.Trigger;

/**
 * An override of the unit selector that an event card reads from its configuration: where the
 * special-event registry supplies one, its selector is used before the card's configured kind.
 */
public interface UnitSelectorOverride {
    /** The selector to use, or null to leave the configured kind in charge. */
    Trigger<?> getSelector();
}
