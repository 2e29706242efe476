// Stand-in for the Tencent iLive SDK's ILVLiveConfig, which no registry serves: an empty config.
package com.tencent.livesdk;

public class ILVLiveConfig {
}
