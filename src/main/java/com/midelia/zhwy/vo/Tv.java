/*
 * Nested public-field model of a TV list response. code and msg wrap a Data block holding a
 * tv_plan flag and a list of entries. Each entry has an id, name, number and tv_url, plus a logo
 * object holding one image string per platform variant.
 */
package com.midelia.zhwy.vo;

import java.util.List;

public class Tv {

    public String code;
    public Data data;
    public String msg;

    public class Data {

        public boolean tv_plan;
        public List<TV_LIST> tv_list;

        public class TV_LIST {

            public String tv_id;
            public Tv_Logo tv_logo;
            public String tv_name;
            public String tv_no;
            public String tv_url;

            public class Tv_Logo {

                public String desktop;
                public String android;
                public String ios3x;
                public String ios2x;
            }
        }
    }
}
