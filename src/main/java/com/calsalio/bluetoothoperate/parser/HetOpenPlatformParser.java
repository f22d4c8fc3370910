/*
 * Turns incoming Bluetooth chunks into HetOpenPlatformCmdInfo objects and optionally encrypts
 * outgoing payloads. parse collects chunks in a buffer sized from the length field of the chunk
 * that starts a frame. It returns a result only once the buffered bytes pass the start byte,
 * length and checksum test, and returns null otherwise. isCiphering starts false and changes only
 * when an auth reply is parsed; from then on encode and parse apply the Crypt to every command
 * except those filterCmd exempts.
 */
package com.calsalio.bluetoothoperate.parser;

import com.calsalio.bluetoothbase.callback.parser.Crypt;
import com.calsalio.bluetoothbase.callback.parser.Parser;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothoperate.common.CmdConstant;
import com.calsalio.bluetoothoperate.crypto.Checksum;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.log.Logc;

import java.util.Arrays;

/**
 * 此解析器 主要是根据云端协议进行解析 格式定义为
 * [帧头 0x3A][两字节数据长度][包头其余字节 其中第4、5字节代表命令字][数据][校验和]
 * 但由于在实际操作过程中 可能一条命令需要多次操作或者多次回复的情况（[帧头][数据长度] 等可能只有前一包才有）
 * 处理策略也需要根据 外部情况来定 这里只是做了基本的逻辑判断 解析
 */
public class HetOpenPlatformParser implements Parser<CmdInfo> {
    /**
     * 缓存buffer长度计数
     */
    protected int bufferIndex = 0;

    /**
     * 缓存区长度 默认1K
     */
    protected int bufferLength = 1024;

    /**
     * 数据缓存区
     */
    protected byte[] buffer = new byte[bufferLength];

    /**
     * 加解密实现
     */
    private Crypt crypt;

    /**
     * 表示设备是否需要加密，这个标识位也是根据 auth 指令的 reply包进行修改
     */
    private boolean isCiphering = false;

    public HetOpenPlatformParser() {

    }

    public HetOpenPlatformParser(Crypt crypt) {
        this.crypt = crypt;
    }

