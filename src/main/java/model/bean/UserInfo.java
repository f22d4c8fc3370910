package model.bean;

import java.io.Serializable;

/**
 * An account found by its phone number: id, nickname and avatar address.
 */
public class UserInfo implements Serializable {
    /**
     * A primitive long, so an unset id reads 0, never null.
     */
    public long userid;
    public String nickname;
    public String icon;
}
