/*
 * Holds one player's sign-in identifiers in seventeen public fields and moves them between objects
 * and byte streams in three layouts. In the single-object field layout, writeFields puts a tag
 * byte 16 before each value and readFields reads it back; the stream constructor chooses
 * readFields when the first byte is 43. In the legacy layout, writeTagged puts an int 42 before
 * each value and readLegacy reads it back; the constructor chooses it when the stream starts with
 * 42. In the list layout there is one column per field: one tag, then that field for every entry.
 * writeList writes it, and readList reads it through readListFields. Every reader and writer walks
 * the fields in the same declaration order, so adding, removing or reordering a field has to be
 * done in all of them together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The player's linked login accounts, sent only to the player: an id (and a name where the service has one) for each sign-in service.
 */
public final class PrivateLoginInfo extends Message {
   /**
    * Fixed at 1L, so Java serialization treats stored instances as matching this class until the
    * value is changed.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Every field starts as an empty string, or 0L for facebookId. It keeps that default whenever a
    * reader stops before reaching it, so a short stream gives an object whose later fields are
    * still empty.
    */
   public String email = "";
   public String emailId = "";
   /**
    * The only numeric field: every reader and writer uses readLong or writeLong for it where the
    * others use strings, so changing its type means changing each of those calls.
    */
   public long facebookId = 0L;
   public String facebookName = "";
   public String gameCenterId = "";
   public String gameCenterName = "";
   public String googleId = "";
   public String googlePlusId = "";
   public String googlePlusName = "";
   public String googleSignInId = "";
   public String googleSignInName = "";
   public String gameCircleId = "";
   public String gameCircleName = "";
   public String appleId = "";
   public String appleSignInId = "";
   public String gamesControllerId = "";
   public String otherLoginId = "";

   /**
    * Creates an object with every field at its default; readList uses it for each new list entry
    * before the columns fill it in. It passes the same name string as the stream constructor.
    */
   public PrivateLoginInfo() {
      super("PrivateUserInfo1");
   }

