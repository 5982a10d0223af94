/*
 * Shows the tag list passed in the intent and lets the signed-in user edit it. In edit mode, which
 * applies only when the intent's user id matches UserDataModel's userId, tapping a tag removes it
 * and the save button is shown. Saving posts the id and remaining tags; on code 0 the screen
 * finishes with RESULT_OK, and back finishes with RESULT_CANCELED. The tag layout is rebuilt after
 * each removal.
 */
package com.melreria.melreria.ui.activity.explore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.BarrageData;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.explore.bean.SaveTagsBean;
import com.melreria.melreria.ui.activity.explore.bean.TagResponselBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.vondear.rxtool.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class ExploreTagsActivity extends BaseActivity {

    public final static String EXTRA_USER_ID = "userId";
    /**
     * The extra must be a Serializable ArrayList of strings, because initView casts it to that
     * type.
     */
    public final static String EXTRA_TAG_LIST = "tagList";
    private static final String TAG = "ExploreTagsActivity";

    private BarrageAdapter<BarrageData> mAdapter;
    private int mUserId;

    @BindView(R.id.back)
    IconFontTextView back;

    @BindView(R.id.tv_save)
    TextView saveTV;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    @BindView(R.id.tags_laypout)
    TagFlowLayout tagsLaypout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    private int mIs_attention;

    private ArrayList<String> mTagList = new ArrayList<>();
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_tags;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Stays -1 if the extra is missing. Edit mode then applies only if the signed-in userId is
        // also -1.
        mUserId = intent.getIntExtra(EXTRA_USER_ID, -1);
        mTagList = (ArrayList<String>) intent.getSerializableExtra(EXTRA_TAG_LIST);
        // isEdit is set here, before the first adapter is built, because getView reads it to show
        // or hide the delete icon.
        if (mUserId == UserDataModel.getInstance().userId) {
            isEdit = true;
            saveTV.setVisibility(View.VISIBLE);
        } else {
            saveTV.setVisibility(View.GONE);
            isEdit = false;
        }

        // With a null or empty list, no adapter is set, so the layout shows nothing.
        if (mTagList == null || mTagList.size() <= 0) {

        } else {
            showTagsLayout();
        }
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

    }

    /**
     * A new adapter is created over mTagList on each call, so the positions captured in the click
     * handlers always match the current list.
     */
    private void showTagsLayout() {
        tagsLaypout.setAdapter(new TagAdapter<String>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View inflateView = LayoutInflater.from(mContext).inflate(R.layout.explore_tags_item2, tagsLaypout, false);
                TextView textView = (TextView) inflateView.findViewById(R.id.tv_name);
                ImageView iv_del = (ImageView) inflateView.findViewById(R.id.iv_del);

                if (isEdit) {
                    iv_del.setVisibility(View.VISIBLE);
                    inflateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by index, not by value. With tags [a, b, c], tapping b
                            // removes index 1, leaving [a, c], and the rebuild gives c position 1.
                            // Without the rebuild, older handlers would keep stale positions.
                            mTagList.remove(position);
                            showTagsLayout();
                        }
                    });
                } else {
                    iv_del.setVisibility(View.GONE);
                }

                textView.setText(o);
                return inflateView;
            }
        });
    }


    @OnClick(R.id.back)
    protected void tv_activity_close() {
        // Returns the original intent with RESULT_CANCELED, so the caller can tell that nothing
        // was saved.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Sends whatever mTagList holds after any deletions, together with the page's user id.
        SaveTagsBean saveTagsBean = new SaveTagsBean();
        saveTagsBean.setId(mUserId);
        saveTagsBean.setContents(mTagList);
        saveTags(saveTagsBean);
    }
    private void saveTags(SaveTagsBean saveTagsBean) {
        OkUtil.postRequest("https://app.example/v2/user/tags","saveTags", saveTagsBean, new JsonCallback<TagResponselBean>() {
            @Override
            public void onSuccess(Response<TagResponselBean> response) {
                if (response == null) {
                    return;
                }
                TagResponselBean tagResponselBean = response.body();
                if (tagResponselBean == null) {
                    return;
                }
                //处理请求到的数据信息
                int code = tagResponselBean.getCode();
                // Only code 0 finishes with RESULT_OK. Any other code shows a failure toast and
                // leaves the screen open for another try.
                if (code == 0) {
                    RxToast.showToast("保存成功");
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    RxToast.showToast("保存失败");
                }

            }
        });
    }
}
