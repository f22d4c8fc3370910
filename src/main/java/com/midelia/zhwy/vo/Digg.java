/*
 * Models a vote response: a code, a message and a data object with a status, a count and a type.
 */
package com.midelia.zhwy.vo;

public class Digg {
    public String code;
    public String msg;
    public data data;

    public class data {
        public String status;//1/-1    1表示成功，-1表示失败
        public int count;
        public int type;
    }
}
