package com.calsalio.bluetoothoperate.listener;

/**
 * Builds one command packet from its command flag, protocol version and data.
 */
public interface IHetCmdAssemble {
    /**
     * Builds from the values the setters have given, so set them first.
     */
    byte[] assembleCommand();

    void setData(byte[] data);

    void setCommandFlag(byte[] commandFlag);

    void setProtocolVersion(byte protocolVersion);

    void setDataLength(byte[] dataLength);
}
