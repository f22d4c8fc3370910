/*
 * Uploads a firmware file in 128-byte packets. Each packet is wrapped by PacketCodec.Frame with
 * its 1-based sequence number, the number of packets still to follow, a CRC16 of that packet and,
 * on the last packet only, a CRC16 of the whole file. sendPacket splits each frame into writes of
 * at most 20 bytes, pausing delayMs after each, and then waits for a reply, stopping the upload if
 * none comes. The CRC helpers use the reflected polynomial 0x8408 with a start value of 0xFFFF.
 */
package com.zalrivia.library.ble.zalrivia.a;

import android.util.Log;

import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.common.PacketCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class Dev6UpgradeTask implements Runnable {
  private static final String TAG = "Dev6UpgradeProcessor";
  private static final int FRAME_LEN = (128 + 12);
  private static final int PACKET_SIZE = 128;
  int delayMs = 200;
  ICmdStateListener listener;
  Writer2 writer;
  Reader reader;
  File file;

  public Dev6UpgradeTask(File file, ICmdStateListener listener, Writer2 writer, Reader reader) {
    super();
    this.listener = listener;
    this.writer = writer;
    this.reader = reader;
    this.file = file;
  }

  @Override
  public void run() {
    try {
      InputStream in = new FileInputStream(file);
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      // The size comes from available(), and the packet count rounds up: 300 bytes gives 2 full
      // packets plus 1 for the 44-byte remainder, 3 in all.
      int available = in.available();
      int packetNum = (short) (available / PACKET_SIZE);
      if (available % PACKET_SIZE != 0) {
        packetNum += 1;
        packetNum = (short) packetNum;
      }
      byte[] buf = new byte[PACKET_SIZE];
      // listen before the first frame goes out, so that the device's answer to it is not missed
      reader.read(0);
      int crc = 0xFFFF;
      for (short packetCnt = 0; packetCnt < packetNum; packetCnt++) {
        // Only the readBytes bytes of this read are hashed and framed, so bytes left in buf by the
        // previous packet are not used.
        int readBytes = in.read(buf);
        data.write(buf, 0, readBytes);

        short calculateCrc16 = crc16(buf, readBytes);
        crc = crc16Update(crc, buf, readBytes);

        // All but the last packet carry -1 here; the last packet carries the CRC over every byte
        // collected in data.
        short crc16 = -1;
        if (packetCnt + 1 == packetNum) {
          byte[] byteArray = data.toByteArray();
          crc16 = crc16(byteArray, byteArray.length);
        }
        // With 3 packets the frames carry (1, 2), (2, 1) and (3, 0) as sequence number and packets
        // remaining.
        byte[] frame = new PacketCodec.Frame((short) (packetCnt + 1),
            (short) (packetNum - packetCnt - 1), buf, readBytes, calculateCrc16, crc16).toBytes();
        // sendPacket has already reported the error, so this path only logs and stops.
        if (!sendPacket(frame, true)) {
          Log.e(TAG, String.format("发送第 %d 帧数据失败[发送或者接收反馈超时].", packetCnt));
          return;
        }
        // With 3 packets the progress goes 33, 66, 100.
        notifyProgress((packetCnt + 1) * 100 / packetNum);
      }
      notifyComplete(new byte[] {});
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      notifyError(-1, "");
    } catch (IOException e) {
      e.printStackTrace();
      notifyError(-1, "");
    } catch (InterruptedException e) {
      e.printStackTrace();
      notifyError(-1, "");
    } catch (Exception e) {
      e.printStackTrace();
      notifyError(-1, "");
    }
  }

  /**
   * Example: a 140-byte frame goes out as seven 20-byte writes, each followed by a pause; then one
   * reply is awaited for up to 10 seconds and its content is not checked.
   */
  private boolean sendPacket(byte[] frame, boolean shouldResponse) throws InterruptedException {
    ByteBuffer buf = ByteBuffer.wrap(frame);
    while (buf.hasRemaining()) {
      byte[] temp;
      if (buf.remaining() >= 20) {
        temp = new byte[20];
      } else {
        temp = new byte[buf.remaining()];
      }
      buf.get(temp);
      writer.write(temp);
      Thread.sleep(delayMs);
    }
    if (shouldResponse) {
      byte[] temp = reader.read(10);
      if (temp == null || temp.length <= 0) {
        notifyError(-1, "");
        return false;
      }
    }
    return true;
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
   * 将short转为高字节在前，低字节在后的byte数组
   */
  public static byte[] shortToBytes(short n) {
    // Example: 0x1234 gives {0x12, 0x34}.
    int value = n;
    byte[] b = new byte[2];
    for (int i = 0; i < b.length; i++) {
      int offset = (b.length - 1 - i);
      b[offset] = new Integer(value & 0xff).byteValue();
      value >>= 8;
    }
    return b;
  }

  /**
   * For each of the first length bytes, XORs the byte into the low bits, then shifts right 8
   * times, XORing 0x8408 whenever the dropped bit was 1. The result is inverted and kept to 16
   * bits.
   */
  public static short crc16(byte[] data, long length) {
    int crc = 0xFFFF;
    for (int i = 0; i < length; i++) {
      crc = (crc) ^ (data[i] & 0xff);
      for (int j = 0; j < 8; j++) {
        {
          if ((crc & 0x0001) != 0) {
            crc = (crc >> 1) ^ 0x8408;
          } else {
            crc = (crc >> 1);
          }
        }
      }
    }

    crc = ~crc & 0xFFFF;
    return (short) crc;
  }

  /**
   * Runs the same loop without the start value or the final inversion, so a CRC can be built piece
   * by piece: start with 0xFFFF, call this once per chunk, then invert.
   */
  public static int crc16Update(int crc, byte[] data, long length) {
    for (int i = 0; i < length; i++) {
      crc = (crc) ^ (data[i] & 0xff);
      for (int j = 0; j < 8; j++) {
        {
          if ((crc & 0x0001) != 0) {
            crc = (crc >> 1) ^ 0x8408;
          } else {
            crc = (crc >> 1);
          }
        }
      }
    }
    return crc;
  }

  /**
   * crc16Update(0xFFFF, a) followed by crc16Finish on b equals crc16 over a and b joined, since
   * this adds the final inversion.
   */
  public static short crc16Finish(int crc, byte[] data, long length) {
    for (int i = 0; i < length; i++) {
      crc = (crc) ^ (data[i] & 0xff);
      for (int j = 0; j < 8; j++) {
        {
          if ((crc & 0x0001) != 0) {
            crc = (crc >> 1) ^ 0x8408;
          } else {
            crc = (crc >> 1);
          }
        }
      }
    }
    return (short) ((~crc) & (0xFFFF));
  }
}
