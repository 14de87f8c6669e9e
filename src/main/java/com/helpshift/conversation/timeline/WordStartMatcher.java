/*
 * Matcher that requires the term to start at a word boundary, found by \b anywhere in the item's
 * text.
 */
package com.helpshift.conversation.timeline;

final class WordStartMatcher
extends PatternMatcher {
    private SearchEngine engine;

    WordStartMatcher(SearchEngine searchEngine) {
        super(searchEngine, (byte)0);
        this.engine = searchEngine;
    }

    @Override
    final String toPattern(String term) {
        return "\\b" + term;
    }
}
