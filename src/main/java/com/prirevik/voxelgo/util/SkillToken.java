package com.prirevik.voxelgo.util;

/**
 * Tokens that may appear between '<' and '>' in a skill string; they are looked up by name.
 * NOTE: Since tokens are case sensitive, use only lower case.
 */
enum SkillToken {
    /**
     * Constants are matched by exact name; an extra constant is needed before a new token name
     * resolves.
     */
    x,
    y,
    difficulty,
    duration,
    aspect,
    skill,
    tower_name
}
