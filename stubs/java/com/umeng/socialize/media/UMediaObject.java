/* Stand-in for the UMeng social SDK's UMediaObject: the common type of share media. */
package com.umeng.socialize.media;

public interface UMediaObject {
}
