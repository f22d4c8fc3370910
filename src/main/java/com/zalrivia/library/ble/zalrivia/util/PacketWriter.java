/*
 * Collects big-endian bytes in memory through a DataOutputStream over a ByteArrayOutputStream.
 * Each write method catches IOException, returns false on failure and adds to byteCount only after
 * the write returns. size therefore reports the bytes written since construction or the last
 * reset. ProtocolHead.toBytes uses this class to build its 24-byte header.
 */
package com.zalrivia.library.ble.zalrivia.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketWriter {

    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private int byteCount;

    public PacketWriter() {
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the bytes after
     * close.
     */
    public void close() {
        try {
            output.close();
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean writeByte(byte data) {
        boolean success = true;
        try {
            output.writeByte(data);
            byteCount++;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean writeShort(short data) {
        boolean success = true;
        try {
            output.writeShort(data);
            byteCount += 2;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean writeBytes(byte[] data) {
        boolean success = true;
        try {
            output.write(data);
            byteCount += data.length;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * An offset or length outside the array throws IndexOutOfBoundsException, which is not an
     * IOException and is not caught here.
     */
    public boolean writeBytesRange(byte[] buffer, int offset, int length) {
        boolean success = true;
        try {
            output.write(buffer, offset, length);
            byteCount += length;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Clears the buffer and byteCount together; the DataOutputStream's own written counter is not
     * reset, and size reads byteCount, not that counter.
     */
    public void reset() {
        buffer.reset();
        byteCount = 0;
    }

    public int size() {
        return byteCount;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

}
