/*
 * Collects report fields into the platform's FieldQueue and turns them into one serialized object.
 * upload hands the raw map to an UploadTask on the executor, which builds MultiValueField entries
 * and passes them to pendingData. serializeData takes the list that pendingData.a() returns and
 * encodes it with the platform serializer.
 */
package com.helpshift.upload;

import app.SupportUtils;

import com.helpshift.errors.HelpshiftException;
import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.platform.DataSerializer;
import com.helpshift.platform.Platform;
import com.helpshift.upload.model.MultiValueField;
import com.helpshift.upload.queue.FieldQueue;

import java.util.ArrayList;
import java.util.Map;

public final class DataUploader {
  FieldQueue pendingData;

  private TaskExecutor connection;

  private DataSerializer serializer;

  public DataUploader(TaskExecutor connection, Platform factory) {
    this.connection = connection;
    pendingData = factory.getFieldQueue();
    serializer = factory.getDataSerializer();
  }

  public Object serializeData() {
    ArrayList<MultiValueField> _reports = pendingData.a();
    // A null or empty list gives null without calling the serializer.
    if (_reports == null || _reports.size() == 0) return null;
    Object _serializedData = null;
    try {
      _serializedData = serializer.encodeReportList(_reports);
    } catch (HelpshiftException e) {
      // An encoding failure is logged and also ends as null, so callers cannot tell it apart from
      // having no data.
      SupportUtils.logWarn("Helpshift_CIF_DM", "Exception when jsonify data : " + e.getMessage());
    }
    return _serializedData;
  }

  public void upload(Map<String, String[]> reports) {
    // Returns at once; the conversion happens on the executor thread.
    connection.submit(new UploadTask(this, reports));
  }
}
