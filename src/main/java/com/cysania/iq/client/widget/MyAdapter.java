package com.cysania.iq.client.widget;

import android.widget.BaseAdapter;

/**
 * 答题页“加载更多”列表的适配器类型。页面只在数据追加后调用 notifyDataSetChanged 刷新列表，
 * 条目内容由具体的子类提供。
 */
public abstract class MyAdapter extends BaseAdapter {
}
