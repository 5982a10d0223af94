/*
 * Shows a paged list of past engagement orders of type "buy" with pull-to-refresh and load-more,
 * and lets the user rate an order through a PastDateEvaluateDialog. initView creates the layout
 * manager, issues the first request and attaches PastDateItemAdapter to the allDate list.
 * initListener then registers the refresh, load-more and item-child handlers on that adapter, so
 * it needs initView to have run first. Every successful page is appended to allDate, whose size is
 * the next request's offset, and a page shorter than pageCount ends load-more.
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

public class PreviousMeetingVisitFragment extends BaseFragment implements DateEvaluateSuccessListener
{
	
	
	@BindView(R.id.rv_history)
	RecyclerView mRvHistory;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	/**
	 * The list is owned here and handed to the adapter. Mutating it and then calling
	 * notifyDataSetChanged updates the rows, and its length is sent as the offset.
	 */
	private final List<PassDateBean> allDate = new ArrayList<>();
	private PastDateItemAdapter adapter;
	/**
	 * Set each time the evaluate button is pressed; the evaluate callback dismisses whatever
	 * dialog is stored here when its reply arrives.
	 */
	private PastDateEvaluateDialog dialog;
	
	/**
	 * The page size: a full reply of 20 keeps load-more enabled, while 19 or fewer, or a null
	 * list, disables it.
	 */
	private int pageCount = 20;
	/**
	 * Sent unchanged as the "status" parameter of the list request.
	 */
	private String[] status = {"3","-1"};
	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_meeting_self;
	}
	
	@Override
	public void initView()
	{
		LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRvHistory.setLayoutManager(manager);
		getAllDate();
		
		// Passing true puts the adapter in the visit mode; the self fragment passes false.
		adapter = new PastDateItemAdapter(true, allDate, getActivity());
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
				// Emptying the list resets the offset to 0 for the following request.
				allDate.clear();
				adapter.notifyDataSetChanged();
				getAllDate();
				// finishRefresh does not wait for the reply, and clearing no-more-data re-enables
				// load-more after a previous end-of-list.
				refreshlayout.finishRefresh();
				refreshlayout.setNoMoreData(false);
			}
		});
		
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout)
			{
				// Continues from the current size, e.g. an offset of 20 after one full page.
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
						// The dialog is built from the tapped item, and the same position is
						// looked up again in allDate when confirm is pressed.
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
	 * Sends the order id, text and level as a rating. A zero code gives a success toast and hides
	 * the keyboard, any other code shows the server message, and the dialog is dismissed either
	 * way. The list is not reloaded here.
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
	 * Fetches the page after the items already held and adds it to allDate. Non-zero codes are
	 * ignored; an empty, null or short page turns on no-more-data when the layout is not null.
	 */
	private void getAllDate()
	{
		final HashMap<String, Object> map = new HashMap<>();
		map.put("offset", allDate.size());
		map.put("count", pageCount);
		map.put("status", status);
		map.put("is_rui", 1);
		// Sending "buy" is what distinguishes this list from the self list, which sends "put".
		map.put("type", "buy");
		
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
	 * The adapter calls this through the listener set in initListener. autoRefresh triggers the
	 * refresh listener, which clears and reloads the list.
	 */
	@Override
	public void onEvaluateSuccess()
	{
		mRefreshLayout.autoRefresh();
	}
}
