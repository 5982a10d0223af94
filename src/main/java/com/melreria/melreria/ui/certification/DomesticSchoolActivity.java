/*
 * Collects a user's education details for one or two records, uploads any chosen photos, and posts
 * the records before moving on to the video step. The radio group sets level1, which decides
 * whether the second section is shown and sent. Each option picker writes into the first section
 * (type 11) or the second (type 12) through shared fields. Pressing next runs checkInput and then
 * either posts at once or, when photos exist, asks the upload helper for a token. The helper's
 * callbacks lead to onRequestQiniuSuccess, which turns each local path into its remote URL and
 * then calls postWorkerEducationInfo.
 */
package com.melreria.melreria.ui.certification;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ItemPickerBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.authentication.AfterUploadVideoActivity;
import com.melreria.melreria.ui.authentication.LoadImageHelper;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.ChooseImagePhotoDialog;
import com.melreria.melreria.widgt.CustomeEditView;
import com.melreria.melreria.widgt.EditWithoutRadioView;
import com.melreria.melreria.widgt.EnableEditView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.melreria.melreria.widgt.LoadImageView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the upload helper's listener so the token and upload results come back to this
 * activity; initListener registers it.
 */
public class DomesticSchoolActivity extends BaseActivity implements LoadImageHelper.QiNiuRequestListener {


    @BindView(R.id.back)
    IconFontTextView back;
    /**
     * The checked id (master_yes or master_no) sets level1 to 2 or 1, and level1 decides whether
     * the second record is validated and posted.
     */
    @BindView(R.id.rg_master)
    RadioGroup rg_master;
    /**
     * Shown only while master_yes is checked; the change listener toggles it and resets the first
     * section each time.
     */
    @BindView(R.id.ll_undergraduate)
    LinearLayout llUndergraduate;
    @BindView(R.id.btn_next)
    TextView btnNext;

    //研究生学历信息
    EnableEditView evExperience1;
    /**
     * The first section's views are looked up by hand in initView rather than bound, because both
     * sections reuse the same child ids.
     */
    EnableEditView evCertification1;
    EnableEditView evFulltime1;
    EnableEditView evMajor1;
    EnableEditView evSchool1;
    /**
     * rbPhoto and rbBtn12View1 act as a pair: clicking one unchecks the other and switches the
     * photo tiles on or off.
     */
    RadioButton rbPhoto;
    LoadImageView studentCard;
    LoadImageView campusCard;
    ImageView studentCardImg;
    ImageView campusCardImg;
    CustomeEditView cvNumberEighteen1;
    CustomeEditView cvNumberTwelve1;
    RadioButton rbBtn12View1;
    /**
     * Its text becomes educationCode1 in checkInput.
     */
    EditText etOneNumber12;

    //研究生/海外学历
    LoadImageView visa;
    /**
     * These overseas photo tiles sit in viewSub2Sub, which is visible only while the first section
     * is marked abroad.
     */
    LoadImageView campusCardOversea;
    ImageView campusOverseaImg;
    LoadImageView gradeOversea;
    ImageView visaImg;
    ImageView gradeOverseaImg;

    //高等学历信息
    EnableEditView evExperience2;
    EnableEditView evCertification2;
    EnableEditView evFulltime2;
    EnableEditView evMajor2;
    EnableEditView evSchool2;
    /**
     * btn12View2 and btn18View2 sit in separate custom views, so their click handlers keep them
     * exclusive by setting both buttons and both fields.
     */
    RadioButton btn12View2;
    RadioButton btn18View2;
    CustomeEditView cvNumberEighteen2;
    CustomeEditView cvNumberTwelve2;
    EditText etTwoNumber18;
    EditText etTwoNumber12;
    //海外证书编号
    EditWithoutRadioView evOverseaNumber1;
    EditWithoutRadioView evOverseaNumber2;
    /**
     * Source of diplomaNumber2 when isAbroad2 is 1; otherwise checkInput reads etTwoNumber18.
     */
    EditWithoutRadioView certifyNumberView;
    /**
     * viewSub2/viewSub2Sub and viewSub4/viewSub4Sub are domestic/overseas pairs;
     * setExperienceOversea shows exactly one of each pair.
     */
    private View viewSub2;
    private View viewSub2Sub;
    private View viewSub3;
    private View viewSub4;
    private View viewSub4Sub;

