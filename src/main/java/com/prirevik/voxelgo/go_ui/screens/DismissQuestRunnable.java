/*
 * Deferred task that refreshes the achievement screen held by its QuestCompleteListener owner when
 * run.
 */
package com.prirevik.voxelgo.go_ui.screens;

final  class DismissQuestRunnable implements Runnable {
    private QuestCompleteListener owner;
    
    DismissQuestRunnable(QuestCompleteListener owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.screen.refresh();
    }
}
