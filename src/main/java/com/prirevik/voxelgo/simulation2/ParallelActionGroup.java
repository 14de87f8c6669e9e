/*
 * Runs up to four child tasks side by side on the same target. Attach, detach, start and update go
 * to each non-null child in slot order. The group finishes in the update where its last running
 * child completes. clearState releases each child and empties its slot, so the group owns its
 * children. isRecyclable holds only when every present child is recyclable.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BuffTarget;

public class ParallelActionGroup<T extends BuffTarget> extends SimulationTask<T> {
    /**
     * Empty slots are null and skipped by every method.
     */
    SimulationTask<T> first;
    SimulationTask<T> second;
    SimulationTask<T> third;
    SimulationTask<T> fourth;

    public ParallelActionGroup() {
        super(null);
    }

    @Override
    protected final void clearState() {
        if (this.first != null) {
            this.first.release();
            this.first = null;
        }
        if (this.second != null) {
            this.second.release();
            this.second = null;
        }
        if (this.third != null) {
            this.third.release();
            this.third = null;
        }
        if (this.fourth != null) {
            this.fourth.release();
            this.fourth = null;
        }
    }

    @Override
    public final void onAttach() {
        if (this.first != null) {
            this.first.onAttach();
        }
        if (this.second != null) {
            this.second.onAttach();
        }
        if (this.third != null) {
            this.third.onAttach();
        }
        if (this.fourth != null) {
            this.fourth.onAttach();
        }
    }

    @Override
    public final void onDetach() {
        if (this.first != null) {
            this.first.onDetach();
        }
        if (this.second != null) {
            this.second.onDetach();
        }
        if (this.third != null) {
            this.third.onDetach();
        }
        if (this.fourth != null) {
            this.fourth.onDetach();
        }
    }

    @Override
    public final void start() {
        super.start();
        if (this.first != null) {
            this.first.start();
        }
        if (this.second != null) {
            this.second.start();
        }
        if (this.third != null) {
            this.third.start();
        }
        if (this.fourth != null) {
            this.fourth.start();
        }
    }

    @Override
    public final void update(final long ms) {
        // Children are not updated again once the group has finished.
        if (this.completed) {
            return;
        }
        // the group finishes once every child has, with the smallest leftover time
        boolean allCompleted = true;
        // lowestTime starts at ms and only shrinks through children that complete in this call;
        // those done earlier don't count. Example: ms 16, with first completing at elapsed 5 and
        // second at elapsed 9, gives finish(5). With no children, or all already done, the group
        // finishes with ms.
        long lowestTime = ms;
        if (this.first != null && !this.first.completed) {
            this.first.update(ms);
            if (!this.first.completed) {
                allCompleted = false;
            } else {
                lowestTime = Math.min(ms, this.first.elapsed);
            }
        }
        if (this.second != null && !this.second.completed) {
            this.second.update(ms);
            if (!this.second.completed) {
                allCompleted = false;
            } else {
                lowestTime = Math.min(lowestTime, this.second.elapsed);
            }
        }
        if (this.third != null && !this.third.completed) {
            this.third.update(ms);
            if (!this.third.completed) {
                allCompleted = false;
            } else {
                lowestTime = Math.min(lowestTime, this.third.elapsed);
            }
        }
        if (this.fourth != null && !this.fourth.completed) {
            this.fourth.update(ms);
            if (!this.fourth.completed) {
                allCompleted = false;
            } else {
                lowestTime = Math.min(lowestTime, this.fourth.elapsed);
            }
        }
        if (allCompleted) {
            this.finish(lowestTime);
        }
    }

    @Override
    public final boolean isRecyclable() {
        return (this.first == null || this.first.isRecyclable()) && (this.second == null || this.second.isRecyclable()) && (this.third == null || this.third.isRecyclable()) && (this.fourth == null || this.fourth.isRecyclable());
    }
}
