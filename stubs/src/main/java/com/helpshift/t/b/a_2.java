/*
 * Stand-in for a Helpshift SDK breadcrumb, which no registry here serves: the breadcrumbs are kept
 * in the key-value store as they are, and no member of one is read.
 */
package com.helpshift.t.b;

import java.io.Serializable;

public class a_2 implements Serializable {
    private static final long serialVersionUID = 1L;
}
