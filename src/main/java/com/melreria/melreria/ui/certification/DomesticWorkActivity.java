/*
 * Collects one or two education records through picker dialogs and number fields, checks them, and
 * posts them as a list to a server endpoint. The two records live in the included layouts view1
 * and view2, and each widget and request field carries a 1 or 2 suffix. Pickers choose the row by
 * a code, 11 for the first row and 12 for the second. initView binds the widgets and initListener
 * sets defaults and wires every click handler. Each handler rebuilds its picker and shows it, and
 * the picker callback stores both the display text and the request value. On the next button,
 * checkInput copies the typed numbers into the request fields and validates the first row.
 * postWorkerEducationInfo then sends one map per row and opens the next screen when the server
 * returns code 0.
 */
package com.melreria.melreria.ui.certification;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ItemPickerBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.authentication.AfterUploadVideoActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.CustomeEditView;
import com.melreria.melreria.widgt.EditWithoutRadioView;
import com.melreria.melreria.widgt.EnableEditView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseActivity hooks. initListener dereferences widgets that initView assigns, so
 * initView must have run before initListener.
 */
public class DomesticWorkActivity extends BaseActivity {
    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * The checked option decides level1: 2 for master_yes, otherwise 1. That value controls which
     * degree list row 1 uses, which validation message appears and whether a second map is sent.
     */
    @BindView(R.id.rg_master)
    RadioGroup rg_master;
    /**
     * Visible only when level1 is 2, that is, when the second record is being entered.
     */
    @BindView(R.id.ll_undergraduate)
    LinearLayout llUndergraduate;
    //选择器
    private OptionsPickerView experiencePicker;
    /**
     * Each picker field is replaced by a new instance on every click that opens it, so it is null
     * until that field's picker has been opened once.
     */
    private OptionsPickerView certificatePicker;
    private OptionsPickerView timePicker;
    private OptionsPickerView majorPicker;
    private OptionsPickerView schoolPicker;
    //请求数据
    private String school1, school2;
    /**
     * Filled from ItemPickerBean.getLevel of the chosen school and sent unchanged as school_level.
     */
    private String schoolLevel1, schoolLevel2;
    private String discipline1, discipline2;
    private String diplomaNumber1,diplomaNumber2;
    private String educationCode1,educationCode2;
    private String degree1, degree2;
    /**
     * Set from the degree text, from 1 for the first listed degree up to 5. If the text matches
     * none of them, the previous value stays, and that is 0 before any match.
     */
    private int degreeLevel1, degreeLevel2;
    private int level1, level2;
    /**
     * 0 when the full-time picker returns the exact full-time text after trimming, otherwise 1.
     */
    private int typeStatus1, typeStatus2;
    /**
     * 1 after the experience picker returns the yes answer, otherwise 0. It also decides which
     * number field checkInput reads.
     */
    private int isAbroad1, isAbroad2;

    /**
     * Puts the default or placeholder text back into both rows' display widgets, except the row 2
     * experience widget. Only displayed text changes; request fields such as school1, degree1 or
     * degreeLevel1 keep whatever a picker last stored.
     */
    public void clearData() {
        evExperience1.setContent("否");
        evSchool1.setContent("请选择");
        evSchool2.setContent("请选择");
        evMajor1.setContent("请选择");
        evMajor2.setContent("请选择");
        evFulltime1.setContent("请选择");
        evFulltime2.setContent("请选择");
        evCertification1.setContent("请选择");
        evCertification2.setContent("请选择");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_work_domestic;
    }

    @Override
    public void initDialog() {

    }

