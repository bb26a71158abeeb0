/*
 * Host callbacks for toggling edit mode, coded clicks and coded login exit.
 */
package com.sylavik.windomemploy.impl;

public interface FragmentListener {

    void setEditMode(boolean isEdit);

    void onClick(int code);

    void exitLogin(int code);
}
