// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that names its own row
// type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
