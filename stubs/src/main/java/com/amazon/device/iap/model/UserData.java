/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's UserData, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

/** None is ever handed out here (nothing is bought): the type only carries what the game reads. */
public interface UserData {
    String getUserId();
}
