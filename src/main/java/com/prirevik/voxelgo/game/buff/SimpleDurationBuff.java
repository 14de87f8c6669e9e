/*
 * Base for timed buffs. It keeps a millisecond duration scaled by a time factor, with -1 meaning
 * unlimited, counts it down on each update and removes itself from its entity at zero. When
 * another buff joins the entity, onOtherBuffAdd uses the isSameBuff, getStackRule and
 * getStackAction hooks, or per-instance overrides, to either keep both buffs or merge their time
 * through combineWith.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SimpleDurationBuff extends BaseStatus
        implements ICopyableBuff, IDurationBuff, IOtherBuffAddAwareBuff, IUpdateAwareBuff {
    private float timeScale = 1.0f;
    /**
     * Unscaled duration; -1 marks an unlimited buff.
     */
    private long baseDuration = -1L;
    protected long remainingMillis;
    protected long durationMillis = -1L;
    protected boolean expired = false;
    /**
     * For both overrides, 0 means none, so the subclass hooks decide.
     */
    private int stackRuleOverride = 0;
    private int stackActionOverride = 0;
    private float intensity;

    public final SimpleDurationBuff setDurationSeconds(float durationSeconds) {
        // The multiply applies before the cast, so fractions of a second are kept. For example,
        // 2.7 seconds becomes 2700 ms.
        return this.setDuration((long) (durationSeconds * 1000L));
    }

    public final SimpleDurationBuff setDuration(long duration) {
        this.baseDuration = duration;
        // E.g. a 2000 ms base at time scale 1.5 gives 3000 ms, which also becomes the time left.
        this.durationMillis = this.baseDuration != -1L ? (long) ((float) this.baseDuration * this.timeScale) : -1L;
        this.remainingMillis = this.durationMillis;
        return this;
    }

    public SimpleDurationBuff setIntensity(float intensity) {
        this.intensity = intensity;
        return this;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public final long getDuration() {
        if (this.durationMillis == -1L) {
            // Unlimited buffs report Integer.MAX_VALUE as their time left.
            return 2147483647L;
        } else {
            return this.remainingMillis;
        }
    }

    @Override
    public void onUpdate(GameEntity entity, long delta) {
        // The expired flag lets expire end even an unlimited buff: the time left is 0, so the next
        // update reaches zero and removes it.
        if (this.durationMillis != -1L || this.expired) {
            this.remainingMillis -= delta;
            if (this.remainingMillis <= 0L) {
                this.remainingMillis = 0L;
                entity.removeBuff(this);
            }
        }
    }

    private void setTimeScale(float scale) {
        // Zero or unchanged scales are ignored. Otherwise the duration is rebuilt from the base
        // and the time left is rescaled in proportion, e.g. 1000 ms at scale 1 becomes 2000 ms at
        // scale 2.
        if (scale != 0.0f && scale != this.timeScale) {
            if (this.durationMillis != -1L) {
                this.durationMillis = (long) ((double) this.baseDuration * scale);
                this.remainingMillis = (long) ((double) this.remainingMillis * scale / this.timeScale);
            }

            this.timeScale = scale;
        }
    }

    /**
     * Removal follows on the next onUpdate.
     */
    public void expire() {
        this.remainingMillis = 0L;
        this.expired = true;
    }

    /**
     * The target must be a SimpleDurationBuff; subclasses call this first and then copy their own
     * fields.
     */
    @Override
    public void copyTo(LabeledBuff target) {
        // copies this buff's duration state onto the given buff
        SimpleDurationBuff durationBuff = (SimpleDurationBuff) target;
        durationBuff.baseDuration = this.baseDuration;
        durationBuff.durationMillis = this.durationMillis;
        durationBuff.timeScale = this.timeScale;
        durationBuff.remainingMillis = this.remainingMillis;
        durationBuff.expired = this.expired;
        durationBuff.intensity = this.intensity;
        durationBuff.stackRuleOverride = this.stackRuleOverride;
        durationBuff.stackActionOverride = this.stackActionOverride;
    }

    @Override
    public boolean onOtherBuffAdd(GameEntity owner, GameEntity source, LabeledBuff buff) {
        if (buff instanceof SimpleDurationBuff) {
            int stackAction = BuffKind.NONE;
            int stackRule = BuffResult2.INDEPENDENT;
            if (this.isSameBuff(buff, source)) {
                stackRule = this.stackRuleOverride;
                if (stackRule == 0) {
                    stackRule = this.getStackRule(buff, source);
                }

                stackAction = this.stackActionOverride;
                if (stackAction == 0) {
                    stackAction = this.getStackAction(buff, source);
                }
            }

            switch (stackRule) {
                // Rule 2: the incoming buff absorbs this one's time and this one leaves the owner.
                // Rule 3: this buff absorbs the incoming one, sends its new duration as a buff
                // timer effect and returns true. Any other rule keeps both buffs.
                case 2:
                    ((SimpleDurationBuff) buff).combineWith(owner, this, stackAction);
                    owner.removeBuff(this);
                    break;
                case 3:
                    if (this.combineWith(owner, (SimpleDurationBuff) buff, stackAction)) {
                        EventBus.send(EffectFactory.createBuffTimer(owner, owner, this, this.getDuration(), false));
                    }

                    return true;
            }
        }

        return false;
    }

    protected boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return false;
    }

    protected int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.INDEPENDENT;
    }

    protected int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.NONE;
    }

    protected boolean combineWith(GameEntity owner, SimpleDurationBuff other, int stackAction) {
        switch (stackAction) {
            case 1:
                // The other buff is first rescaled to this one's time scale. Then the times add,
                // e.g. bases of 3000 + 2000 ms give 5000 ms, and 1200 + 2000 ms left give 3200 ms.
                // If either buff is unlimited, this buff becomes unlimited.
                other.setTimeScale(this.timeScale);
                if (this.baseDuration != -1L && other.baseDuration != -1L) {
                    this.baseDuration = this.baseDuration + other.baseDuration;
                    this.durationMillis = (long) ((float) this.baseDuration * this.timeScale);
                    this.remainingMillis += other.remainingMillis;
                } else {
                    this.durationMillis = this.baseDuration = -1L;
                    this.remainingMillis = -1L;
                }

                return true;
            case 2:
                other.setTimeScale(this.timeScale);
                if (this.baseDuration != -1L && other.baseDuration != -1L) {
                    // The base and the time left are each taken as the larger value, e.g. 1200
                    // against 2000 ms left gives 2000 ms.
                    this.baseDuration = Math.max(other.baseDuration, this.baseDuration);
                    this.durationMillis = (long) ((float) this.baseDuration * this.timeScale);
                    this.remainingMillis = Math.max(other.remainingMillis, this.remainingMillis);
                } else {
                    this.durationMillis = this.baseDuration = -1L;
                    this.remainingMillis = -1L;
                }

                return true;
            default:
                return false;
        }
    }

    public final void setDurationMillis(long duration) {
        // Unlike setDuration, this keeps baseDuration, so a later time-scale change or merge works
        // from the earlier base.
        this.durationMillis = (long) ((float) duration * this.timeScale);
        this.remainingMillis = this.durationMillis;
    }

    public final void setStackOverrides(int stackRuleOverride, int stackActionOverride) {
        this.stackRuleOverride = stackRuleOverride;
        this.stackActionOverride = stackActionOverride;
    }
}
