/*
 * Stand-in for RePlugin's plug-in library: a plug-in's query goes to the host's content resolver.
 */
package com.qihoo360.replugin.loader.p;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qihoo360.replugin.RePlugin;

public class PluginProviderClient {

    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return RePlugin.getHostContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
