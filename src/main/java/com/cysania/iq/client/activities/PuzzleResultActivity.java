/*
 * Shows the result of a finished puzzle level: earned experience, one to three stars and a message
 * that depends on the star count. All values come from intent extras read in readIntent. initView
 * starts every star grey and turns stars orange based on startNum. The home and retry buttons
 * share one listener class, told apart by type.
 */
package com.cysania.iq.client.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.resolve.AppUtils;

import com.viewpagerindicator.R;

/** 答题结果页面 */
public class PuzzleResultActivity extends BaseActivity {
    public String exp, startNum, level, index;
    public ImageView star1, star2, star3;
    public Button retryButton, homeButton;
    public TextView resultText;
    /**
     * Listener type codes: home uses this value, 0, and retry uses 1.
     */
    public static final int defaultResult = 0;

    @Override
    public final void readIntent() {
        startNum = getIntent().getStringExtra("startNum");
        level = getIntent().getStringExtra("level");
        index = getIntent().getStringExtra("index");
        // The experience value arrives under the key "getExp", not "exp".
        exp = getIntent().getStringExtra("getExp");
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_puzzle_result);
        AppUtils.setupTitleBar(this, getString(R.string.str_1335));
        star2 = (ImageView) findViewById(R.id.star2);
        star1 = (ImageView) findViewById(R.id.star1);
        star3 = (ImageView) findViewById(R.id.star3);
        // All three stars start grey, so a startNum outside "1" to "3" shows no orange star and
        // leaves the result text empty.
        star1.setImageResource(R.drawable.icon_bigbigstar_gray);
        star2.setImageResource(R.drawable.icon_bigbigstar_gray);
        star3.setImageResource(R.drawable.icon_bigbigstar_gray);
        resultText = (TextView) findViewById(R.id.result_txt);
        TextView resultText2 = (TextView) findViewById(R.id.result_txt2);
        // Shown with a leading plus, so "20" is shown as "+20".
        resultText2.setText("+" + exp);
        homeButton = (Button) findViewById(R.id.btn_home);
        retryButton = (Button) findViewById(R.id.btn_retry);

        // Type 0 is home and type 1 is retry.
        homeButton.setOnClickListener(new PuzzleResultClickListener(this, 0));
        retryButton.setOnClickListener(new PuzzleResultClickListener(this, 1));

        // Stars fill from the left. For example, "2" turns star1 and star2 orange, leaves star3
        // grey, and sets a two-line message.
        switch (startNum) {
        case "1":
            star1.setImageResource(R.drawable.icon_bigbigstar_orange);
            resultText.setText(getString(R.string.str_1339) + "\n"
                    + getString(R.string.str_1340));
            break;
        case "2":
            star2.setImageResource(R.drawable.icon_bigbigstar_orange);
            star1.setImageResource(R.drawable.icon_bigbigstar_orange);
            resultText.setText(getString(R.string.str_1337) + "\n" + getString(R.string.str_1338));
            break;
        case "3":
            star3.setImageResource(R.drawable.icon_bigbigstar_orange);
            star2.setImageResource(R.drawable.icon_bigbigstar_orange);
            star1.setImageResource(R.drawable.icon_bigbigstar_orange);
            resultText.setText(getString(R.string.str_1336));
            break;
        }

    }

}
