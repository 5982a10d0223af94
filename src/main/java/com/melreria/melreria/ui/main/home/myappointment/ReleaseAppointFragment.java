/*
 * Shows the user's own published appointment slots in a refreshable, paged list, lets them publish
 * a new slot for a chosen start and end time, and lets them delete one from its row. initView
 * seeds a default window, builds both time-picker dialogs and starts an automatic refresh, which
 * reaches getAppointList through the refresh listener set in initListener. Publishing and deleting
 * each send a POST and then update the list: publishing reloads page one, and deleting removes the
 * matching row. Paging state lives in offset, pageCount and currCount, which the list callback and
 * the load-more listener both read and write.
 */
package com.melreria.melreria.ui.main.home.myappointment;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.ReleaseAppointEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.home.adapter.ReleaseAppointAdapter;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReleaseAppointFragment extends BaseFragment {
    @BindView(R.id.btn_start_time)
    Button mBtnStartTime;
    @BindView(R.id.btn_end_time)
    Button mBtnEndTime;
    @BindView(R.id.btn_release_appoint)
    Button mBtnReleaseAppoint;
    @BindView(R.id.rv_release_appoint)
    RecyclerView mRvReleaseAppoint;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Date startDatetime;
    private Date endDatetime;
    private TimePickerView startTime;
    private TimePickerView endTime;
    private ReleaseAppointAdapter mReleaseAppointAdapter;
    private ArrayList<ReleaseAppointEntity> mReleaseAppointEntities;
    /**
     * Number of rows the latest list response returned, with 0 for null or empty data; the
     * load-more listener compares it with pageCount to decide whether another page exists.
     */
    private int currCount;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Request body map, rebuilt by each request method before sending, so one request does not
     * carry keys from another.
     */
    private HashMap<String, Object> params;
    /**
     * Row offset of the next list request: 0 for a first-page load, then growing by pageCount for
     * each full page.
     */
    private int offset;
    private int pageCount = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_appoint;
    }

    @Override
    public void initView() {
        // Default window starts two hours from now and lasts two hours, e.g. at 09:15 the start
        // button shows 11:15 and the end button 13:15.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(RxTimeTool.getCurTimeDate());
        todayCalendar.add(Calendar.HOUR, 2);
        startDatetime = todayCalendar.getTime();
        todayCalendar.add(Calendar.HOUR, 2);
        endDatetime = todayCalendar.getTime();
        mBtnStartTime.setText(DateUtils.getTime(startDatetime));
        mBtnEndTime.setText(DateUtils.getTime(endDatetime));
        // The pickers are built here once and only shown on click, so the click handler relies on
        // initView having run.
        initStartTimePicker();
        initEndTimePicker();

        mReleaseAppointEntities = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The adapter is given the same list object the fragment fills and clears, so
        // notifyDataSetChanged in the list callback is enough to redraw it.
        mReleaseAppointAdapter = new ReleaseAppointAdapter(R.layout.item_release_appoint, mReleaseAppointEntities);
        mRvReleaseAppoint.setLayoutManager(mLinearLayoutManager);
        mRvReleaseAppoint.setAdapter(mReleaseAppointAdapter);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Triggers the refresh listener registered in initListener, which performs the first list
        // load.
        mRefreshLayout.autoRefresh();
    }


    @OnClick({R.id.btn_start_time, R.id.btn_end_time, R.id.btn_release_appoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_time:
                // Each picker is shown with its own button passed in, and the selection callback
                // writes back to that button's label.
                startTime.show(mBtnStartTime);
                break;
            case R.id.btn_end_time:
                endTime.show(mBtnEndTime);
                break;
            case R.id.btn_release_appoint:
                releaseAppoint();
                break;
        }
    }

    private void releaseAppoint() {
        params = new HashMap<>();
        // Both times come from the fields the pickers last set, or the initView defaults if the
        // user picked nothing.
        params.put("begin_time", DateUtils.getSecondTime(startDatetime));
        params.put("end_time", DateUtils.getSecondTime(endDatetime));
        //获取经纬度
        params.put("longitude", SharedPreferenceUtil.getDouble("user_longitude", 116.3714990000));
        params.put("latitude", SharedPreferenceUtil.getDouble("user_latitude", 39.95499));
        OkUtil.postRequest("https://app.appointments.example/v2/engagement/create", "releaseAppoint", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // On code 0 the list is reloaded from the first page instead of inserting the
                // new entry locally.
                if (response.body().code == 0) {
                    offset = 0;
                    // The binding's unbind sets mRefreshLayout to null, so a response arriving
                    // after the view is gone must not touch it.
                    if (mRefreshLayout != null) {
                        // Clears any earlier no-more-data state so load-more works again after the
                        // reload from offset 0.
                        mRefreshLayout.setNoMoreData(false);
                    }
                    getAppointList();
                    RxToast.normal("发布成功");
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mReleaseAppointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete view inside a row acts; other child clicks are ignored.
                if (view.getId() == R.id.tv_delete_appoint) {
                    // The position is turned into an id at click time, and deleteAppoint finds the
                    // row again by that id once the server answers.
                    int appointId = mReleaseAppointEntities.get(position).getId();
                    deleteAppoint(appointId);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout mRefreshLayout) {
                // The reload starts after a one-second delay, and finishRefresh runs right after
                // the request is sent, not when its response arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        getAppointList();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout mRefreshLayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A full page, e.g. 20 rows, means there may be more, so offset moves from
                        // 0 to 20 for the next request; a short page, e.g. 7 rows, marks the list
                        // as fully loaded; a count above pageCount takes neither branch.
                        if (currCount == pageCount) {
                            offset = offset + pageCount;
                            getAppointList();
                        } else if (currCount < pageCount) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void getAppointList() {
        params = new HashMap<>();
        params.put("offset", offset);
        params.put("count", pageCount);
        // Captures the offset at send time so the callback chooses replace or append by the
        // request it belongs to, even if offset changes before the response arrives.
        final int requestOffset = offset;
        OkUtil.postRequest("https://app.appointments.example/v2/engagement/list", "getAppointList", params, new JsonCallback<ResponseBean<List<ReleaseAppointEntity>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<ReleaseAppointEntity>>> response) {
                // A response at offset 0 replaces the list contents, later pages append to them;
                // null or empty data adds nothing.
                if (requestOffset == 0) {
                    mReleaseAppointEntities.clear();
                }
                currCount = 0;
                if (!RxDataTool.isEmpty(response.body().data)) {
                    mReleaseAppointEntities.addAll(response.body().data);
                    currCount = response.body().data.size();
                }
                mReleaseAppointAdapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteAppoint(int appointId) {
        params = new HashMap<>();
        params.put("id", appointId);
        OkUtil.postRequest("https://app.appointments.example/v2/engagement/delete", "deleteAppoint", params, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 0) {
                    RxToast.normal("删除成功");
                    // Searches by id rather than the clicked position because the list may have
                    // been reloaded or changed while the request was pending; only the first match
                    // is removed.
                    for (int i = 0; i < mReleaseAppointEntities.size(); i++) {
                        if (mReleaseAppointEntities.get(i).getId() == appointId) {
                            mReleaseAppointAdapter.remove(i);
                            break;
                        }
                    }
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    private void initStartTimePicker() {
        // Set to the current time and passed as the lower bound of the picker's range, with null
        // as the upper bound.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(RxTimeTool.getCurTimeDate());

        startTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startDatetime = date;
                // Choosing a start derives the end two hours later, e.g. 10:00 gives 12:00, and
                // both labels are updated together.
                startCalendar.setTime(date);
                startCalendar.add(Calendar.HOUR, 2);
                endDatetime = startCalendar.getTime();
                mBtnStartTime.setText(DateUtils.getTime(date));
                mBtnEndTime.setText(DateUtils.getTime(endDatetime));
                startCalendar.setTime(endDatetime);


                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startCalendar, null)//设置能选择的日期范围
                .isDialog(true)//是否显示为对话框样式
                .build();
        Dialog mDialog = startTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width with no side margins and pins it to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Makes the dialog window use the slide animation style and appear at the bottom
                // of the screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }


    private void initEndTimePicker() {
        // Holds the current time when built; it is the picker's lower range bound and is reused by
        // the selection callback to compute the start time.
        Calendar startCalendar = Calendar.getInstance();
        // Picking an end time sets start to end minus two hours, and both buttons' labels are
        // updated.
        endTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endDatetime = date;
                startCalendar.setTime(date);
                startCalendar.add(Calendar.HOUR, -2);
                startDatetime = startCalendar.getTime();
                mBtnStartTime.setText(DateUtils.getTime(startDatetime));
                mBtnEndTime.setText(DateUtils.getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startCalendar, null)//设置能选择的日期范围
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Applies the same full-width, bottom-anchored dialog layout and slide animation as the
        // start picker.
        Dialog mDialog = endTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
            }


        }
    }

}
