/*
 * Carries the client's connect-time description as a fixed list of 45 fields and converts it to
 * and from two wire layouts. Decoding starts in the stream constructor, which reads a lead byte
 * and hands off either to readFields, where each field sits behind a header checked with 16, or to
 * readBody, where each sits behind the int 42. Encoding uses writeFields and writeTagged, the
 * matching writers. All four loops walk the same indices and pass each one to readField or
 * writeField, so those two switches alone tie an index to its field and encoding. A read that
 * stops early leaves every later field at its initial value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Grunt message ClientInfo1: what the client tells the server about itself when it connects or
 * reconnects (ConnectionHelper's senders fill it): platform, build and version, language, country
 * and time zone, device and system, network, advertising id, screen, referral and registration
 * ids, package and signature, session token, account, user and shard ids, age check and the
 * versions of the data files it has cached. Fields are written and read in the order of their
 * index below, in the same tagged and legacy encodings as the other messages in this package.
 */
public class ClientInfo
  extends Message
{
  private static final long serialVersionUID = 1L;
  // Number of fields on the wire; readField and writeField handle the indices 0 to FIELD_COUNT - 1.
  private static final int FIELD_COUNT = 45;

  /**
   * Sent as its ordinal, so reordering or inserting Platform constants changes what existing
   * streams decode to.
   */
  public Platform platform = Platform.DEFAULT;
  public int buildNumber = 0;
  public int fullVersionCode = 0;
  public String languageCode = "";
  public String languageName = "";
  public String countryCode = "";
  public int timezoneOffset = 0;
  public String timezoneId = "";
  public int sdkVersion = 0;
  public String systemVersion = "";
  public String systemDescription = "";
  public String phoneName = "";
  public String phoneModel = "";
  public String uniqueId = "";
  public String imei = "";
  public String ssid = "";
  public String macAddress = "";
  public boolean wifiConnected = false;
  public boolean cellConnected = false;
  public String carrierName = "";
  public String networkType = "";
  public String advertisingId = "";
  public boolean limitAdTracking = false;
  public float ppiX = 0f;
  public float ppiY = 0f;
  public float density = 0f;
  public int maxDimension = 0;
  public int minDimension = 0;
  public int screenWidth = 0;
  public int screenHeight = 0;
  public int screenSize = 0;
  public String referralData = "";
  public String registrationId = "";
  public String packageName = "";
  public String signature = "";
  public String sessionToken = "";
  public boolean reconnecting = false;
  /**
   * Read and written through its own readNested and writeNested as field 37; a failed nested read
   * makes readField return false, which ends the decode.
   */
  public PrivateLoginInfo account = new PrivateLoginInfo();
  public int userLevel = 0;
  public String deviceToken = "";
  public long userId = 0L;
  public int shardId = 0;
  public int ageCheck = 0;
  /**
   * Encoded as field 43: an int count, then a string key and a long value for each entry.
   */
  public Map<String, Long> cachedFileVersions = new HashMap<>(0);
  // The game the client logs in to, as both client-info senders set it; field 44.
  public String gameId = "";

  /**
   * Empty message for sending; every field keeps the initial value declared above until a sender
   * sets it.
   */
  public ClientInfo()
  {
    super("ClientInfo1");
  }

  /**
   * Decodes a received message; the next byte of the stream chooses between the empty, legacy and
   * tagged layouts.
   */
  public ClientInfo(MarkableInputStream in)
    throws IOException
  {
    super("ClientInfo1", in);
    // An empty body is accepted and yields a V1 message whose fields all keep their initial
    // values.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes; otherwise the message keeps its defaults.
    if (start == 42)
    {
      // The && chain stops at the first non-zero byte, so a bad header consumes at most four bytes
      // and leaves the message at its defaults without setVersion being called.
      if (in.read() == 0 && in.read() == 0 && in.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        // The 42 and three zero bytes already consumed stand in for the first field's marker,
        // which is why skipCheck is true here.
        readBody(in, true);
      }
      return;
    }
    // 43 is the ASCII '+' that BootData also tests for; any other lead byte is rejected with an
    // exception rather than parsed.
    if (start != 43) {
      throw new RuntimeException("Incompatable grunt version '" + start + "'");
    }
    // Fields decoded before a false return stay set on this object; the result of readFields is
    // not kept.
    readFields(in, this);
  }

  /**
   * Reads the value of field {@code index}. Returns false when the file count is out of range
   * or the account can't be read. Platforms out of range read as DEFAULT.
   */
  private boolean readField(int index, MarkableInputStream in, Message m)
    throws IOException
  {
    int size;
    switch (index) {
    case 0:
      platform = BinaryCodec.fromOrdinal(Platform.class, BinaryCodec.readInt(in), Platform.DEFAULT);
      break;
    case 1:
      buildNumber = BinaryCodec.readInt(in);
      break;
    case 2:
      fullVersionCode = BinaryCodec.readInt(in);
      break;
    case 3:
      languageCode = BinaryCodec.readString(in);
      break;
    case 4:
      languageName = BinaryCodec.readString(in);
      break;
    case 5:
      countryCode = BinaryCodec.readString(in);
      break;
    case 6:
      timezoneOffset = BinaryCodec.readInt(in);
      break;
    case 7:
      timezoneId = BinaryCodec.readString(in);
      break;
    case 8:
      sdkVersion = BinaryCodec.readInt(in);
      break;
    case 9:
      systemVersion = BinaryCodec.readString(in);
      break;
    case 10:
      systemDescription = BinaryCodec.readString(in);
      break;
    case 11:
      phoneName = BinaryCodec.readString(in);
      break;
    case 12:
      phoneModel = BinaryCodec.readString(in);
      break;
    case 13:
      uniqueId = BinaryCodec.readString(in);
      break;
    case 14:
      imei = BinaryCodec.readString(in);
      break;
    case 15:
      ssid = BinaryCodec.readString(in);
      break;
    case 16:
      macAddress = BinaryCodec.readString(in);
      break;
    case 17:
      wifiConnected = BinaryCodec.readBoolean(in);
      break;
    case 18:
      cellConnected = BinaryCodec.readBoolean(in);
      break;
    case 19:
      carrierName = BinaryCodec.readString(in);
      break;
    case 20:
      networkType = BinaryCodec.readString(in);
      break;
    case 21:
      advertisingId = BinaryCodec.readString(in);
      break;
    case 22:
      limitAdTracking = BinaryCodec.readBoolean(in);
      break;
    case 23:
      ppiX = BinaryCodec.readFloat(in);
      break;
    case 24:
      ppiY = BinaryCodec.readFloat(in);
      break;
    case 25:
      density = BinaryCodec.readFloat(in);
      break;
    case 26:
      maxDimension = BinaryCodec.readInt(in);
      break;
    case 27:
      minDimension = BinaryCodec.readInt(in);
      break;
    case 28:
      screenWidth = BinaryCodec.readInt(in);
      break;
    case 29:
      screenHeight = BinaryCodec.readInt(in);
      break;
    case 30:
      screenSize = BinaryCodec.readInt(in);
      break;
    case 31:
      referralData = BinaryCodec.readString(in);
      break;
    case 32:
      registrationId = BinaryCodec.readString(in);
      break;
    case 33:
      packageName = BinaryCodec.readString(in);
      break;
    case 34:
      signature = BinaryCodec.readString(in);
      break;
    case 35:
      sessionToken = BinaryCodec.readString(in);
      break;
    case 36:
      reconnecting = BinaryCodec.readBoolean(in);
      break;
    case 37:
      // Returns the nested read's own result instead of breaking, so a failed account read stops
      // the surrounding loop at field 37.
      return account.readNested(in, m);
    case 38:
      userLevel = BinaryCodec.readInt(in);
      break;
    case 39:
      deviceToken = BinaryCodec.readString(in);
      break;
    case 40:
      userId = BinaryCodec.readLong(in);
      break;
    case 41:
      shardId = BinaryCodec.readInt(in);
      break;
    case 42:
      ageCheck = BinaryCodec.readInt(in);
      break;
    case 43:
      size = BinaryCodec.readInt(in);
      // The count is bounded by the bytes left so a corrupt value can't size a huge map: a count
      // of 10 with 6 bytes remaining, or any negative count, returns false before the map is
      // created.
      if (size < 0 || size > in.available()) {
        return false;
      }
      cachedFileVersions = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        // Duplicate keys are not rejected; HashMap.put keeps the value of the last occurrence, so
        // the map can end up with fewer than size entries.
        String key = BinaryCodec.readString(in);
        cachedFileVersions.put(key, Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 44:
      gameId = BinaryCodec.readString(in);
      break;
    default:
      break;
    }
    return true;
  }

  /**
   * Writes the value of field {@code index}, in the form readField reads it.
   */
  private void writeField(int index, LengthPrefixedOutputStream out)
    throws IOException
  {
    switch (index) {
    case 0:
      // Pairs with case 0 of readField, which maps the ordinal back and falls back to DEFAULT when
      // it is out of range.
      BinaryCodec.writeInt(out, platform.ordinal());
      break;
    case 1:
      BinaryCodec.writeInt(out, buildNumber);
      break;
    case 2:
      BinaryCodec.writeInt(out, fullVersionCode);
      break;
    case 3:
      BinaryCodec.writeString(out, languageCode);
      break;
    case 4:
      BinaryCodec.writeString(out, languageName);
      break;
    case 5:
      BinaryCodec.writeString(out, countryCode);
      break;
    case 6:
      BinaryCodec.writeInt(out, timezoneOffset);
      break;
    case 7:
      BinaryCodec.writeString(out, timezoneId);
      break;
    case 8:
      BinaryCodec.writeInt(out, sdkVersion);
      break;
    case 9:
      BinaryCodec.writeString(out, systemVersion);
      break;
    case 10:
      BinaryCodec.writeString(out, systemDescription);
      break;
    case 11:
      BinaryCodec.writeString(out, phoneName);
      break;
    case 12:
      BinaryCodec.writeString(out, phoneModel);
      break;
    case 13:
      BinaryCodec.writeString(out, uniqueId);
      break;
    case 14:
      BinaryCodec.writeString(out, imei);
      break;
    case 15:
      BinaryCodec.writeString(out, ssid);
      break;
    case 16:
      BinaryCodec.writeString(out, macAddress);
      break;
    case 17:
      BinaryCodec.writeBoolean(out, wifiConnected);
      break;
    case 18:
      BinaryCodec.writeBoolean(out, cellConnected);
      break;
    case 19:
      BinaryCodec.writeString(out, carrierName);
      break;
    case 20:
      BinaryCodec.writeString(out, networkType);
      break;
    case 21:
      BinaryCodec.writeString(out, advertisingId);
      break;
    case 22:
      BinaryCodec.writeBoolean(out, limitAdTracking);
      break;
    case 23:
      BinaryCodec.writeFloat(out, ppiX);
      break;
    case 24:
      BinaryCodec.writeFloat(out, ppiY);
      break;
    case 25:
      BinaryCodec.writeFloat(out, density);
      break;
    case 26:
      BinaryCodec.writeInt(out, maxDimension);
      break;
    case 27:
      BinaryCodec.writeInt(out, minDimension);
      break;
    case 28:
      BinaryCodec.writeInt(out, screenWidth);
      break;
    case 29:
      BinaryCodec.writeInt(out, screenHeight);
      break;
    case 30:
      BinaryCodec.writeInt(out, screenSize);
      break;
    case 31:
      BinaryCodec.writeString(out, referralData);
      break;
    case 32:
      BinaryCodec.writeString(out, registrationId);
      break;
    case 33:
      BinaryCodec.writeString(out, packageName);
      break;
    case 34:
      BinaryCodec.writeString(out, signature);
      break;
    case 35:
      BinaryCodec.writeString(out, sessionToken);
      break;
    case 36:
      BinaryCodec.writeBoolean(out, reconnecting);
      break;
    case 37:
      // Delegates to the account's writeNested, which has to stay the counterpart of the
      // readNested call in case 37.
      account.writeNested(out);
      break;
    case 38:
      BinaryCodec.writeInt(out, userLevel);
      break;
    case 39:
      BinaryCodec.writeString(out, deviceToken);
      break;
    case 40:
      BinaryCodec.writeLong(out, userId);
      break;
    case 41:
      BinaryCodec.writeInt(out, shardId);
      break;
    case 42:
      BinaryCodec.writeInt(out, ageCheck);
      break;
    case 43:
      BinaryCodec.writeInt(out, cachedFileVersions.size());
      // HashMap iteration order is unspecified, so entries may go out in any order; the reader
      // rebuilds a HashMap, so the order carries no meaning.
      for (Map.Entry<String, Long> e : cachedFileVersions.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 44:
      BinaryCodec.writeString(out, gameId);
      break;
    default:
      break;
    }
  }

  /**
   * Tagged layout: a 16 before each present field. A RETURN action stops parsing early, leaving the
   * remaining fields at their defaults.
   */
  @Override
  protected final boolean readFields(MarkableInputStream in, Message m)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      // Running out of input between fields is a normal end: the remaining fields keep their
      // defaults and the read succeeds.
      if (in.available() == 0) {
        break;
      }
      // For a field that is not present no value is read, but the index still advances, so later
      // fields stay matched to their positions.
      switch (m.readFieldStatus(16, in)) {
      case PRESENT:
        if (!readField(index, in, m)) {
          return false;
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
   * Legacy layout: the int 42 precedes each field, and a missing marker ends the read with later
   * fields left at their defaults. The first marker is read here only when skipCheck is false.
   */
  public final void readBody(MarkableInputStream in, boolean skipCheck)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      // At index 0 with skipCheck the marker was consumed by the caller; otherwise an int is read
      // and must equal 42, and a different int is still consumed before the read ends.
      boolean marked = (index == 0 && skipCheck) || ((in.available() != 0) && (BinaryCodec.readInt(in) == 42));
      // Either a missing marker or a failed field ends the read without an error, leaving the
      // remaining fields at their current values.
      if (!marked || !readField(index, in, this)) {
        return;
      }
    }
  }

  /**
   * Tag byte 16 before each field; keep this in step with readFields.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      // Every field is written, each after the byte 16, so all 45 values go out even when they
      // equal their initial values.
      out.write(16);
      writeField(index, out);
    }
  }

  /**
   * Legacy layout, readable by readBody with skipCheck false: each field, index 0 included,
   * follows the int 42.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      BinaryCodec.writeInt(out, 42);
      writeField(index, out);
    }
  }

  /**
   * Lists all 45 fields in the same order as their indices.
   */
  @Override
  public String toString()
  {
    return "ClientInfo [platform=" + platform + ", buildNumber=" + buildNumber
      + ", fullVersionCode=" + fullVersionCode + ", languageCode=" + languageCode
      + ", languageName=" + languageName + ", countryCode=" + countryCode
      + ", timezoneOffset=" + timezoneOffset + ", timezoneId=" + timezoneId + ", sdkVersion=" + sdkVersion
      + ", systemVersion=" + systemVersion + ", systemDescription=" + systemDescription
      + ", phoneName=" + phoneName + ", phoneModel=" + phoneModel + ", uniqueId=" + uniqueId
      + ", imei=" + imei + ", ssid=" + ssid + ", macAddress=" + macAddress
      + ", wifiConnected=" + wifiConnected + ", cellConnected=" + cellConnected
      + ", carrierName=" + carrierName + ", networkType=" + networkType + ", advertisingId=" + advertisingId
      + ", limitAdTracking=" + limitAdTracking + ", ppiX=" + ppiX + ", ppiY=" + ppiY
      + ", density=" + density + ", maxDimension=" + maxDimension + ", minDimension=" + minDimension
      + ", screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", screenSize=" + screenSize
      + ", referralData=" + referralData + ", registrationId=" + registrationId
      + ", packageName=" + packageName + ", signature=" + signature + ", sessionToken=" + sessionToken
      + ", reconnecting=" + reconnecting + ", account=" + account + ", userLevel=" + userLevel
      + ", deviceToken=" + deviceToken + ", userId=" + userId + ", shardId=" + shardId
      + ", ageCheck=" + ageCheck + ", cachedFileVersions=" + cachedFileVersions + ", gameId=" + gameId + "]";
  }
}
