/*
 * Executor task that converts a map of names to string arrays into MultiValueField reports and
 * passes the list to the uploader's pendingData.
 */
package com.helpshift.upload;

import app.SupportUtils;

import com.helpshift.upload.model.MultiValueField;
import com.prirevik.common.cache.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

final class UploadTask extends Task {
  private DataUploader uploader;

  private Map fields;

  UploadTask(DataUploader uploader, Map fields) {
    this.uploader = uploader;
    this.fields = fields;
  }

  @Override
  public void run() {
    ArrayList<MultiValueField> _reports = null;
    if (fields != null) {
      _reports = new ArrayList<>();
      // Example: "tags" mapped to {"k", "a", "b"} becomes name "tags", value "k" and values {"a",
      // "b"}. The entry is skipped when the array is {"k"} alone or null, or when the name or
      // first element is blank.
      for (String _name : (Set<String>) fields.keySet()) {
        if (org.apache.commons.lang.StringUtils.isBlank(_name)) continue;
        String[] _value = ((String[]) fields.get(_name));
        if (_value == null || _value.length < 2) continue;
        String _key = _value[0];
        if (org.apache.commons.lang.StringUtils.isBlank(_key)) continue;
        // Copies the tail, so the report does not share the caller's array.
        String[] _otherFields = Arrays.copyOfRange(_value, 1, _value.length);
        _reports.add(new MultiValueField(_name, _key, _otherFields));
      }
    }
    // A null map passes null here rather than an empty list.
    uploader.pendingData.a(_reports);
  }
}
