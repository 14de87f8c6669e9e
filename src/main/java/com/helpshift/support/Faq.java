package com.helpshift.support;

import com.helpshift.sync2.FaqDM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A FAQ as the support screens list it: its id, its title, and the search terms to highlight in
 * the title when it is shown as a search result.
 */
public final class Faq {
    public final String id;
    public final String title;
    /** The terms a search matched in this FAQ; empty when it was not found by a search. */
    public final List<String> searchTerms;

    public Faq(final String id, final String title, final List<String> searchTerms) {
        this.id = id;
        this.title = title;
        this.searchTerms = searchTerms == null ? Collections.<String>emptyList() : new ArrayList<String>(searchTerms);
    }

    /**
     * The FAQ with the server's fresh id and title; the search terms of the copy already held
     * (null when there is none) are kept.
     */
    public Faq(final FaqDM fresh, final Faq held) {
        this(fresh.faqId, fresh.title, held == null ? null : held.searchTerms);
    }
}
