/*
 * Carries one member's war data and converts it to and from the same two layouts used by
 * WarMatchmakingResults. The stream constructor chooses readBody or readFields from the lead byte,
 * and readFields hands the user and castle parts to their own readNested. Static helpers read and
 * write a whole list of members in columns: every member's user, then every member's castle data,
 * then each int field in turn. writeMemberList wraps those columns in a length prefix. readBody
 * and writeTagged use the layout with a 42 int marker before each field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Message pairing a member's user info and castle data with an unlocked-hero count and the
 * member's hero and attack limits.
 */
public final class WarMemberInfo extends Message {

   private static final long serialVersionUID = 1L;
   /**
    * These fields are public and mutable. readBody replaces user and data with new objects, while
    * readFields calls readNested on the objects already held.
    */
   public BasicUserInfo user = new BasicUserInfo();
   public WarCastleMember data = new WarCastleMember();
   public int heroesUnlocked = 0;
   public int maxHeroes = 0;
   public int maxAttacks = 0;


   public WarMemberInfo() {
      super("WarMemberInfo1");
   }

   public WarMemberInfo(MarkableInputStream in) throws IOException {
      super("WarMemberInfo1", in);
      // An empty body sets V1 and keeps every default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // The variable is reused to check the three padding bytes after the lead byte 42. On
            // the first nonzero byte the constructor returns early with no version set.
            version = in.read();
            if(version != 0) {
               return;
            }

            version = in.read();
            if(version != 0) {
               return;
            }

            version = in.read();
            if(version != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // The four lead bytes are already consumed, so first is passed as true and readBody
            // reads the user part without looking for a marker.
            this.readBody(in, true);
         } else {
            if(version != 43) {
               // Any lead byte other than 42 or 43, for example 7, throws an unchecked exception
               // rather than an IOException.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // A FAIL status from the merge is reported as an IOException.
            if(!this.readFields(in, this)) {
               throw new IOException("Invalid WarMemberInfo field data");
            }
         }
      }

   }

   /**
    * Follows the same status pattern as WarMatchmakingResults.readFields. A nested readNested that
    * returns false also aborts the whole read with false, just as INVALID does.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.user.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.data.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.heroesUnlocked = BinaryCodec.readInt((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.maxHeroes = BinaryCodec.readInt((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.maxAttacks = BinaryCodec.readInt((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Marks the stream and fills the list. On success it moves back to the mark, so the stream
    * position ends where the list began. A failed read returns false without moving back.
    */
   static boolean readMemberList(MarkableInputStream in, Message message, ArrayList<WarMemberInfo> members, int count) throws IOException {
      in.setMark();
      if(!populateMembers(in, message, members, count)) {
         return false;
      }
      in.resetToMark();
      return true;
   }

   /**
    * Appends count fresh default members and then reads into the whole list. readMemberFields
    * works from members.size(), so any members already in the list before the call are read into
    * as well.
    */
   static boolean populateMembers(MarkableInputStream in, Message message, ArrayList<WarMemberInfo> members, int count) throws IOException {
      members.ensureCapacity(count);

      for(int index = 0; index < count; ++index) {
         members.add(new WarMemberInfo());
      }

      return readMemberFields(in, message, members);
   }

