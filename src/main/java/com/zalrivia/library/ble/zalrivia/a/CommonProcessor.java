/*
 * Runs one request/response command exchange with a device. run builds a request head from cmdId,
 * and command 57 also encodes a version string. sendRequest writes the head in chunks and needs a
 * zero-first-byte reply after each one. receiveHeader collects notifications until a full
 * ProtocolHead arrives and checks its command. receiveBody reads until the body and one end byte
 * are buffered and checks the end flag. The send and header stages are each tried up to
 * RETRY_LIMIT times, and the retries field also gates notifyError so that only the last failed
 * attempt reports. Progress goes 5, 10, 100, and onComplete receives the body without its end
 * byte.
 */
package com.zalrivia.library.ble.zalrivia.a;

import android.util.Log;

import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.common.ProtocolConstants;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;
import com.zalrivia.library.ble.zalrivia.util.PacketWriter;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class CommonProcessor implements Runnable {
  private static final String TAG = "CommonProcessor";
  /**
   * The send stage and the header stage are each attempted at most this many times; the body stage
   * is attempted once.
   */
  private static final int RETRY_LIMIT = 2;

  int cmdId;
  Object payload;
  ICmdStateListener listener;
  Writer2 writer;
  Reader reader;
  /**
   * Counts the attempts left in the current stage; notifyError reports only when it is 0.
   */
  int retries = 0;
  ProtocolHead requestHead;
  ProtocolHead responseHead;
  PacketWriter responseBuffer;

  public CommonProcessor(int cmdId, ICmdStateListener listener, Object payload,
      Writer2 writer, Reader reader) {
    super();
    this.cmdId = cmdId;
    this.listener = listener;
    this.payload = payload;
    this.writer = writer;
    this.reader = reader;
  }

  private boolean sendRequest() {
    if (writer == null || reader == null) {
      notifyError(-1, "mWriter Or mReader is null.");
      return false;
    }
    boolean sendResult = true;
    // Example: a 45-byte request goes out as writes of 20, 20 and 5 bytes, and each write waits up
    // to 10 seconds for the device's reply.
    ByteBuffer buf = ByteBuffer.wrap(ProtocolHead.toRequestByteArray(requestHead));
    while (buf.hasRemaining()) {
      byte[] temp;
      if (buf.remaining() >= 20) {
        temp = new byte[20];
      } else {
        temp = new byte[buf.remaining()];
      }
      buf.get(temp);
      writer.write(temp);

      // A null or empty reply, meaning nothing arrived in time, or a reply whose first byte is not
      // 0 aborts this attempt.
      byte[] result = reader.read(10);
      if (result == null || result.length <= 0) {
        sendResult = false;
        notifyError(-1, "");
        break;
      } else {
        if (result[0] == 0) {
          //继续发送.
          continue;
        } else {
          sendResult = false;
          notifyError(-1, "设备反馈应为0.");
          break;
        }
      }
    }

    return sendResult;
  }

  private boolean receiveHeader() {
    if (writer == null || reader == null) {
      notifyError(-1, "mWriter Or mReader is null.");
      return false;
    }
    boolean recvResult = true;
    // A fresh buffer is used for each attempt, so bytes from a failed attempt are discarded.
    PacketWriter recvBuffer = new PacketWriter();
    byte[] temp = reader.read(10);
    while (temp != null) {
      recvBuffer.writeBytes(temp);
      // Once enough bytes for a head have arrived, the bytes past the head are carried into
      // responseBuffer as the start of the body.
      if (recvBuffer.size() >= ProtocolHead.getLength()) {
        byte[] resp = recvBuffer.toByteArray();
        ProtocolHead head = ProtocolHead.fromBytes(resp);
        // Only the low 8 bits are compared, so cmdId 0x139 matches a head whose command byte is
        // 0x39.
        short cmdId = (short) (this.cmdId & 0xff);
        if (head != null && (head.getCommand() & 0xff) == cmdId) {
          responseHead = head;
          responseBuffer = new PacketWriter();
          if (resp.length > ProtocolHead.getLength()) {
            responseBuffer.writeBytesRange(
                resp, ProtocolHead.getLength(), resp.length - ProtocolHead.getLength());
          }
          recvResult = true;
        } else {
          recvResult = false;
          notifyError(-1, "接收到的命令ID不对.");
        }
        break;
      }
      temp = reader.read(10);
    }
    // The attempt fails if the reader timed out before a full head arrived or if the command did
    // not match.
    if (!recvResult || temp == null) {
      recvResult = false;
      notifyError(-1, "");
    }
    return recvResult;
  }

  private boolean receiveBody() {
    if (reader == null) {
      notifyError(-1, "mReader is null.");
      return false;
    }
    boolean recvResult = true;
    int bodyLen = responseHead.getBodyLength();
    // The body is followed by one end byte, so a body length of 8 needs 9 bytes in responseBuffer,
    // including any carried over from the header read.
    int remain = bodyLen + 1;
    while (remain > responseBuffer.size()) {
      byte[] temp = reader.read(10);
      if (temp == null) {
        recvResult = false;
        notifyError(-1, "");
        break;
      }
      responseBuffer.writeBytes(temp);
    }
    if (recvResult) {
      byte[] resp = responseBuffer.toByteArray();
      // Only the last buffered byte is checked against END_FLAG.
      if (resp[resp.length - 1] == ProtocolConstants.END_FLAG) {
        recvResult = true;
      } else {
        recvResult = false;
        notifyError(-1, "");
      }
    }
    return recvResult;
  }

  // errors are only reported once no retry is left
  private void notifyError(int errCode, String desc) {
    if (retries == 0 && listener != null) {
      listener.onError(errCode, desc);
    }
  }

  private void notifyProgress(int progress) {
    if (listener != null) {
      listener.onDataProgress(progress);
    }
  }

  private void notifyCmdHead(ProtocolHead head) {
    if (listener != null) {
      listener.onGetCmdHead(head);
    }
  }

  private void notifyComplete(byte[] resp) {
    if (listener != null) {
      listener.onComplete(resp);
    }
  }

  @Override
  public void run() {
    // retries is 0 while the head is built, so errors raised there are reported.
    retries = 0;
    // command 57 carries a dotted version string as payload
    if (cmdId != 57) {
      requestHead = ProtocolHead.createHead(cmdId);
    } else {
      String version = (String) payload;
      if (version != null && !version.equals("")) {
        String[] vers = version.split("\\.");
        if (vers != null && vers.length >= 3) {
          short version1;
          try {
            int v1 = Integer.parseInt(vers[0]);
            int v2 = Integer.parseInt(vers[1]);
            int v3 = Integer.parseInt(vers[2]);
            // Packs the major number into bits 10 and up, the minor into bits 5 to 9 and the patch
            // into bits 0 to 4; "1.2.3" gives 1024 + 64 + 3 = 1091.
            version1 = (short) (v3 + (v1 << 10) + (v2 << 5));
            requestHead = ProtocolHead.createHead(cmdId, version1);
          } catch (NumberFormatException e) {
            e.printStackTrace();
            notifyError(-1, "");
            return;
          }
        }
      }
    }
    // An empty or short version string for command 57 also leaves requestHead null and ends here.
    if (requestHead == null) {
      notifyError(-1, "不支持该命令");
    } else {
      //发送头部
      retries = RETRY_LIMIT;
      while (retries > 0) {
        retries--;
        if (sendRequest()) {
          break;
        }
        if (retries == 0) {
          Log.e(TAG, "发送头部失败.");
          return;
        }
      }
      notifyProgress(5);

      retries = RETRY_LIMIT;
      while (retries > 0) {
        retries--;
        if (receiveHeader()) {
          break;
        }
        if (retries == 0) {
          Log.e(TAG, "接收头部失败.");
          return;
        }
      }
      notifyProgress(10);
      // The listener gets the response head before the body is read.
      notifyCmdHead(responseHead);

      // the body is read once, so its failure is reported
      retries = 0;
      boolean transfer = receiveBody();
      if (transfer) {
        notifyProgress(100);
        byte[] resp = responseBuffer.toByteArray();
        byte[] outArrya = null;
        // The end byte is dropped, so onComplete receives only the body; an empty body leaves resp
        // with one byte and passes null.
        if (resp.length > 1) {
          outArrya = Arrays.copyOf(resp, resp.length - 1);
        }
        String logStr = "" + Integer.toHexString(cmdId) + "";
        if (outArrya == null) {
          logStr += "";
        } else if (resp.length <= 20) {
        }
        Log.e(TAG, logStr);
        notifyComplete(outArrya);
      } else {
        Log.e(TAG, "");
      }
    }
  }
}
