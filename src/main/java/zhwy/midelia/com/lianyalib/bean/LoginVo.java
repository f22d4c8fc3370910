/*
 * A login result with a code, a message and a DataBean payload, reached through getters and
 * setters rather than public fields. DataBean holds user and token strings, four plan and role
 * flags, a VodAdInfoBean of two ad link lists, a ClientsDataBean describing the client, a link
 * string and a list. As a BaseValue it is Serializable, and its nested types are static, so each
 * can be built without an outer instance.
 */
package zhwy.midelia.com.lianyalib.bean;

import java.util.List;

/**
 * Declares no serialVersionUID of its own, so the serialization runtime derives one from this
 * class's structure, and adding or renaming a field changes it.
 */
public class LoginVo extends BaseValue {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class: unlike the inner Data classes of the other beans, instances hold no
     * link to a LoginVo and can be created on their own.
     */
    public static class DataBean {

        private String user;
        private String token;
        /**
         * Boolean flags that are never set read false, so a missing value cannot be told apart
         * from an explicit false.
         */
        private boolean is_superuser;
        private boolean is_wifi_plan;
        private boolean is_tv_plan;
        private boolean is_vod_plan;
        private VodAdInfoBean vod_ad_info;
        private ClientsDataBean clients_data;
        private String avtive_link;
        /**
         * Wildcard lists: elements come back as Object, and nothing but null can be added through
         * this reference.
         */
        private List<?> tv_ad_info;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Follows the JavaBeans is-prefix for boolean getters, which doubles into isIs_ because
         * the field itself already starts with is_.
         */
        public boolean isIs_superuser() {
            return is_superuser;
        }

        public void setIs_superuser(boolean is_superuser) {
            this.is_superuser = is_superuser;
        }

        public boolean isIs_wifi_plan() {
            return is_wifi_plan;
        }

        public void setIs_wifi_plan(boolean is_wifi_plan) {
            this.is_wifi_plan = is_wifi_plan;
        }

        public boolean isIs_tv_plan() {
            return is_tv_plan;
        }

        public void setIs_tv_plan(boolean is_tv_plan) {
            this.is_tv_plan = is_tv_plan;
        }

        public boolean isIs_vod_plan() {
            return is_vod_plan;
        }

        public void setIs_vod_plan(boolean is_vod_plan) {
            this.is_vod_plan = is_vod_plan;
        }

        public VodAdInfoBean getVod_ad_info() {
            return vod_ad_info;
        }

        public void setVod_ad_info(VodAdInfoBean vod_ad_info) {
            this.vod_ad_info = vod_ad_info;
        }

        public ClientsDataBean getClients_data() {
            return clients_data;
        }

        public void setClients_data(ClientsDataBean clients_data) {
            this.clients_data = clients_data;
        }

        public String getAvtive_link() {
            return avtive_link;
        }

        public void setAvtive_link(String avtive_link) {
            this.avtive_link = avtive_link;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean; the setters likewise keep the caller's reference.
         */
        public List<?> getTv_ad_info() {
            return tv_ad_info;
        }

        public void setTv_ad_info(List<?> tv_ad_info) {
            this.tv_ad_info = tv_ad_info;
        }

        /**
         * Holds two separate ad link lists, one named for loading and one for stop, and either is
         * null when never set.
         */
        public static class VodAdInfoBean {
            private List<?> vod_loading_ad_link;
            private List<?> vod_stop_ad_link;

            public List<?> getVod_loading_ad_link() {
                return vod_loading_ad_link;
            }

            public void setVod_loading_ad_link(List<?> vod_loading_ad_link) {
                this.vod_loading_ad_link = vod_loading_ad_link;
            }

            public List<?> getVod_stop_ad_link() {
                return vod_stop_ad_link;
            }

            public void setVod_stop_ad_link(List<?> vod_stop_ad_link) {
                this.vod_stop_ad_link = vod_stop_ad_link;
            }
        }

        public static class ClientsDataBean {

            private String id;
            private String unit;
            private String desc;
            private String address;
            /**
             * The one numeric field here; it reads 0 when never set.
             */
            private int access_state;
            private String access_type;
            /**
             * isfree and planid are strings while auth is a real boolean, and this class does no
             * conversion between them.
             */
            private String isfree;
            private String planid;
            private boolean auth;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAccess_state() {
                return access_state;
            }

            public void setAccess_state(int access_state) {
                this.access_state = access_state;
            }

            public String getAccess_type() {
                return access_type;
            }

            public void setAccess_type(String access_type) {
                this.access_type = access_type;
            }

            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }

            public String getPlanid() {
                return planid;
            }

            public void setPlanid(String planid) {
                this.planid = planid;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }
        }
    }
}
