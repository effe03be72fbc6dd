/*
 * Shows the level screen of the puzzle feature. initView inflates the layout, finds the progress,
 * piece and start views, and turns the seek bar and start button off. initData sets the shared API
 * client to GBK and requests the level list. Two PuzzleLoadCallback objects, with types 0 and 1,
 * handle the reply, and they are given this activity so they can fill the public fields declared
 * here. A tap on the start button goes to a shared click listener under action code 16.
 */
package com.cysania.iq.client.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import net.ellazo.ApiClient;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.PuzzleRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

/** 益智题关卡页面 */
public class PuzzleActivity extends BaseActivity {
    public String tipText,subTitle,levelTitle,hintText;
    public TextView titleText,countText;
    public PuzzleRoot puzzleRoot;
    public SeekBar seekBar;// 进度条
    public Button startButton;
    public CircularProgressView progressView;
    public LinearLayout rootLayout;


    public ProgressBar progressBar;
    public ImageView pieceImage1,pieceImage2,pieceImage3,pieceImage4,pieceImage5,pieceImage6;
    /**
     * Type code given to the first PuzzleLoadCallback in initData.
     */
    public static final int defaultType = 0;

    @Override
    public final void readIntent() {

        getString(R.string.str_1331);

    }

    @Override
    public final void initData() {

        // charset is a static field on ApiClient, so this encoding holds for every later request
        // made through it, not just this one.
        ApiClient.charset = "gbk";
         String url = "/puzzle/puzzlelist?p=1";
         // Sends "level" with an empty value. The two callbacks are instances of one class, told
         // apart by type 0 (defaultType) and type 1.
         ApiClient.requestOnePair(url, "level", "", new PuzzleLoadCallback(this, defaultType),
                new PuzzleLoadCallback(this, 1));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_puzzle);
        AppUtils.setupTitleBar(this, getString(R.string.str_1332));

        ImageView tipImg = (ImageView) findViewById(R.id.tip_img);
        titleText = (TextView) findViewById(R.id.level_txt);
        seekBar = (SeekBar) findViewById(R.id.ques_progress);
        // The seek bar is a read-only progress display, so user dragging is turned off.
        seekBar.setEnabled(false);
        countText = (TextView) findViewById(R.id.ques_num_Txt);
        startButton = (Button) findViewById(R.id.btn_start);
        // Start is off until something else turns it on; nothing in this class does that.
        startButton.setEnabled(false);
        progressView= (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // In night mode the whole root layout takes the pressed-button drawable as its background
        // in place of the layout's default.
        if (HttpUtils2.isNightMode()) {
            rootLayout.setBackgroundResource(R.drawable.bg_btn_press);
        }
        progressBar= (ProgressBar) findViewById(R.id.progressbar);

        pieceImage1= (ImageView) findViewById(R.id.piece_image_1);
        pieceImage2= (ImageView) findViewById(R.id.piece_image_2);
        pieceImage3= (ImageView) findViewById(R.id.piece_image_3);
        pieceImage4= (ImageView) findViewById(R.id.piece_image_4);
        pieceImage5= (ImageView) findViewById(R.id.piece_image_5);
        pieceImage6= (ImageView) findViewById(R.id.piece_image_6);

        // Action code 16 picks, inside the shared listener, what happens for this activity when
        // start is tapped.
        startButton.setOnClickListener(new ViewActionClickListener(16, this));

    }

}
