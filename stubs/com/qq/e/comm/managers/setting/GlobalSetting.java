// Stand-in for the Tencent GDT ad SDK (com.qq.e), not served by the registry: global settings, held
// only.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean collectAppInstallStatus;
    private static int channel;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setChannel(int value) {
        channel = value;
    }
}