    /**
     * Request body reused across submissions. postWorkerEducationInfo clears it before adding the
     * maps.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Last text chosen in the experience picker, whichever row opened it.
     */
    private String experience;
    EnableEditView evExperience1, evExperience2;//是否有过国内（外）工作经历
    RadioButton btn18View1;//编辑器的18位原生按钮
    RadioButton btn18View2;//编辑器的18位原生按钮
    RadioButton btn12View1;//编辑器的12位原生按钮
    RadioButton btn12View2;//编辑器的12位原生按钮
    EnableEditView evCertification1, evCertification2;//学位
    CustomeEditView cvNumberEighteen1;//18位文本输入框
    CustomeEditView cvNumberEighteen2;//18位文本输入框
    CustomeEditView cvNumberTwelve1;//12位文本输入框
    CustomeEditView cvNumberTwelve2;//12位文本输入框
    EditText etOneNumber18, etOneNumber12;//18位、12位输入框
    EditText etTwoNumber18, etTwoNumber12;//18位、12位输入框
    /**
     * Trimmed degree text from the latest certification picker, shared by both rows.
     */
    private String certificateStr;
    /**
     * Shared by both rows, so it holds whichever row chose last. checkInput tests it only for row
     * 1.
     */
    private String fulltimeStr;
    EnableEditView evFulltime1, evFulltime2;//全日制
    EnableEditView evMajor1, evMajor2;//专业
    private String majorStr;
    EnableEditView evSchool1, evSchool2;//毕业学校
    private String schoolStr;
    EditWithoutRadioView evOverseaNumber1, evOverseaNumber2;//海外学历认证证书的编号
    private View viewSub2, viewSub2Sub, viewSub4, viewSub4Sub;//国内编号与海外编号输入区的父布局

