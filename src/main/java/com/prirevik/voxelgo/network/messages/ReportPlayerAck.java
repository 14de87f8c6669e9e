/*
 * An acknowledgement message with no fields. The stream constructor only validates the header, and
 * readFields, writeFields and writeTagged do nothing. For marker 42 it checks three zero bytes
 * before setting V1, for 43 it reads nothing more, and any other marker throws.
 */
package com.prirevik.voxelgo.network.messages;


import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import java.io.IOException;

public class ReportPlayerAck extends Message {
   private static final long serialVersionUID = 1L;
   

   public ReportPlayerAck() {
      super( "ReportPlayerAck1" );
   }

   @Override
   protected final boolean readFields( MarkableInputStream __in, Message __msg ) {

      return true;
   }

   public ReportPlayerAck( MarkableInputStream __in ) throws IOException {
      super( "ReportPlayerAck1", __in );
      int __version = 0;
      // An empty body counts as a complete V1 acknowledgement.
      if ( __in.available() == 0 ) {
         setVersion( ProtocolVersion.V1 );
         return;
      }
      // 42 marks the legacy layout, 43 the tagged layout
      int switchOnHack = __in.read();
      if(switchOnHack == 42) {
         __version = __in.read();
         // A nonzero byte returns early without calling setVersion.
         if ( __version != 0 ) {
            return;
         }
         int b;
         b = __in.read();
         if ( b != 0 ) {
            return;
         }
         b = __in.read();
         if ( b != 0 ) {
            return;
         }
         setVersion( ProtocolVersion.V1 );
      } else if(switchOnHack == 43) {
      } else {
         // Unknown markers raise an unchecked exception naming the marker byte rather than
         // returning a half-read message.
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   public final void writeFields( LengthPrefixedOutputStream __out ) {
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream __out ) {
   }

   @Override
   public String toString() {
      return "ReportPlayerAck" + " [" + "]";
   }
}
