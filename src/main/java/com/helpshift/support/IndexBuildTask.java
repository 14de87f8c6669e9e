/*
 * Runnable that calls buildIndex, so the index can be rebuilt on another thread.
 */
package com.helpshift.support;

final class IndexBuildTask implements Runnable {
    private SearchIndexManager searchIndex;

    IndexBuildTask(SearchIndexManager searchIndex) {
        this.searchIndex = searchIndex;
    }

    @Override
    public final void run() {
        searchIndex.buildIndex();
    }

}
