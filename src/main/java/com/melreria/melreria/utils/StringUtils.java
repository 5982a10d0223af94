package com.melreria.melreria.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melreria.melreria.entity.ChinaSchoolBean;
import com.melreria.melreria.ui.callback.Convert;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Text helpers and the school list (assets/china_school.json).
 */
public class StringUtils {

    /**
     * Every school of the list in the app's assets; null when it can't be read.
     */
    public static ArrayList<ChinaSchoolBean> getAllChinaSchool(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("china_school.json"), "UTF-8")) {
            return Convert.fromJson(reader, new TypeToken<ArrayList<ChinaSchoolBean>>() {
            }.getType());
        } catch (IOException e) {
            LogUtils.error("school list: " + e);
            return null;
        }
    }

    /**
     * The schools whose name holds the keyword.
     */
    public static ArrayList<ChinaSchoolBean> filter(ArrayList<ChinaSchoolBean> schools, String keyword) {
        ArrayList<ChinaSchoolBean> found = new ArrayList<>();
        if (schools == null) {
            return found;
        }
        for (ChinaSchoolBean school : schools) {
            if (keyword == null || school.getName().contains(keyword)) {
                found.add(school);
            }
        }
        return found;
    }
}
