/*
 * Serialises writes on one characteristic. send queues a command and starts it only when none is
 * running. writePiece slices the command's bytes and calls itself again from each write
 * confirmation. finish reports the result and then takes the next command. current and offset are
 * the state these steps share; reset empties the queue and clears both, so confirmations still in
 * flight are then ignored.
 */
package com.calsalio.bluetoothoperate.task;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothoperate.mode.CmdInfo;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Writes commands to the characteristic one after another, each in pieces of at most 20 bytes,
 * a piece only after the previous one is confirmed. The command's callback hears of success once
 * the last piece is written, or of the first failure, with the command as the exception's tag.
 */
public class WriteTask extends BleTask {
    public static final int PACKET_SIZE = 20;

    /**
     * A FIFO of commands waiting behind current; they run in the order send received them.
     */
    private final Queue<CmdInfo> commands = new LinkedList<>();
    private CmdInfo current;
    /**
     * Start, within current's bytes, of the next piece to write.
     */
    private int offset;

    public WriteTask(PipeInfo pipeInfo) {
        super(pipeInfo);
    }

    public void send(CmdInfo cmdInfo) {
        commands.offer(cmdInfo);
        if (current == null) {
            next();
        }
    }

    @Override
    public void reset() {
        commands.clear();
        current = null;
        offset = 0;
    }

    private void next() {
        current = commands.poll();
        offset = 0;
        if (current != null) {
            writePiece();
        }
    }

    private void writePiece() {
        final CmdInfo cmdInfo = current;
        byte[] data = (byte[]) cmdInfo.getSendParameter();
        // A missing characteristic or a null send parameter fails only this command and moves on,
        // so the queue does not stall on it.
        if (characteristic == null || data == null) {
            finish(cmdInfo, new InitiatedException());
            return;
        }
        // Example: a 45-byte command goes out as pieces 0-20, 20-40 and 40-45, and only the third
        // has end >= length and completes the command. An empty array still produces one empty
        // write, after which the command is done.
        final int end = Math.min(offset + PACKET_SIZE, data.length);
        byte[] piece = Arrays.copyOfRange(data, offset, end);
        final boolean last = end >= data.length;
        viseBluetooth.writeCharacteristic(characteristic, piece, new IBleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] value, int type) {
                // A confirmation for a command that is no longer current, after reset or after a
                // failure, is dropped so it cannot move another command's offset.
                if (cmdInfo != current) {
                    return;
                }
                if (last) {
                    finish(cmdInfo, null);
                } else {
                    offset = end;
                    writePiece();
                }
            }

            @Override
            public void onFailure(BleException exception) {
                if (cmdInfo == current) {
                    finish(cmdInfo, exception);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void finish(CmdInfo cmdInfo, BleException exception) {
        IBleCallback callback = cmdInfo.getBleTaskCallback();
        if (callback != null) {
            if (exception == null) {
                callback.onSuccess(cmdInfo, cmdInfo.getCmd());
            } else {
                callback.onFailure(exception.setTag(cmdInfo));
            }
        }
        // The callback runs while current still points to the finished command, so a send made
        // inside it only queues, and next then picks that command up in turn.
        next();
    }
}
