/*
 * Receives the list of IYWContact objects once a contact selection is complete.
 */
package com.midelia.zhwy.ui.interfaceui;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.List;

public interface ISelectContactListener {

    void onSelectCompleted(List<IYWContact> selectContacts);

}
