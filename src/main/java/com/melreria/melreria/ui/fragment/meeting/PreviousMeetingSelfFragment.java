/*
 * Shows a paged list of past engagement orders of type "put" in a pull-to-refresh RecyclerView and
 * lets the user submit an evaluation for one of them. initView sets the layout manager, starts the
 * first fetch and binds PastDateItemAdapter to the shared allDate list. initListener must run
 * after it, since it uses that adapter. Refresh clears allDate and fetches again from offset zero,
 * and load-more fetches from the current list size. Each successful response is appended to
 * allDate and the adapter is notified, while the evaluate button opens a PastDateEvaluateDialog
 * whose confirm button posts the rating through onClickEvaluate.
 */
package com.melreria.melreria.ui.fragment.meeting;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.PassDateBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.PastDateEvaluateDialog;
import com.melreria.melreria.ui.main.mine.adapter.PastDateItemAdapter;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.DateEvaluateSuccessListener;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class PreviousMeetingSelfFragment extends BaseFragment implements DateEvaluateSuccessListener
{
	
	
	@BindView(R.id.rv_history)
	RecyclerView mRvHistory;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	/**
	 * The adapter shares this list by reference, so the view changes only when the list is
	 * appended to or cleared and notifyDataSetChanged is called; the list's size is also the
	 * paging offset.
	 */
	private final List<PassDateBean> allDate = new ArrayList<>();
	private PastDateItemAdapter adapter;
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Sent as "count"; a page shorter than this marks the end of the data, e.g. a reply of 7 items
	 * stops further load-more.
	 */
	private int pageCount = 20;
	/**
	 * Sent as the "status" filter of the list request.
	 */
	private String[] status = {"-1","3"};
	/**
	 * Holds the most recently opened evaluation dialog; when the evaluate response arrives, its
	 * callback dismisses whichever dialog this field then refers to.
	 */
	private PastDateEvaluateDialog dialog;

	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_meeting_self;
	}
	
	@Override
	public void initView()
	{
		
		mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRvHistory.setLayoutManager(mLinearLayoutManager);
		// 获取数据
		getAllDate();
		
		// Passing false selects this list's mode in the adapter; the visit fragment passes true.
		adapter = new PastDateItemAdapter(false, allDate, getActivity());
		mRvHistory.setAdapter(adapter);
	}
	
	@Override
	public void initListener()
	{
		adapter.setEvaluateSuccessListener(this);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout)
			{
				// Clearing first makes the next getAllDate send offset 0.
				allDate.clear();
				adapter.notifyDataSetChanged();
				getAllDate();
				// Refresh is finished at once, without waiting for the response, and no-more-data
				// is reset so load-more works again after the list had reached its end.
				refreshlayout.finishRefresh();
				refreshlayout.setNoMoreData(false);
			}
		});
		
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout)
			{
				// The offset is the current list size, e.g. 40 after two full pages.
				getAllDate();
				refreshlayout.finishLoadMore();
			}
		});
		
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
			{
				switch (view.getId())
				{
					case R.id.btn_evaluate:
						// The captured position is used again when confirm is pressed, so the
						// order id is read from allDate at that moment.
						dialog = new PastDateEvaluateDialog(getActivity(),allDate.get(position));
						dialog.setFullScreenWidth();
						dialog.getmTvYes().setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								RxKeyboardTool.hideSoftInput(mContext, dialog.getmTvcontent());
								onClickEvaluate(allDate.get(position).engagement_order.getId(), dialog.getmTvcontent().
										getText().toString(), dialog.getlevel());
								
							}
						});
						dialog.show();
						break;
				}
			}
		});
	}
	
	/**
	 * Posts the rating for one engagement order. Code 0 shows a confirmation toast; any other code
	 * shows the server message, and the dialog is dismissed in both cases. This path does not
	 * reload the list.
	 */
	public void onClickEvaluate(int engagement_order_id, String content, int level)
	{
		HashMap<String, Object> map = new HashMap<>();
		map.put("engagement_order_id", engagement_order_id);
		map.put("content", content);
		map.put("level", level);
		
		OkUtil.postRequest("https://api.example/v2/engagement/evaluate", "evaluate", map, new
				JsonCallback<ResponseBean>()
				{
					@Override
					public void onSuccess(Response<ResponseBean> response)
					{
						if (response.body().code == 0)
						{
							RxToast.normal("评价成功");
							RxKeyboardTool.hideSoftInput(getActivity());
						}
						else
						{
							RxToast.normal(response.body().message);
						}
						dialog.dismiss();
					}
				});
	}
	
	/**
	 * Requests one page starting at allDate.size() and appends it; a non-zero code changes
	 * nothing. A null or short page sets no-more-data, and the layout is null-checked before that
	 * call.
	 */
	private void getAllDate()
	{
		final HashMap<String, Object> map = new HashMap<>();
		map.put("offset", allDate.size());
		map.put("count", pageCount);
		map.put("status", status);
		map.put("is_rui", 1);
		// The "put" type is what separates this list from the visit list, which sends "buy".
		map.put("type", "put");
		
		OkUtil.postRequest("https://api.example/v2/order/engagementList", "pastDate", map,
				new JsonCallback<ResponseBean<List<PassDateBean>>>()
				{
					@Override
					public void onSuccess(Response<ResponseBean<List<PassDateBean>>> response)
					{
						if (response.body().code == 0)
						{
							if (response.body().data != null && response.body().data.size() > 0)
							{
								ArrayList<PassDateBean> data = (ArrayList) response.body().data;
								allDate.addAll((Collection<? extends PassDateBean>) response.body().data);
								adapter.notifyDataSetChanged();
							}
							if (response.body().data == null || response.body().data.size() < pageCount)
							{
								if (mRefreshLayout != null)
								{
									mRefreshLayout.setNoMoreData(true);
								}
							}
						}
					}
				});
	}
	
	
	@Override
	public void initData()
	{
	
	}
	
	/**
	 * Called by the adapter through the listener registered in initListener; autoRefresh runs the
	 * refresh listener, which clears and reloads the list.
	 */
	@Override
	public void onEvaluateSuccess()
	{
		mRefreshLayout.autoRefresh();
	}
}
