package com.seldara.android.internal.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

import com.seldara.android.internal.data.AppStoreAction;
import com.seldara.android.internal.data.BrowserAction;
import com.seldara.android.internal.data.OfferAction;
import com.seldara.android.internal.data.OfferCompletion;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

/**
 * The offer wall page's redirect messages, read as the offer wall reads them: the "action" field
 * picks the kind of request and its other fields fill it; an unknown or missing action is none.
 */
public class OfferWallJsonAdapterTest {

    private static JsonAdapter<OfferAction> adapter() {
        return new Moshi.Builder().add(new OfferWallJsonAdapter()).build().adapter(OfferAction.class);
    }

    @Test
    public void actionFieldPicksTheRequest() throws IOException {
        final BrowserAction browser = (BrowserAction) adapter().fromJson("{\"action\":\"browser\",\"url\":\"https://example.test/offer\"}");
        assertEquals("https://example.test/offer", browser.url);

        final AppStoreAction store = (AppStoreAction) adapter().fromJson(
                "{\"action\":\"appstore\",\"storeUrl\":\"market://details?id=x\",\"downloadUrl\":\"https://example.test/dl\"}");
        assertEquals("market://details?id=x", store.storeUrl);
        assertEquals("https://example.test/dl", store.downloadUrl);

        assertTrue(adapter().fromJson("{\"action\":\"reward\"}") instanceof OfferCompletion);
    }

    @Test
    public void unknownOrMissingActionIsNoneAndWritingIsRefused() throws IOException {
        assertNull(adapter().fromJson("{\"action\":\"close\"}"));
        assertNull(adapter().fromJson("{\"url\":\"https://example.test\"}"));
        try {
            adapter().toJson(new OfferCompletion());
            fail();
        } catch (final JsonDataException expected) {
            // the page only ever sends these
        }
    }
}
