/*
 * Holds the signed-in user's state in GlobalConstants and derives status values from it. Two
 * network loaders fetch the user record from the user-info endpoint, parse it with fastjson and
 * store it in GlobalConstants.mLoginUserInfo, which isVip() later reads. The loaders return at
 * once, and the shared fields change only when the response arrives. Pure helpers compute VIP
 * status from an expiry date string, mute status from a flag or timestamp, and a level from a
 * score, and senToken posts the push token to the server.
 */
package com.cysania.iq.client.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class UserInfoUtils {

    /**
     * Vip判断：0非，1是，2表示到期日为2038-01-01
     */
    public static int isVip() {
        // With no user loaded, the null path of isVip(String) applies and the result is 0.
        if (GlobalConstants.mLoginUserInfo == null) {
            return UserInfoUtils.isVip(null);
        } else {
            return UserInfoUtils.isVip(GlobalConstants.mLoginUserInfo.getSee_answer_free_date());
        }
    }

    /**
     * Vip判断：0非，1是，2表示到期日为2038-01-01
     */
    public static int isVip(String see_answer_free_date) {
        SimpleDateFormat loSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String lsCurDate = loSimpleDateFormat.format(new Date());
        // This must run before the switch, because switching on a null String throws
        // NullPointerException.
        if (see_answer_free_date == null) {
            see_answer_free_date = "0000-00-00";
        }
        switch (see_answer_free_date) {
            case "0000-00-00":
                return 0;
            case "2038-01-01":
                return 2;
            default:
                // Zero-padded yyyy-MM-dd strings sort like dates, so an expiry of "2030-05-01"
                // checked on that same day gives 1: the expiry day itself still counts.
                return see_answer_free_date.compareTo(lsCurDate) >= 0 ? 1 : 0;
        }
    }

    public static String getImageUrl(String path) {
        // Unlike the URLUtils version, there is no null check here, so path must be non-null.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
            return GlobalConstants.PORTRAIT_URL.concat(path).concat(".jpg");
    }

    public static void getLoginUserInfo() {
        XUtilsHelper.get(null, GlobalConstants.GET_USERINFO_URL,
                new SuccessResult() {
                    @Override
                    public void result(String result) {
                        LoginUserInfo userInfo;
                        try {
                            userInfo = JSONObject.parseObject(result,
                                    LoginUserInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // A parse failure or an empty result leaves both global fields unchanged.
                        if (userInfo == null) {
                            return;
                        }

                        // Unlike getUserInfoFromNet, this also refreshes the current user id along
                        // with the record.
                        GlobalConstants.mCurrentUserId = userInfo.getUser_id();
                        GlobalConstants.mLoginUserInfo = userInfo;
                    }
                });
    }

    /**
     * 判断是否处于禁言中
     *
     **/
    public static boolean isSilent(String time) {
        if (time == null) {
            return false;
        } else if ("true".equals(time)) {
            return true;
        } else if (time.length() > 0 && StringUtils.isNumeric(time)) {
            // isNumeric checks only the characters, so Integer.valueOf throws
            // NumberFormatException for digit strings beyond the int range.
            if (System.currentTimeMillis() / 1000 < Integer.valueOf(time)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 计算等级
     *
     **/
    public static String calcUserLevel(String score) {

        if (score == null) {
            return "10";
        }

        // The threshold for level i is i^3 + 2i: 0, 3, 12, 33, 72 and so on, up to 7880997 for i =
        // 199.
        int[] MinFen = new int[200];

        for (int i = 0; i < MinFen.length; i++) {
            MinFen[i] = (int) (Math.pow((double) i, 3d) + 2 * i);
        }

        Integer inScore = Integer.valueOf(score);
        String result = "";


        // A score of 20 lies in [12, 33) and yields "2". Negative scores, or scores of 7880997 or
        // more, match no range and return "". Non-numeric input has already thrown in
        // Integer.valueOf.
        for (int j = 0; j < 200 - 1; j++) {
            if (inScore >= MinFen[j] && inScore < MinFen[j + 1]) {
                return result + j;
            }
        }

        return result;
    }

    /**
     * 获取用户信息（从服务器）
     */
    public static void getUserInfoFromNet(Activity mContext) {
        XUtilsHelper.get(mContext, GlobalConstants.GET_USERINFO_URL,
                new SuccessResult() {
                    @Override
                    public void result(String result) {
                        L.v("----获取用户个人信息:AnswerQues--------" + result);
                        try {
                            LoginUserInfo userInfo = JSONObject.parseObject(
                                    result, LoginUserInfo.class);
                            // The record is stored even when parsing yields null, and
                            // mCurrentUserId is left as it was.
                            GlobalConstants.mLoginUserInfo = userInfo;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 发送token到服务器
     *
     **/
    public static void senToken(Activity mContext) {
        // Nothing is sent until a token exists; the request posts type "android" and the token as
        // body fields.
        if (GlobalConstants.ANDROID_TOKEN != null) {
            String requestUri = GlobalConstants.SERVER_URL + "/app/gettoken/";
            RequestParams rp = new RequestParams();
            rp.addBodyParameter("type", "android");
            rp.addBodyParameter("token", GlobalConstants.ANDROID_TOKEN);

            XUtilsHelper.post(mContext, requestUri, rp, new SuccessResult() {
                @Override
                public void result(String result) {
                    L.v("token发送成功" + result);
                }
            }, new ErrorResult() {
                // Failures are dropped here; only a successful send is logged.
                @Override
                public void result(String error) {
                }
            });
        }
    }
}
