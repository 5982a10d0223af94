/*
 * Shows the signed-in user's own profile: a photo pager with dot indicators, the name, education,
 * a line of age and work details, a VIP badge and a city resolved from coordinates. Each onResume
 * requests the profile again; a successful reply clears the image list, and showUserInfo rebuilds
 * the page and starts a reverse-geocode whose result arrives in onGeoAddressNameSuccess. images,
 * imageSize, dotList and currentIndex are shared by showUserInfo, addDynamicDotView and
 * onPageSelected to keep one dot per image with the selected page highlighted. The edit button
 * passes the last loaded profile to the edit screen.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserPreviewBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.adapter.MyInfoPageAdapter;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.GeoAddressReturnListener;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.GeoLocationManager;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己主页
 */
public class OneselfInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        GeoAddressReturnListener {

	/**
	 * The avatar first, then the showcase photo URLs; cleared on each successful profile reply
	 * before being refilled.
	 */
	private List<String> images = new ArrayList<>();
	private UserPreviewBean previewBean;
	private MyInfoPageAdapter myInfoPageAdapter;
	private String nickName;
	private GeoLocationManager manager;
	@BindView(R.id.main_layout)
	RelativeLayout mRootView;
	@BindView(R.id.back)
	IconFontTextView back;
	@BindView(R.id.img_edit)
	ImageView editBtn;
	@BindView(R.id.vp_info)
	ViewPager personInfo;
	@BindView(R.id.ll_dots)
	LinearLayout dotContainer;
	@BindView(R.id.iv_vip_logo)
	ImageView vipLogo;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_city)
	TextView tvCity;
	@BindView(R.id.tv_degree1)
	TextView tv_degree1;
	@BindView(R.id.tv_degree2)
	TextView tv_degree2;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.tv_feature)
	TextView feature;
	@BindView(R.id.ll_title)
	LinearLayout llTitle;
	/**
	 * Index of the selected page, used to colour dots when they are created.
	 */
	private int currentIndex;
	private List<View> dotList = new ArrayList<>();
	/**
	 * Number of images the dots already cover. Dots are added when the image count grows and are
	 * removed when it shrinks.
	 */
	private int imageSize = 0;


	@Override
	public int getLayoutId() {
		return R.layout.act_oneself_info;
	}

	@Override
	public void initData() {

	}


	@Override
	public void initView() {
		// showUserInfo relies on this manager for reverse geocoding, and results come back through
		// this activity's listener method.
		manager = new GeoLocationManager(this);
		manager.setGeoAddressReturnListener(this);
	}

	private void showUserInfo() {
		// Also stops here when the reply carried no data.
		if (previewBean == null) {
			return;
		}
		nickName = previewBean.getNick_name();
		LogUtils.debug(nickName);
		LatLonPoint latLonPoint = new LatLonPoint(previewBean.getLatitude(), previewBean.getLongitude());
		manager.getAddress(latLonPoint);
		//添加头像第一张照片
		if (!TextUtils.isEmpty(previewBean.getAvatar())) {
			images.add(previewBean.getAvatar());
		}
		// The feature quote is updated only when the user has at least one showcase photo;
		// otherwise the earlier text stays.
		if (previewBean.getShow_photos() != null && previewBean.getShow_photos().size() > 0) {
			for (int l = 0; l < previewBean.getShow_photos().size(); l++) {
				images.add(previewBean.getShow_photos().get(l).getUrl());
			}
			feature.setText("\"" + previewBean.getFeature() + "\"");
		}
		tvName.setText(previewBean.getNick_name());
		List<UserPreviewBean.EducationBean> educationBeanList = previewBean.getEducation();
		// Only the first two education entries are shown, and type_status 0 adds the full-time
		// marker; with one entry the second line stays visible but empty.
		if (!RxDataTool.isEmpty(educationBeanList) && !educationBeanList.isEmpty()) {
			tv_degree1.setVisibility(View.VISIBLE);
			tv_degree2.setVisibility(View.VISIBLE);
			//学校
			if (educationBeanList.get(0).getType_status() == 0) {
				tv_degree1.setText(String.format("%s | %s(全日制)", educationBeanList.get(0).getDegree(),
						educationBeanList.get(0).getSchool()));
			} else {
				tv_degree1.setText(String.format("%s | %s", educationBeanList.get(0).getDegree(),
						educationBeanList.get(0).getSchool()));
			}
			if (educationBeanList.size() == 2) {
				if (educationBeanList.get(1).getType_status() == 0) {
					tv_degree2.setText(String.format("%s | %s(全日制)", educationBeanList.get(1).getDegree(),
							educationBeanList.get(1).getSchool()));
				} else {
					tv_degree2.setText(String.format("%s | %s ", educationBeanList.get(1).getDegree(),
							educationBeanList.get(1).getSchool()));
				}
			} else {
				tv_degree2.setText("");
			}
		} else {
			tv_degree1.setVisibility(View.GONE);
			tv_degree2.setVisibility(View.GONE);
		}
		//年龄、行业、职业、公司
		String age = DateUtils.getCurrentAge(previewBean.getBirthday()) + "岁";
		String industry = previewBean.getIndustry();
		String industry1 = "";
		if (!TextUtils.isEmpty(industry)) {
			industry1 = "\t" + industry;
		}
		String career = previewBean.getCareer();
		String career1 = "";
		if (!TextUtils.isEmpty(career)) {
			career1 = "\t" + career;
		}
		String company = previewBean.getCompany();
		String company1 = "";
		if (!TextUtils.isEmpty(company)) {
			company1 = "\t" + company;
		}
		// Empty industry, career or company parts are skipped and each present one gets a leading
		// tab, so age 30 with only a career gives 30岁, a tab, then the career.
		tv_address.setText(age + industry1 + career1 + company1);
		//会员标识
		if (previewBean.getIs_vip() == 0) {
			// Only 0 hides and 1 shows the badge; any other value leaves its visibility as it was.
			vipLogo.setVisibility(View.GONE);
		} else if (previewBean.getIs_vip() == 1) {
			vipLogo.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on every reply over the refilled image list.
		myInfoPageAdapter = new MyInfoPageAdapter(this, images);
		personInfo.setAdapter(myInfoPageAdapter);

		//设置viewpager的间距
		personInfo.setPageMargin(getResources().getDimensionPixelSize(R.dimen.vp_margin));
		//设置小圆点
		if (images.size() > imageSize) {
			// Adds dots for the extra images at the indices after the existing ones: imageSize 3
			// with 5 images adds dots 3 and 4.
			for (int o = 0; o < (images.size() - imageSize); o++) {
				addDynamicDotView(imageSize + o);
			}
		} else {
			// When the image count shrank or stayed equal, trailing dots are removed until there
			// is one per image: 5 dots and 2 images removes the last three, and equal counts
			// remove none.
			while (dotContainer.getChildCount() > images.size()) {
				dotContainer.removeViewAt(dotContainer.getChildCount() - 1);
				dotList.remove(dotList.size() - 1);
			}
		}
		// Kept so the next reply is compared against the dot count just produced.
		imageSize = images.size();
		// Re-colours all dots for the pager's current page, since dots kept from an earlier reply
		// may show an old selection.
		onPageSelected(personInfo.getCurrentItem());
	}

	/**
	 * 动态添加小圆点
	 */
	private void addDynamicDotView(int index) {
		View view = new View(this);
		// index is the dot's position among all dots, so it is compared with the selected
		// page.
		if (currentIndex == index) {
			view.setBackground(getResources().getDrawable(R.drawable.circle_white));
		} else {
			view.setBackground(getResources().getDrawable(R.drawable.dot_gray));
		}
		dotContainer.addView(view);
		// The dot is added first so it has layout params from the container; these are copied and
		// set to a 10dp square with a 10dp start margin, converted to pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
		layoutParams.width = RxImageTool.dip2px(10);
		layoutParams.height = RxImageTool.dip2px(10);
		layoutParams.setMarginStart(RxImageTool.dip2px(10));
		view.setLayoutParams(layoutParams);
		dotList.add(view);
	}

	@Override
	public void initListener() {
		personInfo.addOnPageChangeListener(this);
	}

	/**
	 * 获取用户信息。
	 */
	private void getUserInfoPreview() {
		OkUtil.getRequets("https://api.example/v2/user/info", "userPreview", null,
				new JsonCallback<ResponseBean<UserPreviewBean>>() {
					@Override
					public void onSuccess(Response<ResponseBean<UserPreviewBean>> response) {
						// A non-zero code leaves the previous images and profile on screen.
						if (response.body().code == 0) {
							images.clear();
							previewBean = response.body().data;
							showUserInfo();
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume means changes made in the edit screen appear once this screen
		// comes back.
		getUserInfoPreview();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Stores the position for dots created later, then marks only the dot at this position
		// white and the others gray.
		currentIndex = position;
		//点的切换
		for (int l = 0; l < dotContainer.getChildCount(); l++) {
			View view = dotContainer.getChildAt(l);
			if (l == position) {
				view.setBackground(getResources().getDrawable(R.drawable.circle_white));
			} else {
				view.setBackground(getResources().getDrawable(R.drawable.dot_gray));
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@OnClick({R.id.back, R.id.img_edit})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.img_edit:
				intent = new Intent(this, UserInfoEditActivity.class);
				Bundle bundle = new Bundle();
				// The last loaded profile goes to the edit screen as a serializable extra, with 27
				// as the request code.
				bundle.putSerializable("user_preview", previewBean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 27);
				break;
			default:

				break;
		}
	}

	@Override
	public void onGeoAddressNameSuccess(TextView view, int key_id, int title, String province, String city) {
		// Province and city are joined with no separator; the view, key and title arguments are
		// not used here.
		tvCity.setText(province + city);
	}

	@Override
	public void initDialog() {

	}
}
