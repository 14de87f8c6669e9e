package com.helpshift.media.image;

import java.util.Map;

/**
 * Keeps which FAQs the user marked (helpful or not) until the marks are sent.
 */
public interface ImageLoader {
    /** Records the FAQ's mark. */
    void a(String id, boolean marked);

    /** Forgets the FAQ's mark. */
    void a(String id);

    /** The FAQ marks kept, by FAQ id. */
    Map<String, Boolean> a();
}
