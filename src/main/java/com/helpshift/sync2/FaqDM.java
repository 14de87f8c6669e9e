package com.helpshift.sync2;

/**
 * A FAQ as the server sends it: its id and title.
 */
public final class FaqDM {
    public final String faqId;
    public final String title;

    public FaqDM(final String faqId, final String title) {
        this.faqId = faqId;
        this.title = title;
    }
}
