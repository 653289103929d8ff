package com.jalvolin.rootchecker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the table config, whose row idconfig '1' keeps in its second column, policy, whether the
 * privacy policy was accepted.
 */
public class DBApp extends SQLiteOpenHelper {

    public DBApp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE config (idconfig INTEGER PRIMARY KEY, policy TEXT)");
        db.execSQL("INSERT INTO config (idconfig, policy) VALUES (?, ?)", new Object[] {1, "false"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
