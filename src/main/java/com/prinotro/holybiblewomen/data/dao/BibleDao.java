/*
 * Wraps an SQLite database holding a bible table of verse rows and a dicionary table of name/text
 * entries. copyDataBase replaces the database file with the asset of the same name, and dbExists
 * checks whether that file opens. The shared dbbibleharpa handle stays null until openDB sets it,
 * and every query and update method uses it. Reads map cursor rows into Bible or Book objects. A
 * chapter's favourite flag is the fav column of its verse 1 row, and per-verse selection is the
 * selecionar column, which selectShared reads back.
 */
package com.prinotro.holybiblewomen.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prinotro.holybiblewomen.data.model.Bible;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.data.model.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BibleDao extends SQLiteOpenHelper {

    /**
     * Passed to the helper and also written into the file by dbExists through setVersion.
     */
    private static final int VERSION = 1;

    /**
     * Serves as the helper's database name, the asset name copyDataBase reads, and the file name
     * dbExists opens.
     */
    private static final String DB_BIBLE = "biblegospel.jpg";

    /**
     * dbExists builds its path from this fixed directory, while copyDataBase asks the context for
     * the database path.
     */
    private static final String DB_PATH = "/data/data/com.prinotro.holybiblewomen/databases/";

    private static final String TB_BIBLE = "bible";

    private static final String TB_DICIONARY = "dicionary";

    /**
     * Methods index this array by position: [1] book, [2] chapter, [4] verse, [5] numverse, [6]
     * fav, [7] selecionar, so reordering it changes every query.
     */
    private static final String[] COL_BIBLE = new String[]{"id", "book", "chapter", "subtitle", "verse", "numverse", "fav", "selecionar"};

    private static final String[] COL_DICIONARY = new String[]{"id", "name", "text"};

    public SQLiteDatabase dbbibleharpa = null;

    /**
     * Used only when the helper creates the schema; the query methods read fav and selecionar as
     * 0/1 flags.
     */
    private static final String CREATE_BIBLE = "create table bible (id integer primary key autoincrement, "
            + "book text,"
            + "chapter int,"
            + "subtitle text,"
            + "verse text,"
            + "numverse text,"
            + "fav integer, "
            + "selecionar integer)";

    private static final String CREATE_DICIONARY = "create table dicionary (id integer primary key autoincrement, "
            + "name text,"
            + "text text)";

    public BibleDao(Context context) {
        super(context, DB_BIBLE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If the first statement throws, the second is skipped and the exception is ignored.
        try {
            db.execSQL(CREATE_BIBLE);
            db.execSQL(CREATE_DICIONARY);
        } catch (SQLiteException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables through the shared dbbibleharpa handle, not through the db argument.
        dbbibleharpa.execSQL("DROP TABLE IF EXISTS bible");
        dbbibleharpa.execSQL("DROP TABLE IF EXISTS dicionary");

    }

    /**
     * Opens the writable database on the first call only; later calls keep the same handle.
     * getWritableDatabase runs onCreate when the file has no schema yet.
     */
    public void openDB() {
        if (dbbibleharpa == null) {
            dbbibleharpa = getWritableDatabase();
        }
    }

    /**
     * Overwrites any existing file at the helper's own database path with the asset bytes, and
     * throws when the copy fails.
     */
    public void copyDataBase(Context ctx) throws IOException {
        // Any existing file is deleted first, so the copy always starts from an empty file.
        String outFileName = ctx.getDatabasePath(DB_BIBLE).getPath();
        File dbFile = new File(outFileName);

        if (dbFile.exists()) {
            dbFile.delete();
        }

        /*  copy db from assets */
        OutputStream myOutput = null;
        try {
            // If the asset cannot be opened, the output file has already been created empty, and
            // the IOException is printed and thrown to the caller.
            myOutput = new FileOutputStream(outFileName);
            InputStream myInput = ctx.getResources().getAssets().open(DB_BIBLE);
            byte[] buffer = new byte[1024];
            int length;

            // The loop ends when read returns -1 at the end of the asset; each chunk of up to 1024
            // bytes is logged with its size and then written.
            while ((length = myInput.read(buffer)) > 0) {
                Log.e("BD", String.valueOf(length));
                myOutput.write(buffer, 0, length);
            }
            myInput.close();
            myOutput.flush();
            myOutput.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Printing and then rethrowing lets the caller handle the failure.
            throw e;
        }
    }

    /**
     * Returns true only if the file at DB_PATH + DB_BIBLE opens read-write; an SQLiteException
     * leaves db null. A successful open also sets the locale, locking and stored version before
     * closing.
     */
    public boolean dbExists() {
        // Verifica se o banco existe
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_BIBLE, null, SQLiteDatabase.OPEN_READWRITE);
            db.setLocale(Locale.getDefault());
            db.setLockingEnabled(true);
            db.setVersion(VERSION);
        } catch (SQLiteException e) {
        }
        if (db != null)
            db.close();

        return db != null;
    }

    /**
     * Returns true when the bible table has no rows and false otherwise; the query fetches every
     * row only to count them.
     */
    public boolean checkAuto() {

        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, null, null, null, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }


    /**
     * Builds a range label from the first and last dicionary names, in cursor order, that start
     * with the prefix. E.g. matches Abel, Adão, Ana give "Abel\t\tà\t\tAna"; a single match leaves
     * name2 empty, giving "Abel\t\tà\t\t". Returns null when nothing matches.
     */
    public String searchLetter(String dicionary) {

        // The prefix gets a trailing "%", so "%" or "_" inside it also act as LIKE wildcards.
        Cursor cursor = dbbibleharpa.query(TB_DICIONARY, COL_DICIONARY, COL_DICIONARY[1] + " LIKE ?", new String[]{dicionary + "%"}, null, null, null, null);
        String name1 = "";
        String name2 = "";
        int count = 0;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                if (count == 0) {
                    name1 = cursor.getString(cursor.getColumnIndex(COL_DICIONARY[1]));
                } else {
                    name2 = cursor.getString(cursor.getColumnIndex(COL_DICIONARY[1]));
                }
                count++;
            }
            cursor.close();
            dicionary = name1 + "\t\tà\t\t" + name2;
        } else {
            cursor.close();
            return null;
        }
        return dicionary;
    }

    /**
     * Maps each prefix match to a Book, with the name in book and the trimmed text in cap. Returns
     * null, not an empty list, when nothing matches.
     */
    public List<Book> searchDicionaryLetter(String dicionary) {

        Cursor cursor = dbbibleharpa.query(TB_DICIONARY, COL_DICIONARY, COL_DICIONARY[1] + " LIKE ?", new String[]{dicionary + "%"}, null, null, null, null);

        if (cursor.getCount() > 0) {
            List<Book> book = new ArrayList<>();
            while (cursor.moveToNext()) {
                Book book1 = new Book();
                book1.setBook(cursor.getString(cursor.getColumnIndex(COL_DICIONARY[1])));
                book1.setCap(cursor.getString(cursor.getColumnIndex(COL_DICIONARY[2])).trim());
                book.add(book1);
            }
            cursor.close();
            return book;
        } else {
            cursor.close();
            return null;
        }
    }

    public List<Book> favoriteBible() {

        // Only verse 1 rows with fav = 1 are read, so a chapter shows up once for each such row it
        // has. Returns null when there are none.
        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, COL_BIBLE[6] + "= 1 and " + COL_BIBLE[5] + "= 1", null, null, null, null, null);

        if (cursor.getCount() > 0) {
            List<Book> book = new ArrayList<>();

            while (cursor.moveToNext()) {
                String bookName = cursor.getString(cursor.getColumnIndex(COL_BIBLE[1]));
                int chapter = cursor.getInt(cursor.getColumnIndex(COL_BIBLE[2]));
                // Passes the book name, an empty string and the chapter number converted to a
                // string.
                Book book1 = new Book(bookName, "", String.valueOf(chapter));
                book.add(book1);
            }
            cursor.close();

            return book;
        } else {
            cursor.close();
            return null;
        }
    }

    public List<Book> searchLike(String search) {

        // LIKE ignores case for ASCII letters, but the later replace only uppercases text in the
        // exact case of search. For example, "deus" matches "Deus" but leaves it as it is.
        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, COL_BIBLE[4] + " LIKE ?", new String[]{"%" + search + "%"}, null, null, null, null);

        if (cursor.getCount() > 0) {
            List<Book> book = new ArrayList<>();

            while (cursor.moveToNext()) {
                Book book1 = new Book();
                // The search term is replaced as plain text, so "(" or "." match only themselves.
                book1.setBook(cursor.getString(cursor.getColumnIndex(COL_BIBLE[4])).replace(search, search.toUpperCase()));
                String bookName = cursor.getString(cursor.getColumnIndex(COL_BIBLE[1]));
                int chapter = cursor.getInt(cursor.getColumnIndex(COL_BIBLE[2]));
                int verso = cursor.getInt(cursor.getColumnIndex(COL_BIBLE[5]));
                // For book Rute, chapter 2, verse 4, cap is "Rute - 2 : 4" and adv is "Rute-2".
                book1.setCap(bookName + " - " + chapter + " : " + verso);
                book1.setAdv(bookName + "-" + chapter);
                book.add(book1);
            }
            cursor.close();

            return book;
        } else {
            cursor.close();
            // Unlike the other finders, this one returns an empty list when nothing matches.
            return new ArrayList<Book>();
        }
    }

    /**
     * Returns every row of one chapter as a Bible with all eight columns filled, or null when the
     * chapter has no rows.
     */
    public List<Bible> selectLetter(String books, int chapter) {

        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, COL_BIBLE[1] + " ='" + books + "'" + " and " + COL_BIBLE[2] + " = " + chapter, null, null, null, null, null);

        if (cursor.getCount() > 0) {
            List<Bible> bible = new ArrayList<Bible>();
            while (cursor.moveToNext()) {
                Bible bible1 = new Bible();
                bible1.setId(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[0])));
                bible1.setBook(cursor.getString(cursor.getColumnIndex(COL_BIBLE[1])));
                bible1.setChapter(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[2])));
                bible1.setSubtitle(cursor.getString(cursor.getColumnIndex(COL_BIBLE[3])));
                bible1.setVerse(cursor.getString(cursor.getColumnIndex(COL_BIBLE[4])));
                bible1.setNumverse(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[5])));
                bible1.setFav(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[6])));
                bible1.setSelecionar(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[7])));
                bible.add(bible1);
            }
            cursor.close();
            return bible;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Writes fav to the chapter's verse 1 row only; this is the flag favoriteBible and
     * checkFavorite read.
     */
    public long updateFavorite(String book, int chapter, int fav) {
        ContentValues values = new ContentValues();
        values.put(COL_BIBLE[6], fav);

        // Returns the number of rows changed; 0 means no verse 1 row matched that book and
        // chapter.
        return dbbibleharpa.update(TB_BIBLE, values, COL_BIBLE[1] + "= '" + book + "'" + " and " + COL_BIBLE[2] + " = " + chapter + " and " + COL_BIBLE[5] + " = 1", null);
    }

    /**
     * True if any row of the chapter has fav = 1. The loop repeats the SQL filter, so the first
     * row it reads already decides the result.
     */
    public boolean checkFavorite(String book, int chapter) {

        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, COL_BIBLE[1] + " ='" + book + "' " + " and " + COL_BIBLE[2] + " = " + chapter + " and " + COL_BIBLE[6] + " = 1", null, null, null, null, null);
        boolean value = false;

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int fav = cursor.getInt(cursor.getColumnIndex(COL_BIBLE[6]));
                if (fav == 1) {
                    value = true;
                    break;
                }
            }
        }
        cursor.close();
        return value;
    }

    /**
     * Writes the Bible's selecionar value to the row with its id. Because id is the primary key,
     * the returned count is 0 or 1.
     */
    public int updateSelect(Bible table) {

        ContentValues values = new ContentValues();
        values.put(COL_BIBLE[7], table.getSelecionar());

        return dbbibleharpa.update(TB_BIBLE, values, COL_BIBLE[0] + " = " + table.getId(), null);
    }

    /**
     * Maps rows the same way as selectLetter, but keeps only rows whose selecionar is 1, such as
     * those set to 1 through updateSelect. It logs each verse text and returns null when no row is
     * selected.
     */
    public List<Bible> selectShared(String books, int chapter) {

        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE, COL_BIBLE[1] + " ='" + books + "'" + " and " + COL_BIBLE[2] + " = " + chapter + " and " + COL_BIBLE[7] + " = 1", null, null, null, null, null);

        if (cursor.getCount() > 0) {
            List<Bible> bible = new ArrayList<Bible>();
            while (cursor.moveToNext()) {
                Bible bible1 = new Bible();
                bible1.setId(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[0])));
                bible1.setBook(cursor.getString(cursor.getColumnIndex(COL_BIBLE[1])));
                bible1.setChapter(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[2])));
                bible1.setSubtitle(cursor.getString(cursor.getColumnIndex(COL_BIBLE[3])));
                bible1.setVerse(cursor.getString(cursor.getColumnIndex(COL_BIBLE[4])));
                bible1.setNumverse(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[5])));
                bible1.setFav(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[6])));
                bible1.setSelecionar(cursor.getInt(cursor.getColumnIndex(COL_BIBLE[7])));
                String top = bible1.getVerse();
                Log.e("Letter", top);
                bible.add(bible1);
            }
            cursor.close();
            return bible;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Joins the verse text of every row in the reading's book and chapter whose numverse passes
     * both the >= begVes and <= endVes conditions. Each text is followed by a newline, and the
     * result is "" when no row matches.
     */
    public String resultQuiz(Question question) {
        Cursor cursor = dbbibleharpa.query(TB_BIBLE, COL_BIBLE,
                COL_BIBLE[1] + " ='" + question.getReading().getBook() + "'"
                        + " and "
                        + COL_BIBLE[2] + " = " + question.getReading().getChapter()
                        + " and "
                        + COL_BIBLE[5] + " >= " + question.getReading().getBegVes()
                        + " and "
                        + COL_BIBLE[5] + " <= " + question.getReading().getEndVes(), null, null, null, null);

        String resultado = "";

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                resultado += cursor.getString(cursor.getColumnIndex(COL_BIBLE[4])) + "\n";
            }
        }
        cursor.close();
        return resultado;
    }
}
