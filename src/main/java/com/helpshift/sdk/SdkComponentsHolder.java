/*
 * Class initialisation creates the components once, on the first getInstance call.
 */
package com.helpshift.sdk;

final class SdkComponentsHolder {
   static final SdkComponents instance = new SdkComponents();
}
