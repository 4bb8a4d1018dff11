/*
 * Sets up OneSignal push notifications when the application process starts. It builds a settings
 * object, keeps an earlier builder's display option when that builder asked for carry-over, and
 * installs the new builder globally. It then initialises the library with ids read from the
 * manifest meta-data.
 */
package com.ralmevik.giftbux;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.onesignal.OneSignal;

public class YourAppClass extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder settings  = OneSignal.startInit(this);
        settings.displayOptionCarryOver = false;
        settings.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        settings.unsubscribeWhenNotificationsAreDisabled = true;

        // When the previous builder has the carry-over flag set, its display option replaces the
        // one just chosen.
        OneSignal.Builder previousSettings = OneSignal.initBuilder;
        if (previousSettings.displayOptionCarryOver) {
            settings.displayOption = previousSettings.displayOption;
        }
        OneSignal.initBuilder = settings;

        Context context = settings.context;
        settings.context = null;
        try {
            // ids are read from the manifest meta-data
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // A value longer than four characters loses its first four, so a 10-character value
            // keeps its last 6; shorter or null values pass through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.init(context, senderId, appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



}
