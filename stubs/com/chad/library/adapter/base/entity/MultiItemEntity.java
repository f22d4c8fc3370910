// Stand-in for BaseRecyclerViewAdapterHelper, which no registry here serves: an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
