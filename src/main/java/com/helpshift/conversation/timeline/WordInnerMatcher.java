/*
 * Matcher that requires the term to start inside a word, because \B rejects positions that sit on
 * a word boundary.
 */
package com.helpshift.conversation.timeline;

final class WordInnerMatcher
extends PatternMatcher {
    private SearchEngine engine;

    WordInnerMatcher(SearchEngine searchEngine) {
        super(searchEngine, (byte)0);
        this.engine = searchEngine;
    }

    @Override
    final String toPattern(String term) {
        return "\\B" + term;
    }
}
