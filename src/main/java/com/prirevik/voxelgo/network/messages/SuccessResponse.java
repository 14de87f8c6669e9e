/*
 * A reply with no payload: the stream constructor only reads the header and the layout byte, and
 * the read and write methods touch no data.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class SuccessResponse extends Message {

  private static final long serialVersionUID = 1L;

  public SuccessResponse()
  {
    super("SuccessResponse1");
  }

  public SuccessResponse(MarkableInputStream in)
    throws IOException
  {
    super("SuccessResponse1", in);
    // An empty body or layout 43 leaves nothing to read; layout 42 sets V1 only when its three
    // status bytes are all zero.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    else
    {
      final int streamType = in.read();
      switch (streamType)
      {
        case 42:
          boolean hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          setVersion(ProtocolVersion.V1);
          break;
        case 43:
          break;
        default:
          throw new RuntimeException("Incompatable grunt version '" + streamType + "'");
      }
    }
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg)
  {
    // There are no fields, so decoding succeeds without reading anything.
    return true;
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
  {
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
  {
  }

  @Override
  public String toString()
  {
    return new StringBuilder("SuccessResponse [").append("]").toString();
  }
}