    //七牛图片
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request body for the education post; cleared and refilled on every post, so repeated presses
     * never stack old records.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Shared helper instance; its listener is set to this activity in initListener, before any
     * upload can start.
     */
    private LoadImageHelper helper = LoadImageHelper.getInstance();
    /**
     * Local image paths to upload, rebuilt on each next press from whichever of the five path
     * fields are non-empty.
     */
    private ArrayList<String> pathImages = new ArrayList<>();

    //请求参数

    //研究生信息
    private int level1;//1：本科；2：硕士
    private int isAbroad1;//海外学历：1：是；0：否
    private String degree1;//学位
    private int degreeLevel1;//学位等级：1：大专、2：本科、3：研究生、4：MBA/EMBA、5：博士生
    private int typeStatus1;////全日制：0为全日制，1为非全日制
    private String discipline1;//专业
    private String school1;
    private String schoolLevel1;//学校等级
    private String diplomaNumber1;// 证书编号
    private String educationCode1;// 教育验证码
    /**
     * These URL fields are filled only in onRequestQiniuSuccess from upload results; with no
     * photos they stay null and are posted as null.
     */
    private String studentCardUrl; //学生证图片
    private String schoolCardUrl; //校园卡图片
    private String diplomaUrl;
    private String abroadVisaUrl; //留学签证页图片
    private String abroadScoreUrl; //海外学历成绩单
    //高等学历
    private int isAbroad2;//海外学历：1：是；0：否
    private String degree2;//学位
    private int degreeLevel2;//学位等级：1：大专、2：本科、3：研究生、4：MBA/EMBA、5：博士生
    private int typeStatus2;////全日制：0为全日制，1为非全日制
    private String discipline2;//专业
    private String school2;
    private String schoolLevel2;//学校等级
    private String diplomaNumber2;// 证书编号
    private String educationCode2;// 教育验证码


    //图片路径
    private String studentCardImgPath;
    /**
     * Each path is set in onActivityResult by request codes 15 to 19 and stays set until another
     * pick replaces it.
     */
    private String campusCardPath;
    private String campusVisaPath;
    private String campusOverseaPath;
    private String gradeOverseaPath;


    //弹出框相关
    private String experience;
    /**
     * certificateStr, fulltimeStr, majorStr and schoolStr hold the last picked text from either
     * section, because both sections write the same field.
     */
    private String certificateStr;
    private String fulltimeStr;
    private String majorStr;
    private String schoolStr;


    /**
     * Each picker is rebuilt on every click, so a field holds the most recently built picker and
     * its type.
     */
    private OptionsPickerView expOptions;
    private OptionsPickerView certificateOptions;
    private OptionsPickerView timeOptions;
    private OptionsPickerView majorOptions;
    private OptionsPickerView schoolOptions;
    private String identityImgPath;


