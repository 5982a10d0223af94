package com.melreria.melreria.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melreria.melreria.entity.ChinaSchoolBean;
import com.melreria.melreria.ui.callback.Convert;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Text helpers: money in fen as yuan, ID numbers, file-name times, the digits to read aloud, and
 * the school list (assets/china_school.json).
 */
public class StringUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * An amount in fen as yuan with two decimals: 1250 -> "12.50".
     */
    public static String txfloat(int fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }

    /**
     * An 18-character mainland ID number whose last character is its check digit.
     */
    public static boolean isRealIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    /**
     * The time now as yyyyMMddHHmmss, for file names.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * Four random digits, 0 to 9, for the video check to read aloud.
     */
    public static List<Integer> getRandomNumber() {
        Random random = new Random();
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            numbers.add(random.nextInt(10));
        }
        return numbers;
    }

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
