// Stand-in for the Meizu push SDK MessageV3 (vendor SDK, not available here): a Meizu push message.
// No Meizu push arrives here. parse keeps the message text whole as the through message; of a JSON
// text it reads "title" and "content" (keys named after the getters), and no notification settings,
// so those stay unset.
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;
import com.meizu.cloud.pushsdk.notification.model.AdvertisementOption;
import com.meizu.cloud.pushsdk.notification.model.BrightRemindSetting;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;
import com.meizu.cloud.pushsdk.notification.model.TimeDisplaySetting;

public class MessageV3 implements Parcelable {

    private String taskId;
    private String seqId;
    private String deviceId;
    private String title;
    private String content;
    private String packageName;
    private String uploadDataPackageName;
    private String uriPackageName;
    private String pushTimestamp;
    private String throughMessage;
    private int clickType;
    private boolean whiteList;
    private long delayedReportMillis;
    private AdvanceSetting advanceSetting;
    private AdvanceSettingEx advanceSettingEx;
    private BrightRemindSetting brightRemindSetting;
    private AdvertisementOption advertisementOption;
    private TimeDisplaySetting timeDisplaySetting;
    private NotificationStyle notificationStyle;

    public MessageV3() {
    }

    public static MessageV3 parse(String packageName, String uploadDataPackageName, String pushTimestamp,
            String deviceId, String taskId, String seqId, String message, boolean whiteList, long delayedReportMillis) {
        MessageV3 messageV3 = new MessageV3();
        messageV3.packageName = packageName;
        messageV3.uploadDataPackageName = uploadDataPackageName;
        messageV3.pushTimestamp = pushTimestamp;
        messageV3.deviceId = deviceId;
        messageV3.taskId = taskId;
        messageV3.seqId = seqId;
        messageV3.throughMessage = message;
        messageV3.whiteList = whiteList;
        messageV3.delayedReportMillis = delayedReportMillis;
        try {
            org.json.JSONObject object = new org.json.JSONObject(message);
            messageV3.title = object.optString("title", null);
            messageV3.content = object.optString("content", null);
        } catch (Exception e) {
            // not JSON: no title or content
        }
        return messageV3;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public void setUploadDataPackageName(String uploadDataPackageName) {
        this.uploadDataPackageName = uploadDataPackageName;
    }

    public String getUriPackageName() {
        return uriPackageName;
    }

    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public void setPushTimestamp(String pushTimestamp) {
        this.pushTimestamp = pushTimestamp;
    }

    public String getThroughMessage() {
        return throughMessage;
    }

    public void setThroughMessage(String throughMessage) {
        this.throughMessage = throughMessage;
    }

    public int getClickType() {
        return clickType;
    }

    public long getDelayedReportMillis() {
        return delayedReportMillis;
    }

    public AdvanceSetting getAdvanceSetting() {
        return advanceSetting;
    }

    public AdvanceSettingEx getAdvanceSettingEx() {
        return advanceSettingEx;
    }

    public BrightRemindSetting getBrightRemindSetting() {
        return brightRemindSetting;
    }

    public AdvertisementOption getAdvertisementOption() {
        return advertisementOption;
    }

    public TimeDisplaySetting getTimeDisplaySetting() {
        return timeDisplaySetting;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(seqId);
        dest.writeString(deviceId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(packageName);
        dest.writeString(uploadDataPackageName);
        dest.writeString(uriPackageName);
        dest.writeString(pushTimestamp);
        dest.writeString(throughMessage);
        dest.writeInt(clickType);
        dest.writeByte((byte) (whiteList ? 1 : 0));
        dest.writeLong(delayedReportMillis);
        dest.writeSerializable(advanceSetting);
        dest.writeSerializable(advanceSettingEx);
        dest.writeSerializable(brightRemindSetting);
        dest.writeSerializable(advertisementOption);
        dest.writeSerializable(timeDisplaySetting);
        dest.writeSerializable(notificationStyle);
    }

    public static final Creator<MessageV3> CREATOR = new Creator<MessageV3>() {
        @Override
        public MessageV3 createFromParcel(Parcel source) {
            MessageV3 messageV3 = new MessageV3();
            messageV3.taskId = source.readString();
            messageV3.seqId = source.readString();
            messageV3.deviceId = source.readString();
            messageV3.title = source.readString();
            messageV3.content = source.readString();
            messageV3.packageName = source.readString();
            messageV3.uploadDataPackageName = source.readString();
            messageV3.uriPackageName = source.readString();
            messageV3.pushTimestamp = source.readString();
            messageV3.throughMessage = source.readString();
            messageV3.clickType = source.readInt();
            messageV3.whiteList = source.readByte() != 0;
            messageV3.delayedReportMillis = source.readLong();
            messageV3.advanceSetting = (AdvanceSetting) source.readSerializable();
            messageV3.advanceSettingEx = (AdvanceSettingEx) source.readSerializable();
            messageV3.brightRemindSetting = (BrightRemindSetting) source.readSerializable();
            messageV3.advertisementOption = (AdvertisementOption) source.readSerializable();
            messageV3.timeDisplaySetting = (TimeDisplaySetting) source.readSerializable();
            messageV3.notificationStyle = (NotificationStyle) source.readSerializable();
            return messageV3;
        }

        @Override
        public MessageV3[] newArray(int size) {
            return new MessageV3[size];
        }
    };
}
