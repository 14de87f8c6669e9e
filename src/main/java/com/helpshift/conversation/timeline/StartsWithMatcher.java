/*
 * Matcher whose pattern anchors the term with ^ at the very start of the item's lowercased text.
 */
package com.helpshift.conversation.timeline;

final class StartsWithMatcher
extends PatternMatcher {
    private SearchEngine engine;

    StartsWithMatcher(SearchEngine searchEngine) {
        super(searchEngine, (byte)0);
        this.engine = searchEngine;
    }

    @Override
    final String toPattern(String term) {
        return "^" + term;
    }
}
