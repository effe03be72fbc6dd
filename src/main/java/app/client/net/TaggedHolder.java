package app.client.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.ContactInviteClickListener;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.Tips;
import com.cysania.iq.client.services.UpdateService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.StringBuilderUtils;
import com.viewpagerindicator.R;

import actionmenu.OverflowMenuPresenter;
import app.adapter.ClueAdapter;
import app.adapter.ClueViewHolder;
import app.adapter.CommentAdapter;
import app.adapter.CommentItemHolder;
import app.adapter.ContactAdapter;
import app.adapter.ContactInviteViewHolder;
import app.adapter.DialogClickListener;
import app.adapter.MultiModeListAdapter;
import app.adapter.VoteClickListener;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import cache.PreferenceCache;
import compat.ColorUtils;
import app.common.util.AppUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import instantiation.ErrorCallback;
import instantiation.InstanceAllocator;
import callback.ActionCallback;
import callback.StringResultListener;
import packet.PacketHeader;
import random.SecureRandomHolder;
import reflection.ReflectionUtil;
import app.util3.CommonUtil;
import app.net2.HttpUtils2;
import stats.TrafficStats2;
import app.tagging.TaggedChar;
import task.AsyncTaskState;
import task.ExecutorHolder;
import app.transport.ClientHelper;
import app.ui.ClickHandler;
import toast.ToastUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;

