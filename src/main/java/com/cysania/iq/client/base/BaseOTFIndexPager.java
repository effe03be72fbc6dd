/*
 * Builds one page of a five-step guide. The view is inflated while the BasePager constructor runs,
 * and the subclass's getIndexNum() picks which logo, title and description fill it. Because that
 * call happens during super construction, getIndexNum() must not rely on subclass fields set in a
 * subclass constructor. initData has nothing to load.
 */
package com.cysania.iq.client.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;

/**
 * 导航页
 */

public abstract class BaseOTFIndexPager extends BasePager {

	private ImageView ivLogo;
	private TextView tvInfo;
	private TextView tvDesc;

	private View view;

	public BaseOTFIndexPager(BaseActivity activity) {
		super(activity);

	}

	@Override
	public View initViews() {
		view = View.inflate(mActivity, R.layout.pager_otf_index, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		ivLogo = (ImageView) view.findViewById(R.id.iv_info_logo);
		tvInfo = (TextView) view.findViewById(R.id.tv_info);
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		// Only indexes 1 through 5 are matched, and any other value leaves the logo and both texts
		// as pager_otf_index defines them. For example, getIndexNum() returning 3 shows
		// img_otf_flow3 with str_1648 and str_1649.
		switch (getIndexNum()) {
		case 1:
			ivLogo.setImageResource(R.drawable.img_otf_flow1);
			tvInfo.setText(mActivity.getString(R.string.str_1644));
			tvDesc.setText(mActivity.getString(R.string.str_1645));
			break;
		case 2:
			ivLogo.setImageResource(R.drawable.img_otf_flow2);
			tvInfo.setText(mActivity.getString(R.string.str_1646));
			tvDesc.setText(mActivity.getString(R.string.str_1647));
			break;
		case 3:
			ivLogo.setImageResource(R.drawable.img_otf_flow3);
			tvInfo.setText(mActivity.getString(R.string.str_1648));
			tvDesc.setText(mActivity.getString(R.string.str_1649));
			break;
		case 4:
			ivLogo.setImageResource(R.drawable.img_otf_flow4);
			tvInfo.setText(mActivity.getString(R.string.str_1650));
			tvDesc.setText(mActivity.getString(R.string.str_1651));
			break;
		case 5:
			ivLogo.setImageResource(R.drawable.img_otf_flow5);
			tvInfo.setText(mActivity.getString(R.string.str_1652));
			tvDesc.setText(mActivity.getString(R.string.str_1653));
			break;
		}

	}

	/**
	 * 
	 * @return 当前导航页的序号
	 */
	public abstract int getIndexNum();


    @Override
    public void initData() {

    }
}
