package com.helpshift.upload.queue;

import com.helpshift.upload.model.MultiValueField;

import java.util.ArrayList;

/**
 * The custom issue fields waiting to be sent with the next issue.
 */
public interface FieldQueue {
    /** The waiting fields, or null when none wait. */
    ArrayList<MultiValueField> a();

    /** Replaces the waiting fields; null or an empty list clears them. */
    void a(ArrayList<MultiValueField> queue);
}
