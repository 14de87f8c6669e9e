package com.seldara.android.internal.offerwall;

import com.a.a.ad;
import com.a.a.az;
import com.a.a.ba;
import com.a.a.bp;
import com.a.a.v;
import com.seldara.android.internal.data.AppStoreAction;
import com.seldara.android.internal.data.BrowserAction;
import com.seldara.android.internal.data.OfferAction;
import com.seldara.android.internal.data.OfferCompletion;

import java.util.Map;

final class OfferWallJsonAdapter {

  @v
  final OfferAction fromJson(Map<String, String> json) {
    az moshi = new ba().a();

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
      result = moshi.a(klass).a(moshi.a(Map.class).a(json));
    }

    return result;
  }

  @bp
  final String toJson(OfferAction offerAction) {
    throw new ad("Converting OfferWall to json is not supported");
  }
}
