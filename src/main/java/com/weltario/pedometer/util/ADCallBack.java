package com.weltario.pedometer.util;

/**
 * What a caller hears of an ad it asked for.
 */
public interface ADCallBack {
    void onClose();

    void onClick();
}
