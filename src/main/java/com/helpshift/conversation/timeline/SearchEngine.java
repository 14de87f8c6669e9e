/*
 * Filters the request's FAQ items against a typed query and reports to a SearchResultListener.
 * search delivers every item without highlights for blank or too-short queries. Otherwise it
 * splits the query into lowercase terms and starts RunSearchTask in the background, which calls
 * back through the static helpers buildResultFor, deliverResults and notifyNoResults. All listener
 * callbacks except onSelected are posted as tasks on the executor rather than called directly.
 */
package com.helpshift.conversation.timeline;

import app.SupportUtils;
import com.helpshift.k.a.a.SearchRequest;
import com.helpshift.conversation.model.message.option.FaqItem;
import com.helpshift.sync.executor.TaskExecutor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchEngine {
    /**
     * The lock is static, so it is shared by every engine, and it guards only the hand-off to the
     * background executor, not the search itself.
     */
    private static final Object searchLock = new Object();
    TaskExecutor dispatcher;
    final SearchRequest request;
    final SearchResultListener listener;

    static SearchResult buildResultFor(SearchEngine engine, FaqItem faqItem, List<String> terms) {
        return engine.buildResult(faqItem, terms);
    }

    static void deliverResults(SearchEngine engine, List<SearchResult> results) {
        engine.deliver(results);
    }

    SearchEngine(TaskExecutor taskExecutor, SearchRequest searchRequest, SearchResultListener searchResultListener) {
        this.dispatcher = taskExecutor;
        this.request = searchRequest;
        this.listener = searchResultListener;
    }

    /**
     * Builds every item with null highlight ranges, and is used whenever the query gives no usable
     * term.
     */
    final List<SearchResult> getAllResults() {
        List<FaqItem> list = this.request.source.items;
        ArrayList<SearchResult> arrayList = new ArrayList<SearchResult>();
        Iterator<FaqItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(this.buildResult(iterator.next(), null));
        }
        return arrayList;
    }

    /*
     * Terms shorter than two characters are ignored; with no usable term every item is shown.
     */
    final void search(String query) {
        // For a blank query every item is shown and cleared is signalled, but the started event is
        // never sent on this path.
        if (org.apache.commons.lang.StringUtils.isBlank(query)) {
            this.deliver(this.getAllResults());
            this.dispatcher.post(new OnSearchClearedTask(this));
            return;
        }
        // Started is posted for any non-blank query, even one that ends up showing all items
        // below.
        this.dispatcher.post(new OnSearchStartedTask(this));
        String trimmed = query.trim();
        // For example, "a " trims to "a", which is one character, so every item is shown.
        if (trimmed.length() < 2) {
            this.deliver(this.getAllResults());
            return;
        }
        // Splitting on word boundaries yields words and the gaps between them; gaps trim to empty
        // and are dropped like one-letter words. For example, "how to pay" gives how, to and pay,
        // while "a b" gives nothing and shows all items.
        String[] words = trimmed.split("\\b");
        ArrayList<String> arrayList = new ArrayList<String>();
        for (String word : words) {
            String term = word.trim().toLowerCase();
            if (term.length() >= 2) {
                arrayList.add(term);
            }
        }
        if (arrayList.size() == 0) {
            this.deliver(this.getAllResults());
            return;
        }
        synchronized (searchLock) {
            this.dispatcher.runInBackground(new RunSearchTask(this, arrayList));
        }
    }

    private void deliver(List<SearchResult> list) {
        this.dispatcher.post(new DeliverResultsTask(this, list));
    }

    /**
     * Null or empty terms, as from getAllResults, skip matching and give a result with null
     * ranges.
     */
    private SearchResult buildResult(FaqItem faqItem, List<String> terms) {
        List<MatchRange> list = SupportUtils.isListEmpty(terms) ? null : SearchEngine.findMatches(faqItem.text, terms);
        return new SearchResult(faqItem, list);
    }

    /**
     * When bl is true a null item is passed instead of the selected one, and the listener is
     * called directly on the caller's thread.
     */
    final void notifySelected(SearchResult searchResult, boolean bl) {
        SearchRequest searchRequest = this.request;
        FaqItem faqItem = null;
        if (!bl) {
            faqItem = searchResult.item;
        }
        this.listener.onSelected(searchRequest, faqItem, bl);
    }

    /*
     * Ranges of the text where a term starts at a word boundary; null when nothing matches.
     */
    private static List<MatchRange> findMatches(String text, List<String> terms) {
        if (org.apache.commons.lang.StringUtils.isBlank(text) || SupportUtils.isListEmpty(terms)) {
            return null;
        }
        String lowerText = text.toLowerCase();
        ArrayList<MatchRange> arrayList = new ArrayList<MatchRange>();
        // Holds start offsets already taken, so when two terms hit the same position only the
        // earlier term's range is kept. For example, terms "pa" then "pay" on "pay now" give the
        // single range (0,2).
        Set<Integer> starts = new HashSet<Integer>();
        for (String term : terms) {
            if (org.apache.commons.lang.StringUtils.isBlank(term)) continue;
            // The \b prefix requires the term to begin a word, so items found only by
            // WordInnerMatcher get no ranges here.
            Matcher matcher = Pattern.compile("\\b" + Pattern.quote(term.toLowerCase())).matcher(lowerText);
            while (matcher.find()) {
                int start = matcher.start();
                if (starts.contains(start)) continue;
                int length = matcher.end() - start;
                arrayList.add(new MatchRange(start, length));
                starts.add(start);
            }
        }
        if (SupportUtils.isListEmpty(arrayList)) {
            return null;
        }
        return arrayList;
    }

    /**
     * Posts the no-results callback, and is static so RunSearchTask can reach it.
     */
    static void notifyNoResults(SearchEngine engine) {
        engine.dispatcher.post(new OnNoResultsTask(engine));
    }
}
