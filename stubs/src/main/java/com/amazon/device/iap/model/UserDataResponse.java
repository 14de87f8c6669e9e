/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's UserDataResponse, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

/** The game reads nothing from the user data answer. */
public final class UserDataResponse {
}
