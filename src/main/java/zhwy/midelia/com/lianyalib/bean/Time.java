package zhwy.midelia.com.lianyalib.bean;

/**
 * A response holding a code, a message and a single long value in data, which reads 0 when unset.
 */
public class Time {

    public String code;
    public String msg;
    public long data;
}
