package com.helpshift.events.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the user's breadcrumbs and the custom metadata sent with an issue.
 */
public interface EventDAO {
    /** The breadcrumbs kept, or null when there are none. */
    ArrayList<com.helpshift.t.b.a_2> a();

    /** Replaces the custom metadata. */
    void a(HashMap<String, Serializable> filedMetaData);

    /** The custom metadata kept, or null when there is none. */
    HashMap<String, Serializable> b();
}
