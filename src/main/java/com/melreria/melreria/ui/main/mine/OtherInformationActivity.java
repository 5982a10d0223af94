/*
 * Shows three rows for supplementary material and opens OtherSupplementInfoActivity for the row
 * that is tapped. initView posts a request for the user's material list, asking for 20 entries
 * from offset 0. When the response code is 0, the returned list is kept in otherRecordBean. Row n
 * passes type "n", and also passes entry n-1 as "other_info" when the list has at least n entries,
 * so rows map to list positions by order. A tap before a successful response opens the editor with
 * no record.
 */
package com.melreria.melreria.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.OtherInfoBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.certification.OtherSupplementInfoActivity;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:  补充资料页面
 */
public class OtherInformationActivity extends BaseActivity{
    @BindView(R.id.back)
    IconFontTextView back;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.ll_item1)
    LinearLayout llItem1;

    @BindView(R.id.ll_item2)
    LinearLayout llItem2;

    @BindView(R.id.ll_item3)
    LinearLayout llItem3;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Null until a successful response arrives; only positions 0 to 2 are ever read.
     */
    private ArrayList<OtherInfoBean> otherRecordBean;


    @Override
    public void initView() {
        getOtherRecord();
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_other_supplement;
    }

    @Override
    public void initData() {

    }

    /**
     * 获取其它资料记录列表
     */
    private void getOtherRecord(){
        // Only the first page is asked for; nothing here requests later entries.
        HashMap<String,Object> map = new HashMap<>();
        map.put("offset",0);
        map.put("count",20);
        OkUtil.postRequest("https://api.example/v2/user/getUserMaterialList", "otherInfo", map, new JsonCallback<ResponseBean<List<OtherInfoBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<OtherInfoBean>>> response) {
                // Any other code leaves otherRecordBean as it was. The cast requires the parsed
                // data list to be an ArrayList instance.
                if (response.body().code==0){
                    otherRecordBean = (ArrayList<OtherInfoBean>) response.body().data;
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3})
    public void onViewClicked(View view) {
        // Stays null only for back and the default branch, and neither of them starts an activity.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_item1:
                bundle = new Bundle();
                bundle.putString("type", "1");
                // Example: with a two-entry list, row 1 gets entry 0 and row 2 gets entry 1. Row 3
                // fails its size check, so it opens with type "3" and no "other_info".
                if (otherRecordBean!=null&&otherRecordBean.size()>0){
                    bundle.putSerializable("other_info",otherRecordBean.get(0));
                }
                RxActivityTool.skipActivity(this, OtherSupplementInfoActivity.class, bundle);
                break;
            case R.id.ll_item2:
                bundle = new Bundle();
                bundle.putString("type", "2");
                if (otherRecordBean!=null&&otherRecordBean.size()>1){
                    bundle.putSerializable("other_info",otherRecordBean.get(1));
                }
                RxActivityTool.skipActivity(this, OtherSupplementInfoActivity.class, bundle);
                break;
            case R.id.ll_item3:
                bundle = new Bundle();
                bundle.putString("type", "3");
                if (otherRecordBean!=null&&otherRecordBean.size()>2){
                    bundle.putSerializable("other_info",otherRecordBean.get(2));
                }
                RxActivityTool.skipActivity(this, OtherSupplementInfoActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