    /**
     * Layout inflated for this screen; every id used in initView must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_school_domestic;
    }

    @Override
    public void initDialog() {

    }

    /**
     * Both containers hold the same sub-layouts with the same ids, so every lookup is scoped to
     * container1 or container2 to get that section's copy.
     */
    @Override
    public void initView() {
        //研究生信息
        View container1 = findViewById(R.id.view1);
        View textItem1 = container1.findViewById(R.id.ll_item_text);
        evExperience1 = textItem1.findViewById(R.id.ev_experience);
        evCertification1 = textItem1.findViewById(R.id.ev_certification);
        evFulltime1 = textItem1.findViewById(R.id.ev_fulltime);
        evMajor1 = textItem1.findViewById(R.id.ev_major);
        evSchool1 = textItem1.findViewById(R.id.ev_school);
        //点选项  图片/非海外
        viewSub2 = container1.findViewById(R.id.ll_item_edit);
        rbPhoto = (RadioButton) viewSub2.findViewById(R.id.rb_choose_photo);
        studentCard = viewSub2.findViewById(R.id.student_card);
        // The inner ImageView is kept so loadPictureToView can put the picked photo straight into
        // the tile.
        studentCardImg = studentCard.getImageView();
        campusCard = viewSub2.findViewById(R.id.campus_card);
        campusCardImg = campusCard.getImageView();
        cvNumberTwelve1 = (CustomeEditView) viewSub2.findViewById(R.id.cv_number_twelve);
        rbBtn12View1 = cvNumberTwelve1.getRbChoose();
        etOneNumber12 = cvNumberTwelve1.getEditView();
        //点选项  图片/海外
        viewSub2Sub = container1.findViewById(R.id.ll_item_oversea_1);
        visa = viewSub2Sub.findViewById(R.id.oversea_visa);
        campusCardOversea = viewSub2Sub.findViewById(R.id.campus_card_oversea);
        campusOverseaImg = campusCardOversea.getImageView();
        gradeOversea = viewSub2Sub.findViewById(R.id.oversea_campus_grade);
        visaImg = visa.getImageView();
        gradeOverseaImg = gradeOversea.getImageView();

        //高等信息
        View container2 = findViewById(R.id.view2);
        viewSub3 = container2.findViewById(R.id.ll_item_text);
        evExperience2 = viewSub3.findViewById(R.id.ev_experience);
        evCertification2 = viewSub3.findViewById(R.id.ev_certification);
        evFulltime2 = viewSub3.findViewById(R.id.ev_fulltime);
        evMajor2 = viewSub3.findViewById(R.id.ev_major);
        evSchool2 = viewSub3.findViewById(R.id.ev_school);
        viewSub4 = container2.findViewById(R.id.ll_item_edit);
        cvNumberEighteen2 = (CustomeEditView) viewSub4.findViewById(R.id.cv_number_eighteen);
        cvNumberTwelve2 = (CustomeEditView) viewSub4.findViewById(R.id.cv_number_twelve);
        btn18View2 = cvNumberEighteen2.getRbChoose();
        btn12View2 = cvNumberTwelve2.getRbChoose();
        // The 18-digit option starts checked, matching checkInput, which reads the 18-digit field
        // for a domestic second section.
        btn18View2.setChecked(true);
        etTwoNumber18 = cvNumberEighteen2.getEditView();
        etTwoNumber12 = cvNumberTwelve2.getEditView();
        // Overseas variant of the second section, holding the single diploma-number field
        // certifyNumberView.
        viewSub4Sub = container2.findViewById(R.id.ll_item_oversea);
        certifyNumberView = viewSub4Sub.findViewById(R.id.ev_oversea_number);

    }

    @Override
    public void initData() {

    }

