package com.calsalio.log.save;

/**
 * Writes log records to files by log type (see {@link LogConstant}).
 */
public interface ISave {
    /** Appends a record with the device header. */
    void writeLog(String logContnet, String logType);

    /** Appends a page or event line as given. */
    void writePageLog(String logContents, String logType);

    /** Merges the sub log of logInType, framed by inTime and outTime, into the main log of logOutType. */
    void writePageCompleteLog(String inTime, String outTime, String logInType, String logOutType);
}
