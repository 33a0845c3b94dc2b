package cn.weltario.baselib;

import android.app.Application;

/**
 * Application base of the apps built on this library. The app's own Application extends it and
 * does its set-up in onCreate.
 */
public class MAppLib extends Application {
}
