/*
 * Reads two parallel string arrays of region names and dialling codes, shows each pair as one list
 * row, and on a tap returns the pair at that position to the caller. The back button only
 * finishes, so no result is set and the caller receives RESULT_CANCELED.
 */
package com.melreria.melreria.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择国家或地区的手机区号. Started for result; a picked row returns RESULT_OK with the extras
 * "code" (digits only, e.g. "86") and "country_or_region".
 */
public class CountryCodeActivity extends BaseActivity {

    /**
     * Index i here and in mCodes describe the same region; mCodes needs at least as many entries,
     * since the loop indexes both arrays by this array's length.
     */
    private String[] mNames;
    private String[] mCodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mNames = getResources().getStringArray(R.array.country_or_region);
        mCodes = getResources().getStringArray(R.array.country_code);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < mNames.length; i++) {
            // A name N with code "86" shows as "N  +86"; the plus exists only in the row text, and
            // the result extra keeps the bare digits.
            rows.add(mNames[i] + "  +" + mCodes[i]);
        }
        ListView listView = findViewById(R.id.lv_country_code);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position equals the array index because the rows were added in array order, with
                // nothing filtered or sorted.
                Intent intent = new Intent();
                intent.putExtra("code", mCodes[position]);
                intent.putExtra("country_or_region", mNames[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDialog() {
    }
}
