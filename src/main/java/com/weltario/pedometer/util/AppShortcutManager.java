/*
 * Registers the app's launcher shortcuts on Android 7.1 (API 25) and later, and lets callers
 * disable or update them. initShortcuts publishes two entries, each built by a private builder
 * whose intent targets the splash activity and carries extras saying which shortcut started it.
 * Every public method returns silently on older releases or when the system service is null.
 * Exceptions thrown by ShortcutManager are printed and never reach the caller.
 */
package com.weltario.pedometer.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.weltario.pedometer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppShortcutManager
{
    /**
     * ID under which the walk-step shortcut is published; passing it to removeShortcut targets
     * that entry.
     */
    public static final String WALK_STEP_SHORTCUT_ID = "shortcut_walk_step";

    public static final String CLEAN_AD_SHORTCUT_ID = "shortcut_clean_ad";

    /**
     * setDynamicShortcuts replaces the whole dynamic set rather than appending to it. So on API
     * 25, calling this again after removeShortcut brings the removed entry back.
     */
    public static void initShortcuts(Context context)
    {
        // ShortcutManager only exists from API 25 (N_MR1), so older devices get no shortcuts at
        // all.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }


        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if(shortcutManager == null) {
            return;
        }
        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        shortcutInfos.add(createWalkStepShortcut(context));
        shortcutInfos.add(createCleanAdShortcut(context));
        // The system can reject the list, for example when it holds more entries than the launcher
        // allows; the exception is printed and the method returns normally.
        try {
            shortcutManager.setDynamicShortcuts(shortcutInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeShortcut(Context context,String shortcutId) {

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if(shortcutManager == null) {
            return;
        }
        // Disabling with a message needs API 26 (O). On API 25 the dynamic shortcut is removed
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                shortcutManager.disableShortcuts(Collections.singletonList(shortcutId), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                shortcutManager.removeDynamicShortcuts(Collections.singletonList(shortcutId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the ShortcutInfo argument reaches updateShortcuts and shortcutId is not read. The entry
     * that changes is the one matching the ID built into shortcut.
     */
    public static void updateShortcut(Context context,String shortcutId,ShortcutInfo shortcut) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if(shortcutManager != null) {
            try {
                shortcutManager.updateShortcuts(Collections.singletonList(shortcut));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The target is given as a class-name string, so renaming the splash activity breaks this
     * shortcut without any compile error.
     */
    private static ShortcutInfo createWalkStepShortcut(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.weltario.pedometer.act.SplashActivity");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both shortcuts use the same activity and action, so these extras are the only thing that
        // tells a walk-step launch apart from a clean-ad launch.
        intent.putExtra("index", 0);
        intent.putExtra("shortcut_walk", true);

        Icon iconWithResource = Icon.createWithResource(context, R.drawable.ic_shortcut_walk_step);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, WALK_STEP_SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.shortcut_walk_step_label))
                .setIcon(iconWithResource)
                .setIntent(intent)
                .build();
        return shortcut;
    }

    /**
     * Same intent shape as the walk-step builder, but it carries only the "shortcut_uninstall"
     * extra and no "index".
     */
    private static ShortcutInfo createCleanAdShortcut(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.weltario.pedometer.act.SplashActivity");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("shortcut_uninstall", true);

        Icon iconWithResource = Icon.createWithResource(context, R.drawable.ic_shortcut_clean_ad);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, CLEAN_AD_SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.shortcut_clean_ad_label))
                .setIcon(iconWithResource)
                .setIntent(intent)
                .build();
        return shortcut;
    }
}
