/*
 * Provides the Save/Restore User dialog and the file format behind it. The constructor lays out a
 * name field, a browse button, and Delete, Load and Save buttons, each wired to a listener that
 * receives the same text field. saveUser serializes a UserSaveData into a length-prefixed buffer
 * and writes it through an EncryptingOutputStream keyed with KEY. loadUser reverses this: it reads
 * the whole file, decrypts it with the same key and parses the message through MessageFactory.
 * Both methods report errors through the notifier or the console instead of throwing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import app.SupportUtils;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveRestoreUserDialog extends BaseDialog {

   // Cipher key for the saved user files
   private static byte[] KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};


   public SaveRestoreUserDialog() {
      super("Save/Restore User");
      DistanceFieldLabel fileNameLabel = WidgetFactory.contentLabel("File Name:");
      // One field instance is shared by all four listeners, so whatever is typed or picked through
      // browse is the name that Save, Load and Delete act on.
      DistanceFieldTextField fileNameField = WidgetFactory.inputField(this.skin, "");
      WrappedTextButton browseButton = WidgetFactory.pillButtonSized(this.skin, "...", 16, StandardButtonStyle.BLUE);
      browseButton.addListener(new OpenUserFileListener(this, fileNameField));
      WrappedTextButton saveButton = WidgetFactory.pillButtonSized(this.skin, "Save", 16, StandardButtonStyle.BLUE);
      saveButton.addListener(new SaveUserListener(this, fileNameField));
      WrappedTextButton loadButton = WidgetFactory.pillButtonSized(this.skin, "Load", 16, StandardButtonStyle.ORANGE);
      loadButton.addListener(new LoadUserListener(this, fileNameField));
      WrappedTextButton deleteButton = WidgetFactory.pillButtonSized(this.skin, "Delete", 16, StandardButtonStyle.ORANGE);
      deleteButton.addListener(new UserDeleteListener(this, fileNameField));
      this.topTable.add(fileNameLabel);
      this.topTable.add(fileNameField).expandX().fillX();
      this.topTable.add(browseButton);
      this.topTable.row();
      Table buttonTable = new Table();
      buttonTable.add(deleteButton).padRight(UiIconPaths.scaleDp(12.0F));
      buttonTable.add(loadButton).padRight(UiIconPaths.scaleDp(12.0F));
      buttonTable.add(saveButton);
      // colspan(3) stretches the button row across the label, field and browse columns above it.
      this.topTable.add(buttonTable).colspan(3);
   }

   /**
    * Returns true only after the whole buffer is written and the streams are closed. Any
    * IOException is printed, shown to the user and turns into false. write(false) truncates an
    * existing file instead of appending to it.
    */
   static boolean saveUser(UserSaveData data, FileHandle handle) {
      try {
         OutputStream stream = handle.write(false);
         try {
         EncryptingOutputStream output = new EncryptingOutputStream(stream);
         // The cipher is switched on and keyed before writing, and loadUser repeats the same two
         // steps with the same KEY to read the file back.
         output.enableCipher(true);
         output.setKey(KEY);
         // The message is serialized fully into memory first, then written to the encrypting
         // stream in a single call.
         LengthPrefixedOutputStream buffer = new LengthPrefixedOutputStream();
         data.write(buffer);
         output.write(buffer.toByteArray());
         output.close();
         return true;
         } finally {
            // This finally closes the raw file stream even when serialization or encryption
            // throws.
            stream.close();
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         SupportUtils.game.getScreenManager().getNotifier().showMessage("Error: " + e.getMessage());
      } catch (IOException e) {
         e.printStackTrace();
         SupportUtils.game.getScreenManager().getNotifier().showMessage("Error: " + e.getMessage());
      }

      return false;
   }

   /**
    * Returns the decoded UserSaveData, or null when the file is too large or its decryption or
    * parsing throws an IOException. Errors inside the inner try are also shown to the user; the
    * size error only reaches the outer catch, which just prints it.
    */
   static UserSaveData loadUser(FileHandle handle) {
      Object result = null;
      DecryptingInputStream input = null;

      UserSaveData loaded;
      try {
         long length = handle.length();
         int size = (int)length;
         // The int cast is checked because lengths of 2^31 bytes or more wrap. For example,
         // 3,000,000,000 casts to -1,294,967,296, fails the comparison and is rejected.
         if(size != length) {
            throw new IOException("File size >= 2 GB");
         }

         byte[] fileBytes = handle.readBytes();

         try {
            input = new DecryptingInputStream(new ByteArrayInputStream(fileBytes));
            input.enableCipher(true);
            input.setKey(KEY);
            // The buffer is sized to the file length, filled by one read from the decrypting
            // stream, then wrapped in a MarkableInputStream for MessageFactory to parse.
            byte[] data = new byte[size];
            input.read(data);
            MarkableInputStream messageStream = new MarkableInputStream(data);
            result = (UserSaveData)MessageFactory.getInstance().readMessage(messageStream);
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            SupportUtils.game.getScreenManager().getNotifier().showMessage("Error: " + e.getMessage());
         } catch (IOException e) {
            e.printStackTrace();
            SupportUtils.game.getScreenManager().getNotifier().showMessage("Error: " + e.getMessage());
         } finally {
            // input stays null if the decrypting stream was never created, so close is attempted
            // only when it exists; an error while closing is only printed.
            if(input != null) {
               try {
                  input.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

         }

         loaded = (UserSaveData)result;
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return (UserSaveData)result;
      } catch (IOException e) {
         e.printStackTrace();
         return (UserSaveData)result;
      }

      return loaded;
   }
}
