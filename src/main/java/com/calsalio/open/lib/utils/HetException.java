/*
 * Defines an unchecked exception, so methods can throw it without declaring it. Its four
 * constructors match RuntimeException's and pass their arguments straight to the superclass.
 */
package com.calsalio.open.lib.utils;

/**
 * <pre>
 *     desc  : 自定义异常
 * </pre>
 */
public class HetException extends RuntimeException {

    private static final long serialVersionUID = 475022994858770424L;

    /**
     * 无参数构造方法
     */
    public HetException() {
        super();
    }

    /**
     * 有一个字符串参数作为异常信息的的构造方法
     */
    public HetException(String excp) {
        super(excp);
    }

    public HetException(String message, Throwable cause) {
        super(message, cause);
    }

    public HetException(Throwable cause) {
        super(cause);
    }
}
