/*
 * Empty marker interface that HelpshiftException stores as an error's kind.
 */
package com.helpshift.errors;

public interface ErrorType {

}
