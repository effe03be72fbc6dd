/*
 * Handles three kinds of click on the answer-match screen, chosen by the mode given at
 * construction. Mode 0 opens the match result screen, but only once the activity reports it is
 * finished. Mode 1 enlarges the question image, either through the activity's own method or
 * through a full-screen preview dialog. Any other mode takes the text of the tapped letter button,
 * puts it into the first empty option button across four rows of six, and blanks the tapped
 * button. Guests cannot move letters.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cysania.iq.client.ui.ImagePreviewDialog;

import app.config.AppConstants;

public final class AnswerMatchClickListener implements View.OnClickListener {
  /**
   * Mode 0 opens the result screen, mode 1 enlarges the image, and every other value moves
   * letters.
   */
  public final int mode;
  public final AnswerMatchActivity activity;
  public AnswerMatchClickListener(AnswerMatchActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    AnswerMatchActivity activity;
    Button btn;
    String str;
    switch(this.mode) {
      case 0:
        activity = this.activity;
        // Taps that arrive before the activity is finished do nothing.
        if (activity.isFinished) {
          MatchResultActivity.start(activity.matchId, activity.level, activity.index, activity, false);
        }
        break;
    case 1:
      //点击放大图片
        activity = this.activity;
        String contextHtml = activity.contextHtml;
        if(contextHtml != null){
          // downloadEnabled chooses between the activity's HTML-based image view and a dialog
          // built from imageUrl; with neither HTML nor a URL, nothing is shown.
          if (activity.downloadEnabled) {
            activity.showQuestionImage(contextHtml);

          } else {
            if (activity.imageUrl != null) {
              // The dialog is kept in the activity's loadingDialog field, replacing any earlier
              // reference.
              activity.loadingDialog = new ImagePreviewDialog(activity, activity.imageUrl);
              activity.loadingDialog.setCanceledOnTouchOutside(true);
              activity.loadingDialog.show();
              // The window is resized after show(), with its decor padding removed, so the preview
              // fills the screen.
              Window mWindow = activity.loadingDialog.getWindow();
              mWindow.getDecorView().setPadding(0, 0, 0, 0);
              WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
              layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
              layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
              mWindow.setAttributes(layoutParams);
            }

          }
        }
        break;

    default:

          if (!AppConstants.isGuest) {
            btn = (Button) view;
            str = btn.getText().toString().trim();
            // A blank button, whose letter has already been moved, is ignored.
            if (!"".equals(str)) {
              activity = this.activity;
              int i = 0;
              while (true) {
                // The scan covers as many slots as wrongLetters holds, not every button in the
                // rows.
                if (i >= activity.wrongLetters.size()) {
                  break;
                }

                // Slots map to rows of six. For example, i = 13 gives optionRow3 child 1, and any
                // i of 18 or more goes to optionRow4.
                if (i < 6) {
                  btn = (Button) activity.optionRow1.getChildAt(i);
                } else if (i < 12) {
                  btn = (Button) activity.optionRow2.getChildAt(i - 6);
                } else if (i < 18) {
                  btn = (Button) activity.optionRow3.getChildAt(i - 12);
                } else {
                  btn = (Button) activity.optionRow4.getChildAt(i - 18);
                }

                // Only the first empty slot takes the letter; if no slot is empty, the tapped
                // button keeps its text.
                if ("".equals(btn.getText().toString().trim())) {
                  btn.setText(str);
                  btn = (Button) view;
                  btn.setText("");
                  break;
                }
                ++i;
              }

            }
          }

        break;
    }

  }
}