    /**
     * A frame is valid when it has at least 7 bytes, starts with 0x3A (58), has a length field in
     * bytes 1 and 2 equal to the total size minus 3, and ends with the Checksum of everything
     * between the start byte and the checksum; a 10-byte frame, for example, must carry length 7.
     */
    private boolean isRightPacket(byte[] packet) {
        boolean flag = false;
        //由于流式数据的解析，在此需要判断数据包是否合法，
        // 数据最小长度为一个头，一个len两个字节，一个数据界面，一段校验总共7 byte
        if (packet != null && packet.length >= 7) {
            //获得扣除掉帧头和 校验和的数据
            byte[] data = new byte[packet.length - 2];
            // Copies packet.length - 2 bytes starting at index 1, which leaves out only the start
            // byte and the checksum.
            System.arraycopy(packet, 1, data, 0, packet.length - 2);
            //校验和为 除开帧头和最后一个字节的数据 进行校验计算
            //代表帧开始 && 数据长度合格 && 校验和是否正确
            if (packet[0] == 58 && packet.length - 3 == ConvertUtil.bytesToIntHigh
                    (new byte[]{packet[1], packet[2]}) && packet[packet.length - 1] == Checksum.calculate
                    (data)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 如有加密需求，对待发送的指令进行加密处理
     * 这里使用编码返回的是加完密之后的秘文
     * 不同的解析器 根据不同协议 可能还需要编写不同的编码规则，重写时修改encode函数就行，方法会由写数据方自动调用
     *
     * @param cmdInfo 加密指令
     * @return 加密好的数据
     */
    @Override
    public byte[] encode(CmdInfo cmdInfo) {
        byte[] cmd = null;
        // The casts expect sendParameter to be a byte array; exempt commands and all commands sent
        // before ciphering is on go out unchanged.
        try {
            //秘钥状态进行加密
            if (isCiphering && !filterCmd((byte[]) cmdInfo.getSendParameter())) {
                cmd = crypt.encrypt((byte[]) cmdInfo.getSendParameter());
                // The ciphertext is written back, so after this call the CmdInfo holds the
                // encrypted frame.
                cmdInfo.setSendParameter(cmd);
            } else {
                cmd = (byte[]) cmdInfo.getSendParameter();
            }
        } catch (Exception e) {
            // Exceptions are only printed; if the cast or the encryption fails, cmd is still null
            // and null is returned.
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 由于秘钥带加密能力 但是有些接口不需要进行加密 所以这里确认 针对接口做判断 是否针对此接口进行秘钥加密
     *
     * @param cmd 待确认发送接口
     * @return
     */
    public boolean filterCmd(byte[] cmd) {
        // The command word is bytes 4 and 5; null or arrays shorter than 6 are never exempt, so
        // encode encrypts them when ciphering is on.
        boolean isNoCiphering = false;
        if (cmd != null && cmd.length >= 6) {
            //不属于组数据
            byte[] currentCmd = {cmd[4], cmd[5]};
            if (Arrays.equals(currentCmd, CmdConstant.HetCmdConstant.HET_COMMAND_BIND_APP)          //获取设备
                    || Arrays.equals(currentCmd, CmdConstant.HetCmdConstant.HET_COMMAND_MCU_SURE_UPGRADE_APP)    //确认升级
                    || Arrays.equals(currentCmd, CmdConstant.HetCmdConstant.HET_COMMAND_MCU_COUNT_UPGRADE_APP)   //返回固件长度
                    || Arrays.equals(currentCmd, CmdConstant.HetCmdConstant.HET_COMMAND_MCU_DATA_UPGRADE_APP)) {
                isNoCiphering = true;
            }

        }
        return isNoCiphering;
    }

    public Crypt getCrypt() {
        return crypt;
    }

    @Override
    public CmdInfo parse(byte[] packet) {
        CmdInfo cmdInfo = null;
        // A chunk is appended only while a partial frame is pending and it fits in the buffer; a
        // chunk that would overflow falls through to the start-byte check.
        if (packet != null) {
            //缓存区数据有残留
            if (bufferIndex != 0 && buffer.length >= bufferIndex + packet.length) {
                //将包填充到缓存区的尾部
                System.arraycopy(packet, 0, buffer, bufferIndex, packet.length);
                bufferIndex += packet.length;
            } else if (packet.length >= 3 && packet[0] == 58) {//帧头正确，刷新buffer
                // The buffer is sized to exactly one frame, which is the length field plus 3 for
                // the start and length bytes; a length of 7 gives 10 bytes, so a first chunk of 4
                // bytes followed by one of 6 completes it.
                bufferLength = ConvertUtil.bytesToIntHigh(new byte[]{packet[1], packet[2]}) + 3;
                buffer = new byte[bufferLength];
                // The min guards a first chunk longer than the declared frame; bytes past the
                // frame end are dropped.
                bufferIndex = Math.min(packet.length, buffer.length);
                System.arraycopy(packet, 0, buffer, 0, bufferIndex);
            } else {
                // A chunk that neither continues a pending frame nor starts a new one discards
                // whatever was buffered.
                bufferIndex = 0;
            }
            //缓存区待解包数据长度
            byte[] cmd = new byte[bufferIndex];
            if (buffer.length >= cmd.length) {
                System.arraycopy(buffer, 0, cmd, 0, cmd.length);
            }
            // An incomplete or invalid frame keeps bufferIndex, so the next chunk appends; a valid
            // frame resets it, so the next chunk must start a new frame.
            if (isRightPacket(cmd)) {
                bufferIndex = 0;
                //判断 当前数据包非 里面包裹帧头帧尾 不需要进行解密
                if (crypt != null && isCiphering && !filterCmd(cmd)) {
                    // Decryption runs in place after the checksum test, so the checksum is checked
                    // over the received bytes; PacketCrypt.decode leaves bytes 4 and 5 as they
                    // are, which keeps the command word readable.
                    crypt.decode(cmd);
                }
                Logc.i("receive data:" + HexUtil.encodeHexStr(cmd));
                // Bytes 4 and 5 are passed on as the command word.
                cmdInfo = parseCmd(cmd, new byte[]{cmd[4], cmd[5]});
            }
        }
        return cmdInfo;
    }

    /**
     * 本解析器的解析规则：
     * 前六个字节为包头，最后一个字节为校验和，中间为数据区
     *
     * @param rawData   完整的数据包
     * @param cmd       指令
     * @return
     */
    protected HetOpenPlatformCmdInfo parseCmd(byte[] rawData, byte[] cmd) {
        // The result carries the whole frame as receivePacket, its first six bytes as header, the
        // bytes from 6 up to the checksum as rawData, and bytes 4 and 5 as an int cmd; a 9-byte
        // frame yields 2 data bytes, while a 7-byte frame leaves rawData null.
        HetOpenPlatformCmdInfo cmdInfo = null;
        if (rawData != null && cmd != null) {
            cmdInfo = new HetOpenPlatformCmdInfo();
            cmdInfo.setReceivePacket(rawData);
            // Each parsed auth reply sets isCiphering from its first data byte, on when it is
            // non-zero and off when it is zero, for every later encode and parse on this parser.
            if (Arrays.equals(cmd, CmdConstant.HetCmdConstant.HET_COMMAND_AUTH_DEV)) {
                // 根据 auth 回复包判断设备是否需要加密
                isCiphering = rawData.length > 0 && rawData[6] != 0;
            }

            byte[] header = new byte[6];
            System.arraycopy(rawData, 0, header, 0, 6);
            cmdInfo.setHeader(header);

            //有数据，存入rawData
            if (rawData.length > 7) {
                // Seven bytes are excluded: six header bytes in front and one checksum byte at the
                // end.
                byte[] temp = new byte[rawData.length - 7];// 	因为最后一位是校验，前面六位是包头
                System.arraycopy(rawData, 6, temp, 0, temp.length);
                cmdInfo.setRawData(temp);
            }
            cmdInfo.setCmd(ConvertUtil.bytesToIntHigh(cmd));
        }

        return cmdInfo;
    }

    public void setCrypt(Crypt crypt) {
        this.crypt = crypt;
    }
}
