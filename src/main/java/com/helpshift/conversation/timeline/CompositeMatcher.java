/*
 * Combines several matchers into one by running each in list order on the same items and terms and
 * merging their hits, so earlier matchers rank first.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.conversation.model.message.option.FaqItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

final class CompositeMatcher
implements ResultMatcher {
    private SearchEngine engine;
    private List<ResultMatcher> matchers;

    CompositeMatcher(SearchEngine searchEngine, List list) {
        this.engine = searchEngine;
        this.matchers = list;
    }

    @Override
    public final List<FaqItem> match(List<FaqItem> list, List<String> terms) {
        // A LinkedHashSet keeps first-seen order and drops repeats, judged by FaqItem's equals and
        // hashCode.
        LinkedHashSet<FaqItem> linkedHashSet = new LinkedHashSet<FaqItem>();
        Iterator<ResultMatcher> iterator = this.matchers.iterator();
        while (iterator.hasNext()) {
            linkedHashSet.addAll(iterator.next().match(list, terms));
        }
        return new ArrayList<FaqItem>(linkedHashSet);
    }
}
