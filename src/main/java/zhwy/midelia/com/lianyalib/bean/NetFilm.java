/*
 * A paged film listing: data carries a plan flag and a Vod_list with total and current page
 * numbers and entries of id, name and picture.
 */
package zhwy.midelia.com.lianyalib.bean;

import java.util.List;

public class NetFilm {

    public String code;
    public String msg;
    public Data data;

    public class Data {

        public boolean vod_plan;
        public Vod_list vod_list;
    }

    public class Vod_list {
        public int total_page;
        public int now_page;
        public List<list> list;
    }

    public class list {
        public int vod_id;
        public String vod_name;
        public String vod_pic_url;
    }
}
