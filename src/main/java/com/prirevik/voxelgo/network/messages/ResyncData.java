/*
 * Carries a player's full resync state as one message and converts it to and from two byte
 * layouts. The stream constructor picks the layout from the first byte. 42 followed by three zeros
 * leads into readBody, which walks a chain of sections each preceded by an int 42. 43 leads into
 * readFields, where each field is preceded by a status tag of 16. writeTagged produces the
 * 42-separated sections and writeFields the 16-tagged ones. All four methods and toString share
 * one field order, so a new field belongs at the same position in each, after stateData, so that
 * streams ending before it still parse.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field starts at a non-null default, so a section a stream omits reads back as an empty
 * value rather than null.
 */
public class ResyncData extends Message {
  /**
   * Version tag for Java serialization; changing it makes instances serialized under the old value
   * fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Builds an empty message for sending; every field keeps its default until set.
   */
  public ResyncData() { super("ResyncData1"); }

  public ResyncData(MarkableInputStream _in) throws IOException {
    super("ResyncData1", _in);
    
    // An empty body after the base constructor leaves every field at its default and marks the
    // message as V1.
    if (_in.available() == 0)
    { this.setVersion(ProtocolVersion.V1); }
    else
    {
      int _format;
      // 42 followed by three zero bytes starts the legacy layout, 43 the tagged one
      if ((_format = _in.read()) == 42) {
        // If any of the three bytes is not zero, construction ends here without calling
        // setVersion, and every field is still at its default.
        if (_in.read() != 0 || _in.read() != 0 || _in.read() != 0) return;
        setVersion(ProtocolVersion.V1);
        // readBody starts straight at userInfo and expects no marker before it, since the four
        // bytes above have already been consumed.
        readBody(_in, (boolean)true);
      } else if (_format == 43) {
        // readFields returns false on an INVALID field; the result is not checked here, so the
        // message keeps whatever fields were read before that point.
        readFields(_in, this);
      } else {
        // Any other first byte, such as 0 or 44, throws an unchecked RuntimeException rather than
        // IOException, so a caller catching only IOException will not see it.
        throw new RuntimeException("Incompatable grunt version '" + _format + "'");
      } 
    }
  }
  
  public UserInfo userInfo = new UserInfo();

  public PrivateLoginInfo privateUserInfo = new PrivateLoginInfo();

  public UserExtra userExtra = new UserExtra();

  private boolean showDialog = false;

  public List<MailMessage> mailMessages = new ArrayList<MailMessage>(0);

  public SpecialEventsRaw specialEvents = new SpecialEventsRaw();

  private BasicGuildInfoMessage basicGuildInfo = new BasicGuildInfoMessage();

  /**
   * Stored and sent as a plain int with no range check in either layout.
   */
  private int requestNum = 0;

  public AllContestData allContests = new AllContestData();
  
  public List<RoyalTournamentResult> royalTournamentResults = new ArrayList<RoyalTournamentResult>(0);
  
  public AllFactionEventDataMessage allFactionEvents = new AllFactionEventDataMessage();

  /**
   * Sent by ordinal, so reordering the HeroRace constants changes what each stored number means;
   * ordinals outside the enum read back as NONE.
   */
  private HeroRace fluidAspect = HeroRace.NONE;

  /** The login events' states; the resync merges them into the player's item maps by event id. */
  public AllLoginEventData itemMap = new AllLoginEventData();

  /** The resync's version, which the client keeps; appended after itemMap. */
  public int resyncVersion = 0;

  /** The state values the resync applies to the new player, by key; appended after resyncVersion. */
  public Map<String, Integer> stateData = new HashMap<String, Integer>(0);

 
  @Override
  protected final boolean readFields(MarkableInputStream _in, Message _msg) throws IOException {
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          // A nested reader returning false stops the whole read: fields assigned before it stay
          // assigned and later ones are not read.
          if (!this.userInfo.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }    
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.privateUserInfo.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.userExtra.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          this.showDialog = BinaryCodec.readBoolean(_in);
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      int _size;
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          // The list is framed as a block made up of a count and then the items. If readList
          // fails, the method returns before resetToMark runs, leaving the block open.
          _in.setMark();
          _size = BinaryCodec.readInt((InputStream) _in);
          if (!MailMessage.readList(_in, _msg, (ArrayList<MailMessage>)this.mailMessages, _size)) return false; 
          _in.resetToMark();
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.specialEvents.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.basicGuildInfo.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          this.requestNum = BinaryCodec.readInt((InputStream) _in);
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.allContests.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }

