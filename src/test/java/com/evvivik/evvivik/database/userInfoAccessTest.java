/*
 * Robolectric tests for local category storage. userInfoAccess writes a list of SubCategoryPojo,
 * reads it back in order, and empties the table. After its database file is deleted,
 * DbHandler.createDataBase must recreate it at the app's database path with the category table.
 */
package com.evvivik.evvivik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvivik.evvivik.pojo.SubCategoryPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class userInfoAccessTest {

    /**
     * Builds a category holding only an id and a name; the id may be null.
     */
    private SubCategoryPojo category(String id, String name) {
        SubCategoryPojo pojo = new SubCategoryPojo();
        pojo.setSubCategoryId(id);
        pojo.setSubCategory(name);
        return pojo;
    }

    @Test
    public void categoryTableStoresAndReadsBackWhatItWasGiven() {
        userInfoAccess access = new userInfoAccess();
        List<SubCategoryPojo> categories = new ArrayList<SubCategoryPojo>();
        // The first category has a null id, and only its name is checked on read, so a null id
        // must not stop the insert.
        categories.add(category(null, "HOME"));
        categories.add(category("c1", "RESTAURANTS"));
        access.insertCategoryName(categories, RuntimeEnvironment.getApplication());

        List<SubCategoryPojo> read = access.readCategoryName(RuntimeEnvironment.getApplication());
        // Rows come back in insert order: HOME at 0, then c1 with RESTAURANTS at 1.
        assertEquals(2, read.size());
        assertEquals("HOME", read.get(0).getSubCategory());
        assertEquals("c1", read.get(1).getSubCategoryId());
        assertEquals("RESTAURANTS", read.get(1).getSubCategory());

        // After deletedTable, a read returns an empty list rather than null.
        access.deletedTable(RuntimeEnvironment.getApplication());
        assertEquals(0, access.readCategoryName(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void createDataBaseOnAFirstRunOpensTheHelpersFileWithItsTables() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DbHandler handler = new DbHandler(app);
        // Closing the helper and deleting WHATSUPBANGALORE makes createDataBase run as on a first
        // install.
        handler.close();
        app.deleteDatabase("WHATSUPBANGALORE");

        handler.createDataBase();
        // DBPATHMAIN is a static that must end up holding the app's database path for
        // WHATSUPBANGALORE.
        assertEquals(app.getDatabasePath("WHATSUPBANGALORE").getPath(), DbHandler.DBPATHMAIN);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DbHandler.DBPATHMAIN, null, SQLiteDatabase.OPEN_READONLY);
        // sqlite_master is queried with a bound name, and exactly one row means the category table
        // exists.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE name=?", new String[]{DbHandler.TABLE_CATEGORY});
        assertEquals(1, tables.getCount());
        tables.close();
        db.close();
    }
}
