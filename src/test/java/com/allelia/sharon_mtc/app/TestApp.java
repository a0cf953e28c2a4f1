package com.allelia.sharon_mtc.app;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Robolectric leaves out: each start of the app is a new process, whose
 * libraries hold no singletons yet (Robolectric keeps them from test to test), and Android creates
 * the content providers of the manifest (Picasso's, for Picasso.get()) before the application
 * starts. Robolectric uses this class in place of App by its name.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        try {
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class), info.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
