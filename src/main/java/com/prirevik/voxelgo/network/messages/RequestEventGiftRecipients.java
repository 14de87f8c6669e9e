/*
 * Carries one long event ID and converts it to and from bytes. The stream constructor reads a
 * marker byte. The legacy branch checks three zero header bytes and then reads the long directly,
 * and the tagged branch calls readFields, which reads it after a field status byte. writeFields
 * writes tag 16 and the long; writeTagged writes the int 42 and the long.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class RequestEventGiftRecipients extends Message {
   private static final long serialVersionUID = 1L;
   
   public long eventID = 0L;

   public RequestEventGiftRecipients() {
      super( "RequestEventGiftRecipients1" );
   }

   public RequestEventGiftRecipients( MarkableInputStream __in ) throws IOException {
      super( "RequestEventGiftRecipients1", __in );
      int __version = 0;
      // With no body, the ID stays 0 and the message is treated as V1.
      if ( __in.available() == 0 ) {
         setVersion( ProtocolVersion.V1 );
         return;
      }
      // 42 marks the legacy layout, 43 the tagged layout
      int switchOnHack = __in.read();
      if(switchOnHack == 42) {
         __version = __in.read();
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
          {
            // Reached only after all three header bytes are zero; otherwise eventID keeps 0 and
            // setVersion is not called.
            eventID = BinaryCodec.readLong( __in);
         }
      } else if(switchOnHack == 43) {
         if ( !readFields( __in, this ) ) {
            return;
         }
      } else {
         // An unknown marker byte throws rather than leaving a message with a default ID.
         throw new RuntimeException( "Incompatable grunt version '" + switchOnHack + "'" );
      }
   }

   @Override
   protected final boolean readFields( MarkableInputStream __in, Message __msg ) throws IOException {
      if ( __in.available() != 0 ) { // eventID
         // Only PRESENT reads the long; INVALID makes readFields return false, which the
         // constructor treats as a stop, and other statuses keep 0.
         switch (__msg.readFieldStatus(16, __in)) {
            case PRESENT:
               eventID = BinaryCodec.readLong( __in);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields( LengthPrefixedOutputStream __out ) throws IOException {
      // The 16 written here is the tag that readFieldStatus is called with on the read side.
      __out.write( 16 );
      BinaryCodec.writeLong( __out, eventID);
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream __out ) throws IOException {
      BinaryCodec.writeInt( __out, 42);
      BinaryCodec.writeLong( __out, eventID);
   }

   @Override
   public String toString() {
      return "RequestEventGiftRecipients" + " [" + "eventID=" + eventID + "]";
   }
}
