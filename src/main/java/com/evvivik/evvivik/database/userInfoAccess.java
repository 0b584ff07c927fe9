/*
 * Stores and reads articles and sub-category entries in the local SQLite database obtained from
 * DbHandler, and clears the article, event, upcoming-event and category tables. Each method gets
 * the database from DbHandler.getInstance, runs one bulk insert, full-table read or DELETE, and
 * closes the database in a finally block. As a result, calls need no set order and share no state
 * beyond the database itself. Reads walk a cursor from the first row to the last and copy columns
 * into new ArticlesPojo or SubCategoryPojo objects. Exceptions are caught inside each method, so
 * callers never see one; reads return whatever rows were gathered before the failure.
 */
package com.evvivik.evvivik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.SubCategoryPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three userInfoDeo operations and adds category, event and filtered-read methods
 * that callers can reach only through this concrete type.
 */
public class userInfoAccess implements userInfoDeo {

    public userInfoAccess() {

    }

    /**
     * Writes one article row per list item, mapping each getter to its DbHandler column. No
     * transaction wraps the loop, so each insert commits on its own. If an exception occurs
     * midway, earlier rows stay and the rest are skipped. An empty list inserts nothing, and a
     * null list throws inside the try and is caught.
     */
    public void insertUserInfo(List<ArticlesPojo> newListData, Context context) {

        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            for (ArticlesPojo newsListDataInfo : newListData) {


                ContentValues values = new ContentValues();

                values.put(DbHandler.COL_ARTICLE_ARTICLES_NAME, newsListDataInfo.getNameofarticale());
                values.put(DbHandler.COL_ARTICLE_ARTICLE_IMAGE, newsListDataInfo.getImagename());
                values.put(DbHandler.COL_ARTICLE_PUBLISHED_DATE, newsListDataInfo.getDate());
                values.put(DbHandler.COL_ARTICLE_TAG, newsListDataInfo.getTagname());
                values.put(DbHandler.COL_ARTICLE_DESCRIPTION, newsListDataInfo.getDescription());
                values.put(DbHandler.COL_ARTICLE_CITY_NAME, newsListDataInfo.getCityName());
                values.put(DbHandler.COL_ARTICLE_AREA_NAME, newsListDataInfo.getPlace());
                values.put(DbHandler.COL_ARTICLE_LATITUDE, newsListDataInfo.getLatitude());
                values.put(DbHandler.COL_ARTICLE_LONGITUDE, newsListDataInfo.getLongitude());
                values.put(DbHandler.COL_ARTICLE_BLURB, newsListDataInfo.getBlurb());
                values.put(DbHandler.COL_ARTICLE_CATEGORY_NAME, newsListDataInfo.getCategoryName());
                values.put(DbHandler.COL_ARTICLE_ID, newsListDataInfo.getArticaleId());
                values.put(DbHandler.COL_ARTICLE_BOOKMARKED, newsListDataInfo.getBookmarked());
                values.put(DbHandler.COL_ARTICLE_LIKED, newsListDataInfo.getLikedOrNot());
                values.put(DbHandler.COL_ARTICLE_CROPED_IMAGE, newsListDataInfo.getCropedImagePath());

                // SQLiteDatabase.insert reports a rejected row by returning -1 rather than
                // throwing, so that row is left out and the loop goes on to the next item.
                db.insert(DbHandler.TABLE_ARTICLE, null, values);
            }

        } catch (Exception e) {
        } finally {
            db.close();
        }


    }


    /**
     * Returns every article row in table order. The bookmark, like and cropped-image columns are
     * not copied here, unlike in readByCategoryName. An empty table gives an empty list; on an
     * exception the message is printed and the rows built so far are returned.
     */
    public List<ArticlesPojo> readUserInfo(Context context) {
        List<ArticlesPojo> userInfoData = new ArrayList<ArticlesPojo>();
        SQLiteDatabase db = DbHandler.getInstance(context).getReadableDatabase();
        // Selecting all columns and looking each one up by name through getColumnIndex keeps the
        // reads below independent of the table's column order.
        String query = "SELECT * FROM " + DbHandler.TABLE_ARTICLE;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);

            // moveToFirst is false for an empty result, which skips the do-while entirely; the do
            // form reads the first row before the first moveToNext.
            if (cursor.moveToFirst()) {
                do {
                    ArticlesPojo newListInfo = new ArticlesPojo();

                    {

                        // getColumnIndex returns -1 for a column the result lacks, and
                        // getString(-1) throws, which ends the read at this row with the earlier
                        // rows kept.
                        newListInfo.setTagname(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_TAG)));
                        newListInfo.setNameofarticale(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ARTICLES_NAME)));
                        newListInfo.setDate(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_PUBLISHED_DATE)));
                        newListInfo.setCityName(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CITY_NAME)));
                        newListInfo.setDescription(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_DESCRIPTION)));
                        newListInfo.setImagename(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ARTICLE_IMAGE)));
                        newListInfo.setPlace(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_AREA_NAME)));

                        newListInfo.setLatitude(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_LATITUDE)));
                        newListInfo.setLongitude(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_LONGITUDE)));
                        newListInfo.setBlurb(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_BLURB)));
                        newListInfo.setCategoryName(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CATEGORY_NAME)));
                        newListInfo.setArticaleId(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ID)));
                        Log.d("ggg", "" + newListInfo.getArticaleId());



                        userInfoData.add(newListInfo);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            // cursor stays null if rawQuery threw, so it is closed only when it was created.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return userInfoData;
    }

    /**
     * Removes all article rows; deleteArticles runs the same statement.
     */
    public void deleteUserInfo(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_ARTICLE);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    /**
     * Clears the upcoming-event table; deleteUpcommingEvents runs the same statement.
     */
    public void deleteUpcomingEvents(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_UPCOMMING_EVENT);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public void deleteArticles(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_ARTICLE);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    /**
     * Clears the event table; as with the other deletes, a failure is caught and the table may be
     * left unchanged.
     */
    public void deleteEvents(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_EVENT);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    /**
     * Deletes only the article rows whose category column equals categoryName. Under SQLite's
     * default binary collation the match is case-sensitive, so "News" leaves "news" rows in place.
     * A null categoryName matches no row, since = NULL is never true.
     */
    public void deleteUserInfoCategoryName(Context context, String categoryName) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            Log.d("DbHandler", "DbHandler.COL_ARTICLE_CATEGORY_NAME" + DbHandler.COL_ARTICLE_CATEGORY_NAME);
            // category name is bound as an argument, not concatenated into the SQL
            db.execSQL("DELETE FROM " + DbHandler.TABLE_ARTICLE + " WHERE " + DbHandler.COL_ARTICLE_CATEGORY_NAME + "=?" + ";",
                    new Object[]{categoryName});
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }


    /**
     * Reads the whole article table and keeps, in Java, the rows whose category equals
     * categoryName with a case-sensitive match. For example, with "Sports" a row holding "Sports"
     * is kept and one holding "sports" is skipped. Unlike readUserInfo, it also fills the cropped
     * image, bookmark and like fields.
     */
    public List<ArticlesPojo> readByCategoryName(Context context, String categoryName) {


        List<ArticlesPojo> userInfoData = new ArrayList<ArticlesPojo>();
        SQLiteDatabase db = DbHandler.getInstance(context).getReadableDatabase();
        Log.d("categoryName11", "categoryName" + categoryName);
        String query = "SELECT * FROM " + DbHandler.TABLE_ARTICLE;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    ArticlesPojo newListInfo = new ArticlesPojo();

                    String category_name = cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CATEGORY_NAME));
                    // A null stored category throws and ends the scan, and the rows collected
                    // before it are returned.
                    if (category_name.equals(categoryName)) {
                        newListInfo.setTagname(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_TAG)));
                        newListInfo.setNameofarticale(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ARTICLES_NAME)));
                        newListInfo.setDate(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_PUBLISHED_DATE)));
                        newListInfo.setCityName(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CITY_NAME)));
                        newListInfo.setDescription(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_DESCRIPTION)));
                        newListInfo.setImagename(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ARTICLE_IMAGE)));
                        newListInfo.setPlace(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_AREA_NAME)));
                        newListInfo.setLatitude(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_LATITUDE)));
                        newListInfo.setLongitude(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_LONGITUDE)));
                        newListInfo.setBlurb(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_BLURB)));
                        newListInfo.setCategoryName(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CATEGORY_NAME)));
                        newListInfo.setCropedImagePath(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_CROPED_IMAGE)));
                        Log.d("bbb", "" + cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ID)));

                        newListInfo.setArticaleId(cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_ID)));

                        Log.d("isbook", "" + cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_BOOKMARKED)));
                        // A stored "1" sets bookmarked to true, and any other text such as "0"
                        // sets it to false. A null value throws and ends the scan, just as a null
                        // category does.
                        String check = cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_BOOKMARKED));

                        if (check.equalsIgnoreCase("1")) {
                            Log.d("isbook", "comminginsidetrue");
                            Log.d("check123", "check  " + check);
                            newListInfo.setBookmarked(true);
                        } else {
                            Log.d("isbook", "comminginsidefalse");
                            Log.d("notcheck123", "check  " + check);
                            newListInfo.setBookmarked(false);
                        }

                        // Liked follows the same rule: only "1" gives true.
                        String check1 = cursor.getString(cursor.getColumnIndex(DbHandler.COL_ARTICLE_LIKED));
                        if (check1.equalsIgnoreCase("1")) {
                            newListInfo.setLikedOrNot(true);
                        } else {
                            newListInfo.setLikedOrNot(false);
                        }
                        userInfoData.add(newListInfo);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return userInfoData;

    }

    /**
     * Inserts one category row per item with its name and id, with the same per-row commit and
     * error handling as insertUserInfo.
     */
    public void insertCategoryName(List<SubCategoryPojo> subcategoryData, Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();

        try {
            for (SubCategoryPojo subcategory : subcategoryData) {
                ContentValues values = new ContentValues();
                values.put(DbHandler.COL_CATEGORY_NAME, subcategory.getSubCategory());
                values.put(DbHandler.COL_CATEGORY_ID, subcategory.getSubCategoryId());
                db.insert(DbHandler.TABLE_CATEGORY, null, values);
            }
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    /**
     * Returns every category row as a SubCategoryPojo holding a name and an id. An empty table
     * yields an empty list; on an exception the message is printed and the rows read so far are
     * returned.
     */
    public List<SubCategoryPojo> readCategoryName(Context context) {
        List<SubCategoryPojo> subCategoryPojos = new ArrayList<>();
        SQLiteDatabase db = DbHandler.getInstance(context).getReadableDatabase();
        String query = "SELECT * FROM " + DbHandler.TABLE_CATEGORY;
        try {
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    SubCategoryPojo subCategoryPojo = new SubCategoryPojo();
                    subCategoryPojo.setSubCategory(cursor.getString(cursor.getColumnIndex(DbHandler.COL_CATEGORY_NAME)));
                    subCategoryPojo.setSubCategoryId(cursor.getString(cursor.getColumnIndex(DbHandler.COL_CATEGORY_ID)));
                    subCategoryPojos.add(subCategoryPojo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return subCategoryPojos;

    }

    /**
     * Clears the category table, so a later insertCategoryName starts from no rows.
     */
    public void deletedTable(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_CATEGORY);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    /**
     * Runs the same DELETE as deleteUpcomingEvents.
     */
    public void deleteUpcommingEvents(Context context) {
        SQLiteDatabase db = DbHandler.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM " + DbHandler.TABLE_UPCOMMING_EVENT);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }
}
