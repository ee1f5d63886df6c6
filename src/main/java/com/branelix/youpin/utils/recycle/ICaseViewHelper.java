package com.branelix.youpin.utils.recycle;

import android.content.Context;
import android.view.View;

/**
 * @Description:    封装view的操作
 */
public interface ICaseViewHelper {

	/**
	 * 获取输入的view
	 * @return view
	 */
	View getDataView();

	/**
	 * 显示输入的view
	 */
	void restoreLayout();

	/**
	 * 得到当前显示的view
	 * @return view
	 */
	View getCurrentView();

	/**
	 * 获取context
	 * @return 上下文
	 */
	Context getContext();

	/**
	 * inflate出一个view，但不显示
	 * @param layoutId layout的id
	 * @return view
	 */
	View inflate(int layoutId);

	/**
	 * 显示inflate的layout
	 * @param layoutId layout的id
	 */
	void showCaseLayout(int layoutId);

	/**
	 * 显示inflate的layout
	 * @param view view
	 */
	void showCaseLayout(View view);

}
