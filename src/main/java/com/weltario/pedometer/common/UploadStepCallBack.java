package com.weltario.pedometer.common;

/**
 * Told when an upload of today's steps has ended, whatever its outcome, so that the caller can go on.
 */
public interface UploadStepCallBack {
    void toNext();
}
