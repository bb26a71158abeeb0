/*
 * Callback that is given the position of an item to delete.
 */
package com.sylavik.windomemploy.impl;

public interface OnItemDelete {

    void onDelete(int postion);

}
