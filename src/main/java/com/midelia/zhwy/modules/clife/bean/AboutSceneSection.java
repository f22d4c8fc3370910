package com.midelia.zhwy.modules.clife.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * An entry of the "about scenes" list: a group title (a sleep state) or a scene row under it.
 */
public class AboutSceneSection extends SectionEntity<AboutSceneBean> {

    /**
     * A title entry, with isHeader true; header is its text.
     */
    public AboutSceneSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * A scene row; it falls under the nearest title above it.
     */
    public AboutSceneSection(AboutSceneBean bean) {
        super(bean);
    }
}
