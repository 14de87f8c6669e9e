/*
 * Immutable, serializable pairing of one string key with one string value.
 */
package com.helpshift.keyvalue;

import java.io.Serializable;

public final class KeyValuePair implements Serializable {
  public final String key;

  public final String value;

  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
