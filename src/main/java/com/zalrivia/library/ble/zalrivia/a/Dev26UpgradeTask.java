/*
 * Sends a firmware image to a device over two writers. run reads up to 256 KiB of the file, takes
 * a version, a length and four signature bytes from its start, and writes a 12-byte header frame.
 * It then writes 18-byte frames, each holding a two-byte frame index followed by 16 bytes copied
 * from the buffer, with ChunkCursor tracking the index and offset. Percent progress is reported
 * after each frame and delayMs is slept between frames. No reply from the device is read, and
 * onComplete gets an empty array after the last frame.
 */
package com.zalrivia.library.ble.zalrivia.a;

import android.os.Build;

import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.util.ByteUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Dev26UpgradeTask implements Runnable {
  private static final String TAG = "Dev26UpgradeProcessor";
  final static String EMPTY = "";
  /**
   * Only this first read of up to 256 KiB is used; file bytes beyond it are never read.
   */
  static final private int BUFFER_SIZE = 262144;
  static final private int HEADER_SIZE = 8;
  private static final int CHUNK_SIZE = 16;
  private static final int ALIGN_SIZE = 4;
  private static final int FRAME_SIZE = 18;
  int delayMs = 30;
  ICmdStateListener listener;
  Writer2 headerWriter;
  Writer2 dataWriter;
  File file;

  class FileHeader {
    short version;
    int length;
    Character type;
    byte[] signature = new byte[4];
  }

  class ChunkCursor {
    int offset = 0;
    short index = 0;
    short count = 0;

    void reset(int length) {
      offset = 0;
      index = 0;
      // The count is the length divided by 4, truncated; a length of 64 gives 16 frames.
      count = (short) (length / ALIGN_SIZE);
    }

    void reset(short length) {
      offset = 0;
      index = 0;
      count = (short) (length / ALIGN_SIZE);
    }
  }

  public Dev26UpgradeTask(File file, ICmdStateListener listener, Writer2 headerWriter,
      Writer2 dataWriter) {
    super();
    this.listener = listener;
    this.headerWriter = headerWriter;
    this.dataWriter = dataWriter;
    this.file = file;
    configureDelay();
  }

  @Override
  public void run() {
    try {
      InputStream in = new FileInputStream(file);
      byte[] buffer = new byte[BUFFER_SIZE];
      // A read of fewer than 8 bytes, or -1 for an empty file, ends with an error.
      if (in.read(buffer, 0, buffer.length) < HEADER_SIZE) {
        notifyError(-1, "bin file size small " + HEADER_SIZE);
        return;
      }
      in.close();
      FileHeader header = new FileHeader();
      header.version = ByteUtils2.bytesToShort(buffer[5], buffer[4]);
      header.length = ByteUtils2.bytesToUnsignedInt(buffer[7], buffer[6]);
      // The low bit of the version selects the type: odd gives 'B' and even gives 'A'.
      header.type = (header.version & 1) == 1 ? 'B' : 'A';
      System.arraycopy(buffer, 8, header.signature, 0, header.signature.length);

      // Send FW header
      byte[] headerBytes = new byte[12];
      headerBytes[0] = ByteUtils2.lowByte(header.version);
      headerBytes[1] = ByteUtils2.highByte(header.version);
      headerBytes[2] = ByteUtils2.lowByte(header.length);
      headerBytes[3] = ByteUtils2.highByte(header.length);
      System.arraycopy(header.signature, 0, headerBytes, 4, header.signature.length);

      headerWriter.write(headerBytes);

      ChunkCursor cursor = new ChunkCursor();
      cursor.reset(header.length);
      byte[] frame = new byte[FRAME_SIZE];
      while (cursor.index < cursor.count) {
        frame[0] = ByteUtils2.lowByte(cursor.index);
        frame[1] = ByteUtils2.highByte(cursor.index);
        // The frame index goes low byte first, and the copy starts at buffer offset 0, so frame n
        // carries buffer bytes 16n to 16n+15.
        System.arraycopy(buffer, cursor.offset, frame, 2, CHUNK_SIZE);
        dataWriter.write(frame);
        cursor.index += 1;
        cursor.offset += CHUNK_SIZE;
        // Integer division: with a count of 200, frame 1 reports 0 and frame 200 reports 100.
        notifyProgress(cursor.index * 100 / cursor.count);
        Thread.sleep(delayMs);
      }

      notifyComplete(new byte[] {});
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      notifyError(-1, "FileNotFoundException");
    } catch (IOException e) {
      e.printStackTrace();
      notifyError(-1, "IOException");
    } catch (InterruptedException e) {
      e.printStackTrace();
      notifyError(-1, "InterruptedException");
    }
  }

  private void notifyError(int errCode, String desc) {
    if (listener != null) {
      listener.onError(errCode, desc);
    }
  }

  private void notifyProgress(int progress) {
    if (listener != null) {
      listener.onDataProgress(progress);
    }
  }

  private void notifyComplete(byte[] resp) {
    if (listener != null) {
      listener.onComplete(resp);
    }
  }

  /**
   * Uses 30 ms when the trimmed device model matches EMPTY, ignoring case, and 15 ms otherwise.
   */
  private void configureDelay() {
    if (EMPTY.equalsIgnoreCase(Build.MODEL.trim())) {
      delayMs = 30;
    } else {
      delayMs = 15;
    }
  }
}
