/*
 * Callbacks through which a search reports back: the result list, a no-results notice, the start
 * and clearing of a search, and a selection with its request, item and flag.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.k.a.a.SearchRequest;
import com.helpshift.conversation.model.message.option.FaqItem;
import java.util.List;

public interface SearchResultListener {
    public void onResults(List<SearchResult> results);

    public void onSelected(SearchRequest request, FaqItem item, boolean cleared);

    public void onNoResults();

    public void onSearchStarted();

    public void onSearchCleared();
}