    if (_in.available() != 0) {
      int _size;
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          // Same count-then-items block as mailMessages. Items are read into the existing list
          // object, so a caller that assigns some other List type to this public field makes the
          // cast throw ClassCastException.
          _in.setMark();
          _size = BinaryCodec.readInt((InputStream) _in);
          if (!RoyalTournamentResult.readList(_in, _msg, (ArrayList<RoyalTournamentResult>)this.royalTournamentResults, _size)) return false;
          _in.resetToMark();
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.allFactionEvents.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      int _ordinal;
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          // An ordinal outside 0 to values().length minus one, for instance -1, falls back to NONE
          // instead of throwing ArrayIndexOutOfBoundsException.
          this.fluidAspect = ((_ordinal = BinaryCodec.readInt((InputStream) _in)) < 0 || _ordinal >= 
            HeroRace.values().length) ? HeroRace.NONE : 
            HeroRace.values()[_ordinal];
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          if (!this.itemMap.readNested(_in, _msg)) return false; 
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          this.resyncVersion = BinaryCodec.readInt((InputStream) _in);
          break;
        case INVALID:
          return false;
        default:
          break;
      } 
    }
    
    if (_in.available() != 0) {
      switch (_msg.readFieldStatus(16, _in)) {
        case PRESENT:
          // readStateData returns false when the count is negative or larger than the bytes left,
          // and that fails the whole read here.
          if (!readStateData(_in)) return false;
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
   * Reads the legacy layout as a chain. After userInfo, each section is read only if bytes remain
   * and the next int equals 42. The first marker that is missing or different ends the chain and
   * leaves all later fields at their defaults. A non-42 int is still consumed. Each object field
   * is replaced with a fresh instance before its contents are read.
   */
  private void readBody(MarkableInputStream _in, boolean _checkEOS) throws IOException {
    this.userInfo = new UserInfo();
    this.userInfo.readContents(_in, (boolean)false);
    if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
      this.privateUserInfo = new PrivateLoginInfo();
      this.privateUserInfo.readLegacy(_in, (boolean)false);
      if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
        this.userExtra = new UserExtra();
        this.userExtra.readBody(_in, (boolean)false);
        if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
          this.showDialog = BinaryCodec.readBoolean(_in);
          if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
            int _size = BinaryCodec.readInt((InputStream) _in);
            // Capacity is clamped to the bytes left. A count of 1,000,000 with 200 bytes available
            // preallocates 200 slots. A negative count gives 0, and the loop then runs no times.
            this.mailMessages = new ArrayList<MailMessage>(Math.max(0, Math.min(_size, _in.available())));
            for (int i = 0; i < _size; i++) {
              MailMessage _item = new MailMessage();
              _item.readTagged(_in, (boolean)false);
              this.mailMessages.add(_item);
            } 
            if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
              this.specialEvents = new SpecialEventsRaw();
              this.specialEvents.readFields(_in, (boolean)false);
              if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                this.basicGuildInfo = new BasicGuildInfoMessage();
                this.basicGuildInfo.readTagged(_in, (boolean)false);
                if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                  this.requestNum = BinaryCodec.readInt((InputStream) _in);
                  if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                    this.allContests = new AllContestData();
                    this.allContests.readTagged(_in, (boolean)false);
                    if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                      int resultCount = BinaryCodec.readInt((InputStream) _in);
                      this.royalTournamentResults = new ArrayList(Math.max(0, Math.min(resultCount, _in.available())));
                      for (int i = 0; i < resultCount; ++i) {
                        RoyalTournamentResult newResult = new RoyalTournamentResult();
                        newResult.readNested(_in, false);
                        this.royalTournamentResults.add(newResult);
                      }
                      if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                        this.allFactionEvents = new AllFactionEventDataMessage();
                        this.allFactionEvents.readEvents(_in, (boolean)false);
                        if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                          int newOrdinal = BinaryCodec.readInt((InputStream) _in);
                          this.fluidAspect = (newOrdinal < 0 || newOrdinal >= HeroRace.values().length) ? HeroRace.NONE : HeroRace.values()[newOrdinal];
                          if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                            this.itemMap = new AllLoginEventData();
                            this.itemMap.readEvents(_in, (boolean)false);
                            if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                              this.resyncVersion = BinaryCodec.readInt((InputStream) _in);
                              if (_in.available() != 0 && BinaryCodec.readInt((InputStream) _in) == 42) {
                                readStateData(_in);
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
    } 
  }
  
  @Override
  public final void writeFields(LengthPrefixedOutputStream _out) throws IOException {
    _out.write(16);
    this.userInfo.writeNested(_out);
    _out.write(16);
    this.privateUserInfo.writeNested(_out);
    _out.write(16);
    this.userExtra.writeNested(_out);
    _out.write(16);
    BinaryCodec.writeBoolean(_out, this.showDialog);
    _out.write(16);
    _out.beginLengthPrefix();
    BinaryCodec.writeInt(_out, this.mailMessages.size());
    MailMessage.writeList(_out, BinaryCodec.toArrayList(this.mailMessages));
    _out.endLengthPrefix();
    _out.write(16);
    this.specialEvents.writeNested(_out);
    _out.write(16);
    this.basicGuildInfo.writeNested(_out);
    _out.write(16);
    BinaryCodec.writeInt(_out, this.requestNum);
    _out.write(16);
    this.allContests.writeNested(_out);
    _out.write(16);
    _out.beginLengthPrefix();
    BinaryCodec.writeInt(_out, this.royalTournamentResults.size());
    RoyalTournamentResult.writeList(_out, BinaryCodec.toArrayList(this.royalTournamentResults));
    _out.endLengthPrefix();
    _out.write(16);
    this.allFactionEvents.writeNested(_out);
    _out.write(16);
    BinaryCodec.writeInt(_out, this.fluidAspect.ordinal());
    _out.write(16);
    this.itemMap.writeNested(_out);
    _out.write(16);
    BinaryCodec.writeInt(_out, this.resyncVersion);
    _out.write(16);
    writeStateData(_out);
  }

  /**
   * The state values as a count and then each key and value; a count beyond the bytes left
   * fails the read.
   */
  private boolean readStateData(MarkableInputStream _in) throws IOException {
    int _size = BinaryCodec.readInt((InputStream) _in);
    // For example, a count of 5 with 3 bytes available returns false before stateData is replaced,
    // so the previous map stays.
    if (_size < 0 || _size > _in.available()) return false;
    // The check above bounds this initial capacity by the number of bytes left.
    this.stateData = new HashMap<String, Integer>(_size);
    for (int i = 0; i < _size; i++) {
      String _key = BinaryCodec.readString(_in);
      // A repeated key keeps the value read last, so the map can end up smaller than the count.
      this.stateData.put(_key, Integer.valueOf(BinaryCodec.readInt((InputStream) _in)));
    }
    return true;
  }

  /**
   * Writes the count, then each key and value in the HashMap's iteration order, which is
   * unspecified. readStateData rebuilds a map, so that order does not matter to it. A null value
   * throws NullPointerException at intValue().
   */
  private void writeStateData(LengthPrefixedOutputStream _out) throws IOException {
    BinaryCodec.writeInt(_out, this.stateData.size());
    for (Map.Entry<String, Integer> _e : this.stateData.entrySet()) {
      BinaryCodec.writeString(_out, _e.getKey());
      BinaryCodec.writeInt(_out, _e.getValue().intValue());
    }
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream _out) throws IOException {
    BinaryCodec.writeInt(_out, 42);
    this.userInfo.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    this.privateUserInfo.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    this.userExtra.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeBoolean(_out, this.showDialog);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeInt(_out, this.mailMessages.size());
    for (MailMessage _item : this.mailMessages)
    { _item.writeTagged(_out); }
    BinaryCodec.writeInt(_out, 42);
    this.specialEvents.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    this.basicGuildInfo.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeInt(_out, this.requestNum);
    BinaryCodec.writeInt(_out, 42);
    this.allContests.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeInt(_out, this.royalTournamentResults.size());
    for (RoyalTournamentResult _item : this.royalTournamentResults)
    { _item.writeTagged(_out); }
    BinaryCodec.writeInt(_out, 42);
    this.allFactionEvents.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeInt(_out, this.fluidAspect.ordinal());
    BinaryCodec.writeInt(_out, 42);
    this.itemMap.writeTagged(_out);
    BinaryCodec.writeInt(_out, 42);
    BinaryCodec.writeInt(_out, this.resyncVersion);
    BinaryCodec.writeInt(_out, 42);
    writeStateData(_out);
  }
  
  @Override
  public String toString() {
    String _ret = "userInfo=" + this.userInfo;
    _ret = _ret + ", privateUserInfo=" + this.privateUserInfo;
    _ret = _ret + ", userExtra=" + this.userExtra;
    _ret = _ret + ", showDialog=" + this.showDialog;
    _ret = _ret + ", mailMessages=" + this.mailMessages;
    _ret = _ret + ", specialEvents=" + this.specialEvents;
    _ret = _ret + ", basicGuildInfo=" + this.basicGuildInfo;
    _ret = _ret + ", requestNum=" + this.requestNum;
    _ret = _ret + ", allContests=" + this.allContests;
    _ret = _ret + ", royalTournamentResults=" + this.royalTournamentResults;
    _ret = _ret + ", allFactionEvents=" + this.allFactionEvents;
    _ret = _ret + ", fluidAspect=" + this.fluidAspect;
    _ret = _ret + ", itemMap=" + this.itemMap;
    _ret = _ret + ", resyncVersion=" + this.resyncVersion + ", stateData=" + this.stateData;
    return "ResyncData [" + _ret + "]";
  }
}
