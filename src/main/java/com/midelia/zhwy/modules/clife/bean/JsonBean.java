/*
 * Two levels of plain holders, each a name with a list below it: a province lists its cities, and
 * a city lists its districts as plain strings.
 */
package com.midelia.zhwy.modules.clife.bean;

import java.util.List;

/**
 * A province of province_data.json: its name, and its cities with their districts.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter carry the name cityList but read and write the field city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Nested, so this is JsonBean.CityBean, a separate type from the pinyin-indexed CityBean in
     * the same package.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
