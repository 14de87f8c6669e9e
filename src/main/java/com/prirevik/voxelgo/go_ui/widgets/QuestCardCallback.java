/*
 * Countdown listener that asks the card's optional Refreshable to refresh when a QuestCard timer
 * finishes; with no Refreshable set it does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.CountdownLabel;

final class QuestCardCallback implements CountdownListener {
    private QuestCard card;

    QuestCardCallback(QuestCard card) {
        this.card = card;
    }

    @Override
    public final void onCountdownEnd(CountdownLabel label) {
        if (this.card.clickListener != null) {
            this.card.clickListener.refresh();
        }
    }
}
