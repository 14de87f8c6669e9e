package com.prirevik.voxelgo.game.effects;

/**
 * What happened to a skill, carried by a SkillEffectState: its cast started or ended, it was
 * reset, or its effect was triggered.
 */
public enum SkillEventType {
    STARTED,
    ENDED,
    SKILL_RESET,
    EFFECT_TRIGGERED
}
