/*
 * Collects purchase results from a server callback into a list shared with
 * BuyGoldDialog.buyGoldBulk, which later reads one gold amount per index to build its animations.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

import java.util.Iterator;
import java.util.List;

final class ResultCollector implements GameCallback {
    private BuyGoldDialog owner;
    private List results;

    ResultCollector(BuyGoldDialog buyGoldDialog, List results) {
        this.owner = buyGoldDialog;
        this.results = results;
    }

    /**
     * The success flag is ignored; when obj is an Iterable each element is appended in order, and
     * anything else leaves the list unchanged, so no result rows are shown.
     */
    @Override
    public final void onResult(boolean success, Object obj) {
        if (obj instanceof Iterable) {
            Iterator<Integer> iter = ((Iterable<Integer>)obj).iterator();
            while (iter.hasNext()) {
                this.results.add(iter.next());
            }
        }
    }
}
