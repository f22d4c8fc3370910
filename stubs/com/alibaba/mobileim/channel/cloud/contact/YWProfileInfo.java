// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.channel.cloud.contact;

import java.io.Serializable;

/**
 * A user's public profile in the IM directory.
 */
public class YWProfileInfo implements Serializable {
    public String userId;
    public String nick;
    public String icon;
}
