/*
 * ErrorType constants for opening attachments: no app available, or file missing.
 */
package com.helpshift.errors;

public enum AttachmentError implements ErrorType {
    NO_APPS_FOR_OPENING_ATTACHMENT,
    FILE_NOT_FOUND
}
