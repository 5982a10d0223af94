/*
 * Shows a two-column staggered grid of user entries loaded page by page from one user-list
 * endpoint, either as a home list filtered by sex and an optional is_attention flag, or as a
 * search list filtered by criteria picked in a dialog at the top of the screen. Both loaders send
 * the current list size as offset and 10 as count, append the reply to mExploreDataList, and share
 * sIsRefreshing and mListRequest: the flag blocks a second page request while one is in flight,
 * and the counter lets only the newest request's reply touch the list. Next pages come from a
 * scroll listener once the last visible item nears the end, and from the load-more footer;
 * listType picks which loader they use. Pull to refresh, the sex toggle and the attention toggle
 * all end in the refresh callback, which empties the list and returns to the home list. Picker
 * dialogs write chosen filter values into fields that getSearchList reads on each call.
 */
package com.melreria.melreria.ui.main.home;

import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.NewExploreListAdapter;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.entity.ExploreListBean;
import com.melreria.melreria.global.StaggeredDividerItemDecoration;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.home.myappointment.AppointmentActivity;
import com.melreria.melreria.utils.BadgeUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxui.view.RxSeekBar;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;

public class ExploreFragment extends BaseHomeFragment {

    @BindView(R.id.ll_fragment_home)
    LinearLayout mLlFragmentHome;
    @BindView(R.id.rl_explore_list)
    SmartRefreshLayout rl_explore_list;
    @BindView(R.id.rv_explore_list)
    RecyclerView rv_explore_list;
    @BindView(R.id.tv_sex_icon)
    TextView tv_sex_icon;
    @BindView(R.id.tv_attention_list)
    TextView tv_attention_list;
    @BindView(R.id.tv_im_friend)
    TextView tv_im_friend;
    /**
     * Sex value sent with every request. initView sets it from the stored user_sex, and the sex
     * toggle flips it.
     */
    private int sex;
    private NewExploreListAdapter newExploreListAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and appended in place,
     * never reassigned. Its size doubles as the offset of the next page.
     */
    final List<ExploreListBean.DataBean> mExploreDataList = new ArrayList<>();
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Sent only by getHomeList, and only when true; flipped by the attention button.
     */
    boolean is_attention = false;

