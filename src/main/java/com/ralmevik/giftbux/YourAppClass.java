package com.ralmevik.giftbux;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import d.j.g1;

public class YourAppClass extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        g1.f_2 settins  = g1.d(this);
        g1.n_2 notificationVisibility  = g1.n_2.Notification;
        settins.i = false;
        settins.j = notificationVisibility;
        settins.g = true;

        g1.f_2 previousSettings = g1.C;
        if (previousSettings.i) {
            settins.j = previousSettings.j;
        }
        g1.C = settins;

        g1.f_2 currentSettings = g1.C;
        Context context = currentSettings.a;
        currentSettings.a = null;
        try {
            // ids are read from the manifest meta-data
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            g1.l_2 openedHandler = g1.C.b;
            g1.m_2 receivedHandler = g1.C.c;
            g1.a(context, senderId, appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



}
