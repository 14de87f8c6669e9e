/*
 * Moshi adapter that turns a flat string map into an OfferAction subclass chosen by its "action"
 * entry: "reward", "browser" or "appstore". A missing or unknown action gives null, which
 * handleRedirect ignores. Serializing always throws.
 */
package com.seldara.android.internal.offerwall;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.seldara.android.internal.data.AppStoreAction;
import com.seldara.android.internal.data.BrowserAction;
import com.seldara.android.internal.data.OfferAction;
import com.seldara.android.internal.data.OfferCompletion;

import java.util.Map;

final class OfferWallJsonAdapter {

  @FromJson
  final OfferAction fromJson(Map<String, String> json) {
    // A separate Moshi without this adapter decodes the chosen subclass.
    Moshi moshi = new Moshi.Builder().build();

    Class<? extends OfferAction> klass = null;
    OfferAction result = null;
    String action = json.get("action");

    if (action != null) {
      switch (action) {
        case "reward":
          klass = OfferCompletion.class;
          break;
        case "browser":
          klass = BrowserAction.class;
          break;
        case "appstore":
          klass = AppStoreAction.class;
      }
    }

    if (klass != null) {
      // The map is turned back into a JSON value and read as the chosen class; for example,
      // {"action":"browser", ...} becomes a BrowserAction.
      result = moshi.adapter(klass).fromJsonValue(moshi.adapter(Map.class).toJsonValue(json));
    }

    return result;
  }

  @ToJson
  final String toJson(OfferAction offerAction) {
    throw new JsonDataException("Converting OfferWall to json is not supported");
  }
}