    @Override
    public void initView() {
        // A stored 0 becomes 1 and a stored 1 becomes 0, each with its own label. Any other stored
        // number is sent unchanged, and the label keeps its layout text.
        sex = SharedPreferenceUtil.getInt("user_sex", 1);
        if (sex == 0) {
            sex = 1;
            tv_sex_icon.setText(R.string.nvxie);
        } else if (sex == 1) {
            sex = 0;
            tv_sex_icon.setText(R.string.lingdai);
        }
        // GAP_HANDLING_NONE keeps the manager from moving items between columns by itself. The
        // idle listener below asks for that reassignment only near the top.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_explore_list.setLayoutManager(gridLayoutManager);
        rv_explore_list.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 5));
        // The adapter reads mExploreDataList directly, so every change to that list below is
        // followed by a notify call.
        newExploreListAdapter = new NewExploreListAdapter(mContext, mExploreDataList);
        rv_explore_list.setAdapter(newExploreListAdapter);
    }

    @Override
    public void initListener() {
        // Prefetch: asks for the next page before the user reaches the bottom.
        rv_explore_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // While a page request is in flight, each scroll callback would otherwise send
                // another request with the same offset.
                if (sIsRefreshing) {
                    return;
                }

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Only the first column's last visible position decides; the second is only
                // logged.
                int[] indexs = layoutManager.findLastVisibleItemPositions(new int[2]);
                int position = indexs[0];
                if (position >= 0) {
                    // An empty list or a position outside it starts nothing. An empty list is
                    // filled by initData or the refresh callback instead.
                    if (mExploreDataList.size() == 0 || position >= mExploreDataList.size()) {
                        return;
                    }
                    // The threshold is size minus 6. With 20 items, a last visible position of 15
                    // fires and 14 does not, so loading starts when five or fewer items remain
                    // below.
                    if (position > (mExploreDataList.size() - 6)) {
                        // Set before the request, so the next scroll callback returns at once.
                        sIsRefreshing = true;
                        Log.e("tzy", "可以刷新了 position1 : " + indexs[0] + " position2 : " + indexs[1] + "  size : " + mExploreDataList.size());
                        // Uses the loader of the list on screen, so a search list keeps its
                        // filters on later pages.
                        if (listType == 0) {
                            getHomeList();
                        } else if (listType == 1) {
                            getSearchList();
                        }

                    }
                }

            }
        });

        // When scrolling stops with item 1 fully visible in either column, column assignments are
        // rebuilt so the top of the grid is laid out again.
        rv_explore_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int[] findFirstCompletelyVisibleItemPositions = new int[2];
                gridLayoutManager.findFirstCompletelyVisibleItemPositions(findFirstCompletelyVisibleItemPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (findFirstCompletelyVisibleItemPositions[0] == 1 || findFirstCompletelyVisibleItemPositions[1] == 1) {
                        gridLayoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

        rl_explore_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared so a prefetch still in flight does not block this load. Its reply is
                // dropped anyway, because getHomeList raises mListRequest.
                sIsRefreshing = false;
                // Refresh always returns to the home list. Search filters stay in their fields but
                // are not sent.
                listType = 0;
                // Emptying the list makes the next request's offset 0.
                mExploreDataList.clear();
                newExploreListAdapter.notifyDataSetChanged();
                getHomeList();
            }
        });

        rl_explore_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A scroll prefetch is already running. The footer is closed at once so it does
                // not keep spinning, and the running request appends the next page. Otherwise this
                // request sets the flag, so scrolling does not ask for the same page again.
                if (sIsRefreshing) {
                    rl_explore_list.finishLoadMore();
                    return;
                }
                Log.w("tzy", "上拉加载");
                sIsRefreshing = true;
                if (listType == 0) {
                    getHomeList();
                } else if (listType == 1) {
                    getSearchList();
                }

            }
        });

    }

    @Override
    public void initData() {
        // First home page, shown through the same append path as later pages.
        getHomeList();
    }

    /**
     * Requests the next 10 home entries after those already shown. It is used by first load,
     * refresh, prefetch and load-more alike.
     */
    private void getHomeList() {
        HashMap<String, Object> params = new HashMap<>();
        // Example: with 20 entries shown, offset is 20 and count 10, asking for entries 20 to 29.
        params.put("offset", mExploreDataList.size());
        params.put("count", 10);
        params.put("sex", sex);
        // Off means the key is left out, not sent as 0.
        if (is_attention) {
            params.put("is_attention", 1);
        }
        // Each loader call takes the next number. Refresh, toggles and search all call a loader,
        // so any earlier reply finds a different mListRequest and is ignored.
        final int request = ++mListRequest;
        OkUtil.postRequest("https://api.example/v201/home/userList", "getHomeList", params, new JsonCallback<ExploreListBean>() {
            @Override
            public void onSuccess(Response<ExploreListBean> response) {
                // A reply to a request that a refresh, sex switch or search has since replaced
                // belongs to a list that is gone.
                if (request != mListRequest) return;

                // The flag is cleared and both indicators closed before the body is checked, so an
                // empty or null reply still unblocks paging.
                sIsRefreshing = false;
                if (rl_explore_list != null) {
                    rl_explore_list.finishRefresh();
                    rl_explore_list.finishLoadMore();
                }

                if (response == null) {
                    return;
                }
                ExploreListBean body = response.body();
                if (body == null) {
                    return;
                }
                List<ExploreListBean.DataBean> data = body.getData();
                if (data == null) {
                    return;
                }
                // Example: 10 shown and 10 received gives notifyItemRangeInserted(10, 10), binding
                // only positions 10 to 19. An empty page inserts nothing and leaves the offset
                // unchanged.
                int start = mExploreDataList.size();
                mExploreDataList.addAll(data);
                newExploreListAdapter.notifyItemRangeInserted(start, data.size());
            }

            @Override
            public void onError(Response<ExploreListBean> response) {
                // A failed page unblocks paging the same way, so scrolling or the footer can ask
                // for the same offset again.
                super.onError(response);
                sIsRefreshing = false;
                if (rl_explore_list != null) {
                    rl_explore_list.finishRefresh();
                    rl_explore_list.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click handler for the toolbar buttons, bound by ButterKnife.
     */
    @OnClick({R.id.tv_im_friend, R.id.tv_explore_manager, R.id.tv_sex_icon, R.id.tv_user_search, R.id.tv_attention_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_im_friend:
                //跳转到聊天页面
                RxActivityTool.skipActivity(mContext, IMChatActivity.class);
                break;
            case R.id.tv_explore_manager:
                // The appointment screen opens only when RxTool.isFastClick(1000) returns false.
                if (!RxTool.isFastClick(1000)) {
                    RxActivityTool.skipActivity(mContext, AppointmentActivity.class);
                }
                break;
            case R.id.tv_sex_icon:
                // Emptied here so entries for the old sex disappear at once. The refresh callback
                // clears again and loads.
                mExploreDataList.clear();
                newExploreListAdapter.notifyDataSetChanged();
                // Any non-zero sex, including a stored value other than 1, becomes 0.
                if (sex == 0) {
                    sex = 1;
                    tv_sex_icon.setText(R.string.nvxie);
                } else {
                    sex = 0;
                    tv_sex_icon.setText(R.string.lingdai);
                }
                // autoRefresh runs onRefresh, which also sets listType to 0, so toggling sex
                // during a search returns to the home list.
                rl_explore_list.autoRefresh();
                break;
            case R.id.tv_user_search:
                // Each tap builds a new dialog, and the fields below are repointed at that
                // dialog's views.
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_screen_view, null);
                RxDialog searchDialog = new RxDialog(getActivity());
                searchDialog.setFullScreenWidth();
                // Full width, pinned to the top, closed by a touch outside.
                searchDialog.getLayoutParams().gravity = Gravity.TOP;
                searchDialog.setCanceledOnTouchOutside(true);
                searchDialog.setContentView(inflate1);
                mTvWorkSituation = inflate1.findViewById(R.id.tv_work_situation);
                mTvOverseasExperience = inflate1.findViewById(R.id.tv_overseas_experience);
                mTvMiniEducation = inflate1.findViewById(R.id.tv_mini_education);
                mTvInIndustry = inflate1.findViewById(R.id.tv_in_industry);
                mTvFreeTime = inflate1.findViewById(R.id.tv_free_time);
                mBtnSearch = inflate1.findViewById(R.id.btn_search);
                View tv_dialog_close = inflate1.findViewById(R.id.tv_dialog_close);

                mRsbDistance = inflate1.findViewById(R.id.rsb_distance);
                mRsbAge = inflate1.findViewById(R.id.rsb_age);


                // The bars are preset before their listeners are attached, so these presets are
                // not copied into the fields. min_distance, max_distance, min_age and max_age keep
                // their earlier values until a bar is moved.
                mRsbDistance.setValue(0, 30);
                mRsbAge.setValue(18, 50);

                mRsbDistance.setOnRangeChangedListener(new RxSeekBar.OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser) {

                        // Values are truncated, then multiplied by 1000. Example: a bar minimum of
                        // 12.7 gives 12, stored as 12000.
                        min_distance = ((int) min) * 1000;
                        max_distance = ((int) max) * 1000;
                    }
                });
                mRsbAge.setOnRangeChangedListener(new RxSeekBar.OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser) {
                        // Ages are truncated to whole numbers; 25.9 is stored as 25.
                        min_age = (int) min;
                        max_age = (int) max;
                    }
                });
                // One listener serves all seven views and keeps the dialog so it can dismiss it.
                DialogListener mDialogListener = new DialogListener(searchDialog);
                mTvWorkSituation.setOnClickListener(mDialogListener);
                mTvOverseasExperience.setOnClickListener(mDialogListener);
                mTvMiniEducation.setOnClickListener(mDialogListener);
                mTvInIndustry.setOnClickListener(mDialogListener);
                mTvFreeTime.setOnClickListener(mDialogListener);
                mBtnSearch.setOnClickListener(mDialogListener);
                tv_dialog_close.setOnClickListener(mDialogListener);

                // Gives this dialog its own ImmersionBar setup with dark status-bar text.
                ImmersionBar.with(getActivity(), searchDialog, "ScreenDialog")
                        .statusBarDarkFont(true)
                        .init();

                searchDialog.show();

                break;
            case R.id.tv_attention_list:
                // The new value is applied through autoRefresh and onRefresh, which reload the
                // home list from offset 0 with or without the is_attention key.
                is_attention = !is_attention;
                if (is_attention) {
                    tv_attention_list.setText(R.string.collection);
                } else {
                    tv_attention_list.setText(R.string.un_collection);
                }
                rl_explore_list.autoRefresh();
                break;
        }
    }

    /**
     * Routes clicks inside the filter dialog: five fields open a picker, one button runs the
     * search, one closes the dialog.
     */
    public class DialogListener implements View.OnClickListener {
        RxDialog searchDialog;

        public DialogListener(RxDialog searchDialog) {
            this.searchDialog = searchDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_work_situation:    //工作状态
                    // mStringList is refilled with a copy of the field's options before each
                    // picker. The picker's select callback indexes the same list, so both must
                    // hold the same options.
                    mStringList.clear();
                    List<String> mStringList1 = new ArrayList<>(Arrays.asList(WorkSituation));
                    mStringList.addAll(mStringList1);
                    showPickerView(1);
                    break;
                case R.id.tv_overseas_experience:    //海外经验
                    mStringList.clear();
                    List<String> mStringList2 = new ArrayList<>(Arrays.asList(OverseasExperience));
                    mStringList.addAll(mStringList2);
                    showPickerView(2);
                    break;
                case R.id.tv_mini_education:    //最低学历
                    mStringList.clear();
                    List<String> mStringList3 = new ArrayList<>(Arrays.asList(MiniEducation));
                    mStringList.addAll(mStringList3);
                    showPickerView(3);
                    break;
                case R.id.tv_in_industry:    //职场行业
                    mStringList.clear();
                    List<String> mStringList4 = new ArrayList<>(Arrays.asList(InIndustry));
                    mStringList.addAll(mStringList4);
                    showPickerView(4);
                    break;
                case R.id.tv_free_time:    //空闲时间
                    mStringList.clear();
                    List<String> mStringList5 = new ArrayList<>(Arrays.asList(FreeTime));
                    mStringList.addAll(mStringList5);
                    showPickerView(5);
                    break;
                case R.id.btn_search:    //搜索
                    // Debounced like the appointment button: runs only when isFastClick(1000)
                    // returns false.
                    if (!RxTool.isFastClick(1000)) {
                        // Set before loading so prefetch and load-more keep calling getSearchList.
                        // Clearing the list makes the search start at offset 0.
                        listType = 1;
                        mExploreDataList.clear();
                        newExploreListAdapter.notifyDataSetChanged();
                        getSearchList();
                        searchDialog.dismiss();
                    }
                    break;
                case R.id.tv_dialog_close:    //关闭
                    searchDialog.dismiss();
                    break;
            }
        }
    }


    /**
     * Replaced by a new picker on each showPickerView call.
     */
    private OptionsPickerView pvOptions;
    /**
     * Options of the picker on screen, shared between showPickerView's caller and its select
     * callback.
     */
    private List<String> mStringList = new ArrayList<>();// 条件选择器数据
    private String[] WorkSituation = {"不限", "学生", "在职"};// 工作状态
    private String[] OverseasExperience = {"不限", "国内", "海外"};// 海外经验
    private String[] MiniEducation = {"不限", "大专", "本科", "研究生", "MBA/EMBA", "博士生"};// 最低学历
    private String[] InIndustry = {"全部", "互联网", "金融", "保险", "互金", "法律", "咨询", "人力资源", "财务", "游戏", "房地产", "医疗", "科研", "能源", "教育培训", "公共事业", "体育", "娱乐", "餐饮酒店", "批发零售", "农林牧渔", "软件", "交通物流", "制造", "通信"};// 职场行业
    private String[] FreeTime = {"不限", "4小时内", "8小时内", "12小时内", "24小时内", "72小时内"};//	空闲时间
    /**
     * Distances are kept as the distance bar's values times 1000, so the default 30 * 1000 matches
     * the bar's preset maximum of 30.
     */
    private int min_distance = 0;// 最小距离
    private int max_distance = 30 * 1000;// 最大距离
    private int min_age = 18;// 最小年龄
    private int max_age = 50;// 最大年龄
    private int min_education = 0;// 最低学历
    /**
     * Empty sends no preference. "1" and "-1" are the two choices set in showPickerView.
     */
    private String is_returnee = "";// 是否海归
    private String is_student = "";// 是否在校生
    private int time = 0;// 空闲时间
    /**
     * Holds the picked label text as sent, with "全部" included as is.
     */
    private String industry = "";// 职场行业

    /**
     * 显示选择器
     *
     * @param type 1 工作状态，2 海外经验，3 最低学历,  4 职场行业，5 空闲时间
     */
    private void showPickerView(int type) {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 1:
                        // options1 is the picked row's index into mStringList as it is when the
                        // user confirms.
                        String s = mStringList.get(options1);
                        mTvWorkSituation.setText(s);
                        switch (s) {
                            // "不限" clears the value, so the search no longer filters on it.
                            case "不限":
                                is_student = "";
                                break;
                            case "学生":
                                is_student = "1";
                                break;
                            case "在职":
                                is_student = "-1";
                                break;
                        }
                        break;
                    case 2:
                        String s2 = mStringList.get(options1);
                        mTvOverseasExperience.setText(s2);
                        switch (s2) {
                            case "不限":
                                is_returnee = "";
                                break;
                            // Values follow the labels, not their order in OverseasExperience:
                            // "国内" is listed first but maps to "-1".
                            case "海外":
                                is_returnee = "1";
                                break;
                            case "国内":
                                is_returnee = "-1";
                                break;
                        }
                        break;
                    case 3:
                        String s3 = mStringList.get(options1);
                        mTvMiniEducation.setText(s3);
                        switch (s3) {
                            // The education levels map to 1 to 5 in the order of MiniEducation, and
                            // "不限" to 0.
                            case "不限":
                                min_education = 0;
                                break;
                            case "大专":
                                min_education = 1;
                                break;
                            case "本科":
                                min_education = 2;
                                break;
                            case "研究生":
                                min_education = 3;
                                break;
                            case "MBA/EMBA":
                                min_education = 4;
                                break;
                            case "博士生":
                                min_education = 5;
                                break;
                        }
                        break;
                    case 4:
                        // The label itself is stored, so the request's industry value is the text
                        // shown in the list.
                        String industry1 = mStringList.get(options1);
                        mTvInIndustry.setText(industry1);
                        industry = industry1;
                        break;
                    case 5:
                        String time1 = mStringList.get(options1);
                        mTvFreeTime.setText(time1);
                        switch (time1) {
                            // Free time is sent as a number of hours taken from the label, from 4
                            // up to 72, and "不限" as 0.
                            case "不限":
                                time = 0;
                                break;
                            case "4小时内":
                                time = 4;
                                break;
                            case "8小时内":
                                time = 8;
                                break;
                            case "12小时内":
                                time = 12;
                                break;
                            case "24小时内":
                                time = 24;
                                break;
                            case "72小时内":
                                time = 72;
                                break;
                        }
                        break;
                }
            }
        })
                .setTitleText("")
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The layout changes below apply only when the picker returns a dialog.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            // Stretches the picker's container to full width with no side margins and pins it to
            // the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // Zero decor padding and a MATCH_PARENT width let the dialog window reach both screen
            // edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // Options are set after build, from the list the caller has just filled.
        pvOptions.setPicker(mStringList);
        pvOptions.show();
    }

    /**
     * Sets every filter to zero or empty, with distances and ages at 0 rather than the defaults 0
     * to 30000 and 18 to 50, and sets listType back to 0.
     */
    private void makeZero() {
        min_distance = 0;
        max_distance = 0;
        min_age = 0;
        max_age = 0;
        min_education = 0;
        is_returnee = "";
        is_student = "";
        time = 0;
        industry = "";
        listType = 0;
    }

    /**
     * 根据条件搜索到的集合
     */
    private void getSearchList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", mExploreDataList.size());
        params.put("count", 10);
        params.put("sex", sex);
        // Coordinates are read from the UserDataModel singleton on each call.
        params.put("longitude", UserDataModel.getInstance().longitude);
        params.put("latitude", UserDataModel.getInstance().latitude);
        // Sent in the bar-times-1000 units held by the fields.
        params.put("min_distance", min_distance);
        params.put("max_distance", max_distance);
        params.put("min_age", min_age);
        params.put("max_age", max_age);
        // Empty strings are sent as keys with empty values, not left out.
        params.put("is_student", is_student); // 是否在校生
        params.put("is_returnee", is_returnee); // 是否海归
        params.put("min_education", min_education);
        params.put("industry", industry);   // 行业
        params.put("time", time);   // 空闲时间
        final int request = ++mListRequest;
        OkUtil.postRequest("https://api.example/v201/home/userList", "getHomeList", params, new JsonCallback<ExploreListBean>() {
            @Override
            public void onSuccess(Response<ExploreListBean> response) {
                if (request != mListRequest) return;

                sIsRefreshing = false;
                if (rl_explore_list != null) {
                    rl_explore_list.finishRefresh();
                    rl_explore_list.finishLoadMore();
                }

                if (response == null) {
                    return;
                }
                ExploreListBean body = response.body();
                if (body == null) {
                    return;
                }
                List<ExploreListBean.DataBean> data = body.getData();
                if (data == null) {
                    return;
                }
                // Appends like the home loader, but rebinds the whole grid with
                // notifyDataSetChanged instead of a range insert.
                mExploreDataList.addAll(data);
                newExploreListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ExploreListBean> response) {
                super.onError(response);
                sIsRefreshing = false;
                if (rl_explore_list != null) {
                    rl_explore_list.finishRefresh();
                    rl_explore_list.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    public void onChatCountChange(int count) {
        if (count > 0) {
            // Each positive count makes a new badge and keeps only the latest reference.
            mChatBadge = BadgeUtils.setCircleBadge(getActivity(), tv_im_friend, R.color.rgb_246_40_65, 10, 2, false);
        } else {
            if (mChatBadge != null) {
                mChatBadge.hide(true);
            }
        }
    }

    /**
     * Shared by the home and search requests. It marks that a scroll prefetch or load-more is in
     * flight.
     */
    private boolean sIsRefreshing = false;
    /**
     * Counts the home and search requests, so that only the reply to the latest one fills the list.
     */
    private int mListRequest;

    /**
     * Dialog views stay null until the search dialog first opens. Each opening repoints them at
     * the new dialog's views.
     */
    Button mBtnSearch;
    RxSeekBar mRsbDistance;
    RxSeekBar mRsbAge;
    TextView mTvFreeTime;
    TextView mTvInIndustry;
    TextView mTvMiniEducation;
    TextView mTvOverseasExperience;
    TextView mTvWorkSituation;
    private int listType = 0;// 0 首页列表，1 搜索列表
    /**
     * Null until onChatCountChange first gets a positive count.
     */
    private Badge mChatBadge;
}
