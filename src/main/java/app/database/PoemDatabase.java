/*
 * Makes sure a SQLite copy of the bundled poems database exists in the app's databases directory,
 * then opens it for reading and writing. The constructor probes the file with a read-only open,
 * copies the raw resource over if that open fails, and then opens the file read-write. Each caller
 * owns the opened handle and closes it after its queries.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.qjjjymnf.njeupu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PoemDatabase {
    /**
     * Read-write handle opened by the constructor; the fragments shown close it themselves once
     * their rows are read.
     */
    public SQLiteDatabase database;
    public static String packageName = "com.qjjjymnf.njeupu";
    public static String databasePath = "/data/data/" + packageName + "/databases/";

    public PoemDatabase(Context context) {
        boolean dbExist = false;
        SQLiteDatabase db_check = null;
        try {
            String myPath = databasePath + "tangpoems";
            // Any failure to open, such as a missing file, is caught and treated as the database
            // not being copied yet.
            db_check = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
            dbExist = true;
        } catch (Exception e) {
            // the database has not been copied yet
        } finally {
            if (db_check != null)
                db_check.close();

        }
        if (!dbExist) {
            try {
                copyDatabase(context);
            } catch (Exception e) {
                // A failed copy ends construction with an Error, so no instance is returned
                // without its database file.
                throw new Error("Error copying database");
            }
        }
        database = SQLiteDatabase.openDatabase(databasePath + "tangpoems", null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void copyDatabase(Context context) throws IOException {
        InputStream mInput = null;
        FileOutputStream mOutput = null;
        String outFileName = databasePath + "tangpoems";
        File f = new File(databasePath);
        if (!f.exists()) {
            // mkdir creates only the last directory level, so the package directory above it must
            // already exist.
            f.mkdir();
        }
        try {
            mOutput = new FileOutputStream(outFileName);
            mInput = context.getResources().openRawResource(R.raw.poems);

            // Copies in 8 KB chunks: a 20000-byte resource is written as 8192, 8192 and 3616
            // bytes, and read then returns -1, which ends the loop.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = mInput.read(buffer)) > 0) {
                mOutput.write(buffer, 0, length);
                mOutput.flush();
            }
        } catch (Exception ex) {
            // A partial file would pass the read-only probe on the next start, so it goes.
            new File(outFileName).delete();
            throw ex;
        } finally {
            if (mInput != null)
                mInput.close();
            if (mOutput != null)
                mOutput.close();
        }
    }

}
