/*
 * Fans package install and removal broadcasts out to listeners kept in one static list shared by
 * the whole process. Listeners register and unregister through the static methods. onReceive calls
 * each one with the bare package name and whether the change was an add.
 */
package com.lanrilin.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared in the manifest for package added and removed. Each change goes to every registered
 * listener.
 */
public class AppPackageChangedReceiver extends BroadcastReceiver {

    private static List<Listener> listeners = new ArrayList<Listener>();

    public static void addListener(Listener listener) {
        // The contains check keeps a listener added twice from being called twice per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts the data URI has the form package:<name>, so the scheme-specific
        // part is the bare name.
        String packageName = intent.getData().getSchemeSpecificPart();
        // Any other action, removal included, reports added as false.
        boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
        // Iterating a copy lets a listener remove itself inside its callback without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onPackageChanged(packageName, added);
        }
    }

    public interface Listener {
        void onPackageChanged(String packageName, boolean added);
    }
}
