package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Description:
 * 设置自由控制当前蒙板对应的item在屏幕中的位置
 */
public final class HighlightPosCallback implements HighLight.OnPosCallback {
    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF,
                       HighLight.MarginInfo result) {
        // Worked example: right 300 and width 50 give leftMargin = 150; topMargin takes the rect's bottom.
        // rightMargin and bottomMargin are not used.
        result.leftMargin = rectF.right - rectF.width() * 3;
        result.topMargin = rectF.bottom;
    }

}
