/*
 * Handles keys typed in ChatPanel's message field, dropping some bracket pairs and, on return or
 * newline, sending the text to the current channel before clearing the field and reopening that
 * channel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

import java.util.ArrayList;

final class SubmitFieldListener implements TextInputListener {
  private ChatPanel owner;

  SubmitFieldListener(ChatPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onKeyTyped(BaseTextField textField, char character) {
    // Drop the last typed bracket when it forms "[[" or "[]"
    if (character == '[' || character == ']') {
      // The check covers the whole text, not just its end; typing '[' after "hi [" gives "hi [[",
      // so the field is set to "hi [".
      if (textField.getText().contains("[[")) {
        owner.messageField.setText(textField.getText().substring(0, textField.getText().length() - 1));
      } else if (textField.getText().contains("[]")) {
        owner.messageField.setText(textField.getText().substring(0, textField.getText().length() - 1));
      }
    }

    owner.messageField.setText(textField.getText());

    // A sparring panel sends an empty unit list; otherwise the team panel's units go with the
    // message.
    if (character == '\r' || character == '\n') {
      // This is the return key. It means send to chat!
      ChatPanel.sendMessage(owner, owner.messageField.getText(), owner.currentChannel, owner.currentChannelId, owner.sparring ? new ArrayList<>() :
        owner.teamPanel.getUnits());
    
      owner.messageField.clearSelection();
      owner.messageField.setText("");
    
      owner.openChannel(owner.currentChannel, owner.currentChannelId);
    }
  }

  @Override
  public final void onTextChanged(String text) {
    ChatPanel.refreshTint(owner);
  }
}
