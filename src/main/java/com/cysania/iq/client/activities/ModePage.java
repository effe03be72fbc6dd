/*
 * Acts as one shared object for several unrelated jobs, chosen by the final type field and by
 * which constructor built it. It receives success, failure and string replies for the question,
 * task-board, home-section, discussion, topic-tag and ZhuanTi screens. It also holds the Shader or
 * ColorStateList that inflate() builds from a color resource, and writes a header plus numbered
 * chunks in writeParts(). The loose fields context, view and index hold different objects in each
 * role, so every method casts them to whatever its caller's constructor stored. A type paired with
 * the wrong field contents fails at the cast with a ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.R.styleable;

import anet.channel.bytes.ByteArray;

import app.adapter.DiscussAdapter;
import app.adapter.DiscussViewHolder;
import app.common.util.AppUtils;
import app.base.BaseActivity;
import callback.StringResultListener;
import compat.ColorUtils;
import app.dialog.DialogHelper;
import gradient.GradientStops;
import app.net2.HttpUtils2;
import resource.ResourceColorLoader;
import stream.ChunkWriter;
import toast.ToastUtil;
import app.util3.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.viewpagerindicator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ModePage implements OnSuccess, OnFailure, StringResultListener {
    /**
     * Selects the branch in error() and in result(JSONObject, String). It is fixed at 8 for color
     * results and 9 for the wrapping constructor, and is otherwise taken from the caller.
     * result(String) never reads it.
     */
    public final int type;
    /**
     * Holds a row or item position for callbacks, the default color for color results, or the
     * header argument in writeParts().
     */
    public int index;
    /**
     * Holds the owner for callbacks (an activity, loader, pager or adapter), the ColorStateList
     * for color results, the chunk list in writeParts(), or another ModePage in the type 9 form.
     */
    public Object context;
    /**
     * Holds the target widget or row holder for callbacks, the Shader for color results, the
     * header map in writeParts(), or a string in the type 9 and int-only constructors.
     */
    public Object view;

    @Override
    public void error(int i, String str) {
        // Type 1 belongs to the topic-tag screen; any other type assumes context is a
        // ZhuanTiActivity.
        switch (this.type) {
            case 1:
                TopicTagActivity topicTagActivity = (TopicTagActivity) this.context;
                // Hiding the progress and clearing loading lets the screen start another load.
                // This happens whether or not the retry dialog is shown.
                topicTagActivity.loadingProgress.setVisibility(View.GONE);
                topicTagActivity.loading = false;
                // The two-button dialog appears only while a network is available. Offline, the
                // failure produces no message.
                if (NetworkUtil.isNetworkAvailable()) {
                    DialogHelper.showTwoButtonDialog(topicTagActivity, new MultiResultCallback(14, this), null);
                    return;
                }
                return;
            default:
                ZhuanTiActivity zhuanTiActivity = (ZhuanTiActivity) this.context;
                if (NetworkUtil.isNetworkAvailable()) {
                    DialogHelper.showTwoButtonDialog(zhuanTiActivity, new MultiResultCallback(21, this), null);
                }
                return;
        }
    }

    @Override
    public void result(String str) {
        int i = this.index;
        Button button = (Button) this.view;
        TaskBoardLoader taskBoardLoader = (TaskBoardLoader) this.context;
        BaseActivity baseActivity = taskBoardLoader.context;
        int count = taskBoardLoader.count;
        // With count 3 the counter just drops to 2. With count 1 or less it still drops (1 becomes
        // 0) and the icon is hidden, because this is the last outstanding reply.
        if (count > 1) {
            taskBoardLoader.count = count - 1;
        } else {
            taskBoardLoader.count = count - 1;
            taskBoardLoader.icon.setVisibility(View.GONE);
        }
        // Malformed JSON shows the error toast here. In the other overload only the type 0 branch
        // catches parse errors.
        String status;
        try {
            status = JSON.parseObject(str).getString("status");
        } catch (Exception e) {
            ToastUtil.show(baseActivity.getString(R.string.str_516));
            return;
        }
        // On success the button gets tag "1" and row element 0 becomes "1", so later reads of the
        // row see it as done. The dialog message is a fixed prefix followed by row elements 2 and
        // 1, in that order.
        if ("success".equals(status)) {
            button.setTag("1");
            button.setText(baseActivity.getString(R.string.str_1690));
            ((String[]) taskBoardLoader.rows.get(i))[0] = "1";
            // The night or day done-color resource is chosen by HttpUtils2.isNightMode() and
            // passed along with the button.
            if (HttpUtils2.isNightMode()) {
                androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_night, button);
            } else {
                androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_day, button);
            }
            DialogHelper.showFullConfirmDialog(baseActivity, baseActivity.getString(R.string.str_1691),
                    baseActivity.getString(R.string.str_1692) + ((String[]) taskBoardLoader.rows.get(i))[2]
                            + ((String[]) taskBoardLoader.rows.get(i))[1], "", false,
                    "x", baseActivity.getString(R.string.str_1693), null, null, true);
            return;
        }
        // done and error each show a toast; any other status shows nothing and leaves only the
        // counter change.
        if ("done".equals(status)) {
            ToastUtil.show(baseActivity.getString(R.string.str_515));
            return;
        }
        if ("error".equals(status)) {
            ToastUtil.show(baseActivity.getString(R.string.str_516));
        }
    }

    @Override
    public void result(JSONObject jSONObject, String str) {
        switch (this.type) {
            case 0: {
                AnswerQuestionActivity answerQuestionActivity = (AnswerQuestionActivity) this.context;
                TextView textView = (TextView) this.view;
                int i = this.index;
                JSONObject parseObject;
                // A reply that can't be parsed leaves the question's praise untouched.
                try {
                    parseObject = JSON.parseObject(str);
                } catch (Exception e) {
                    return;
                }
                String num = parseObject.getString("num");
                // The model takes the new count at once. The TextView update goes through post(),
                // so it runs on the view's message queue with the activity, count and index.
                answerQuestionActivity.questionInfo.setPraise(num);
                textView.post(new PraiseRunnable(answerQuestionActivity, num, textView, i));
                return;
            }
            case 3: {
                HomeSectionView itemListPager = (HomeSectionView) this.context;
                int i = this.index;
                Button button = (Button) this.view;
                // The pager supplies the activity used for strings, colors and the dialog.
                BaseActivity baseActivity = itemListPager.context;
                // Same counter rule as the TaskBoardLoader path, applied to `pendingCount`. The
                // progress view is hidden only when the last counted response arrives.
                int pendingCount = itemListPager.middleNum;
                if (pendingCount > 1) {
                    itemListPager.middleNum = pendingCount - 1;
                } else {
                    itemListPager.middleNum = pendingCount - 1;
                    itemListPager.badgeImage.setVisibility(View.GONE);
                }
                String status = JSON.parseObject(str).getString("status");
                // Success records the item in checked[i] rather than in a row array, and the
                // dialog message appends labels[i] to a fixed prefix.
                if ("success".equals(status)) {
                    button.setTag("1");
                    button.setText(baseActivity.getString(R.string.str_1769));
                    itemListPager.checked[i] = true;
                    if (HttpUtils2.isNightMode()) {
                        androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_night, button);
                    } else {
                        androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_day, button);
                    }
                    DialogHelper.showFullConfirmDialog(baseActivity, baseActivity.getString(R.string.str_1770), baseActivity.getString(R.string.str_1771) + itemListPager.labels[i], "", false, "x", baseActivity.getString(R.string.str_1772), null, null, true);
                } else if ("done".equals(status)) {
                    ToastUtil.show(baseActivity.getString(R.string.str_515));
                } else if ("error".equals(status)) {
                    ToastUtil.show(baseActivity.getString(R.string.str_516));
                }
                return;
            }
            case 5: {
                TaskBoardLoader taskBoardLoader = (TaskBoardLoader) this.context;
                int i = this.index;
                Button button = (Button) this.view;
                BaseActivity baseActivity = taskBoardLoader.context;
                int count = taskBoardLoader.count;
                // The counter and icon follow the same rule as result(String): the icon is hidden
                // when the count was 1 or less.
                if (count > 1) {
                    taskBoardLoader.count = count - 1;
                } else {
                    taskBoardLoader.count = count - 1;
                    taskBoardLoader.icon.setVisibility(View.GONE);
                }
                // Mirrors the single-argument result(): same counter and tag, but these rows keep
                // the status in element 1 and the message uses row element 3.
                String status = JSON.parseObject(str).getString("status");
                if ("success".equals(status)) {
                    button.setTag("1");
                    button.setText(baseActivity.getString(R.string.str_1745));
                    ((String[]) taskBoardLoader.rows.get(i))[1] = "1";
                    if (HttpUtils2.isNightMode()) {
                        androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_night, button);
                    } else {
                        androidx.fragment.app.a.z(baseActivity, R.color.p3_done_text_day, button);
                    }
                    DialogHelper.showFullConfirmDialog(baseActivity, baseActivity.getString(R.string.str_1746), baseActivity.getString(R.string.str_1748) + ((String[]) taskBoardLoader.rows.get(i))[3], "", false, "x", baseActivity.getString(R.string.str_1749), null, null, true);
                } else if ("done".equals(status)) {
                    ToastUtil.show(baseActivity.getString(R.string.str_515));
                } else if ("error".equals(status)) {
                    ToastUtil.show(baseActivity.getString(R.string.str_516));
                }
                return;
            }
            default: {
                // view holds the row's DiscussViewHolder and index is the entry's position in the
                // adapter's list.
                DiscussAdapter discussAdapter = (DiscussAdapter) this.context;
                int i = this.index;
                DiscussViewHolder discussViewHolder = (DiscussViewHolder) this.view;
                List list = discussAdapter.list;
                JSONObject json = JSON.parseObject(str);
                String status = json.getString("status");
                String num = json.getString("num");
                // Only success changes anything: the icon switches to the pressed image, the count
                // text shows the server's num, and the entry is marked praised. The stored vote is
                // then incremented on its own, independent of num, e.g. "4" becomes "5", so
                // getVote() must hold a decimal integer.
                if ("success".equals(status)) {
                    discussViewHolder.praise_icon.setImageResource(R.drawable.icon_like_press);
                    discussViewHolder.vote_text.setText(num);
                    discussViewHolder.vote_text.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                    AppUtils.scaleImage(discussViewHolder.praise_icon);
                    ((QuestionDisCussInfo) list.get(i)).setIsPraise("1");
                    ((QuestionDisCussInfo) list.get(i)).setVote(((Integer.parseInt(((QuestionDisCussInfo) list.get(i)).getVote()) + 1) + "")); // 修正赞数
                }
                return;
            }
        }
    }

    /**
     * Wraps a color result with type 8. inflate() fills either shader or colorStateList, never
     * both, and color becomes index.
     */
    public ModePage(Shader shader, ColorStateList colorStateList, int color) {
        this.type = 8;
        this.view = shader;
        this.context = colorStateList;
        this.index = color;
    }

    /**
     * Writes the header map with index, then each ByteArray in the context list as a chunk
     * numbered from 1, passing i unchanged to every chunk. Returns the next unused number: three
     * chunks are written as 1, 2 and 3 and the result is 4. An empty list writes only the headers
     * and returns 1.
     */
    public int writeParts(ChunkWriter chunkWriter, int i) {
        chunkWriter.writeHeaders(this.index, (Map) this.view);
        ArrayList arrayList = (ArrayList) this.context;
        int size = arrayList.size();
        int i2 = 1;
        for (int i3 = 0; i3 < size; i3++) {
            int i4 = i2 + 1;
            chunkWriter.writeChunk(i2, i, (ByteArray) arrayList.get(i3));
            i2 = i4;
        }
        return i2;
    }

    /**
     * Builds a callback whose view is a TextView, as the type 0 praise branch casts it.
     */
    public ModePage(Object context, TextView view, int index, int type) {
        this.type = type;
        this.context = context;
        this.view = view;
        this.index = index;
    }

    /**
     * General callback form. index and view come in the opposite order from the TextView
     * constructor, so the arguments must not be swapped.
     */
    public ModePage(Object context, int index, Object view, int type) {
        this.type = type;
        this.context = context;
        this.index = index;
        this.view = view;
    }

    /**
     * Type 10 leaves context and view null. Every other type stores two fixed strings, an app
     * package name in view and an activity class name in context.
     */
    public ModePage(int type) {
        this.type = type;
        switch (type) {
            case 10:
                return;
            default:
                this.view = "com.sina.weibo";
                this.context = "com.sina.weibo.SSOActivity";
                return;
        }
    }

    /**
     * Type 9 form that keeps a string in view and another ModePage in context, with index
     * alongside.
     */
    public ModePage(int index, String str, ModePage modeInfo) {
        this.type = 9;
        this.index = index;
        this.view = str;
        this.context = modeInfo;
    }

    public boolean hasStatefulColor() {//是否支持stateColor
        // True only when no Shader is set and a stateful ColorStateList is present, so a gradient
        // result always gives false.
        return ((Shader) this.view) == null && this.context != null && ((ColorStateList) this.context).isStateful();
    }

    // Inflates a <gradient> or <selector> color resource
    public static ModePage inflate(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Reads the resource's root tag. A gradient tag returns a ModePage holding a Shader; a
        // selector tag returns one holding a ColorStateList. Any other root tag, or a document
        // with no start tag, throws XmlPullParserException. The finally block closes the parser on
        // every path, including thrown exceptions.
        Shader inflate;
        XmlResourceParser xml = resources.getXml(i);
        try {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips leading events until the first START_TAG (2) or END_DOCUMENT (1). An empty
        // document ends on 1 and reaches the exception below.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (name.equals("gradient")) {
            String name2 = xml.getName();
            if (name2.equals("gradient")) {
                // Each attribute is read from the typed array only if the raw XML carries it in
                // the android namespace; otherwise it defaults to 0. So a gradient with no type is
                // linear, one with no tileMode clamps, and one with no gradientRadius has radius
                // 0.
                TypedArray typedArray = ResourceColorLoader.obtainAttributes(resources, theme, asAttributeSet, styleable.GradientColor);
                float gradientRadius = 0.0f;
                float attributeFloatValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? typedArray.getFloat(styleable.GradientColor_android_startX, 0.0f) : 0.0f;
                float attributeFloatValue2 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? typedArray.getFloat(styleable.GradientColor_android_startY, 0.0f) : 0.0f;
                float attributeFloatValue3 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? typedArray.getFloat(styleable.GradientColor_android_endX, 0.0f) : 0.0f;
                float attributeFloatValue4 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? typedArray.getFloat(styleable.GradientColor_android_endY, 0.0f) : 0.0f;
                float attributeFloatValue5 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? typedArray.getFloat(styleable.GradientColor_android_centerX, 0.0f) : 0.0f;
                float attributeFloatValue6 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null ? typedArray.getFloat(styleable.GradientColor_android_centerY, 0.0f) : 0.0f;
                int attributeIntValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null ? typedArray.getInt(styleable.GradientColor_android_type, 0) : 0;
                int color = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null ? typedArray.getColor(styleable.GradientColor_android_startColor, 0) : 0;
                // Only the presence of centerColor matters here, so a center color whose value is
                // 0 still produces three default stops.
                boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
                int color2 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? typedArray.getColor(styleable.GradientColor_android_centerColor, 0) : 0;
                int color3 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null ? typedArray.getColor(styleable.GradientColor_android_endColor, 0) : 0;
                int attributeIntValue2 = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null ? typedArray.getInt(styleable.GradientColor_android_tileMode, 0) : 0;
                if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    gradientRadius = typedArray.getFloat(styleable.GradientColor_android_gradientRadius, 0.0f);
                }
                // The attribute array is recycled before the child loop, which obtains a separate
                // array for each item.
                typedArray.recycle();
                ArrayList<Float> arrayList = new ArrayList<>(20);
                ArrayList<Integer> arrayList2 = new ArrayList<>(20);
                // Children are read one level below the gradient tag. The loop stops at
                // END_DOCUMENT or at an END_TAG (3) shallower than that level. Example: with the
                // gradient at depth 1 the level is 2, items at depth 2 are read, and the closing
                // gradient tag at depth 1 ends the loop.
                int depth = xml.getDepth() + 1;
                while (true) {
                    int next2 = xml.next();
                    if (next2 == 1) {
                        break;
                    }
                    int depth2 = xml.getDepth();
                    if (depth2 < depth && next2 == 3) {
                        break;
                    } else if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                        TypedArray itemArray = ResourceColorLoader.obtainAttributes(resources, theme, asAttributeSet, styleable.GradientColorItem);
                        boolean hasValue = itemArray.hasValue(styleable.GradientColorItem_android_color);
                        boolean hasValue2 = itemArray.hasValue(styleable.GradientColorItem_android_offset);
                        if (hasValue && hasValue2) {
                            int color4 = itemArray.getColor(styleable.GradientColorItem_android_color, 0);
                            float offset = itemArray.getFloat(styleable.GradientColorItem_android_offset, 0.0f);
                            itemArray.recycle();
                            // Colors and offsets are appended in document order to parallel lists,
                            // so index j in one matches index j in the other.
                            arrayList2.add(Integer.valueOf(color4));
                            arrayList.add(Float.valueOf(offset));
                        } else {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                    }
                }
                GradientStops colorStops;
                // Explicit items take priority over startColor, centerColor and endColor; only
                // when there are no items do the stops come from those attributes. Example: start
                // red and end blue gives colors {red, blue} at offsets {0, 1}. Adding a center
                // color gives three stops at {0, 0.5, 1}.
                if (arrayList2.size() > 0) {
                    colorStops = new GradientStops();
                    int size = arrayList2.size();
                    colorStops.colors = new int[size];
                    colorStops.offsets = new float[size];
                    for (int j = 0; j < size; j++) {
                        ((int[]) colorStops.colors)[j] = arrayList2.get(j);
                        ((float[]) colorStops.offsets)[j] = arrayList.get(j);
                    }
                } else {
                    colorStops = null;
                }
                if (colorStops == null) {
                    if (hasCenterColor) {
                        colorStops = new GradientStops();
                        colorStops.colors = new int[]{color, color2, color3};
                        colorStops.offsets = new float[]{0.0f, 0.5f, 1.0f};
                    } else {
                        colorStops = new GradientStops();
                        colorStops.colors = new int[]{color, color3};
                        colorStops.offsets = new float[]{0.0f, 1.0f};
                    }
                }
                // type 1 builds a radial gradient from the center point and radius, and needs a
                // positive gradientRadius or parsing fails. tileMode 1 maps to REPEAT, 2 to MIRROR
                // and any other value to CLAMP.
                if (attributeIntValue == 1) {
                    if (gradientRadius <= 0.0f) {
                        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                    }
                    inflate = new RadialGradient(attributeFloatValue5, attributeFloatValue6, gradientRadius, (int[]) colorStops.colors, (float[]) colorStops.offsets, attributeIntValue2 != 1 ? attributeIntValue2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                } else {
                    // type 2 builds a sweep gradient from the center point with no tile mode. Any
                    // other type builds a linear gradient from the start point to the end point.
                    inflate = attributeIntValue != 2 ? new LinearGradient(attributeFloatValue, attributeFloatValue2, attributeFloatValue3, attributeFloatValue4, (int[]) colorStops.colors, (float[]) colorStops.offsets, attributeIntValue2 != 1 ? attributeIntValue2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT) : new SweepGradient(attributeFloatValue5, attributeFloatValue6, (int[]) colorStops.colors, (float[]) colorStops.offsets);
                }
                // Gradient results carry no ColorStateList and a default color of 0.
                return new ModePage(inflate, null, 0);
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        if (name.equals("selector")) {
            // Selector parsing is delegated to ResourceColorLoader, and the list's default color
            // becomes index.
            ColorStateList colorStateList = ResourceColorLoader.createColorStateList(resources, xml, asAttributeSet, theme);
            return new ModePage(null, colorStateList, colorStateList.getDefaultColor());
        }
        throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
        } finally {
            xml.close();
        }
    }
}
