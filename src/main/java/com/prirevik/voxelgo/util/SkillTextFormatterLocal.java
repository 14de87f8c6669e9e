/*
 * Gives each thread its own SkillTextFormatter, created on first get().
 */
package com.prirevik.voxelgo.util;

final class SkillTextFormatterLocal extends ThreadLocal<SkillTextFormatter> {
    @Override
    protected final SkillTextFormatter initialValue() {
        return new SkillTextFormatter();
    }
}
