package com.prirevik.voxelgo.go_ui.widgets;

/**
 * States of a hero skill button, as kept by {@link HeroSkillButton}: the skill cannot be used yet,
 * can be used, is being cast, or (for skills that toggle) is switched on.
 */
public final class SkillButtonState {
    public static final int NOT_READY = 0;
    public static final int READY = 1;
    public static final int CASTING = 2;
    public static final int ACTIVATED = 3;

    private SkillButtonState() {
    }
}