    @Override
    public void initView() {
        // view1 and view2 include the same layout, so identical ids are looked up inside each
        // parent to get two separate sets of widgets.
        View view1 = findViewById(R.id.view1);
        View view1Item = view1.findViewById(R.id.ll_item_text);
        evExperience1 = view1Item.findViewById(R.id.ev_experience);
        evCertification1 = view1Item.findViewById(R.id.ev_certification);
        evFulltime1 = view1Item.findViewById(R.id.ev_fulltime);
        evMajor1 = view1Item.findViewById(R.id.ev_major);
        evSchool1 = view1Item.findViewById(R.id.ev_school);
        // Domestic number area, holding the 18-digit and 12-digit inputs. viewSub2Sub is the
        // overseas number area, and setExperienceOversea shows one of the two.
        viewSub2 = view1.findViewById(R.id.ll_item_edit);
        cvNumberEighteen1 = viewSub2.findViewById(R.id.cv_number_eighteen);
        cvNumberTwelve1 = viewSub2.findViewById(R.id.cv_number_twelve);
        // The radio buttons sit inside two separate custom views rather than one RadioGroup, so
        // the listeners in initListener keep them mutually exclusive by hand.
        btn18View1 = cvNumberEighteen1.getRbChoose();
        btn12View1 = cvNumberTwelve1.getRbChoose();
        // The 18-digit option starts checked, but both edit texts keep their layout enabled state
        // until a radio is clicked.
        btn18View1.setChecked(true);
        etOneNumber18 = cvNumberEighteen1.getEditView();
        etOneNumber12 = cvNumberTwelve1.getEditView();
        viewSub2Sub = view1.findViewById(R.id.ll_item_oversea);
        evOverseaNumber1 = viewSub2Sub.findViewById(R.id.ev_oversea_number);

        View view2 = findViewById(R.id.view2);
        View view2Item = view2.findViewById(R.id.ll_item_text);
        evExperience2 = view2Item.findViewById(R.id.ev_experience);
        evCertification2 = view2Item.findViewById(R.id.ev_certification);
        evFulltime2 = view2Item.findViewById(R.id.ev_fulltime);
        evMajor2 = view2Item.findViewById(R.id.ev_major);
        evSchool2 = view2Item.findViewById(R.id.ev_school);
        viewSub4 = view2.findViewById(R.id.ll_item_edit);
        cvNumberEighteen2 = viewSub4.findViewById(R.id.cv_number_eighteen);
        cvNumberTwelve2 = viewSub4.findViewById(R.id.cv_number_twelve);
        btn18View2 = cvNumberEighteen2.getRbChoose();
        btn12View2 = cvNumberTwelve2.getRbChoose();
        btn18View2.setChecked(true);
        etTwoNumber18 = cvNumberEighteen2.getEditView();
        etTwoNumber12 = cvNumberTwelve2.getEditView();
        viewSub4Sub = view2.findViewById(R.id.ll_item_oversea);
        evOverseaNumber2 = viewSub4Sub.findViewById(R.id.ev_oversea_number);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Both rows start with the no answer, matching isAbroad1 and isAbroad2 at their default of
        // 0.
        evExperience1.setContent("否");
        evExperience2.setContent("否");
        // Shows row 1's domestic number area. Row 2 keeps its layout visibility until its
        // experience picker is used.
        setExperienceOversea(11, false);
        // Applies the master_no state at start, because the change listener is attached only
        // afterwards and does not fire for the initial check.
        if (rg_master.getCheckedRadioButtonId() == R.id.master_no) {
            level1 = 1;
            isAbroad1 = 0;
            llUndergraduate.setVisibility(View.GONE);
        }
        rg_master.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.check(checkedId);//防止多选
                // Either choice resets the displayed text, sets row 1 back to domestic with
                // isAbroad1 0, and only changes level1 and the visibility of the second block.
                if (checkedId == R.id.master_yes) {
                    level1 = 2;
                    isAbroad1 = 0;
                    clearData();
                    setExperienceOversea(11, false);
                    llUndergraduate.setVisibility(View.VISIBLE);
                } else {
                    level1 = 1;
                    isAbroad1 = 0;
                    clearData();
                    setExperienceOversea(11, false);
                    llUndergraduate.setVisibility(View.GONE);
                }
            }
        });
        // Clicking the 18-digit radio unchecks the 12-digit one and enables only the 18-digit
        // input. The next three listeners do the same for the other radio and for row 2.
        // checkInput still reads both inputs whatever their enabled state.
        btn18View1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn12View1.setChecked(false);
                btn18View1.setChecked(true);
                etOneNumber18.setEnabled(true);
                etOneNumber12.setEnabled(false);
            }
        });
        btn12View1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn12View1.setChecked(true);
                btn18View1.setChecked(false);
                etOneNumber18.setEnabled(false);
                etOneNumber12.setEnabled(true);
            }
        });
        btn18View2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn12View2.setChecked(false);
                btn18View2.setChecked(true);
                etTwoNumber18.setEnabled(true);
                etTwoNumber12.setEnabled(false);
            }
        });
        btn12View2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn12View2.setChecked(true);
                btn18View2.setChecked(false);
                etTwoNumber18.setEnabled(false);
                etTwoNumber12.setEnabled(true);
            }
        });
        evExperience1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the picker from data set 5 for row 1 (code 11) and shows it at once;
                // the second handler below does the same for row 2 with code 12.
                initExperiencePicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 5), 11);
                experiencePicker.show();
            }
        });
        evExperience2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initExperiencePicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 5), 12);
                experiencePicker.show();
            }
        });
        evCertification1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("hui", level1 + "");
                // Row 1 uses data set 10 when level1 is 2, otherwise data set 6. Row 2 always uses
                // data set 6.
                if (level1 == 2) {
                    initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 10), 11);
                } else {
                    initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 6), 11);
                }
                certificatePicker.show();
            }
        });
        evCertification2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 6), 12);
                certificatePicker.show();
            }
        });
        evFulltime1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the full-time picker for row 1. The major handlers below follow the
                // same pattern with data set 9.
                initFullTimePicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 7), 11);
                timePicker.show();
            }
        });
        evFulltime2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFullTimePicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 7), 12);
                timePicker.show();
            }
        });
        evMajor1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMajorPicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 9), 11);
                majorPicker.show();
            }
        });
        evMajor2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMajorPicker(LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 9), 12);
                majorPicker.show();
            }
        });
        evSchool1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxTool.isFastClick(1000) treats a click within 1000 ms of the previous one as a
                // repeat, so a double tap does not build and show a second search picker.
                if (!RxTool.isFastClick(1000)) {
                    initChinaSchoolPicker(11);
                    schoolPicker.show();
                }
            }
        });
        evSchool2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RxTool.isFastClick(1000)) {
                    initChinaSchoolPicker(12);
                    schoolPicker.show();
                }
            }
        });
    }

    /**
     * options1 is the index into choice. type picks the row whose isAbroad flag, number area and
     * display text are updated.
     */
    private void initExperiencePicker(ArrayList<ItemPickerBean> choice, int type) {
        experiencePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                experience = choice.get(options1).getPickerViewText();
                if (type == 11) {
                    // The text is trimmed and compared with the yes answer. Any other text counts
                    // as no, shows the domestic number area and sets the flag to 0.
                    if (TextUtils.equals("是", experience.trim())) {
                        setExperienceOversea(type, true);
                        isAbroad1 = 1;
                    } else {
                        setExperienceOversea(type, false);
                        isAbroad1 = 0;
                    }
                    evExperience1.setContent(experience);
                } else if (type == 12) {
                    if (TextUtils.equals("是", experience.trim())) {
                        isAbroad2 = 1;
                        setExperienceOversea(type, true);
                    } else {
                        isAbroad2 = 0;
                        setExperienceOversea(type, false);
                    }
                    evExperience2.setContent(experience);
                }
            }
        }).build();
        experiencePicker.setPicker(choice);
    }

    /**
     * Switches a row between the domestic number area and the overseas number area. A type other
     * than 11 or 12 changes nothing.
     */
    private void setExperienceOversea(int type, boolean isOversea) {
        if (type == 11) {
            if (isOversea) {
                viewSub2.setVisibility(View.GONE);
                viewSub2Sub.setVisibility(View.VISIBLE);
            } else {
                viewSub2.setVisibility(View.VISIBLE);
                viewSub2Sub.setVisibility(View.GONE);
            }
        } else if (type == 12) {
            if (isOversea) {
                viewSub4.setVisibility(View.GONE);
                viewSub4Sub.setVisibility(View.VISIBLE);
            } else {
                viewSub4.setVisibility(View.VISIBLE);
                viewSub4Sub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The school list sits in a one-element array because the anonymous listeners below capture it
     * as a final local but must swap in search results. It starts as data set 8.
     */
    private void initChinaSchoolPicker(int type) {
        ArrayList<ItemPickerBean>[] schools = new ArrayList[]{LinkedDialogUtils.getPickerData(this, 8)};
        schoolPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // After a search with no results the list is empty, and this guard stops
                // get(options1) from failing when the finish button returns data.
                if (schools[0].isEmpty()) {
                    return;
                }
                // options1 indexes the list currently shown, which after a search is the result
                // list, not the initial one.
                schoolStr = schools[0].get(options1).getPickerViewText();
                if (type == 11) {
                    school1 = schoolStr;
                    schoolLevel1 = schools[0].get(options1).getLevel();
                    evSchool1.setContent(schoolStr);
                } else if (type == 12) {
                    school2 = schoolStr;
                    schoolLevel2 = schools[0].get(options1).getLevel();
                    evSchool2.setContent(schoolStr);
                }
            }
        }).setLayoutRes(R.layout.pickerview_search_school, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout replaces the picker's default header, so finish and cancel
                // must be wired here by hand.
                EditText search = (EditText) v.findViewById(R.id.et_search);
                TextView finishTv = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelTv = (TextView) v.findViewById(R.id.tv_cancel);
                String[] keySearch = new String[1];
                search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        switch (actionId) {
                            // Only the search key action is handled and consumed. Any other editor
                            // action returns false, so the default handling still runs.
                            case EditorInfo.IME_ACTION_SEARCH:
                                keySearch[0] = search.getText().toString();
                                if (!TextUtils.isEmpty(keySearch[0])) {
                                    // Loads data set 13 filtered by the keyword and replaces the
                                    // picker's options. An empty keyword only shows a toast and
                                    // keeps the current list.
                                    schools[0] = LinkedDialogUtils.getPickerData(DomesticWorkActivity.this, 13, keySearch[0]);
                                    schoolPicker.setPicker(schools[0]);
                                } else {
                                    RxToast.normal("请输入搜索关键字");
                                }
                                return true;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData calls the select listener above with the current wheel
                        // position, then the dialog closes. Cancel only closes, so no school is
                        // stored.
                        schoolPicker.returnData();
                        schoolPicker.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        schoolPicker.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).build();
        // Outside taps do not close this dialog, so finish or cancel is the only way out.
        schoolPicker.setPicker(schools[0]);
    }

    /**
     * Trims the chosen text, stores it as the row's degree and maps it to degreeLevel. For
     * example, the second listed degree gives degreeLevel1 = 2 for code 11.
     */
    private void initCertificationPicker(ArrayList<ItemPickerBean> certificate, int type) {
        certificatePicker = new OptionsPickerBuilder(DomesticWorkActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                certificateStr = certificate.get(options1).getPickerViewText().trim();
                if (type == 11) {
                    degree1 = certificateStr;
                    if (TextUtils.equals("大专", certificateStr)) {
                        degreeLevel1 = 1;
                    } else if (TextUtils.equals("本科", certificateStr)) {
                        degreeLevel1 = 2;
                    } else if (TextUtils.equals("研究生", certificateStr)) {
                        degreeLevel1 = 3;
                    } else if (TextUtils.equals("MBA/EMBA", certificateStr)) {
                        degreeLevel1 = 4;
                    } else if (TextUtils.equals("博士生", certificateStr)) {
                        degreeLevel1 = 5;
                    }
                    evCertification1.setContent(certificateStr);
                } else if (type == 12) {
                    // Same mapping for row 2. Unmatched text stores the degree but leaves
                    // degreeLevel2 unchanged.
                    degree2 = certificateStr;
                    if (TextUtils.equals("大专", certificateStr)) {
                        degreeLevel2 = 1;
                    } else if (TextUtils.equals("本科", certificateStr)) {
                        degreeLevel2 = 2;
                    } else if (TextUtils.equals("研究生", certificateStr)) {
                        degreeLevel2 = 3;
                    } else if (TextUtils.equals("MBA/EMBA", certificateStr)) {
                        degreeLevel2 = 4;
                    } else if (TextUtils.equals("博士生", certificateStr)) {
                        degreeLevel2 = 5;
                    }
                    evCertification2.setContent(certificateStr);
                }
            }
        }).build();
        certificatePicker.setPicker(certificate);
    }

    private void initFullTimePicker(ArrayList<ItemPickerBean> time, int type) {
        timePicker = new OptionsPickerBuilder(DomesticWorkActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The untrimmed text is shown, while the comparison below uses the trimmed text.
                fulltimeStr = time.get(options1).getPickerViewText();
                if (type == 11) {
                    // Only an exact match with the full-time text after trimming gives 0. Every
                    // other choice, whatever its text, gives 1.
                    if (TextUtils.equals("全日制", fulltimeStr.trim())) {
                        typeStatus1 = 0;
                    } else {
                        typeStatus1 = 1;
                    }
                    evFulltime1.setContent(fulltimeStr);
                } else if (type == 12) {
                    if (TextUtils.equals("全日制", fulltimeStr.trim())) {
                        typeStatus2 = 0;
                    } else {
                        typeStatus2 = 1;
                    }
                    evFulltime2.setContent(fulltimeStr);
                }
            }
        }).build();
        timePicker.setPicker(time);
    }

    private void initMajorPicker(ArrayList<ItemPickerBean> major, int type) {
        majorPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The text is stored untrimmed as discipline and shown as is.
                majorStr = major.get(options1).getPickerViewText();
                if (type == 11) {
                    discipline1 = majorStr;
                    evMajor1.setContent(majorStr);
                } else if (type == 12) {
                    discipline2 = majorStr;
                    evMajor2.setContent(majorStr);
                }
            }
        }).build();
        majorPicker.setPicker(major);
    }

    @OnClick({R.id.back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // The request is sent only after checkInput returns true, because checkInput also
                // fills the diploma and education code fields read there.
                if (checkInput()) {
                    postWorkerEducationInfo();
                }
                break;
            default:
                break;
        }
    }

    /*在请求网络前，将数据封装成列表*/
    private void postWorkerEducationInfo() {
        // Keys are the request field names sent for each record. Values left unset by a picker are
        // put in as null, or as 0 for the int fields.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("level", level1);
        params1.put("is_abroad", isAbroad1);
        params1.put("degree", degree1);
        params1.put("degree_level", degreeLevel1);
        params1.put("type_status", typeStatus1);
        params1.put("discipline", discipline1);
        params1.put("school", school1);
        params1.put("diploma_number", diplomaNumber1);
        params1.put("education_code", educationCode1);
        params1.put("school_level", schoolLevel1);

        Map<String, Object> params2 = new HashMap<>();
        // Row 2 is always sent with level 1, whatever level1 holds.
        params2.put("level", 1);
        params2.put("is_abroad", isAbroad2);
        params2.put("degree", degree2);
        params2.put("degree_level", degreeLevel2);
        params2.put("type_status", typeStatus2);
        params2.put("discipline", discipline2);
        params2.put("school", school2);
        params2.put("diploma_number", diplomaNumber2);
        params2.put("education_code", educationCode2);
        params2.put("school_level", schoolLevel2);
        // Clearing first keeps repeated taps from adding duplicate maps to the shared list.
        list.clear();
        list.add(params1);
        // The second map is added only in the two-record case (level1 == 2). Otherwise the list
        // holds one map.
        if (level1 == 2) {
            list.add(params2);
        }
        OkUtil.postRequest("https://api.example/v2/user/workerEducation", "workEducation", list, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Code 0 moves to the video screen via skipActivity. Any other code shows the
                // server's message and keeps this screen open.
                if (response.body().code == 0) {
                    RxActivityTool.skipActivity(DomesticWorkActivity.this, AfterUploadVideoActivity.class);
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    /**
     * 功能：检查输入是否为空及格式是否有效
     */
    private boolean checkInput() {
        // The diploma number comes from the overseas field when the flag is 1 and from the
        // 18-digit field when it is 0. The education code always comes from the 12-digit field.
        if (isAbroad1 == 1) {
            diplomaNumber1 = evOverseaNumber1.getEditView().getText().toString();
        } else if (isAbroad1 == 0) {
            diplomaNumber1 = cvNumberEighteen1.getEditView().getText().toString();
        }
        educationCode1 = cvNumberTwelve1.getEditView().getText().toString();
        if (isAbroad2 == 1) {
            diplomaNumber2 = evOverseaNumber2.getEditView().getText().toString();
        } else if (isAbroad2 == 0) {
            diplomaNumber2 = cvNumberEighteen2.getEditView().getText().toString();
        }
        educationCode2 = cvNumberTwelve2.getEditView().getText().toString();
        // The missing-field error fires only when a picker value is empty and a number is also
        // empty. For example, with degree1 empty but both numbers filled, the first condition is
        // true and the second false, so the check moves on to the format tests.
        if (level1 == 2) {
            if ((TextUtils.isEmpty(degree1) || TextUtils.isEmpty(fulltimeStr) ||
                    TextUtils.isEmpty(discipline1) || TextUtils.isEmpty(school1)) &&
                    (TextUtils.isEmpty(diplomaNumber1) || TextUtils.isEmpty(educationCode1))) {
                RxToast.normal("请检查研究生信息未填项");
                return false;
            } else if (!TextUtils.isEmpty(educationCode1) && !ConstUtils.isTwelveOrSixteenStr(educationCode1)) {
                RxToast.normal("请输入有效的12或者16位验证码");
                return false;
            } else if (!TextUtils.isEmpty(diplomaNumber1) && !ConstUtils.isEighteenStr(diplomaNumber1)) {
                RxToast.normal("请输入有效的18位毕业证书编号");
                return false;
            }
        } else if (level1 == 1) {
            if ((TextUtils.isEmpty(degree1) || TextUtils.isEmpty(fulltimeStr) ||
                    TextUtils.isEmpty(discipline1) || TextUtils.isEmpty(school1)) &&
                    (TextUtils.isEmpty(diplomaNumber1) || TextUtils.isEmpty(educationCode1))) {
                RxToast.normal("请检查高等学历信息未填项");
                return false;
            } else if (!TextUtils.isEmpty(educationCode1) && !ConstUtils.isTwelveOrSixteenStr(educationCode1)) {
                RxToast.normal("请输入有效的12或者16位验证码");
                return false;
            } else if (isAbroad1 == 0 && !TextUtils.isEmpty(diplomaNumber1) && !ConstUtils.isEighteenStr(diplomaNumber1)) {
                RxToast.normal("请输入有效的18位毕业证书编号");
                return false;
            }
        }
        // Reached when the row 1 checks pass, or when level1 is neither 1 nor 2. The row 2 values
        // read above are not tested here.
        return true;
    }
}
