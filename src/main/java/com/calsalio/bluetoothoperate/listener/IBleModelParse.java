package com.calsalio.bluetoothoperate.listener;

/**
 * Converts the data area of a command of the given type to JSON and back.
 */
public interface IBleModelParse {
    /**
     * type names the command whose data area layout applies, in both directions.
     */
    String parseByteToJson(int type, byte[] data);

    byte[] parseJsonToByte(int type, String json);
}
