/*
 * Handles taps in a single-choice list. The tapped position goes into
 * DialogHelper.checkedPosition, only the matching cached CheckBox stays checked, and the text
 * field appears only for the last of WrongQuestionActivity's titles.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.base.impl.MultiViewAdapter;

import java.lang.ref.SoftReference;

public final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final SoftReference activityRef;
    public final EditText editText;

    public ChoiceItemClickListener(MultiViewAdapter adapter, SoftReference aq, EditText editText) {
        this.activityRef = aq;
        this.editText = editText;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int length;

        DialogHelper.checkedPosition = position;
        // Checkboxes are cached under the decimal string of their index, so keys "0" up to size-1
        // must all exist.
        for (int i = 0; i < DialogHelper.cache.size(); i++) {
            int defaultType = MultiViewAdapter.DEFAULT_TYPE;
            ((CheckBox) ((java.util.Map) DialogHelper.cache).get("" + i)).setChecked(i == position);
        }
        // Index of the last title, e.g. 4 when there are 5 titles.
        length = ((WrongQuestionActivity) activityRef.get()).titles.length - 1;

        // 选中最后一项时显示输入框
        if (position == length) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }
    }
}
