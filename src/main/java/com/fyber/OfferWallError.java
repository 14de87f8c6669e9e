package com.fyber;

/**
 * Why the offer wall page could not be shown, with the message the error dialog gives for it.
 */
public enum OfferWallError {
    ERROR_LOADING_OFFERWALL("An error happened when loading the offer wall"),
    ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION("An error happened when loading the offer wall (no internet connection)");

    public final String message;

    OfferWallError(String message) {
        this.message = message;
    }
}
