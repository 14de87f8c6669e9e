/*
 * Background step of a search. It runs the request's items through three pattern matchers, then
 * either reports no results or builds a highlighted result for each hit and posts the list.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.conversation.model.message.option.FaqItem;
import com.prirevik.common.cache.Task;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RunSearchTask
extends Task {
    private SearchEngine engine;
    private List terms;

    RunSearchTask(SearchEngine searchEngine, List list) {
        this.engine = searchEngine;
        this.terms = list;
    }

    @Override
    public final void run() {
        // Matcher order sets ranking: items whose text starts with a term come first, then those
        // with a term at a word start, then mid-word hits.
        ArrayList<ResultMatcher> matchers = new ArrayList<ResultMatcher>(Arrays.asList(new PatternMatcher[]{new StartsWithMatcher(this.engine), new WordStartMatcher(this.engine), new WordInnerMatcher(this.engine)}));
        List<FaqItem> matched = new CompositeMatcher(this.engine, matchers).match(this.engine.request.source.items, this.terms);
        // An empty match list posts only the no-results callback, and no empty result list is
        // delivered.
        if (matched.size() == 0) {
            SearchEngine.notifyNoResults(this.engine);
            return;
        }
        List<SearchResult> results = new ArrayList<SearchResult>();
        for (FaqItem faqItem : matched) {
            results.add(SearchEngine.buildResultFor(this.engine, faqItem, this.terms));
        }
        SearchEngine.deliverResults(this.engine, results);
    }
}
