// Stand-in for LitePal (not served): the entry points of the ORM over Android's SQLite. The
// database name and version come from assets/litepal.xml, read when the database is first opened;
// each model's table is made from its fields the first time the model is used (see DataSupport).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.exceptions.DataSupportException;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class LitePal {

    private static Context sContext;
    private static String sDbName;
    private static int sVersion;
    private static String sAesKey;
    private static SQLiteOpenHelper sHelper;
    /** Tables already made in the open database. */
    private static final Set<String> sTables = new HashSet<>();

    /** A new application (the host starts one per run) gets its own database. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) close();
        sContext = app;
    }

    /** Key for fields stored encrypted; none of the models marks a field so. */
    public static void aesKey(String key) {
        sAesKey = key;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new DataSupportException("LitePal.initialize(Context) was not called");
        }
        if (sHelper == null) {
            readConfig();
            sHelper = new SQLiteOpenHelper(sContext, sDbName + ".db", null, sVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** Closes and deletes the named database; the next access makes a new one. */
    public static synchronized boolean deleteDatabase(String dbName) {
        close();
        return sContext != null && sContext.deleteDatabase(dbName + ".db");
    }

    /** Goes back to the database litepal.xml names. */
    public static synchronized void useDefault() {
        close();
    }

    /** Marks a table as made; false when it already was. */
    public static synchronized boolean markTable(String table) {
        return sTables.add(table.toLowerCase());
    }

    private static void close() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sTables.clear();
    }

    private static void readConfig() {
        sDbName = null;
        sVersion = 1;
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName())) {
                    sDbName = value;
                } else if ("version".equals(parser.getName())) {
                    sVersion = Integer.parseInt(value.trim());
                }
            }
        } catch (Exception e) {
            throw new DataSupportException("cannot read assets/litepal.xml: " + e, e);
        }
        if (sDbName == null || sDbName.isEmpty()) {
            throw new DataSupportException("litepal.xml names no dbname");
        }
        if (sDbName.endsWith(".db")) {
            sDbName = sDbName.substring(0, sDbName.length() - 3);
        }
    }
}
