package com.melreria.melreria.ui.certification;

import android.view.View;
import android.widget.LinearLayout;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;

/**
 * Education certification chooser: a student at a domestic school, a graduate now in work, or a
 * degree from abroad. Each row opens its own form. None of the forms reads extras, so nothing is
 * passed on. This screen stays open, so backing out of a form returns here to choose again.
 */
public class JudgeInserviceActivity extends BaseActivity {

    IconFontTextView back;
    LinearLayout llDomesticSchool;
    LinearLayout llDomesticWork;
    LinearLayout llOverseaSchool;

    @Override
    public int getLayoutId() {
        return R.layout.activity_judge_inservice;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        llDomesticSchool = findViewById(R.id.ll_domestic_school);
        llDomesticWork = findViewById(R.id.ll_domestic_work);
        llOverseaSchool = findViewById(R.id.ll_oversea_school);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //在校生
        llDomesticSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, DomesticSchoolActivity.class);
            }
        });
        //在职
        llDomesticWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, DomesticWorkActivity.class);
            }
        });
        //海外
        llOverseaSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, OverseaSchoolActivity.class);
            }
        });
    }
}
