/*
 * Models a film list response: a code, a message and a Data object holding a flag and one page of
 * entries. Each entry has an id, a picture URL and a name, and the page carries its page numbers.
 */
package com.midelia.zhwy.vo;

import java.util.List;

public class NetFilm {
    public String code;
    public String msg;

    public Data data;

    public class Data{
        public boolean vod_plan;
        public Vod_list vod_list;

    }

    public class Vod_list {
        public List<list> list;
        public int now_page;
        public int total_page;
    }

    public class list{
        public int vod_id;
        public String vod_pic_url;
        public String vod_name;
    }
}
