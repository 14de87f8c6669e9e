package com.prirevik.common.cache;

/**
 * A unit of work that can record the failure it ran into.
 */
public abstract class Task {

    /**
     * Set by whatever runs the task; null means no failure was recorded.
     */
    public Throwable failure;

    public abstract void run();

}
