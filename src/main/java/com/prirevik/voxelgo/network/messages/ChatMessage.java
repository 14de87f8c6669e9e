package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatMessage extends Message {
   private static final long serialVersionUID = 1L;
   public long chatId;
   public ChatChannel room;
   public String message;
   public Date time;
   public UserInfo sender;
   public ChatMessageType type;
   public Map<ChatExtraKey, String> extra;
   public BasicGuildInfoMessage guildInfo;
   public LineupData heroes;
   public Date expiration;
   public List<Integer> relatedQuests;
   public ChatAttachment attachment;

   public ChatMessage() {
      super("Chat1");
      this.chatId = 0L;
      this.room = ChatChannel.GLOBAL;
      this.message = "";
      this.time = new Date(0L);
      this.sender = new UserInfo();
      this.type = ChatMessageType.NORMAL;
      this.extra = new EnumMap(ChatExtraKey.class);
      this.guildInfo = new BasicGuildInfoMessage();
      this.heroes = new LineupData();
      this.expiration = new Date(0L);
      this.relatedQuests = new ArrayList(0);
      this.attachment = new ChatAttachment();
   }

   public ChatMessage(MarkableInputStream in) throws IOException {
      super("Chat1", in);
      this.chatId = 0L;
      this.room = ChatChannel.GLOBAL;
      this.message = "";
      this.time = new Date(0L);
      this.sender = new UserInfo();
      this.type = ChatMessageType.NORMAL;
      this.extra = new EnumMap(ChatExtraKey.class);
      this.guildInfo = new BasicGuildInfoMessage();
      this.heroes = new LineupData();
      this.expiration = new Date(0L);
      this.relatedQuests = new ArrayList(0);
      this.attachment = new ChatAttachment();
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = in.read();
         if(header == 42) {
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
            this.readFromStream(in, true);
         } else {
            if(header != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + header + "\'");
            }

            this.readFrom(in);
         }

      }
   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.chatId = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            int roomIndex = BinaryCodec.readInt(in);
            this.room = roomIndex >= 0 && roomIndex < ChatChannel.getValues().length?ChatChannel.getValues()[roomIndex]:ChatChannel.GLOBAL;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.message = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.time = new Date(BinaryCodec.readLong(in));
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.sender.readNested(in, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            int typeIndex = BinaryCodec.readInt(in);
            this.type = typeIndex >= 0 && typeIndex < ChatMessageType.getValues().length?ChatMessageType.getValues()[typeIndex]:ChatMessageType.NORMAL;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            int extraCount = BinaryCodec.readInt(in);
            ArrayList extraKeys = new ArrayList();
            BinaryCodec.readEnumList(in, extraCount, extraKeys, ChatExtraKey.getValues(), ChatExtraKey.DEFAULT);
            ArrayList extraValues = new ArrayList();
            BinaryCodec.readStringList(in, extraCount, extraValues);
            BinaryCodec.putAllFromLists(this.extra, extraKeys, extraValues, 0, extraCount);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.guildInfo.readNested(in, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.heroes.readNested(in, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.expiration = new Date(BinaryCodec.readLong(in));
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            BinaryCodec.readIntList(in, BinaryCodec.readInt(in), (ArrayList) this.relatedQuests);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.attachment.readNested(in, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   static boolean readListSized(MarkableInputStream in, Message parent, ArrayList<ChatMessage> messages, int count) throws IOException {
      messages.ensureCapacity(count);

      for(int index = 0; index < count; ++index) {
         messages.add(new ChatMessage());
      }

      return readList(in, parent, messages);
   }

   static boolean readList(MarkableInputStream in, Message parent, ArrayList<ChatMessage> messages) throws IOException {
      int size = messages.size();
      int index;
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               messages.get(index).chatId = BinaryCodec.readLong(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               int roomIndex = BinaryCodec.readInt(in);
               messages.get(index).room = roomIndex >= 0 && roomIndex < ChatChannel.getValues().length?ChatChannel.getValues()[roomIndex]:ChatChannel.GLOBAL;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               messages.get(index).message = BinaryCodec.readString(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               messages.get(index).time = new Date(BinaryCodec.readLong(in));
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            ArrayList<UserInfo> senders = new ArrayList<>(size);

            for(index = 0; index < size; ++index) {
               senders.add(messages.get(index).sender);
            }

            UserInfo.readUserInfoList(in, parent, senders);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               int typeIndex = BinaryCodec.readInt(in);
               messages.get(index).type = typeIndex >= 0 && typeIndex < ChatMessageType.getValues().length?ChatMessageType.getValues()[typeIndex]:ChatMessageType.NORMAL;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            ArrayList<Integer> extraCounts = new ArrayList<>(size);
            int extraTotal = BinaryCodec.readIntListSum(in, size, extraCounts);
            ArrayList extraKeys = new ArrayList();
            BinaryCodec.readEnumList(in, extraTotal, extraKeys, ChatExtraKey.getValues(), ChatExtraKey.DEFAULT);
            ArrayList extraValues = new ArrayList();
            BinaryCodec.readStringList(in, extraTotal, extraValues);
            int offset = 0;

            for(int messageIndex = 0; messageIndex < size; ++messageIndex) {
               int count = extraCounts.get(messageIndex).intValue();
               BinaryCodec.putAllFromLists(messages.get(messageIndex).extra, extraKeys, extraValues, offset, count);
               offset += count;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            ArrayList<BasicGuildInfoMessage> guildInfos = new ArrayList<>(size);

            for(index = 0; index < size; ++index) {
               guildInfos.add(messages.get(index).guildInfo);
            }

            BasicGuildInfoMessage.readList(in, parent, guildInfos);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            ArrayList<LineupData> lineups = new ArrayList<>(size);

            for(index = 0; index < size; ++index) {
               lineups.add(messages.get(index).heroes);
            }

            LineupData.readList(in, parent, lineups);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               messages.get(index).expiration = new Date(BinaryCodec.readLong(in));
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               BinaryCodec.readIntList(in, BinaryCodec.readInt(in), (ArrayList) messages.get(index).relatedQuests);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            ArrayList<ChatAttachment> attachments = new ArrayList<>(size);

            for(index = 0; index < size; ++index) {
               attachments.add(messages.get(index).attachment);
            }

            if(!ChatAttachment.readList(in, parent, attachments)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   public final void readFromStream(MarkableInputStream in, boolean tagAlreadyRead) throws IOException {
      if(tagAlreadyRead || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.chatId = BinaryCodec.readLong(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int roomIndex = BinaryCodec.readInt(in);
            this.room = roomIndex >= 0 && roomIndex < ChatChannel.getValues().length?ChatChannel.getValues()[roomIndex]:ChatChannel.GLOBAL;
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.message = BinaryCodec.readString(in);
               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  this.time = new Date(BinaryCodec.readLong(in));
                  if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                     this.sender = new UserInfo();
                     this.sender.readContents(in, false);
                     if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                        int typeIndex = BinaryCodec.readInt(in);
                        this.type = typeIndex >= 0 && typeIndex < ChatMessageType.getValues().length?ChatMessageType.getValues()[typeIndex]:ChatMessageType.NORMAL;
                        if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                           int count = BinaryCodec.readInt(in);
                           this.extra = new HashMap();

                           for(int i = 0; i < count; ++i) {
                              int keyIndex = BinaryCodec.readInt(in);
                              ChatExtraKey key = keyIndex >= 0 && keyIndex < ChatExtraKey.getValues().length?ChatExtraKey.getValues()[keyIndex]:ChatExtraKey.DEFAULT;
                              String value = BinaryCodec.readString(in);
                              this.extra.put(key, value);
                           }

                           if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                              this.guildInfo = new BasicGuildInfoMessage();
                              this.guildInfo.readTagged(in, false);
                              if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                 this.heroes = new LineupData();
                                 this.heroes.readFrom(in, false);
                                 if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                    this.expiration = new Date(BinaryCodec.readLong(in));
                                    if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                       count = BinaryCodec.readInt(in);
                                       this.relatedQuests = new ArrayList();

                                       for(int i = 0; i < count; ++i) {
                                          Integer questId = Integer.valueOf(BinaryCodec.readInt(in));
                                          this.relatedQuests.add(questId);
                                       }

                                       if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                          this.attachment = new ChatAttachment();
                                          this.attachment.readTagged(in, false);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   static void writeList(LengthPrefixedOutputStream out, ArrayList<ChatMessage> messages) throws IOException {
      int size = messages.size();
      out.write(16);

      int index;
      for(index = 0; index < size; ++index) {
         ChatMessage chat = messages.get(index);
         BinaryCodec.writeLong(out, chat.chatId);
      }

      out.write(16);

      for(index = 0; index < size; ++index) {
         ChatMessage chat = messages.get(index);
         BinaryCodec.writeInt(out, chat.room.ordinal());
      }

      out.write(16);

      for(index = 0; index < size; ++index) {
         ChatMessage chat = messages.get(index);
         BinaryCodec.writeString(out, chat.message);
      }

      out.write(16);

      for(index = 0; index < size; ++index) {
         ChatMessage chat = messages.get(index);
         BinaryCodec.writeLong(out, chat.time.getTime());
      }

      out.write(16);
      ArrayList<UserInfo> senders = new ArrayList<>(size);

      for(int senderIndex = 0; senderIndex < size; ++senderIndex) {
         senders.add(messages.get(senderIndex).sender);
      }

      UserInfo.writeUserInfoList(out, senders);
      out.write(16);

      for(index = 0; index < size; ++index) {
         ChatMessage chat = messages.get(index);
         BinaryCodec.writeInt(out, chat.type.ordinal());
      }

      out.write(16);
      int extraTotal = 0;

      ChatMessage item;
      for(int chatIndex = 0; chatIndex < size; ++chatIndex) {
         item = messages.get(chatIndex);
         int extraCount = item.extra.size();
         extraTotal += extraCount;
         BinaryCodec.writeInt(out, extraCount);
      }

      ArrayList extraKeys = new ArrayList(extraTotal);
      ArrayList extraValues = new ArrayList(extraTotal);

      int i;
      for(i = 0; i < size; ++i) {
         item = messages.get(i);
         BinaryCodec.mapToLists(item.extra, extraKeys, extraValues);
      }

      BinaryCodec.writeEnumList(out, extraKeys);
      BinaryCodec.writeStringList(out, extraValues);
      out.write(16);
      ArrayList<BasicGuildInfoMessage> guildInfos = new ArrayList<>(size);

      for(i = 0; i < size; ++i) {
         guildInfos.add(messages.get(i).guildInfo);
      }

      BasicGuildInfoMessage.writeList(out, guildInfos);
      out.write(16);
      ArrayList<LineupData> lineups = new ArrayList<>(size);

      for(i = 0; i < size; ++i) {
         lineups.add(messages.get(i).heroes);
      }

      out.beginLengthPrefix();
      LineupData.writeList(out, lineups);
      out.endLengthPrefix();
      out.write(16);

      for(i = 0; i < size; ++i) {
         ChatMessage chat = messages.get(i);
         BinaryCodec.writeLong(out, chat.expiration.getTime());
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         item = messages.get(i);
         ArrayList questIds = BinaryCodec.toArrayList(item.relatedQuests);
         BinaryCodec.writeInt(out, questIds.size());
         BinaryCodec.writeIntList(out, questIds);
      }

      out.write(16);
      ArrayList<ChatAttachment> attachments = new ArrayList<>(size);

      for(i = 0; i < size; ++i) {
         attachments.add(messages.get(i).attachment);
      }

      ChatAttachment.writeList(out, attachments);
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeLong(out, this.chatId);
      out.write(16);
      BinaryCodec.writeInt(out, this.room.ordinal());
      out.write(16);
      BinaryCodec.writeString(out, this.message);
      out.write(16);
      BinaryCodec.writeLong(out, this.time.getTime());
      out.write(16);
      this.sender.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, this.type.ordinal());
      out.write(16);
      int extraCount = this.extra.size();
      BinaryCodec.writeInt(out, extraCount);
      ArrayList extraKeys = new ArrayList(extraCount);
      ArrayList extraValues = new ArrayList(extraCount);
      BinaryCodec.mapToLists(this.extra, extraKeys, extraValues);
      BinaryCodec.writeEnumList(out, extraKeys);
      BinaryCodec.writeStringList(out, extraValues);
      out.write(16);
      this.guildInfo.writeNested(out);
      out.write(16);
      this.heroes.writeNested(out);
      out.write(16);
      BinaryCodec.writeLong(out, this.expiration.getTime());
      out.write(16);
      BinaryCodec.writeInt(out, this.relatedQuests.size());
      ArrayList questIds = BinaryCodec.toArrayList(this.relatedQuests);
      BinaryCodec.writeIntList(out, questIds);
      out.write(16);
      this.attachment.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.chatId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.room.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.message);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.time.getTime());
      BinaryCodec.writeInt(out, 42);
      this.sender.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.type.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.extra.size());
      Iterator<Map.Entry<ChatExtraKey, String>> extraIterator = this.extra.entrySet().iterator();

      while(extraIterator.hasNext()) {
         Map.Entry<ChatExtraKey, String> entry = extraIterator.next();
         BinaryCodec.writeInt(out, entry.getKey().ordinal());
         String value = entry.getValue();
         BinaryCodec.writeString(out, value);
      }

      BinaryCodec.writeInt(out, 42);
      this.guildInfo.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      this.heroes.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.expiration.getTime());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.relatedQuests.size());
      Iterator<Integer> questIterator = this.relatedQuests.iterator();

      while(questIterator.hasNext()) {
         Integer questId = questIterator.next();
         BinaryCodec.writeInt(out, questId.intValue());
      }

      BinaryCodec.writeInt(out, 42);
      this.attachment.writeTagged(out);
   }

   @Override
   public String toString() {
      String idPart = "chatID=" + this.chatId;
      String roomPart = ", room=" + this.room;
      String messagePart = ", message=" + this.message;
      String timePart = ", time=" + this.time;
      String senderPart = ", sender=" + this.sender;
      String typePart = ", type=" + this.type;
      String extraPart = ", extra=" + this.extra;
      String guildInfoPart = ", guildInfo=" + this.guildInfo;
      String heroesPart = ", heroes=" + this.heroes;
      String expirationPart = ", expiration=" + this.expiration;
      String questsPart = ", relatedQuests=" + this.relatedQuests;
      String attachmentPart = ", attachment=" + this.attachment;
      return "Chat [" + idPart + roomPart + messagePart + timePart + senderPart + typePart + extraPart + guildInfoPart + heroesPart + expirationPart + questsPart + attachmentPart + "]";
   }
}
