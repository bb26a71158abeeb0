/* Stand-in for the Baidu map SDK's OverlayOptions: the base of the option objects passed to
 * BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
