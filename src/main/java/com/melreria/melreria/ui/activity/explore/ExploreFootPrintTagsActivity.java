/*
 * Loads up to 100 footprint titles for the user id given in the intent and shows each non-empty
 * title as a tag in a flow layout. initView reads the id, initData sends a single request, and the
 * reply builds the tag adapter. The back view closes the screen.
 */
package com.melreria.melreria.ui.activity.explore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.activity.explore.bean.FootPrintDataBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExploreFootPrintTagsActivity extends BaseActivity {

    /**
     * Intent key for the user id whose footprint titles are loaded.
     */
    public final static String EXTRA_USER_ID = "userId";

    @BindView(R.id.tags_laypout)
    TagFlowLayout tagsLaypout;


    private int mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_foot_print_tags;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Stays -1 if the extra is missing, and is sent to the server unchanged as "id".
        mUserId = intent.getIntExtra(EXTRA_USER_ID,-1);
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void initData() {
        // Fetches a single page: offset 0 and at most 100 entries, with no further paging.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("offset", 0);
        hashMap.put("count", 100);

        hashMap.put("id", mUserId);
        OkUtil.postRequest("https://app.example/v2/home/activityPug", "getFootTags",
                hashMap, new JsonCallback<FootPrintDataBean>() {
                    @Override
                    public void onSuccess(Response<FootPrintDataBean> response) {
                        if (response == null) {
                            return;
                        }
                        FootPrintDataBean exploreDetailBean = response.body();
                        if (exploreDetailBean == null) {
                            return;
                        }

                        ArrayList<String> arrayList = new ArrayList<>();

                        // If data is null, a "no data" toast is shown and the empty list still
                        // replaces the tags. Entries with an empty or null title are skipped.
                        List<FootPrintDataBean.DataBean> dataBeans = exploreDetailBean.getData();
                        if (dataBeans != null) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                FootPrintDataBean.DataBean dataBean = dataBeans.get(i);
                                String name = dataBean.getTitle();
                                if (TextUtils.isEmpty(name)) {
                                    continue;
                                }
                                arrayList.add(name);
                            }
                        }else{
                            Toast.makeText(mContext,"暂无数据",Toast.LENGTH_SHORT).show();
                        }

                        // Reached whether or not data was null, so the layout always gets a fresh
                        // adapter.
                        showTagsLayout(arrayList);
                    }
                });
    }

    /**
     * Each tag's view is inflated from explore_foot_print_tags_item and labelled with the tag
     * text.
     */
    private void showTagsLayout(List<String> mTagList2) {
        tagsLaypout.setAdapter(new TagAdapter<String>(mTagList2) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // The parent is passed so the layout params apply, and attachToRoot is false
                // because TagFlowLayout adds the returned view itself.
                View inflateView = LayoutInflater.from(mContext).inflate(R.layout.explore_foot_print_tags_item, tagsLaypout, false);
                TextView textView = (TextView) inflateView.findViewById(R.id.tv_name);
                textView.setText(o);
                return inflateView;
            }
        });

    }


    /**
     * Wired to the back view by the generated binding class, and just closes the screen.
     */
    @OnClick(R.id.back)
    protected void tv_activity_close() {
        finish();
    }

}
