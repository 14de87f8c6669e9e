/*
 * Stand-in for a Helpshift SDK configuration, which no registry here serves: it is only held, and
 * no member of it is read.
 */
package com.helpshift.i.e.a;

public class c_2 {
}
