/*
 * Wraps a single ArenaRow and hands all of its reading and writing to that row. Like ArenaRow, the
 * stream constructor chooses the layout from the first byte. The status layout puts one status
 * byte before the nested row, and the tagged layout puts an int 0x2A before the row's own tagged
 * form.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class ArenaShortInfoExtra extends Message {

      private static final long serialVersionUID = 1L;

      /**
       * Private and created eagerly, so readFields can read into it without a null check; the
       * tagged constructor path replaces it with a fresh row.
       */
      private ArenaRow arenaRow = new ArenaRow();

      // Constructors

      public ArenaShortInfoExtra() {
          super("ArenaShortInfoExtra1");
      }

      public ArenaShortInfoExtra(MarkableInputStream s) throws IOException {
          super("ArenaShortInfoExtra1", s);
          if (s.available() == 0) {
              // Empty stream: keep defaults
              setVersion(ProtocolVersion.V1);
          } else {
              int ver = s.read();
              if (ver == 0x2A) {
                  if (s.read() != 0x00) return;
                  if (s.read() != 0x00) return;
                  if (s.read() != 0x00) return;
                  setVersion(ProtocolVersion.V1);
                  this.arenaRow = new ArenaRow();
                  // qualified is false here, so the row checks for its own leading 0x2A tag after
                  // this message's header; writeTagged writes that tag before the row's fields.
                  this.arenaRow.readFrom(s, false);
              } else if (ver == 0x2B) {
                  readFields(s, this);
              } else {
                  throw new RuntimeException("Incompatable grunt version '" + ver + "'");
              }
          }
      }

      // Reader methods
      @Override
      protected final boolean readFields(MarkableInputStream s, Message parent) throws IOException {
          FieldStatus fieldId;
          if (s.available() == 0) {
              // Do nothing, used defaults
          } else {
              // With no input left, the row keeps its defaults and true is returned; an INVALID
              // status or a failed nested read gives false.
              fieldId = parent.readFieldStatus(16, s);
              switch (fieldId) {
                  case PRESENT:
              if (!this.arenaRow.readNested(s, parent)) return false;
              break;
                  case INVALID:
                      return false;
                  default:
                      break;
              }
          }

          return true;
      }

      // Writer methods

      @Override
      public final void writeFields(LengthPrefixedOutputStream s) throws IOException {
          s.write(16);
          this.arenaRow.writeNested(s);
      }

      @Override
      public final void writeTagged(LengthPrefixedOutputStream s) throws IOException {
          BinaryCodec.writeInt(s, 0x2A);
          this.arenaRow.writeTagged(s);
      }

      // ToString method

      @Override
      public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("arenaRow");
            sb.append("=");
            sb.append(this.arenaRow);
            String s = sb.toString();
            return "ArenaShortInfoExtra [" + s + "]";
      }


}
