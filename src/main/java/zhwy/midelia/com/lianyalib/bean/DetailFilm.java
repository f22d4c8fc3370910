/*
 * A film detail response with code and msg, plus a Data payload that holds one film's id, name,
 * media URLs, credits, release info and counters.
 */
package zhwy.midelia.com.lianyalib.bean;

public class DetailFilm{

    public String code;
    public String msg;
    public Data data;

    /**
     * Non-static inner class, so each Data needs an enclosing DetailFilm.
     */
    public class Data {

        /**
         * Only vod_id is an int; counts such as vod_good and vod_view are strings and are never
         * parsed here.
         */
        public int vod_id;
        public String vod_name;
        public String vod_pic_url;
        public String vod_video_url;
        public String vod_description;
        public String vod_classid;
        public String vod_product_area;
        public String vod_release_area;
        public String vod_movie_type;
        public String vod_director;
        public String vod_screenwriter;
        public String vod_actor;
        public String vod_lang;
        public String vod_release_time;
        public String vod_definition;
        public String vod_mark;
        public String vod_ismark;
        public String vod_isgood;
        public String vod_isbad;
        public String vod_good;
        public String vod_bad;
        public String vod_view;
    }
}
