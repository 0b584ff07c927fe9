/*
 * Declares three article storage operations, each given a Context: insert a list, read all rows,
 * delete all rows.
 */
package com.evvivik.evvivik.database;

import android.content.Context;

import com.evvivik.evvivik.pojo.ArticlesPojo;

import java.util.List;

public interface userInfoDeo {

    public void insertUserInfo(List<ArticlesPojo> mData, Context c);
    public List<ArticlesPojo> readUserInfo(Context context);
    public void deleteUserInfo(Context context);
}
