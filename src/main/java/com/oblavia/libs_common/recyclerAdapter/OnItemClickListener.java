/*
 * Callback receiving the position of a clicked list item.
 */
package com.oblavia.libs_common.recyclerAdapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
