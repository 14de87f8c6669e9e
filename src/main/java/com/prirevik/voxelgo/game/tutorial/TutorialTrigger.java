/*
 * UI command that describes a tutorial target: a TutorialTarget, an id, a name, an optional suffix
 * and index, a priority and an active flag. getKey joins the target name, the suffix and the index
 * into a lookup key, and the setters return this so calls can chain.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.common.parse.UiCommand;

public final class TutorialTrigger extends UiCommand {

    private int index = NO_INDEX;

    /**
     * Sentinel meaning no index is set; getKey then leaves the index off the key.
     */
    private static final int NO_INDEX = -1;

    private boolean active;

    private final int id;

    private String suffix;

    private final TutorialTarget type;

    private final String name;

    private int priority;

    /**
     * The switch has only a default branch, so every target starts with the AUTO arrow direction
     * (the priority is read as a ButtonStyle direction).
     */
    public TutorialTrigger(int id, TutorialTarget type, String name) {
        active = true;
        this.id = id;
        this.suffix = "";
        this.type = type;
        this.name = name;
        switch (type) {
            default:
                priority = ButtonStyle.AUTO;
        }
    }

    public TutorialTrigger(TutorialTarget type) {
        this(TutorialConstants.DEFAULT_ID, type, "");
    }

    public final TutorialTarget getType() {
        return this.type;
    }

    public final String getKey() {
        // Example: a target named T with suffix "a" and index 2 gives T_a2; with no suffix and no
        // index the key is just T.
        String mySuffix = this.suffix.length() > 0 ? "_" + this.suffix : this.suffix;
        if (this.index == NO_INDEX) {
            return (this.type.name() + mySuffix);
        } else {
            return (this.type.name() + mySuffix + this.index);
        }
    }

    public TutorialTrigger setSuffix(String suffix) {
        // null is stored as an empty string so getKey can call length on the suffix safely.
        this.suffix = (suffix == null) ? "" : suffix;
        return this;
    }

    public TutorialTrigger setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getPriority() {
    	return priority;
    }
    
    /**
     * Replaces the AUTO default that the constructor sets.
     */
    public TutorialTrigger setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Clears the active flag and returns this for chaining.
     */
    public TutorialTrigger deactivate(boolean mightChangeVisibillity) {
        active = false;
        return this;
    }
}
