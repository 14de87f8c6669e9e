/*
 * Thread-local holder that lazily creates one SimpleExpressionContext per thread and reuses it.
 */
package com.prirevik.common.expression;

final class ExpressionContextLocal extends ThreadLocal<SimpleExpressionContext> {
   @Override
   protected final SimpleExpressionContext initialValue() {
      return new SimpleExpressionContext();
   }
}
