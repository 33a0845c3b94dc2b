/*
 * Models a response envelope with code, message, time and a nested Data payload, read and written
 * only through getters and setters. Data carries front_img, show_type, show_interval and mall_url
 * values, a count and a list of DataBean entries. Each DataBean holds tag strings, price-like
 * strings, a link, title, picture and the ints istmall and xiaoliang. No field has
 * @SerializedName, so a reflective mapper such as Gson uses the field names, underscores included,
 * as JSON keys.
 */
package com.weltario.pedometer.bean;

import java.util.List;

public class ResponseInfoFlowCabinet extends ModelBase{

    /**
     * The fields are private, so outside code reaches them only through the accessors. Each setter
     * in this file stores its argument directly, with no checks and no copy.
     */
    private int code;
    private String msg;
    private long time;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns null when the payload was absent, so check for null before calling getList or
     * getCount on the result.
     */
    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing ResponseInfoFlowCabinet, as
     * reflective mappers such as Gson require.
     */
    public static class Data {

        private String data_type;
        private String front_img;
        private String show_type;
        private int show_interval;
        private String mall_url;
        /**
         * Kept by reference: setList stores the caller's list itself, and getList returns that
         * same list or null.
         */
        private List<DataBean> list;

        /**
         * Stored apart from list; nothing here keeps count equal to list.size().
         */
        private int count;

        public String getData_type() {
            return data_type;
        }

        public String getFront_img() {
            return front_img;
        }

        public String getShow_type() {
            return show_type;
        }

        /**
         * Returns 0 when the interval was never set, as any int field here does.
         */
        public int getShow_interval() {
            return show_interval;
        }

        public String getMall_url() {
            return mall_url;
        }

        public List<DataBean> getList() {
            return list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setFront_img(String front_img) {
            this.front_img = front_img;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public void setShow_interval(int show_interval) {
            this.show_interval = show_interval;
        }

        public void setMall_url(String mall_url) {
            this.mall_url = mall_url;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        /**
         * Repeats Data's four display fields as a standalone type; Data holds those values
         * directly rather than through an instance of this class.
         */
        public static class FloatWindowsBean {

            private String front_img;
            private String show_type;
            private int show_interval;
            private String mall_url;

            public String getFront_img() {
                return front_img;
            }

            public void setFront_img(String front_img) {
                this.front_img = front_img;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public int getShow_interval() {
                return show_interval;
            }

            public void setShow_interval(int show_interval) {
                this.show_interval = show_interval;
            }

            public String getMall_url() {
                return mall_url;
            }

            public void setMall_url(String mall_url) {
                this.mall_url = mall_url;
            }
        }

        /**
         * One entry of Data's list. jiage, quanJine and yuanjia stay strings as received, while
         * istmall and xiaoliang are ints that read as 0 when absent.
         */
        public static class DataBean {

            private String tag;
            private String tag1;
            private int istmall;
            private String jiage;
            private String quanJine;
            private String yuanjia;

            private String url;
            private String dtitle;
            private String pic;


            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTag1() {
                return tag1;
            }

            public void setTag1(String tag1) {
                this.tag1 = tag1;
            }

            public int getIstmall() {
                return istmall;
            }

            public void setIstmall(int istmall) {
                this.istmall = istmall;
            }

            public String getJiage() {
                return jiage;
            }

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getQuanJine() {
                return quanJine;
            }

            public void setQuanJine(String quanJine) {
                this.quanJine = quanJine;
            }

            public String getYuanjia() {
                return yuanjia;
            }

            public void setYuanjia(String yuanjia) {
                this.yuanjia = yuanjia;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDtitle() {
                return dtitle;
            }

            public void setDtitle(String dtitle) {
                this.dtitle = dtitle;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getXiaoliang() {
                return xiaoliang;
            }

            public void setXiaoliang(int xiaoliang) {
                this.xiaoliang = xiaoliang;
            }

            /**
             * Declared after its accessors; where a field sits in the source has no effect on
             * access or on name-based mapping.
             */
            private int xiaoliang;
        }
    }
}
