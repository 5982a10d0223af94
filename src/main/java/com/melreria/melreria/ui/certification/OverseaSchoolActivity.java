/*
 * Collects one or two overseas education entries, posts them, and then moves on to the video step.
 * initView finds five EnableEditView rows in each of two included blocks, view1 for entry 1 and
 * view2 for entry 2. initListener shows the entry 2 block only while master_yes is checked, and
 * gives every row a click listener that builds a fresh picker and shows it. A pick writes the
 * chosen text into its row and, for the degree, study mode, discipline and school rows, into
 * per-entry fields; the type argument 11 targets entry 1 and 12 targets entry 2.
 * postSchoolEducation turns those fields into maps through entry and posts them as a list.
 */
package com.melreria.melreria.ui.certification;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ItemPickerBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.authentication.AfterUploadVideoActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.EnableEditView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverseaSchoolActivity extends BaseActivity {
    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.rg_master)
    RadioGroup rg_master;

    /**
     * Block holding entry 2; it is hidden unless the master_yes radio is checked.
     */
    @BindView(R.id.ll_undergraduate)
    LinearLayout llUndergraduate;

    /**
     * Rows of entry 1, looked up inside view1 by initView.
     */
    EnableEditView evExperience1;
    EnableEditView evCertification1;
    EnableEditView evFulltime1;
    EnableEditView evMajor1;
    EnableEditView evSchool1;

    /**
     * Rows of entry 2, looked up inside view2; they use the same ids as entry 1 under a different
     * parent.
     */
    EnableEditView evExperience2;
    EnableEditView evCertification2;
    EnableEditView evFulltime2;
    EnableEditView evMajor2;
    EnableEditView evSchool2;

    /**
     * Each picker is rebuilt on every row click, so it holds the list and target entry of the most
     * recent click.
     */
    private OptionsPickerView expOptions;
    private OptionsPickerView certificateOptions;
    private OptionsPickerView timeOptions;
    private OptionsPickerView majorOptions;
    private OptionsPickerView schoolOptions;


    /**
     * Last text picked in each picker, from either entry; what gets sent are the per-entry fields
     * below.
     */
    String experience;
    String certificateStr;
    String fulltimeStr;
    String majorStr;
    String schoolStr;

    /**
     * What each entry sends, set by that entry's pickers: 1 the highest degree, 2 the earlier one.
     */
    private String degree1, fulltime1, discipline1, school1, schoolLevel1;
    private String degree2, fulltime2, discipline2, school2, schoolLevel2;
    //学位等级：1：大专、2：本科、3：研究生、4：MBA/EMBA、5：博士生
    private static final List<String> DEGREE_LEVELS = Arrays.asList("大专", "本科", "研究生", "MBA/EMBA", "博士生");


    @Override
    public int getLayoutId() {
        return R.layout.act_school_oversea;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        final View view1 = findViewById(R.id.view1);
        // Lookups go through each block's ll_item_text because both blocks share the same row ids,
        // and a lookup from the activity root could not tell them apart.
        View itemText1 = view1.findViewById(R.id.ll_item_text);
        evExperience1 = itemText1.findViewById(R.id.ev_experience);
        evCertification1 = itemText1.findViewById(R.id.ev_certification);
        evFulltime1 = itemText1.findViewById(R.id.ev_fulltime);
        evMajor1 = itemText1.findViewById(R.id.ev_major);
        evSchool1 = itemText1.findViewById(R.id.ev_school);
        view1.findViewById(R.id.ll_item_edit);


        final View view2 = findViewById(R.id.view2);
        View itemText2 = view2.findViewById(R.id.ll_item_text);
        evExperience2 = itemText2.findViewById(R.id.ev_experience);
        evCertification2 = itemText2.findViewById(R.id.ev_certification);
        evFulltime2 = itemText2.findViewById(R.id.ev_fulltime);
        evMajor2 = itemText2.findViewById(R.id.ev_major);
        evSchool2 = itemText2.findViewById(R.id.ev_school);
        view2.findViewById(R.id.ll_item_edit);

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {
        // Sets the starting visibility from the initial radio state, since the listener below
        // reacts only to later changes.
        if (rg_master.getCheckedRadioButtonId() == R.id.master_no) {
            llUndergraduate.setVisibility(View.GONE);
        }
        rg_master.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                group.check(checkedId);
                // Any other id, including master_no, hides the block; entry 2 values already
                // picked stay in their fields but are not posted while master_yes is unchecked.
                if (checkedId == R.id.master_yes) {
                    llUndergraduate.setVisibility(View.VISIBLE);
                } else {
                    llUndergraduate.setVisibility(View.GONE);

                }
            }
        });

        evExperience1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row click loads its own list from LinkedDialogUtils and rebuilds the picker
                // with 11, so the pick goes to entry 1; the entry 2 listeners pass 12.
                ArrayList<ItemPickerBean> expData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 5);
                initExperiencePicker(expData, 11);
                expOptions.show();
            }
        });
        evExperience2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> expData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 5);
                initExperiencePicker(expData, 12);
                expOptions.show();
            }
        });

        evCertification1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> expData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 6);
                initCertificationPicker(expData, 11);
                certificateOptions.show();
            }
        });
        evCertification2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> expData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 6);
                initCertificationPicker(expData, 12);
                certificateOptions.show();
            }
        });

        evFulltime1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> timeData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 7);
                initFullTimePicker(timeData, 11);
                timeOptions.show();
            }
        });

        evFulltime2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> timeData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 7);
                initFullTimePicker(timeData, 12);
                timeOptions.show();
            }
        });

        evMajor1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> majorData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 9);
                initMajorPicker(majorData, 11);
                majorOptions.show();
            }
        });

        evMajor2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> majorData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 9);
                initMajorPicker(majorData, 12);
                majorOptions.show();
            }
        });

        evSchool1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> schoolData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 8);
                initChinaSchoolPicker(schoolData, 11);
                schoolOptions.show();
            }
        });

        evSchool2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ItemPickerBean> schoolData = LinkedDialogUtils.getPickerData(OverseaSchoolActivity.this, 8);
                initChinaSchoolPicker(schoolData, 12);
                schoolOptions.show();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSchoolEducation();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Builds the experience picker; a pick reaches only the row text and the experience field,
     * neither of which postSchoolEducation sends.
     */
    private void initExperiencePicker(ArrayList<ItemPickerBean> params, final int type) {
        //条件选择器初始化
        expOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into params, the only column that setPicker fills here.
                experience = (params.get(options1)).getPickerViewText();

                // A type other than 11 or 12 updates only the shared experience field.
                if (type == 11) {
                    evExperience1.setContent(experience);
                } else if (type == 12) {
                    evExperience2.setContent(experience);
                }
            }

        }).build();
        expOptions.setPicker(params);
    }

    /**
     * Builds the school picker; besides the name, it keeps the picked item's getLevel value as
     * that entry's schoolLevel, which is sent as school_level.
     */
    private void initChinaSchoolPicker(ArrayList<ItemPickerBean> schools, final int type) {
        //条件选择器初始化
        schoolOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                schoolStr = (schools.get(options1)).getPickerViewText();

                if (type == 11) {
                    school1 = schoolStr;
                    schoolLevel1 = schools.get(options1).getLevel();
                    evSchool1.setContent(schoolStr);
                } else if (type == 12) {
                    school2 = schoolStr;
                    schoolLevel2 = schools.get(options1).getLevel();
                    evSchool2.setContent(schoolStr);
                }
            }

        }).build();
        schoolOptions.setPicker(schools);
    }



    /**
     * Builds the degree picker; the text is trimmed because entry looks it up by exact string in
     * DEGREE_LEVELS.
     */
    private void initCertificationPicker(ArrayList<ItemPickerBean> certificate, final int type) {
        //条件选择器初始化
        certificateOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With trailing spaces, indexOf in entry would find no match and degree_level
                // would go out as 0.
                certificateStr = (certificate.get(options1)).getPickerViewText().trim();
                if (type == 11) {
                    degree1 = certificateStr;
                    evCertification1.setContent(certificateStr);
                } else if (type == 12) {
                    degree2 = certificateStr;
                    evCertification2.setContent(certificateStr);
                }

            }

        }).build();
        certificateOptions.setPicker(certificate);
    }

    /**
     * Builds the study-mode picker; entry compares the trimmed text with "非全日制".
     */
    private void initFullTimePicker(ArrayList<ItemPickerBean> time, final int type) {
        //条件选择器初始化
        timeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                fulltimeStr = (time.get(options1)).getPickerViewText().trim();
                if (type == 11) {
                    fulltime1 = fulltimeStr;
                    evFulltime1.setContent(fulltimeStr);
                } else if (type == 12) {
                    fulltime2 = fulltimeStr;
                    evFulltime2.setContent(fulltimeStr);
                }
            }

        }).build();
        timeOptions.setPicker(time);
    }
    /**
     * Builds the discipline picker; the untrimmed text becomes that entry's discipline.
     */
    private void initMajorPicker(ArrayList<ItemPickerBean> major, final int type) {
        //条件选择器初始化
        majorOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                majorStr = (major.get(options1)).getPickerViewText();
                if (type == 11) {
                    discipline1 = majorStr;
                    evMajor1.setContent(majorStr);
                } else if (type == 12) {
                    discipline2 = majorStr;
                    evMajor2.setContent(majorStr);
                }
            }

        }).build();
        majorOptions.setPicker(major);
    }

    /**
     * Sends the entries as DomesticSchoolActivity does: the highest degree and, for masters, the
     * earlier one after it; then goes on to the video step.
     */
    private void postSchoolEducation() {
        // master is read at submit time, so switching back to master_no drops entry 2 even if it
        // was filled.
        boolean master = rg_master.getCheckedRadioButtonId() == R.id.master_yes;
        List<Map<String, Object>> list = new ArrayList<>();
        // For example, with master_yes checked, entry 1 goes first with level 2 and entry 2
        // follows with level 1; otherwise only entry 1 is sent, with level 1.
        list.add(entry(master ? 2 : 1, degree1, fulltime1, discipline1, school1, schoolLevel1));
        if (master) {
            list.add(entry(1, degree2, fulltime2, discipline2, school2, schoolLevel2));
        }
        OkUtil.postRequest("https://api.example/v2/user/studentEducation", "schoolEducation", list, new JsonCallback<ResponseBean>() {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Only a zero code moves on; any other code shows the server's message and keeps
                // the user on this screen.
                if (response.body().code == 0) {
                    RxActivityTool.skipActivity(OverseaSchoolActivity.this, AfterUploadVideoActivity.class);
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    /**
     * One entry with the server's field names, marked as an overseas degree.
     */
    private static Map<String, Object> entry(int level, String degree, String fulltime, String discipline,
                                             String school, String schoolLevel) {
        // Nothing is checked before posting, so any row that was never picked puts null into its
        // key.
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);//1：本科；2：硕士
        map.put("is_abroad", 1);
        map.put("degree", degree);
        // The position in DEGREE_LEVELS plus one gives the level, so "本科" at index 1 gives 2 and
        // "博士生" gives 5; a null or unknown degree gives -1 + 1 = 0.
        map.put("degree_level", DEGREE_LEVELS.indexOf(degree) + 1);
        // Only the exact string "非全日制" gives 1; null or any other text gives 0.
        map.put("type_status", "非全日制".equals(fulltime) ? 1 : 0);//全日制：0为全日制，1为非全日制
        map.put("discipline", discipline);
        map.put("school", school);
        // The getLevel text of the picked school, or null if no school was picked for this entry.
        map.put("school_level", schoolLevel);
        return map;
    }
}
