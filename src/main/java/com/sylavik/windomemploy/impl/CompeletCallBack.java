/*
 * Callback that receives an integer code when an operation finishes.
 */
package com.sylavik.windomemploy.impl;

public interface CompeletCallBack {

    void onComplet(int code);

}
