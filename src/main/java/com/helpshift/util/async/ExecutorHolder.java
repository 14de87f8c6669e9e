/*
 * Creates the shared named executor once, on first access through getExecutor.
 */
package com.helpshift.util.async;

final class ExecutorHolder {
   static final TaskExecutor executor = new HandlerExecutor("HS-cm-api-exec");
}
