package com.google.ads.mediation.customevent;

/**
 * Marker for anything a special event can hand out or count: a content value (such as a reward
 * drop) or one of the resource, unit or store enums. The event library only passes these values
 * back to the game's content manager, which knows what each one is.
 */
public interface ContentValue {
}
