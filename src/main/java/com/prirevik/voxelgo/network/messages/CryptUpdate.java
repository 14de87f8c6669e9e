/*
 * Bundles a score change with an opponent summary, a member summary and a log entry, and hands
 * each nested part to its own type's readers and writers. For the tagged layout, the stream
 * constructor reads scoreDelta directly and then reads each nested part only after an int 42.
 * readFields and writeFields handle the field-status layout, passing nested parts through
 * readNested and writeNested.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class CryptUpdate extends Message {

   private static final long serialVersionUID = 1L;

   public int scoreDelta = 0;
   /**
    * Like member and logEntry, starts non-null because the writers and readFields call into it
    * without a null check; assigning null would make writeFields throw NullPointerException.
    */
   public CryptOpponentSummary opponent = new CryptOpponentSummary();
   public CryptMemberSummary member = new CryptMemberSummary();
   public CryptLogData logEntry = new CryptLogData();

   public CryptUpdate() {
      super( "CryptUpdate1" );
   }

   public CryptUpdate( MarkableInputStream in ) throws IOException {
      super( "CryptUpdate1", in );
      // An empty stream gives V1 with every part at its default.
      if ( in.available() == 0 ) {
         setVersion( ProtocolVersion.V1 );
         return;
      }
      int streamVersion = in.read();
      if ( streamVersion == '*' ) {
         // Any nonzero byte among the three after '*' returns with defaults kept and no version
         // set.
         if ( in.read() != 0 ) {
            return;
         }
         if ( in.read() != 0 ) {
            return;
         }
         if ( in.read() != 0 ) {
            return;
         }
         setVersion( ProtocolVersion.V1 );
         // scoreDelta has no 42 before it. Each later part does, and the first exhausted stream or
         // non-42 int returns, leaving that part and the later ones at their defaults.
         scoreDelta = BinaryCodec.readInt( in );
         if ( in.available() == 0 ) {
            return;
         }
         if ( BinaryCodec.readInt( in ) != 42 ) {
            return;
         }
         // Each part is replaced by a fresh instance before parsing. parseFrom is called with
         // false, so it expects a second 42: writeTagged writes one 42 here and the opponent's own
         // writeTagged writes another, giving 42, 42, skullCount and so on.
         opponent = new CryptOpponentSummary();
         opponent.parseFrom( in, false );
         if ( in.available() == 0 ) {
            return;
         }
         if ( BinaryCodec.readInt( in ) != 42 ) {
            return;
         }
         member = new CryptMemberSummary();
         member.readFrom( in, false );
         if ( in.available() == 0 ) {
            return;
         }
         if ( BinaryCodec.readInt( in ) != 42 ) {
            return;
         }
         logEntry = new CryptLogData();
         logEntry.readFields( in, false );
      } else if ( streamVersion != '+' ) {
         throw new RuntimeException( "Incompatable grunt version '" + streamVersion + "'" );
      } else {
         readFields( in, this );
      }
   }

   @Override
   protected final boolean readFields( MarkableInputStream in, Message parent ) throws IOException {
      if ( in.available() != 0 ) {
         // PRESENT reads the part and INVALID returns false. A false result from a nested
         // readNested also returns false, leaving later parts unread.
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               scoreDelta = BinaryCodec.readInt( in );
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               if ( !opponent.readNested( in, parent ) ) {
                  return false;
               }
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               if ( !member.readNested( in, parent ) ) {
                  return false;
               }
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      if ( in.available() != 0 ) {
         switch (parent.readFieldStatus(16, in)) {
            case PRESENT: {
               if ( !logEntry.readNested( in, parent ) ) {
                  return false;
               }
               break;
            }
            case INVALID: {
               return false;
            }
            default:
               break;
         }
      }
      return true;
   }

   @Override
   public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
      // All four parts are always written, each after a 16, in the order readFields expects.
      out.write( 16 );
      BinaryCodec.writeInt( out, scoreDelta );
      out.write( 16 );
      opponent.writeNested( out );
      out.write( 16 );
      member.writeNested( out );
      out.write(16);
      logEntry.writeNested(out);
   }

   @Override
   public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
      // Each part follows an int 42, and nested parts then add their own tagged encoding.
      BinaryCodec.writeInt( out, 42 );
      BinaryCodec.writeInt( out, this.scoreDelta );
      BinaryCodec.writeInt( out, 42 );
      this.opponent.writeTagged( out );
      BinaryCodec.writeInt( out, 42 );
      this.member.writeTagged( out );
      BinaryCodec.writeInt( out, 42 );
      this.logEntry.writeTagged( out );
   }

   @Override
   public String toString() {
      String s = "scoreDelta=" + scoreDelta;
      String s2 = ", opponent=" + opponent;
      String s3 = ", member=" + member;
      String s4 = ", logEntry=" + logEntry;
      return "CryptUpdate [" + s + s2 + s3 + s4 + "]";
   }
}
