package com.midelia.lib.bell.bean;

/** A history folder entry as the photo and video scans build it; the lists show it as a CommunityBean. */
public class As extends CommunityBean {
}
