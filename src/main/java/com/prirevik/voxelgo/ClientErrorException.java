package com.prirevik.voxelgo;

import app.SupportUtils;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.errors.ActionError;

/**
 * Exception that carries an ActionError and its text arguments; unchecked, since the grants that
 * throw it don't declare it while their callers catch it.
 */
public final class ClientErrorException extends RuntimeException {
   private static final long serialVersionUID = 1L;
   private final ActionError errorCode;
   private final String[] args;

   public ClientErrorException(ActionError errorCode, String... args) {
      super(errorCode.toString());
      this.errorCode = errorCode;
      this.args = args;
   }

   /**
    * Wraps a single int as one string argument.
    */
   public ClientErrorException(ActionError errorCode, int value) {
      this(errorCode, new String[]{Integer.toString(value)});
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ClientErrorCodeException: ");
      builder.append(this.errorCode.toString());
      builder.append(" [");
      String[] values = this.args;
      // Arguments print comma separated inside brackets, for example CODE [a, b]; with none the
      // output is CODE [].
      int count = values.length;
      if(count > 0) {
         builder.append(values[0]);
      }

      for(int i = 1; i < this.args.length; ++i) {
         builder.append(", ");
         builder.append(this.args[i]);
      }

      builder.append("]");
      return builder.toString();
   }

   /**
    * @return the error's text with its arguments, in the signed-in player's language.
    */
   public final String getErrorMessage() {
      return AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), this);
   }

   public final ActionError getErrorCode() {
      return this.errorCode;
   }

   /**
    * Returns the internal array, so changes by the caller show up in this exception.
    */
   public final String[] getArgs() {
      return this.args;
   }
}
