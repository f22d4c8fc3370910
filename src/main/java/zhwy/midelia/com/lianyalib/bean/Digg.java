/*
 * A response whose payload reports a status plus integer type and count.
 */
package zhwy.midelia.com.lianyalib.bean;

public class Digg {

    public String code;
    public String msg;
    public data data;

    public  class data {

        public String status;
        public int type;
        public int count;
    }
}
