package com.helpshift.i.g;

/**
 * Told where an attachment's file lies once it is on the device: its local path and the file's
 * name (an agent attachment or image hands both over when asked to open it).
 */
public interface b_2 {
    void a(String filePath, String fileName);
}
