/*
 * Models a film detail response: a code, a message and a Data object whose public fields hold the
 * film's attributes. Callers read and write these fields directly, since there are no accessors.
 */
package com.midelia.zhwy.vo;

public class DetailFilm {


    public String code;
    public String msg;


    public Data data;

    /**
     * Data is an inner, non-static class, so each instance is tied to an enclosing DetailFilm.
     */
    public class Data {
        /**
         * vod_id is the only int; every other attribute, including the vote counts and the flags,
         * is a String.
         */
        public int vod_id;
        public String vod_name;

        public String vod_good;
        public String vod_bad;

        public String vod_lang;
        public String vod_actor;
        public String vod_director;
        public String vod_screenwriter;

        public String vod_classid;
        public String vod_release_area;
        public String vod_product_area;

        public String vod_definition;
        public String vod_movie_type;
        public String vod_release_time;
        public String vod_pic_url;

        public String vod_description;
        public String vod_view;
        public String vod_mark;
        public String vod_video_url;

       public String vod_isgood;
       public String vod_isbad;
       public String vod_ismark;

    }
}