   /**
    * Empty means defaults, 42 plus three zero bytes the legacy form, 43 the field form; anything
    * else throws.
    */
   public PrivateLoginInfo(MarkableInputStream in) throws IOException {
      super("PrivateUserInfo1", in);
      // An empty body gives an object with every field at its default and the version set to V1.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The layout selector is a single byte from read(), unlike the int markers that
         // readLegacy reads later with BinaryCodec.readInt.
         int version = in.read();
         if (version == 42) {
            // The || stops at the first non-zero byte. For a body starting 42, 0, 5, only two of
            // the three bytes are consumed, and the constructor returns with every field at its
            // default and no setVersion call.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }
            this.setVersion(ProtocolVersion.V1);
            // markerRead true tells readLegacy that the first marker is already consumed, so it
            // starts straight at email without reading another int.
            this.readLegacy(in, true);
         } else if (version == 43) {
            // The object passes itself as the message, so tag statuses come from its own
            // readFieldStatus. The boolean result is ignored here: a false return from an INVALID
            // tag leaves the fields read so far and defaults for the rest, and this path makes no
            // setVersion call.
            this.readFields(in, this);
         } else {
            // Any other first byte ends construction with an unchecked RuntimeException, not an
            // IOException, so a caller catching only IOException does not catch it.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
         }
      }
   }

   /**
    * Reads the tagged layout in declaration order, matching writeFields. Each field is attempted
    * only while bytes remain, and readFieldStatus on the given message, with expected tag 16,
    * decides it. PRESENT reads the value into this object. INVALID returns false at once, with
    * earlier fields already assigned. Any other status leaves the field unchanged and moves on.
    * For a stream holding only email and emailId, both are set, facebookId stays 0L, and the
    * result is true.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // This available() guard lets a stream that carries only a leading run of the fields still
      // parse: once the bytes run out, every later field is skipped instead of failing.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.email = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.emailId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               // Read with readLong to match writeFields, which writes this field with writeLong.
               this.facebookId = BinaryCodec.readLong(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.facebookName = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.gameCenterId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.gameCenterName = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.googleId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.googlePlusId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.googlePlusName = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.googleSignInId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.googleSignInName = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.gameCircleId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.gameCircleName = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.appleId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.appleSignInId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.gamesControllerId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // otherLoginId is the last field in every layout. A field added after it needs a matching
      // step here and in readListFields, readLegacy, writeList, writeFields, writeTagged and
      // toString.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.otherLoginId = BinaryCodec.readString(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // Reaching here returns true even when some fields were skipped as absent or never reached
      // because the bytes ran out.
      return true;
   }

   /**
    * Reads count entries in columnar form between the stream's marks.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<PrivateLoginInfo> list, int count) throws IOException {
      // The mark is taken before validation and reading. resetToMark is called only after a
      // successful read, so a false return or an exception leaves it uncalled.
      in.setMark();
      // count is checked against the bytes available. A negative count, or one larger than
      // available(), throws IOException before any entry is created: count 5 with 3 bytes
      // available fails. Count 0 passes and adds nothing.
      if (count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      // New entries are appended after any already in the list. readListFields fills every entry
      // up to list.size(), so a list that was not empty gets its old entries overwritten too.
      list.ensureCapacity(count);
      for (int index = 0; index < count; ++index) {
         list.add(new PrivateLoginInfo());
      }
      if (!readListFields(in, message, list)) {
         return false;
      }
      in.resetToMark();
      return true;
   }

   /**
    * Reads into the entries already in the list, in columnar form between the stream's marks.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<PrivateLoginInfo> list) throws IOException {
      // Unlike the counted overload, this one has no size check. The list's current size alone
      // decides how many values each column holds, so an empty list reads only the column tags.
      in.setMark();
      if (!readListFields(in, message, list)) {
         return false;
      }
      in.resetToMark();
      return true;
   }

   /**
    * Columnar layout: one tag, then the value for every entry, for each field in turn.
    */
   private static boolean readListFields(MarkableInputStream in, Message message, ArrayList<PrivateLoginInfo> list) throws IOException {
      // size is taken once, so every column reads exactly that many values. A column written for a
      // different number of entries leaves the stream out of step, and the next tag is read from
      // the wrong byte.
      final int size = list.size();
      if (in.available() != 0) {
         // One tag covers a whole column. PRESENT fills this field for every entry, in list order,
         // before the next column starts. INVALID returns false with earlier columns already
         // filled. Any other status leaves the field at its current value in every entry. With two
         // entries, the email column reads the tag, then entry 0's email, then entry 1's email.
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).email = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).emailId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).facebookId = BinaryCodec.readLong(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).facebookName = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).gameCenterId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).gameCenterName = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).googleId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).googlePlusId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).googlePlusName = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).googleSignInId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).googleSignInName = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).gameCircleId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).gameCircleName = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).appleId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).appleSignInId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).gamesControllerId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).otherLoginId = BinaryCodec.readString(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      return true;
   }

   /**
    * The legacy form: an int 42 before each field. When markerRead is true the first marker was
    * already consumed; a missing marker ends reading with the rest left at their defaults.
    */
   public final void readLegacy(MarkableInputStream in, boolean markerRead) throws IOException {
      // With markerRead true the condition passes without touching the stream. Otherwise it needs
      // bytes available and an int equal to 42, and the && skips the read entirely when the stream
      // is empty.
      if (!(markerRead || in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.email = BinaryCodec.readString(in);
      }
      // Each later field needs its own marker. A marker with any other value has already been
      // consumed when reading stops, so the stream is left just past it and the remaining fields
      // keep their defaults.
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.emailId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // Read with readLong, matching the writeLong that writeTagged uses for this field; the
         // two must change together.
         this.facebookId = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.facebookName = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gameCenterId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gameCenterName = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.googleId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.googlePlusId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.googlePlusName = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.googleSignInId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.googleSignInName = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gameCircleId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gameCircleName = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.appleId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.appleSignInId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gamesControllerId = BinaryCodec.readString(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // Nothing is checked after otherLoginId, so any bytes still available after it stay
         // unread by this method.
         this.otherLoginId = BinaryCodec.readString(in);
      }
   }

   /**
    * Writes the columnar layout that readListFields expects, inside the length prefix that
    * readList marks.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<PrivateLoginInfo> list) throws IOException {
      // Columns go out in the same field order readListFields expects, each opened with tag byte
      // 16. Every column is always written: for an empty list each one is just its tag.
      final int size = list.size();
      // The prefix opens before the first column and closes after the last, so all seventeen
      // columns sit inside one prefixed block. The entry count is not written here; readers take
      // it from their count argument or from the list they pass in.
      out.beginLengthPrefix();
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).email);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).emailId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).facebookId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).facebookName);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).gameCenterId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).gameCenterName);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).googleId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).googlePlusId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).googlePlusName);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).googleSignInId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).googleSignInName);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).gameCircleId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).gameCircleName);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).appleId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).appleSignInId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).gamesControllerId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).otherLoginId);
      }
      // If a write above throws, this call is not reached, so the prefix opened at the start stays
      // open.
      out.endLengthPrefix();
   }

   /**
    * Writes the single-object tagged layout that readFields reads: tag byte 16 and then the value,
    * for all seventeen fields in declaration order. It writes no leading 43, so the layout byte
    * the stream constructor checks comes from somewhere other than this method.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeString(out, this.email);
      out.write(16);
      BinaryCodec.writeString(out, this.emailId);
      out.write(16);
      // facebookId is the one value written with writeLong; readFields and readListFields read it
      // back with readLong.
      BinaryCodec.writeLong(out, this.facebookId);
      out.write(16);
      BinaryCodec.writeString(out, this.facebookName);
      out.write(16);
      BinaryCodec.writeString(out, this.gameCenterId);
      out.write(16);
      BinaryCodec.writeString(out, this.gameCenterName);
      out.write(16);
      BinaryCodec.writeString(out, this.googleId);
      out.write(16);
      BinaryCodec.writeString(out, this.googlePlusId);
      out.write(16);
      BinaryCodec.writeString(out, this.googlePlusName);
      out.write(16);
      BinaryCodec.writeString(out, this.googleSignInId);
      out.write(16);
      BinaryCodec.writeString(out, this.googleSignInName);
      out.write(16);
      BinaryCodec.writeString(out, this.gameCircleId);
      out.write(16);
      BinaryCodec.writeString(out, this.gameCircleName);
      out.write(16);
      BinaryCodec.writeString(out, this.appleId);
      out.write(16);
      BinaryCodec.writeString(out, this.appleSignInId);
      out.write(16);
      BinaryCodec.writeString(out, this.gamesControllerId);
      out.write(16);
      BinaryCodec.writeString(out, this.otherLoginId);
   }

   /**
    * Writes the legacy layout that readLegacy reads, with writeInt(42) before every field. A
    * complete write gives a reader every marker it checks for, so readLegacy fills all seventeen
    * fields instead of stopping early.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Each marker here is written with writeInt. The stream constructor instead checks for a
      // single byte 42 followed by three zero bytes, then calls readLegacy with markerRead true.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.email);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.emailId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.facebookId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.facebookName);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.gameCenterId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.gameCenterName);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.googleId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.googlePlusId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.googlePlusName);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.googleSignInId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.googleSignInName);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.gameCircleId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.gameCircleName);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.appleId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.appleSignInId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.gamesControllerId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.otherLoginId);
   }

   /**
    * Joins all seventeen fields as name=value pairs in declaration order. facebookId prints as a
    * decimal long, and an empty string prints as nothing after its equals sign.
    */
   @Override
   public final String toString() {
      return "PrivateLoginInfo [" + "email=" + this.email + ", " + "emailId=" + this.emailId + ", " + "facebookId=" + this.facebookId + ", " + "facebookName=" + this.facebookName + ", " + "gameCenterId=" + this.gameCenterId + ", " + "gameCenterName=" + this.gameCenterName + ", " + "googleId=" + this.googleId + ", " + "googlePlusId=" + this.googlePlusId + ", " + "googlePlusName=" + this.googlePlusName + ", " + "googleSignInId=" + this.googleSignInId + ", " + "googleSignInName=" + this.googleSignInName + ", " + "gameCircleId=" + this.gameCircleId + ", " + "gameCircleName=" + this.gameCircleName + ", " + "appleId=" + this.appleId + ", " + "appleSignInId=" + this.appleSignInId + ", " + "gamesControllerId=" + this.gamesControllerId + ", " + "otherLoginId=" + this.otherLoginId + "]";
   }
}