public final class TaggedHolder
   implements MenuPresenter.Callback, MenuBuilder.Callback, StringResultListener, OnSuccess, ActionCallback, ErrorCallback {

    public static final TaggedHolder DEFAULT = new TaggedHolder(7, false);

    public final int kind;
    public Object value;

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(int kind, boolean ignored) {
        this.kind = kind;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
         case 22: value = new LinkedHashMap<Object, Object>(); break;
         default:  value = new ArrayList<String>(20); break;
        }
    }

    public TaggedHolder(TaggedHolder other) {
        kind = 17;
        ArrayList<String> list = (ArrayList<String>)other.value;
        value = list.toArray(new String[list.size()]);
    }

    public static TaggedHolder ofHeaders(String... headers) {
        if (headers.length % 2 != 0) throw new IllegalArgumentException("Expected alternating header names and values");
        headers = headers.clone();
        for (int i = 0; i < headers.length; i++) {
            if (headers[i] == null) throw new IllegalArgumentException("Headers cannot be null");
            headers[i] = headers[i].trim();
        }
        for (int i = 0; i < headers.length; i += 2) {
            String name = headers[i];
            String value = headers[i + 1];
            if (name.length() == 0
                    || name.indexOf('\u0000') != -1
                    || value.indexOf('\u0000') != -1) {
                throw new IllegalArgumentException("Unexpected header: " + name + ": " + value);
            }
        }
        return new TaggedHolder(17, headers);
    }

    public static boolean lacksPermission(Context context, String permission) {
        return !(context.getPackageManager().checkPermission(
                permission, context.getPackageName()) == 0);
    }

    public static String readCpuModel() {
        FileReader fstream = null;
        BufferedReader in = null;
        String cpuType = "";
        try {
            fstream = new FileReader("/proc/cpuinfo");
            in = new BufferedReader(fstream);
            String cpuProp = in.readLine();
            String[] args = cpuProp.split(":\\s+", 2);
            if (args != null && args.length > 1) {
                cpuType = args[1];
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (fstream != null) {
                    fstream.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
        return cpuType;
    }

    public static String getBootTime() {
        String bootTime = "";
        try {
            long bootTimeL = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();
            bootTime = bootTimeL - bootTimeL % 1000L + "";
        } catch (Throwable e) {
        }
        return bootTime;
    }

    public static String getNetworkType(Context context) {
        if (lacksPermission(context,"android.permission.ACCESS_NETWORK_STATE"))
            return "";
        String strNetworkType = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (networkInfo == null) {
                strNetworkType = null;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = networkInfo.getSubtype();
                if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
                        || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subtype == TelephonyManager.NETWORK_TYPE_CDMA
                        || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                        || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                    strNetworkType = "2G";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                        || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                        || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                        || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                        || subtype == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    strNetworkType = "3G";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                    strNetworkType = "4G";
                } else {
                    strNetworkType = "UNKNOW";
                }
            }

        } catch (Throwable e) {
        }
        return strNetworkType;
    }

    public static TaggedHolder createPacket(
            String msgType, long sendTime, PacketHeader header,
            short additional, ClientHelper ctx) throws UnsupportedEncodingException {
        SecureRandom secureRandom = SecureRandomHolder.secureRandom;

        byte [] pks = {(byte) (msgType.charAt(0) & 0xFF),
                (byte) (msgType.charAt(1) & 0xFF)};

        byte [] pkt = {(byte) sendTime, (byte) (sendTime >> 8),
                (byte) (sendTime >> 16), (byte) (sendTime >> 24),
                (byte) (sendTime >> 32), (byte) (sendTime >> 40),
                (byte) (sendTime >> 48), (byte) (sendTime >> 56)};

        byte [] key = new byte[2];
        secureRandom = SecureRandomHolder.get();
        secureRandom.nextBytes(key);

        header.refresh();
        byte [] core1 = {header.type};
        byte [] core2 = {header.flags};
        byte [] core3 = header.data.clone();

        byte [] pkv = {(byte) additional, (byte) (additional >> 8)};

        byte [] salt = new byte[2];
        secureRandom = SecureRandomHolder.get();
        secureRandom.nextBytes(salt);

        byte [] pkp = {0x01};
        byte [] pkg = {0x00};

        byte [] chunk = new byte[0];

        byte[] pkm = new byte[4];
        secureRandom = SecureRandomHolder.get();
        secureRandom.nextBytes(pkm);
        
        byte[][] packets =
        {
            	pkp,
        		pks, 
        		pkt, 
        		key, 
        		core1,
        		core2,
        		core3, 
        		pkv,
        		salt, 
        		pkg, 
        		chunk, 
        		pkm 
        };
        
        // concatenate all parts into one buffer
        int pklen = 0;
        for (int idx = 0; idx < packets.length; idx++)
        {
            pklen += packets[idx].length;
        }
        byte[] keyptr = null;
        int pos = 0;
        for (byte[] pk : packets)
        {
            if (keyptr == null)
            {
                keyptr = Arrays.copyOf(pk, pklen);
                pos = pk.length;
            }
            else
            {
                System.arraycopy(pk, 0, keyptr, pos, pk.length);
                pos += pk.length;
            }
        }
        
        return new TaggedHolder(18, keyptr);
    }

    public String getHeaderValue(String name) {
      String[] headers = (String[])value;
      for (int i = headers.length - 2; i >= 0; i -= 2) {
        if (name.equalsIgnoreCase(headers[i])) {
          return headers[i + 1];
        }
      }
      return null;
    }

    @Override
    public String toString() {
      switch (this.kind) {
         case 17: {
            StringBuilder result = new StringBuilder();
            String[] headers = (String[])value;

            for(int i = 0; i < headers.length / 2; ++i) {
               result.append(headers[i * 2]).append(": ").append(headers[i * 2 + 1]).append("\n");
            }

            return result.toString();
         }
         default: return super.toString();
      }
   }

    public void addHeader(String name, String value) {
      ArrayList<String> list = (ArrayList<String>)this.value;
      if (name == null) {
         throw new IllegalArgumentException("name == null");
      } else if (name.isEmpty()) {
         throw new IllegalArgumentException("name is empty");
      } else {
         int i = 0;

         for(int length = name.length(); i < length; ++i) {
            char c = name.charAt(i);
            if (c <= '\u001f' || c >= 127) {
               throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int)c, i, name));
            }
         }

         if (value == null) {
            throw new IllegalArgumentException("value == null");
         } else {
            i = 0;

            for(int length = value.length(); i < length; ++i) {
               char c = value.charAt(i);
               if (c <= '\u001f' || c >= 127) {
                  throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int)c, i, name, value));
               }
            }

            list.add(name);
            list.add(value.trim());
         }
      }
    }

    public void executeTask(final AsyncTaskState asyncTaskState) {

        final ThreadPoolExecutor executor = ((ExecutorHolder) this.value).executor;

        // states: 1 = pending, 2 = running, 3 = finished
        if (asyncTaskState.kind != 1) {
            int state = asyncTaskState.kind;
            if (state == 0) {
                throw new NullPointerException();
            }
            int index = state - 1;
            if (index == 1) {
                throw new IllegalStateException("Cannot execute task:"
                        + " the task is already running.");
            }
            if (index == 2) {
                throw new IllegalStateException("Cannot execute task:"
                        + " the task has already been executed "
                        + "(a task can be executed only once)");
            }
        }

        asyncTaskState.kind = 2;

        executor.execute(asyncTaskState.task);
    }

    // inserts the word into the character tree and tags its last node
    public void addPattern(String word, String tag){
    		if(word == null){
    			return;
    		}
    		char[] seq = word.toCharArray();
    		if(seq.length < 1){
    			return;
    		}
    		TaggedChar curchar = (TaggedChar) value;
         for(int i=0; i < seq.length; i++){
           TaggedChar follower = (TaggedChar) curchar.attributes.get(seq[i]);
    			
           if(follower == null){
    				follower = new TaggedChar(seq[i]);
    				follower.index = curchar.index+1;
    				curchar.attributes.put(seq[i], follower);
           }
    			curchar = follower;
         }
    		curchar.flagged = true;
    		curchar.value = tag;
    }
    
    public synchronized String getNetworkOperator(Context context) {
        String networkOperator = PreferenceCache.get("NetworkOperatorName");

        if (networkOperator != null) {
            return networkOperator;
        }

        if (context != null) {
            try {
                TelephonyManager manager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);

                if (manager != null) {
                    networkOperator = manager.getNetworkOperatorName();
                }
            } catch (Throwable e) {
            }

        }

        if (networkOperator == null || "null".equals(networkOperator)) {
            networkOperator = "";
        }


        PreferenceCache.put("NetworkOperatorName", networkOperator);

        return networkOperator;
    }

    public synchronized String getSimSerial(Context context) {
        String simSerial = PreferenceCache.get("SimSerial");

        if (simSerial != null) {
            return simSerial;
        }

        if (((APSecuritySdk)this.value).isBackgroundRunning()) {
            return "";
        }

        if (lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }

        PreferenceCache.put("SimSerial", simSerial);
        return simSerial;
    }

   public synchronized String getAndroidId2(Context context) {
      String androidId = ((APSecuritySdk)this.value).getAndroidId();
      if (androidId != null) {
         return androidId;
      }
      androidId = PreferenceCache.get("ANDROIDID");
      if (androidId != null) {
         return androidId;
      }
      if (((APSecuritySdk)this.value).isBackgroundRunning()) {
         return "";
      }
      try {
         androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      } catch (Throwable e) {
      }
      if (androidId == null) {
         androidId = "";
      }

      PreferenceCache.put("ANDROIDID", androidId);
      return androidId;
   }

    @Override
    public void result(JSONObject report, String originReport) {
        switch(this.kind) {
            case 9 :
                String status = report.getString("status");
                ContactInviteClickListener listener = (ContactInviteClickListener)this.value;
                if (((MultiModeListAdapter)listener.owner).secondary != null) {
                    int statusCode;
                    switch (status) {
                        case "success":
                            statusCode = 0;
                            break;

                        case "forbid":
                            statusCode = 1;
                            break;

                        case "again":
                            statusCode = 2;
                            break;

                        case "error":
                            statusCode = 3;
                            break;

                        case "guest":
                            statusCode = 4;
                            break;

                        default:
                            statusCode = -1;
                            break;
                    }

                    switch (statusCode) {
                        case 0 :
                            ((List)((MultiModeListAdapter)listener.owner).secondary).add(((Contacts)listener.dialog).getFuser_id() == null ? "00" : ((Contacts)listener.dialog).getFuser_id());
                            break;

                        case 1 :
                            ToastUtil.show("已经达到了今日邀请上限");
                            ((MultiModeListAdapter)listener.owner).updateInviteButton(((ContactInviteViewHolder)listener.input).inviteButton, 1);
                            break;

                        case 2 :
                            ToastUtil.show("已经邀请过了");
                            ((MultiModeListAdapter)listener.owner).updateInviteButton(((ContactInviteViewHolder)listener.input).inviteButton, 1);
                            break;

                        case 3 :
                            ToastUtil.show("错误");
                            ((MultiModeListAdapter)listener.owner).updateInviteButton(((ContactInviteViewHolder)listener.input).inviteButton, 1);
                            break;

                        case 4 :
                            ToastUtil.show("未登录");
                            ((MultiModeListAdapter)listener.owner).updateInviteButton(((ContactInviteViewHolder)listener.input).inviteButton, 1);
                            break;

                        default:
                            break;
                    }
                }

                return;

            case 11:
                DialogClickListener listener_old = (DialogClickListener) ((TaggedHolder) this.value).value;
                ClueAdapter clueAdapter = (ClueAdapter) listener_old.owner;
                clueAdapter.handler.sendEmptyMessage(2);
                String message = report.getString("status");
                String answer = report.getString("answer");

                if ("notexist".equals(message)) {
                    ToastUtil.show(clueAdapter.activity.getString(R.string.dialog_text_no_clue));
                } else if ("forbid".equals(message)) {
                    ToastUtil.show(clueAdapter.activity.getString(R.string.dialog_text_user_forbid));
                } else if ("uninpect".equals(message)) {
                    ToastUtil.show(clueAdapter.activity.getString(R.string.dialog_text_question_closed));
                } else if ("scoreover".equals(message)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("socreover", "caimi");
                    MobclickAgent.onEventValue(clueAdapter.activity, "33iq_score_over", map, 3221);
                    DialogHelper.showDefaultConfirmDialog(clueAdapter.activity, clueAdapter.activity.getString(R.string.dialog_title_score_not_enough), clueAdapter.activity.getString(R.string.dialog_text_score_not_enough), "", new TaggedHolder(10, this), null);
                } else if ("success".equals(message)) {

                    ClueActivity activity = clueAdapter.activity;
                    if (StringBuilderUtils.isActivityAlive(activity)) {
                        ++activity.tipsUsed;

                        if (5 - activity.tipsUsed <= 0) {
                            activity.tipsText.setVisibility(View.GONE);
                        } else {
                            activity.tipsText.setText(activity.getString(R.string.string_show_tone_1) + (5 - activity.tipsUsed) + activity.getString(R.string.string_show_tone_2));
                        }
                    }


                    ((ClueViewHolder) listener_old.data).background.setBackgroundColor(ColorUtils.getColor(clueAdapter.activity,
                            R.color.tip_background_show_hint));
                    if (clueAdapter.free == false) {
                        CommonUtil.subtractScore(Integer.parseInt(AppConstants.userEmail));
                    }

                    clueAdapter.showAnswer(((ClueViewHolder) listener_old.data).background, answer);
                    ((Tips) clueAdapter.tips.get(listener_old.position)).setShowanswer("1");
                }
                return;

            case 13:
                VoteClickListener listener2 = (VoteClickListener) this.value;
                JSONObject result = JSON.parseObject(originReport);
                String messageStatus = result.getString("status");
                String count = result.getString("num");
                if ("success".equals(messageStatus)) {
                    ((CommentItemHolder) listener2.data).praiseIcon.setImageResource(R.drawable.icon_like_press);
                    ((CommentItemHolder) listener2.data).voteText.setText(count);
                    ((CommentItemHolder) listener2.data).voteText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                    AppUtils.scaleImage(((CommentItemHolder) listener2.data).praiseIcon);
                    ((CommentAdapter) listener2.adapter).comments.get(listener2.index).setIsPraise("1");
                    int voteCount = Integer.parseInt(((CommentAdapter) listener2.adapter).comments.get(listener2.index).getVote());
                    ++voteCount;
                    ((CommentAdapter) listener2.adapter).comments.get(listener2.index).setVote("" + voteCount);
                }


                return;

            default:
                String versionName = ToastUtil.getVersionName();
                String newVersionName = report.getString("ardVer");
                String newVersionInfo = report.getString("ardInfo");
                String version = report.getString("ardUrl");
                if (!TextUtils.isEmpty(newVersionName) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(newVersionInfo)) {

                    if(!HttpUtils2.getBooleanPref(newVersionName, false)){
                        int currentVersion = Integer.parseInt(versionName.replace(".", ""));
                        int remoteVersion = Integer.parseInt(newVersionName.replace(".", ""));

                        if (remoteVersion > currentVersion) {
                            UpdateService.start((BaseActivity) this.value, version, newVersionName);
                        }
                    }

                }

                return;
        }
    }

    @Override
    public void result(final String result)
    {
        switch (this.kind) {
            case 8:
                final ContactAdapter contactAdapter = (ContactAdapter) this.value;
                JSONObject resultData;
                try {
                    resultData = new JSONObject();
                    resultData = JSON.parseObject(result);
                } catch (Exception e) {
                    ToastUtil.show(contactAdapter.context.getString(R.string.local_contact_dialog_deletedata_fail));
                    return;
                }

                String status = resultData.getString("status");
                if ("success".equals(status)) {
                    contactAdapter.contacts.remove(contactAdapter.sectionIndex);
                    contactAdapter.notifyDataSetChanged();
                    ToastUtil.show(contactAdapter.context.getString(R.string.local_contact_dialog_deletedata_ok));
                }
                break;

            default:
                final JSONObject json;
                final ClickHandler clickHandler = (ClickHandler) this.value;
                try {
                    json = JSON.parseObject(result);
                } catch (Exception e) {
                    ToastUtil.show("提交失败");
                    return;
                }

                String status2 = json.getString("status");
                String info = json.getString("info");
                if (!"success".equals(status2)) {
                    if ("guest".equals(status2)) {
                        ToastUtil.show( ((Activity) ((SoftReference) clickHandler.data).get()).getString(R.string.firebase_bind_failed));
                        return;
                    }
                    ToastUtil.show( ((Activity) ((SoftReference) clickHandler.data).get()).getString(R.string.topic_content_button_collect_failure));
                    return;

                }

                if ("1".equals(info)) {
                    if (((SoftReference) clickHandler.data).get() instanceof TopicsInGroupActivity) {
                        ((TopicsInGroupActivity) ((SoftReference) clickHandler.data).get()).updateActionButton("1");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof TopicContentActivity) {
                        ((TopicContentActivity) ((SoftReference) clickHandler.data).get()).updateJoinButton("1");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof CommentActivity) {
                        ((CommentActivity) ((SoftReference) clickHandler.data).get()).updateReplyVisibility("1");
                    }
                } else if ("2".equals(info)) {
                    if (((SoftReference) clickHandler.data).get() instanceof TopicsInGroupActivity) {
                        ((TopicsInGroupActivity) ((SoftReference) clickHandler.data).get()).updateActionButton("2");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof TopicContentActivity) {
                        ((TopicContentActivity) ((SoftReference) clickHandler.data).get()).updateJoinButton("2");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof CommentActivity) {
                        ((CommentActivity) ((SoftReference) clickHandler.data).get()).updateReplyVisibility("2");
                    }
                } else {
                    if (((SoftReference) clickHandler.data).get() instanceof TopicsInGroupActivity) {
                        ((TopicsInGroupActivity) ((SoftReference) clickHandler.data).get()).updateActionButton("0");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof TopicContentActivity) {
                        ((TopicContentActivity) ((SoftReference) clickHandler.data).get()).updateJoinButton("0");
                    }
                    if (((SoftReference) clickHandler.data).get() instanceof CommentActivity) {
                        ((CommentActivity) ((SoftReference) clickHandler.data).get()).updateReplyVisibility("0");
                    }
                }
                break;
        }
    }

    public String toJsonString() {
    	
    		try{
            JSONArray jsonData = new JSONArray();
    		
    			LinkedHashMap<Object, Object> map = (LinkedHashMap<Object, Object>)value; 
    	          Set<Map.Entry<Object, Object> > vset = map.entrySet();
    	          for (Map.Entry<Object, Object> en: vset) {
    	             JSONArray elim = new JSONArray ();
    	             Object key = en.getKey(),
    	                 val = en.getValue();
    	             elim.put(key).put(val);
    	             jsonData.put(elim);
    	          }
    	          return jsonData.toString();
    		}
    		catch(Throwable e){
    			ToastUtil.logException(e);
    			return new JSONArray().toString();
    		}	
    }

    public void recordTraffic(final String taskId, final TrafficStats2 stats) {
        if (StringUtils.isBlank(taskId)) {
            return;
        }
        @SuppressWarnings("unchecked")
        final Map<String, String> records = (Map<String, String>)this.value;
        final StringBuilder builder = new StringBuilder(48);
        builder.append("{\"oneWayTime\" : ").append(stats.oneWayTime).append(", \"totalSize\" : ").append(stats.totalSize).append("}");
        records.put(taskId, builder.toString());
    }

    public TaggedHolder (String report) {
        kind = 22;
        value = new LinkedHashMap<Object, Object>();
    	
    	try{
    		JSONArray jsonData = new JSONArray(report);
    		for(int i=0; i < jsonData.length(); i++){
    			JSONArray elim = jsonData.getJSONArray(i);
    			LinkedHashMap<Object, Object> map = (LinkedHashMap<Object, Object>)value; 
    			map.put(elim.getString(0), elim.getString(1));
    		}
    	}
    	catch(Throwable e){
    		ToastUtil.logException(e);
    	}
    }

    @Override
    public void onAction() { // the confirm dialog (DialogHelper) calls onAction
        switch (this.kind) {
            case 10:
                TaggedHolder holder = (TaggedHolder) ((TaggedHolder) this.value).value;
                ClueAdapter clueAdapter = (ClueAdapter) ((DialogClickListener) holder.value).owner;
                clueAdapter.activity.startActivity(new Intent(clueAdapter.activity, BuyCoinActivity.class));

                return;
            default:
                DialogClickListener listener = (DialogClickListener) this.value;

                ((ClueAdapter) listener.owner).handler.sendEmptyMessage(1);
                ApiClient.requestOnePair("/puzzle/buytip?p=1", "a_id", listener.albumId,
                        new TaggedHolder(11, this), new ClientHelper(3));
                return;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // the menu view's item listener is not public: read it by reflection and pass the item on
        ActionMenuView.OnMenuItemClickListener listener = null;
        try {
            java.lang.reflect.Field field = ActionMenuView.class.getDeclaredField("mOnMenuItemClickListener");
            field.setAccessible(true);
            listener = (ActionMenuView.OnMenuItemClickListener) field.get(this.value);
        } catch (Exception e) {
        }
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder paramk) {
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu)
    {
        OverflowMenuPresenter menuPresenter = (OverflowMenuPresenter)this.value;

        if (subMenu == menuPresenter.rootMenu) {
            return false;
        }


        if (menuPresenter.callback != null)
            return menuPresenter.callback.onOpenSubMenu(subMenu);
        else {
            return false;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing)
    {
        if ((menu instanceof SubMenuBuilder))
        {
            ((SubMenuBuilder)menu).getRootMenu().close(false);
        }

        MenuPresenter.Callback cb = ((OverflowMenuPresenter)value).callback;
        if (cb != null)
        {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public Object construct() {
        Object instance;
        switch (this.kind) {
            case 20:
                Class clazz = (Class)this.value;
                try {
                    instance = InstanceAllocator.allocator.allocate(clazz);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + clazz + ". " + "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }

                return instance;
            default:
                final Constructor<?> constructor = (Constructor<?>)this.value;
                try {
                    instance = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor \'" + ReflectionUtil.constructorToString(constructor) + "\' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor \'" + ReflectionUtil.constructorToString(constructor) + "\' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }

                return instance;
        }
    }

}
