/*
 * Serializable report entry: a name, one leading value and the remaining values, stored as given.
 */
package com.helpshift.upload.model;

import java.io.Serializable;

public final class MultiValueField implements Serializable {
  public final String name;

  public final String value;

  public final String[] values;

  public MultiValueField(String n, String v, String[] al) {
    name = n;
    value = v;
    values = al;
  }
}
