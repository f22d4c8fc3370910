/*
 * Single-method callback that receives one boolean through newest.
 */
package com.midelia.zhwy.modules.update;

public interface NewestCallBack {
    void newest(boolean isNewest);
}
