/*
 * Holds a list of UserInfoResponse together with a unique-user count and three flags, in two byte
 * layouts. The stream constructor reads a format byte. After three zero bytes it uses
 * readContents; otherwise it uses readFields. readFields reads the five fields in order, each
 * guarded by the bytes remaining and its own status. readContents reads the list with no guard,
 * then each scalar only after an int 42. The checks are nested, so one missing marker stops all
 * later fields. Both writers emit the five fields in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExistingUserInfos extends Message {
   private static final long serialVersionUID = 1L;
   public List<UserInfoResponse> userInfo;
   public int uniqueUsers;
   /**
    * Private with no accessor; outside the read and write paths it appears only in toString.
    */
   private boolean newAccountIsFree;
   public boolean foundAtBoot;
   public boolean userInitiated;


   public ExistingUserInfos() {
      super("ExistingUserInfos1");
      this.userInfo = new ArrayList(0);
      this.uniqueUsers = 0;
      this.newAccountIsFree = false;
      this.foundAtBoot = false;
      this.userInitiated = false;
   }

   public ExistingUserInfos(MarkableInputStream in) throws IOException {
      super("ExistingUserInfos1", in);
      this.userInfo = new ArrayList(0);
      this.uniqueUsers = 0;
      this.newAccountIsFree = false;
      this.foundAtBoot = false;
      this.userInitiated = false;
      // An empty stream keeps every default: an empty list, zero users and all flags false.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the untagged layout, 43 the tagged one
         switch(format) {
         case 42:
            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readContents(in, true);
            return;
         case 43:
            this.readFields(in, this);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Reads five fields in order: the list, uniqueUsers, newAccountIsFree, foundAtBoot and
    * userInitiated. Each is read only while bytes remain. PRESENT reads the field and INVALID
    * returns false. Any other status skips to the next field, so a short stream leaves the later
    * fields at their defaults.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      boolean result = true;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int count = BinaryCodec.readInt(in);
            // parseList appends count entries to userInfo; a false result aborts the whole read
            // with false.
            if(!UserInfoResponse.parseList(in, message, (ArrayList)this.userInfo, count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.uniqueUsers = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.newAccountIsFree = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.foundAtBoot = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.userInitiated = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      return result;
   }

   /**
    * The list count is read with no marker check, unlike the four scalars after it. Each entry is
    * parsed through parseLegacyFields(in, false).
    */
   private void readContents(MarkableInputStream in, boolean force) throws IOException {
      int count = BinaryCodec.readInt(in);
      // A negative count clamps the capacity to 0 and skips the loop, leaving an empty list.
      this.userInfo = new ArrayList(Math.max(0, Math.min(count, in.available())));

      int i;
      for(i = 0; i < count; ++i) {
         UserInfoResponse info = new UserInfoResponse();
         info.parseLegacyFields(in, false);
         this.userInfo.add(info);
      }

      // If the marker before uniqueUsers is missing, that count and all three flags keep their
      // defaults.
      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.uniqueUsers = BinaryCodec.readInt(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.newAccountIsFree = BinaryCodec.readBoolean(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.foundAtBoot = BinaryCodec.readBoolean(in);
               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  this.userInitiated = BinaryCodec.readBoolean(in);
               }

            }
         }
      }
   }

   /**
    * Writes a status byte 16 before each field. Only the list is length-prefixed, holding its
    * count followed by the entries.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.userInfo.size());
      UserInfoResponse.writeList(out, BinaryCodec.toArrayList(this.userInfo));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.uniqueUsers);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.newAccountIsFree);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.foundAtBoot);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.userInitiated);
   }

   /**
    * Writes an int 42 before the list and before each of the four scalars, with the list as count
    * then entries.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.userInfo.size());
      Iterator iterator = this.userInfo.iterator();

      UserInfoResponse info;
      while(iterator.hasNext()) {
         info = (UserInfoResponse)iterator.next();
         info.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.uniqueUsers);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.newAccountIsFree);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.foundAtBoot);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.userInitiated);
   }

   @Override
   public String toString() {
      String userInfoText = "userInfo=" + this.userInfo;
      String uniqueUsersText = ", uniqueUsers=" + this.uniqueUsers;
      String newAccountText = ", newAccountIsFree=" + this.newAccountIsFree;
      String foundAtBootText = ", foundAtBoot=" + this.foundAtBoot;
      String userInitiatedText = ", userInitiated=" + this.userInitiated;
      return "ExistingUserInfos [" + userInfoText + uniqueUsersText + newAccountText + foundAtBootText + userInitiatedText + "]";
   }
}
