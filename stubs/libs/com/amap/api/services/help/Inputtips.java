package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's Inputtips: suggests places from the stand-in's fixed list (Places) whose
 * name, address or type contains the typed text, those in the query's city first, at most ten.
 * requestInputtipsAsyn posts them to the listener on the main thread with code 1000, or an empty
 * list with code 1901 (invalid parameter) when the text is empty.
 */
public class Inputtips {

    private static final int MAX_TIPS = 10;
    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        final int code;
        if (query == null || query.keyword == null || query.keyword.trim().isEmpty()) {
            code = CODE_INVALID_PARAMETER;
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            List<PoiItem> places = new ArrayList<>(Places.find(query.keyword, "", query.city, null, 0, false));
            List<PoiItem> elsewhere = Places.find(query.keyword, "", "", null, 0, false);
            elsewhere.removeAll(places);
            places.addAll(elsewhere);
            for (PoiItem place : places.subList(0, Math.min(MAX_TIPS, places.size()))) {
                tips.add(new Tip(place.getTitle()));
            }
        }
        final InputtipsListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetInputtips(tips, code);
                }
            }
        });
    }

    /** Gets the suggestions of requestInputtipsAsyn. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
