/*
 * Carries login info, a list of email strings and a package name, read from a legacy (42) or
 * tagged (43) body chosen by the first byte. The constructor sends legacy bodies to readPayload,
 * and tagged ones through readMessage into readFields. Both readers fill the fields in the order
 * login info, emails, package name, and writeTagged and writeFields write them in that same order.
 * Fields missing at the end of a body keep the defaults set in the constructors.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetServers extends Message
{

    /**
     * Defaults are an empty login info, an empty ArrayList and an empty package name.
     */
    public GetServers()
    {
        super("GetServers1");
        privateLoginInfo = new PrivateLoginInfo();
        emails = new ArrayList<>(0);
        packageName = "";
    }

    public GetServers(MarkableInputStream mis)
        throws IOException
    {
        super("GetServers1", mis);
        privateLoginInfo = new PrivateLoginInfo();
        emails = new ArrayList<>(0);
        packageName = "";
        // An empty body is accepted as V1 with all defaults kept.
        if(mis.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        } else
        {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if(version == 42)
            {
                // Three zero bytes must follow 42. A nonzero byte returns with the defaults and no
                // version set.
                if(mis.read() != 0)
                    return;
                if(mis.read() != 0)
                    return;
                if(mis.read() != 0)
                    return;
                setVersion(ProtocolVersion.V1);
                readPayload(mis, true);
            } else
            if(version == 43)
                readMessage(mis);
            else
                throw new RuntimeException((new StringBuilder(51)).append("Incompatable grunt version '").append(version).append('\'').toString());
        }
    }

    /**
     * Returns readFields' result, which the constructor ignores, so a failed read keeps the fields
     * filled before it.
     */
    private boolean readMessage(MarkableInputStream mis)
        throws IOException
    {
        return readFields(mis, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream)
        throws IOException
    {
        if(mis.available() != 0)
        {
            // For each field, PRESENT reads it, INVALID returns false, and any other status leaves
            // the field as it is.
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
            case PRESENT:
                if(!privateLoginInfo.readNested(mis, parentStream))
                    return false;
                break;

            case INVALID:
                return false;
            }
        }
        if(mis.available() != 0)
        {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
            case PRESENT:
                // The cast needs emails to be an ArrayList, or it throws ClassCastException. Both
                // constructors set one, but the field is public and can be reassigned. The count
                // int comes before the strings, as writeFields writes it.
                BinaryCodec.readStringList(mis, BinaryCodec.readInt(mis), (ArrayList<String>) emails);
                break;

            case INVALID:
                return false;
            }
        }
        if(mis.available() != 0)
        {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
            case PRESENT:
                packageName = BinaryCodec.readString(mis);
                break;

            case INVALID:
                return false;
            }
        }
        return true;
    }

    private void readPayload(MarkableInputStream mis, boolean checkTag)
        throws IOException
    {
        // A fresh PrivateLoginInfo replaces the current one before the legacy read, and that read
        // needs no marker.
        privateLoginInfo = new PrivateLoginInfo();
        privateLoginInfo.readLegacy(mis, false);
        // Emails and package name each sit behind an int-42 marker. Without the first marker both
        // keep their defaults, and the package name is looked for only after the email list.
        if(mis.available() != 0 && BinaryCodec.readInt(mis) == 42)
        {
            int emailsSize = BinaryCodec.readInt(mis);
            // The initial capacity is clamped to between 0 and available(). A count of 1,000,000
            // with 50 bytes left starts at 50; a negative count gives 0, and the loop then runs
            // zero times.
            emails = new ArrayList<>(Math.max(0, Math.min(emailsSize, mis.available())));
            for(int i = 0; i < emailsSize; i++)
            {
                String temp = BinaryCodec.readString(mis);
                emails.add(temp);
            }

            if(mis.available() != 0 && BinaryCodec.readInt(mis) == 42)
                packageName = BinaryCodec.readString(mis);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos)
        throws IOException
    {
        lpos.write(16);
        privateLoginInfo.writeNested(lpos);
        lpos.write(16);
        // The count is written before the strings so the reader knows how many to take.
        BinaryCodec.writeInt(lpos, emails.size());
        BinaryCodec.writeStringList(lpos, BinaryCodec.toArrayList(emails));
        lpos.write(16);
        BinaryCodec.writeString(lpos, packageName);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos)
        throws IOException
    {
        BinaryCodec.writeInt(lpos, 42);
        privateLoginInfo.writeTagged(lpos);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeInt(lpos, emails.size());
        String temp;
        // The write happens in the update clause. Each pass loads the next email into temp in the
        // body, and the update then writes it, so every element is written once, in order.
        for(Iterator<String> iterator = emails.iterator(); iterator.hasNext(); BinaryCodec.writeString(lpos, temp))
            temp = iterator.next();

        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeString(lpos, packageName);
    }

    @Override
    public final String toString()
    {
        String s = (new StringBuilder()).append("").append("privateLoginInfo=").append(privateLoginInfo).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", emails=").length())).append(s).append(", emails=").append(
                emails).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", packageName=").length())).append(s).append(", packageName=")
            .append(packageName).toString();
        return (new StringBuilder()).append("GetServers [").append(s).append("]").toString();
    }

    private static final long serialVersionUID = 1L;
    /**
     * Public and replaceable. readPayload swaps in a new instance instead of reading into the
     * existing one.
     */
    public PrivateLoginInfo privateLoginInfo;
    /**
     * Must stay an ArrayList for the cast in readFields.
     */
    public List<String> emails;
    public String packageName;
}
