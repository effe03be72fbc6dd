package com.jaltedor.floatinglabel;

/**
 * 这是一个观察者所要实现的接口
 */
public interface OnFloatViewTextChangeListener {

    //数据发生改变了的时候，观察者所进行的操作
    void onTextChanged(CharSequence s, int start, int before, int count);
}
