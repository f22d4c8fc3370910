/*
 * A channel list response. Tv_Logo needs an enclosing TV_LIST, which needs a Data, which needs a
 * Tv, because all of them are non-static inner classes.
 */
package zhwy.midelia.com.lianyalib.bean;

import java.util.List;

public class Tv {

    public String code;
    public String msg;
    public Data data;

    public class Data {

        public boolean tv_plan;
        public List<TV_LIST> tv_list;

        public class TV_LIST {

            public String tv_id;
            public String tv_name;
            public String tv_no;
            public String tv_url;
            public Tv_Logo tv_logo;

            public class Tv_Logo {

                public String android;
                public String ios2x;
                public String ios3x;
                public String desktop;
            }
        }
    }
}
