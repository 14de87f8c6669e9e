/*
 * Clears the card's actionPending flag once QuestCardClickListener's 0.5 delay elapses, so the
 * card accepts clicks again.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ClickCooldownReset implements Runnable {
    private QuestCardClickListener listener;

    ClickCooldownReset(QuestCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.card.actionPending = false;
    }
}
