/*
 * Base for matchers that keep each item whose lowercased text contains a regex built from a search
 * term. Subclasses supply only toPattern, which wraps the already quoted term with an anchor. Hits
 * for all terms are merged in term order without duplicates.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.conversation.model.message.option.FaqItem;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

abstract class PatternMatcher
implements ResultMatcher {
    private SearchEngine engine;

    private PatternMatcher(SearchEngine searchEngine) {
        this.engine = searchEngine;
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    PatternMatcher(SearchEngine searchEngine, byte by) {
        this(searchEngine);
    }

    @Override
    public final List<FaqItem> match(List<FaqItem> list, List<String> terms) {
        LinkedHashSet<FaqItem> linkedHashSet = new LinkedHashSet<FaqItem>();
        for (String term : terms) {
            // Quoting first makes characters such as '.' or '+' in the term match literally, so
            // toPattern only has to add the anchor.
            linkedHashSet.addAll(PatternMatcher.filterByPattern(list, this.toPattern(Pattern.quote(term))));
        }
        return new ArrayList<FaqItem>(linkedHashSet);
    }

    private static List<FaqItem> filterByPattern(List<FaqItem> items, String regex) {
        ArrayList<FaqItem> arrayList = new ArrayList<FaqItem>();
        Pattern pattern = Pattern.compile(regex);
        for (FaqItem faqItem : items) {
            // Only the item text is lowercased here, so terms must already be lowercase, as
            // SearchEngine.search makes them.
            if (!pattern.matcher(faqItem.text.toLowerCase()).find()) continue;
            arrayList.add(faqItem);
        }
        return arrayList;
    }

    abstract String toPattern(String term);
}