   /**
    * Reads column by column: all users, then all castle data, then all hero counts, then the hero
    * and attack limits, each for every member in the list.
    */
   private static boolean readMemberFields(MarkableInputStream in, Message message, ArrayList<WarMemberInfo> members) throws IOException {
      int size = members.size();
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Collects each member's own BasicUserInfo object rather than copies, so what readList
            // reads into them ends up in the members.
            ArrayList<BasicUserInfo> users = new ArrayList<>(size);

            for(int index = 0; index < size; ++index) {
               users.add(members.get(index).user);
            }

            if(!BasicUserInfo.readList(in, message, users)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Same approach as the user column, passing each member's own WarCastleMember to
            // readList.
            ArrayList<WarCastleMember> castleMembers = new ArrayList<>(size);

            for(int index = 0; index < size; ++index) {
               castleMembers.add(members.get(index).data);
            }

            if(!WarCastleMember.readList(in, message, castleMembers)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // An int column holds one value per member in list order, with no count in front. The
            // reader must already know the list size, and it comes from members.size().
            for(int index = 0; index < size; ++index) {
               members.get(index).heroesUnlocked = BinaryCodec.readInt((InputStream)in);
            }

            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               members.get(index).maxHeroes = BinaryCodec.readInt((InputStream)in);
            }

            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               members.get(index).maxAttacks = BinaryCodec.readInt((InputStream)in);
            }

            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * With first set to true, the user part starts at once; otherwise it must be preceded by a 42
    * int. Each later part needs its own 42 int, which is consumed even when it does not match. The
    * first missing or wrong marker stops the read, leaving the remaining fields untouched.
    */
   public final void readBody(MarkableInputStream in, boolean first) throws IOException {
      if(first || in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         // A fresh object is created so nothing from the previous user carries over. The same
         // happens for data below, but only once that part is reached.
         this.user = new BasicUserInfo();
         this.user.parseFrom(in, false);
         if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            this.data = new WarCastleMember();
            this.data.readLegacy(in, false);
            if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
               this.heroesUnlocked = BinaryCodec.readInt((InputStream)in);
               if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                  this.maxHeroes = BinaryCodec.readInt((InputStream)in);
                  if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                     this.maxAttacks = BinaryCodec.readInt((InputStream)in);
                  }
               }
            }
         }
      }

   }

   /**
    * beginLengthPrefix and endLengthPrefix enclose exactly the column data, so the prefix covers
    * the whole list.
    */
   static void writeMemberList(LengthPrefixedOutputStream out, ArrayList<WarMemberInfo> members) throws IOException {
      out.beginLengthPrefix();
      writeMemberFields(out, members);
      out.endLengthPrefix();
   }

   /**
    * Writes all five columns unconditionally, each after a 16 marker, in the order
    * readMemberFields reads them. An empty list still writes all five markers.
    */
   static void writeMemberFields(LengthPrefixedOutputStream out, ArrayList<WarMemberInfo> members) throws IOException {
      int size = members.size();
      out.write(16);
      ArrayList<BasicUserInfo> users = new ArrayList<>(size);

      for(int index = 0; index < size; ++index) {
         users.add(members.get(index).user);
      }

      BasicUserInfo.writeList(out, users);
      out.write(16);
      ArrayList<WarCastleMember> castleMembers = new ArrayList<>(size);

      for(int index = 0; index < size; ++index) {
         castleMembers.add(members.get(index).data);
      }

      WarCastleMember.writeList(out, castleMembers);
      out.write(16);

      for(int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, members.get(index).heroesUnlocked);
      }
      out.write(16);

      for(int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, members.get(index).maxHeroes);
      }
      out.write(16);

      for(int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, members.get(index).maxAttacks);
      }

   }

   /**
    * Writes the five fields, each after a 16 marker. user and data are nested with writeNested,
    * which readFields reads back with readNested.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      this.user.writeNested(out);
      out.write(16);
      this.data.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, this.heroesUnlocked);
      out.write(16);
      BinaryCodec.writeInt(out, this.maxHeroes);
      out.write(16);
      BinaryCodec.writeInt(out, this.maxAttacks);
   }

   /**
    * Writes a 42 int before every field, including the user. The nested objects write their own
    * tagged forms, as readBody reads them through parseFrom and readLegacy.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      this.user.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      this.data.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroesUnlocked);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.maxHeroes);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.maxAttacks);
   }

   @Override
   public final String toString() {
      String userPart = "user=" + this.user;
      String dataPart = ", data=" + this.data;
      String heroesPart = ", heroesUnlocked=" + this.heroesUnlocked;
      String limitsPart = ", maxHeroes=" + this.maxHeroes + ", maxAttacks=" + this.maxAttacks;
      return "WarMemberInfo [" + userPart + dataPart + heroesPart + limitsPart + "]";
   }
}