    /**
     * Registers the upload listener first, then resets the first section to domestic before
     * attaching the handlers that change it.
     */
    @Override
    public void initListener() {
        helper.setOnQiniuRequestListener(this);

        // Labels are reset and the first section's domestic views shown. isAbroad1 itself is only
        // reset inside the branch below and the change listener.
        clearData();
        setExperienceOversea(11, false);
        // Only the starting master_no state is handled here. If the layout starts with master_yes
        // or nothing checked, level1 keeps its default until the user changes the selection.
        if (rg_master.getCheckedRadioButtonId() == R.id.master_no) {
            level1 = 1;
            isAbroad1 = 0;
            llUndergraduate.setVisibility(View.GONE);
        }

        rg_master.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.check(checkedId);
                // master_yes sets level 2 and shows the second section. Both branches reset
                // isAbroad1 to 0 and the first section's labels, so switching level throws away
                // the shown picks.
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

        // Choosing photo proof unchecks the code option, disables the 12-digit field and lets the
        // two photo tiles open the picker.
        rbPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbBtn12View1.setChecked(false);
                cvNumberTwelve1.setEnabled(false);
                studentCard.setClickable(true);
                campusCard.setClickable(true);
            }
        });

        // Choosing the code option unchecks photo proof and makes the photo tiles ignore clicks.
        rbBtn12View1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPhoto.setChecked(false);
                studentCard.setClickable(false);
                campusCard.setClickable(false);
            }
        });

        // Checks the 18-digit option and enables only its field. The handler below does the
        // reverse for the 12-digit option.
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

        //非海外学历选项
        studentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 15 to 19 name the tile. Each code passes through the permission
                // request and the choose dialog and comes back in onActivityResult, which picks
                // the path field and ImageView by it.
                getCameraPermission(15);
            }
        });
        campusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission(16);
            }
        });

        //海外学历选项
        visa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 17 to 19 are the overseas tiles. Their paths go into campusVisaPath,
                // campusOverseaPath and gradeOverseaPath.
                getCameraPermission(17);
            }
        });
        campusCardOversea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission(18);
            }
        });
        gradeOversea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission(19);
            }
        });

        evExperience1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap from picker data set 5. Type 11 makes the
                // selection update isAbroad1 and the first section's views.
                initExperiencePicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 5), 11);
                expOptions.show();
            }
        });

        //高等学历是否在海外
        evExperience2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same data, but type 12 writes isAbroad2 and swaps the second section's views.
                initExperiencePicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 5), 12);
                expOptions.show();

            }
        });

        //证书
        evCertification1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The degree list depends on level1: data set 10 when level1 is 2, otherwise data
                // set 6. The second section always uses set 6.
                if (level1 == 2) {
                    initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 10), 11);
                } else {
                    initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 6), 11);
                }
                certificateOptions.show();
            }
        });

        evCertification2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCertificationPicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 6), 12);
                certificateOptions.show();
            }
        });

        //全日制非全日制
        evFulltime1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFullTimePicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 7), 11);
                timeOptions.show();
            }
        });

        evFulltime2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFullTimePicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 7), 12);
                timeOptions.show();
            }
        });

        //专业

        evMajor1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMajorPicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 9), 11);
                majorOptions.show();
            }
        });

        evMajor2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMajorPicker(LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 9), 12);
                majorOptions.show();
            }
        });

        //学校
        evSchool1.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick(1000) drops a second tap within 1000 ms, so a double tap doesn't
                // build and show two school pickers, which load their list on each tap.
                if (!RxTool.isFastClick(1000)) {
                    LogUtils.debug(String.valueOf(level1));

                    initChinaSchoolPicker(11);
                    schoolOptions.show();
                }
            }
        });
        evSchool2.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RxTool.isFastClick(1000)) {
                    initChinaSchoolPicker(12);
                    schoolOptions.show();
                }
            }
        });

    }

    /**
     * The dialog gets the request code so the image it returns arrives in onActivityResult under
     * the same code.
     */
    private void initDialogChooseImage(int requestCode) {
        new ChooseImagePhotoDialog(this, requestCode).show();
    }

    /**
     * On selection it reads the text at options1. Only the exact text 是, after trimming, counts as
     * abroad; any other entry sets the flag to 0 and shows the domestic views.
     */
    private void initExperiencePicker(final ArrayList<ItemPickerBean> params, final int type) {
        expOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                experience = params.get(options1).getPickerViewText();
                if (type == 11) {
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
        expOptions.setPicker(params);
    }

    /**
     * Shows one view of the chosen section's domestic/overseas pair and hides the other. A type
     * other than 11 or 12 changes nothing.
     */
    private void setExperienceOversea(int type, boolean isOversea) {
        if (type == 11) {
            if (isOversea == true) {
                viewSub2.setVisibility(View.GONE);
                viewSub2Sub.setVisibility(View.VISIBLE);
            } else {
                viewSub2.setVisibility(View.VISIBLE);
                viewSub2Sub.setVisibility(View.GONE);
            }
        } else if (type == 12) {
            if (isOversea == true) {
                viewSub4.setVisibility(View.GONE);
                viewSub4Sub.setVisibility(View.VISIBLE);
            } else {
                viewSub4.setVisibility(View.VISIBLE);
                viewSub4Sub.setVisibility(View.GONE);
            }
        }
        return;
    }


    /**
     * The list sits in a one-element array because the search handler must replace it after the
     * listeners are built. A final local list can't be reassigned, but its single slot can, and
     * the select listener reads whatever list is current.
     */
    private void initChinaSchoolPicker(final int type) {
        final ArrayList<ItemPickerBean> params[] = new ArrayList[1];
        params[0] = LinkedDialogUtils.getPickerData(this, 8);
        schoolOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A search with no results leaves an empty list, so pressing finish then keeps the
                // earlier school choice instead of reading index 0.
                if (params[0].isEmpty()) {
                    return;
                }
                ItemPickerBean itemPickerBean = params[0].get(options1);
                schoolStr = itemPickerBean.getName();
                LogUtils.info("hui", "-->" + itemPickerBean.getLevel());
                if (type == 11) {
                    school1 = schoolStr;
                    // The level comes from the same entry as the name, so school and school level
                    // always match the picked row.
                    schoolLevel1 = params[0].get(options1).getLevel();
                    LogUtils.info("hui", "-->" + schoolLevel1);
                    evSchool1.setContent(schoolStr);
                } else if (type == 12) {
                    school2 = schoolStr;
                    schoolLevel2 = params[0].get(options1).getLevel();
                    LogUtils.info("hui", "-->" + schoolLevel2);
                    evSchool2.setContent(schoolStr);
                }
            }
        }).setLayoutRes(R.layout.pickerview_search_school, new CustomListener() {

            // The custom layout replaces the picker's own buttons, so finish and cancel must be
            // wired here by hand.
            @Override
            public void customLayout(View v) {

                final EditText search = (EditText) v.findViewById(R.id.et_search);
                TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);

                final String[] keySearch = new String[1];
                search.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘搜索按钮事件
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action is handled and consumed. Any other
                        // action returns false so the EditText keeps its default behaviour.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            //搜索，
                            keySearch[0] = search.getText().toString();
                            if (!TextUtils.isEmpty(keySearch[0])) {
                                // Picker data set 13 filtered by the keyword replaces the list,
                                // and setPicker redraws the wheel with the results.
                                params[0] = LinkedDialogUtils.getPickerData(DomesticSchoolActivity.this, 13, keySearch[0]);
                                schoolOptions.setPicker(params[0]);//重新刷新数据
                            } else {
                                RxToast.normal("请输入搜索关键字");
                            }
                            return true;
                        }

                        return false;
                    }
                });

                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect for the current wheel position.
                        // Dismissing first would close the picker without saving a choice.
                        schoolOptions.returnData();
                        schoolOptions.dismiss();
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        schoolOptions.dismiss();
                    }
                });

            }

        }).setOutSideCancelable(false)
                .build();

        // The full list from data set 8 is shown until a search replaces it.
        schoolOptions.setPicker(params[0]);

    }


    /**
     * The picked text is trimmed and mapped to a level from 1 to 5. For example, 本科 in section 12
     * gives degree2 = 本科 and degreeLevel2 = 2. Text not in the five cases keeps the previous
     * level.
     */
    private void initCertificationPicker(final ArrayList<ItemPickerBean> certificate, final int type) {

        certificateOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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
        }).
                build();
        certificateOptions.setPicker(certificate);
    }

    /**
     * Only the exact trimmed text 全日制 gives type status 0; every other entry gives 1.
     */
    private void initFullTimePicker(final ArrayList<ItemPickerBean> time, final int type) {
        timeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                fulltimeStr = time.get(options1).getPickerViewText().trim();

                if (type == 11) {
                    if (TextUtils.equals("全日制", fulltimeStr)) {
                        typeStatus1 = 0;
                    } else {
                        typeStatus1 = 1;
                    }
                    evFulltime1.setContent(fulltimeStr);
                } else if (type == 12) {
                    if (TextUtils.equals("全日制", fulltimeStr)) {
                        typeStatus2 = 0;
                    } else {
                        typeStatus2 = 1;
                    }
                    evFulltime2.setContent(fulltimeStr);
                }
            }
        }).build();
        timeOptions.setPicker(time);
    }


    /**
     * The picked text is stored untrimmed as the section's discipline and shown in its field.
     */
    private void initMajorPicker(final ArrayList<ItemPickerBean> major, final int type) {

        majorOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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
        majorOptions.setPicker(major);
    }

    /**
     * ButterKnife sends both back and next clicks here; the view id chooses the action.
     */
    @OnClick({R.id.back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // Image paths are gathered only after validation passes, so a failed check uploads
                // nothing.
                if (checkInput()) {

                    // Adds the non-empty paths in a fixed order. For example, with only a student
                    // card and a visa picked, the list has two entries and the upload path is
                    // taken.
                    pathImages.clear();
                    if (!TextUtils.isEmpty(studentCardImgPath)) {
                        pathImages.add(studentCardImgPath);
                    }
                    if (!TextUtils.isEmpty(campusCardPath)) {
                        pathImages.add(campusCardPath);
                    }
                    if (!TextUtils.isEmpty(campusOverseaPath)) {
                        pathImages.add(campusOverseaPath);
                    }
                    if (!TextUtils.isEmpty(campusVisaPath)) {
                        pathImages.add(campusVisaPath);
                    }
                    if (!TextUtils.isEmpty(gradeOverseaPath)) {
                        pathImages.add(gradeOverseaPath);
                    }

                    // With no images the post goes out now. Otherwise the token request starts a
                    // chain that ends in onRequestQiniuSuccess, which makes the same post.
                    if (pathImages.size() == 0) {
                        postWorkerEducationInfo();
                    } else {
                        helper.getImageQiNiuToken();
                    }
                }


                break;
        }
    }


    /**
     * Builds one map per section; the second map always has level 1. When level1 is 1 the list
     * holds just the first map, and when it is 2 it holds both, first then second.
     */
    private void postWorkerEducationInfo() {

        Map<String, Object> map = new HashMap<>();
        //study

        map.put("level", level1);
        map.put("is_abroad", isAbroad1);
        map.put("degree", degree1);
        map.put("degree_level", degreeLevel1);
        map.put("type_status", typeStatus1);
        map.put("discipline", discipline1);
        map.put("school", school1);
        map.put("education_code", educationCode1);
        map.put("student_card_url", studentCardUrl);
        map.put("school_card_url", schoolCardUrl);
        map.put("abroad_visa_url", abroadVisaUrl);
        map.put("abroad_score_url", abroadScoreUrl);
        map.put("diploma_url", diplomaUrl);
        map.put("school_level", schoolLevel1);

        Map<String, Object> map1 = new HashMap<>();

        //certify
        map1.put("level", 1);
        map1.put("is_abroad", isAbroad2);
        map1.put("degree", degree2);
        map1.put("degree_level", degreeLevel2);
        map1.put("type_status", typeStatus2);
        map1.put("discipline", discipline2);
        map1.put("school", school2);
        map1.put("diploma_number", diplomaNumber2);
        map1.put("education_code", educationCode2);
        map1.put("school_level", schoolLevel2);

        // Clearing stops a second press from sending the records twice.
        list.clear();
        list.add(map);
        if (level1 == 2) {
            list.add(map1);
        }

        // The list is sent under the key schoolEducation. The callback only handles success; any
        // other outcome is left to JsonCallback.
        OkUtil.postRequest("https://api.example/v2/user/studentEducation", "schoolEducation", list, new JsonCallback<ResponseBean>() {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Code 0 moves on to the video step. Any other code shows the server message and
                // stays on this screen.
                if (response.body().code == 0) {
                    RxActivityTool.skipActivity(DomesticSchoolActivity.this, AfterUploadVideoActivity.class);
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    /**
     * Copies the codes and diploma number from their fields into the request fields before any
     * test. It does this on every press, even when validation then fails.
     */
    private boolean checkInput() {
        educationCode1 = etOneNumber12.getText().toString();
        // An abroad second section reads its number from certifyNumberView, a domestic one from
        // the 18-digit field. Any other isAbroad2 value keeps the previous diplomaNumber2.
        if (isAbroad2 == 1) {
            diplomaNumber2 = certifyNumberView.getEditView().getText().toString();
        } else if (isAbroad2 == 0) {
            diplomaNumber2 = etTwoNumber18.getText().toString();
        }
        educationCode2 = cvNumberTwelve2.getEditView().getText().toString();
        if (level1 == 2) {
            // The missing-field message shows only when one of degree1, fulltimeStr, discipline1
            // or school1 is empty and one of diplomaNumber1 or educationCode1 is also empty. Both
            // groups must be incomplete to fail.
            if ((TextUtils.isEmpty(degree1) || TextUtils.isEmpty(fulltimeStr) || TextUtils.isEmpty(discipline1) || TextUtils.isEmpty(school1)) && (TextUtils.isEmpty(diplomaNumber1) || TextUtils.isEmpty(educationCode1))) {
                RxToast.normal("请检查研究生信息未填项");
                return false;
            } else if (!TextUtils.isEmpty(educationCode1) && !ConstUtils.isTwelveOrSixteenStr(educationCode1)) {
                RxToast.normal("请输入有效的12或16位验证码");
                return false;
            }
        } else if (level1 == 1) {
            if ((TextUtils.isEmpty(degree1) || TextUtils.isEmpty(fulltimeStr) || TextUtils.isEmpty(discipline1) || TextUtils.isEmpty(school1)) && (TextUtils.isEmpty(diplomaNumber1) || TextUtils.isEmpty(educationCode1))) {
                RxToast.normal("请检查高等学历信息未填项");
                return false;
            } else if (!TextUtils.isEmpty(educationCode1) && !ConstUtils.isTwelveOrSixteenStr(educationCode1)) {
                RxToast.normal("请输入有效的12或16位验证码");
                return false;
            } else if (!TextUtils.isEmpty(diplomaNumber2) && !ConstUtils.isEighteenStr(diplomaNumber2)) {
                RxToast.normal("请输入有效的18位毕业证书编号");
                return false;
            }
        }
        // Reached when no check failed, and also when level1 is neither 1 nor 2, since neither
        // branch then runs.
        return true;
    }

    /**
     * 动态申请存储与相机权限
     */
    private void getCameraPermission(final int requestCode) {
        // RxPermissions asks for storage and camera together and emits one Boolean, true only when
        // all three are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On grant, the photo dialog opens with the tile's request code; on denial a toast
                // shows and nothing else happens.
                if (aBoolean) {
                    initDialogChooseImage(requestCode);
                } else {
                    Toast.makeText(DomesticSchoolActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 调用系统相机
     */
    private void invokeCamera(int requestCode) {
        PictureSelector.create(DomesticSchoolActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true) // 是否压缩 true or false
                .glideOverride(160, 160)
                .withAspectRatio(16, 9) // 比例 16:9 3:2 3:4 1:1 可自定义
                .previewEggs(false)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * Non-OK results are ignored, so a cancelled capture keeps the old path and image. Only the
     * first selected item is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = null;
            if (selectList != null && selectList.size() > 0) {
                localMedia = selectList.get(0);
            }
            String path = "";
            // The compressed file is used when it exists; otherwise the original path.
            if (localMedia != null && TextUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getPath();
            } else {
                path = localMedia.getCompressPath();
            }

            // The request code sends the path to its field and ImageView. Codes other than 15 to
            // 19 are ignored.
            switch (requestCode) {

                case 15:
                    studentCardImgPath = path;
                    loadPictureToView(localMedia, studentCardImgPath, studentCardImg);
                    break;
                case 16:
                    campusCardPath = path;
                    loadPictureToView(localMedia, campusCardPath, campusCardImg);
                    break;
                case 17:
                    campusVisaPath = path;
                    loadPictureToView(localMedia, campusVisaPath, visaImg);
                    break;
                case 18:
                    campusOverseaPath = path;
                    loadPictureToView(localMedia, campusOverseaPath, campusOverseaImg);
                    break;
                case 19:
                    gradeOverseaPath = path;
                    loadPictureToView(localMedia, gradeOverseaPath, gradeOverseaImg);
                    break;
            }
        }
    }

    /**
     * The image is shown only when isCompressed() is true, since the second clause needs it as
     * well. Otherwise a failure toast shows, though the caller has already stored the path.
     */
    private void loadPictureToView(LocalMedia localMedia, String path, ImageView target) {
        if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            Glide.with(mContext).load(path).into(target);
        } else {
            RxToast.normal("图片获取失败");
        }
    }


    //重置共享数据
    public void clearData() {
        // Resets the shown labels only. Backing fields such as degree1, school1 and the isAbroad
        // flags keep their values, and evExperience2 is not reset.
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

    /**
     * The token comes back from the helper, and every path gathered on the next press is uploaded
     * with it.
     */
    @Override
    public void onGetQiniuTokenFromLocalServer(String token) {
        helper.requestQiNiu(token, pathImages);
    }

    /**
     * Each entry maps a local path to its remote URL and is matched by trimmed path against the
     * five path fields in order; the first match wins. campusCardPath goes to diplomaUrl and
     * campusOverseaPath to schoolCardUrl.
     */
    @Override
    public void onRequestQiniuSuccess(LinkedHashMap<String, String> succMap) {

        Iterator<Map.Entry<String, String>> entries = succMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> imageEntry = entries.next();

            // The non-empty test stops an unset path from matching anything; an entry matching no
            // field is skipped.
            if (!TextUtils.isEmpty(studentCardImgPath) && imageEntry.getKey().trim().equals(studentCardImgPath.trim())) {
                studentCardUrl = imageEntry.getValue();
            } else if (!TextUtils.isEmpty(campusCardPath) && imageEntry.getKey().trim().equals(campusCardPath.trim())) {
                diplomaUrl = imageEntry.getValue();
            } else if (!TextUtils.isEmpty(campusOverseaPath) && imageEntry.getKey().trim().equals(campusOverseaPath.trim())) {
                schoolCardUrl = imageEntry.getValue();
            } else if (!TextUtils.isEmpty(campusVisaPath) && imageEntry.getKey().trim().equals(campusVisaPath.trim())) {
                abroadVisaUrl = imageEntry.getValue();
            } else if (!TextUtils.isEmpty(gradeOverseaPath) && imageEntry.getKey().trim().equals(gradeOverseaPath.trim())) {
                abroadScoreUrl = imageEntry.getValue();
            }
        }
        // The post is made once, after all entries are mapped, so every uploaded URL is in the
        // request.
        postWorkerEducationInfo();
    }
}
