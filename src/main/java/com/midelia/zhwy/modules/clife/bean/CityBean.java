package com.midelia.zhwy.modules.clife.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city of the city list, indexed by the pinyin of its name.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The text the index bar turns into pinyin to sort and letter this city.
     */
    @Override
    public String getTarget() {
        return city;
    }
}
