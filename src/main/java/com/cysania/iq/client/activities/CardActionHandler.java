/*
 * Serves the props card screen through CardActivity. In mode 0, result fills the activity's values
 * array with the remaining count of each prop and sets the list adapter. Other modes read the
 * status of a card-use request and answer with a toast, a reload or a confirm dialog. onAction
 * posts that card-use request in modes 2 and 3, with a mode-4 handler for the reply, and in any
 * other mode opens the coin purchase screen. error hides the loading view and shows the message as
 * a toast.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import callback.ActionCallback;
import app.dialog.DialogHelper;
import com.cysania.iq.client.R;
import navigation.ActivityNavigator;
import net.RequestHelper;
import app.util3.CommonUtil;

public final class CardActionHandler implements OnSuccess, OnFailure, ActionCallback {
    public final int mode;
    public final CardActivity activity;

    public CardActionHandler(CardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (this.mode) {
            case 2:
                RequestHelper.charset = "utf-8";
                // Modes 2 and 3 post the same request; its reply goes to a mode-4 handler, which
                // takes the default branch of result.
                RequestHelper.postParam("/member/memberused?p=1", "type", this.activity.cardType, new CardActionHandler(this.activity, 4), new GenericRequestCallback(7));
                return;
            case 3:
                RequestHelper.charset = "utf-8";
                RequestHelper.postParam("/member/memberused?p=1", "type", this.activity.cardType, new CardActionHandler(this.activity, 4), new GenericRequestCallback(7));
                return;
            default:
                ActivityNavigator.open(this.activity, BuyCoinActivity.class, false);
                return;
        }
    }

    @Override
    public void error(int i, String str) {
        this.activity.loadingView.setVisibility(View.GONE);
        CommonUtil.showToast(str);
    }

    @Override
    public void result(JSONObject jSONObject, String str) {
        int i = 1;
        switch (this.mode) {
            case 0:
                CardActivity cardActivity = this.activity;
                // strArr is the activity's own array, so these writes update it directly; it needs
                // at least 7 slots, with index 0 for challenge and index 6 for add.
                String[] strArr = cardActivity.values;
                cardActivity.loadingView.setVisibility(View.GONE);
                try {
                    cardActivity.cardData = JSON.parseObject(str);
                    cardActivity.buyScore = cardActivity.cardData.getString("buyScore");
                    JSONObject jSONObject2 = cardActivity.cardData.getJSONObject("props");
                    strArr[6] = jSONObject2.getString("add_left");
                    strArr[1] = jSONObject2.getString("help_left");
                    strArr[2] = jSONObject2.getString("tips_left");
                    strArr[3] = jSONObject2.getString("match_answer_left");
                    strArr[4] = jSONObject2.getString("member_left");
                    strArr[5] = jSONObject2.getString("buqian_left");
                    strArr[0] = jSONObject2.getString("challenge_left");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                strArr[6] = cardActivity.cardData.getJSONObject("props").getString("add_left");
                // A mode-3 ActivityListAdapter over the activity displays the filled values.
                cardActivity.cardList.setAdapter(new ActivityListAdapter(3, cardActivity));
                return;
            default:
                int defaultValue = CardActivity.DEFAULT_FLAG;
                // The status field must be present; "success" maps to 0, "error" keeps the initial
                // 1, "guest" maps to 2, "scoreover" maps to 3, and any other value maps to -1,
                // which does nothing.
                String status = JSON.parseObject(str).getString("status");
                switch (status) {
                    case "success":
                        i = 0;
                        break;
                    case "error":
                        break;
                    case "guest":
                        i = 2;
                        break;
                    case "scoreover":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }
                CardActivity cardActivity2 = this.activity;
                switch (i) {
                    case 0:
                        CommonUtil.showToast(cardActivity2.getString(R.string.str_1031));
                        // On success, initData reloads the screen.
                        cardActivity2.initData();
                        return;
                    case 1:
                        // 99 marks an error already reported: after the toast for card type 2, 3
                        // or 4 the type is set to 99, so later errors stay silent until
                        // usedCardType changes; other types get no toast.
                        if (cardActivity2.usedCardType == 99) {
                            return;
                        }
                        if (cardActivity2.usedCardType == 2) {
                            CommonUtil.showToast(cardActivity2.getString(R.string.str_1032));
                            cardActivity2.usedCardType = 99;
                            return;
                        } else if (cardActivity2.usedCardType == 3) {
                            CommonUtil.showToast(cardActivity2.getString(R.string.str_1033));
                            cardActivity2.usedCardType = 99;
                            return;
                        } else if (cardActivity2.usedCardType == 4) {
                            CommonUtil.showToast(cardActivity2.getString(R.string.str_1034));
                            cardActivity2.usedCardType = 99;
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        CommonUtil.showToast(cardActivity2.getString(R.string.str_1035));
                        return;
                    case 3:
                        // Confirming uses a mode-5 handler, whose onAction falls to the default
                        // branch and opens BuyCoinActivity.
                        DialogHelper.showConfirmDialog(cardActivity2, cardActivity2.getString(R.string.str_1033), cardActivity2.getString(R.string.str_1036), "", true, cardActivity2.getString(R.string.str_1029), cardActivity2.getString(R.string.str_1030), new CardActionHandler(cardActivity2, 5), null, false);
                        return;
                    default:
                        return;
                }
        }
    }
}
