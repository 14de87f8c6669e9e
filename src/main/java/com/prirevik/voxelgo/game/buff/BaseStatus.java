package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

/** Base implementation of the LabeledBuff interface. */
public abstract class BaseStatus implements LabeledBuff {

    protected GameEntity source;
    protected GameEntity owner;

    private boolean transferableByDefault = false;
    private boolean blocking = false;
    private boolean removable = true;

    /**
     * The label defaults to the simple class name, so every instance of a class shares one label.
     */
    @Override
    public String getLabel() {
        return this.getClass().getSimpleName();
    }

    /**
     * Sets whether this status is blocking.
     */
    public final void markBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    @Override
    public boolean isBlocking() {
        return this.blocking;
    }

    /**
     * Marker interfaces win over the default flag, and INonTransferrable is checked before
     * ITransferrable.
     */
    public boolean isTransferable() {
        if (this instanceof INonTransferrable) {
            return false;
        }
        if (this instanceof ITransferrable) {
            return true;
        }
        return transferableByDefault;
    }

    public final BaseStatus setTransferableByDefault(boolean transferable) {
        this.transferableByDefault = transferable;
        return this;
    }

    /**
     * Buffs held for a whole skill are made non-removable (see LabeledBuff.isRemovable).
     */
    public final BaseStatus setRemovable(boolean removable) {
        this.removable = removable;
        return this;
    }

    @Override
    public boolean isRemovable() {
        return this.removable;
    }

    public final GameEntity getOwner() {
        return this.owner;
    }

    public final void setOwner(GameEntity owner) {
        this.owner = owner;
    }

    /**
     * Records the entity that applied this status; set when the status is added, before the
     * onSourceSet callback.
     */
    public final void setSource(GameEntity source) {
        this.source = source;
    }

    public void onSourceSet(GameEntity source) {
        this.source = source;
    }

    public GameEntity getSource() {
        return source;
    }

    /**
     * Statuses show on the unit by default; ones that only carry VFX or bookkeeping override this
     * with false.
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * A status that is not visible is hidden.
     */
    public boolean isHidden() {
        return !this.isVisible();
    }

    /**
     * Statuses marked with IDebuff count as debuffs unless a subclass says otherwise.
     */
    public boolean isDebuff() {
        return this instanceof IDebuff;
    }

    /**
     * Whether this status, held by target, keeps the incoming buff from being added. By default
     * nothing is blocked; subclasses override this with their own rule.
     */
    public boolean blocksBuff(GameEntity source, GameEntity target, LabeledBuff buff) {
        return false;
    }

}
