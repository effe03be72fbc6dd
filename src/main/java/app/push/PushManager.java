/*
 * Builds one process-wide push client from a configuration of eleven service endpoint URLs and a
 * shared scheduled executor. MzSystemUtils.isOverseas() decides whether the default or the
 * overseas host is used. The constructor creates the register, unregister, tag, message and alias
 * senders over the same context, config and executor, so they share one thread pool and one set of
 * endpoints. Callers reach it through getInstance, which creates it lazily on first use.
 */
package app.push;

import android.content.Context;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.util.concurrent.ScheduledExecutorService;

import app.request.AliasSender;
import app.request.MessageSender;
import app.request.RegisterSender;
import app.request.TagSender;
import app.util.AppHelper;
import app.util3.CommonUtil;

public final class PushManager {
    /**
     * Set lazily by getInstance, and null until the first call.
     */
    public static PushManager instance;
    public final Context context;
    public final PushConfig config;
    public final ScheduledExecutorService executor;
    public final boolean initialized;
    public final AliasSender aliasSender;
    public final RegisterSender registerSender;
    public final RegisterSender unregisterSender;
    public final TagSender tagSender;
    public final MessageSender messageSender;

    public PushManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity or
        // Service passed in.
        this.context = context.getApplicationContext();
        PushConfig pushConfig = new PushConfig();
        pushConfig.kind = "https://api-push.meizu.com/garcia/api/client/message/registerPush";
        pushConfig.unRegisterUrl = "https://api-push.meizu.com/garcia/api/client/message/unRegisterPush";
        pushConfig.registerSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/getRegisterSwitch";
        pushConfig.changeRegisterSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/changeRegisterSwitch";
        pushConfig.changeAllSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/changeAllSwitch";
        pushConfig.subscribeTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/subscribeTags";
        pushConfig.unSubscribeTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeTags";
        pushConfig.unSubAllTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubAllTags";
        pushConfig.subTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/getSubTags";
        pushConfig.subscribeAliasUrl = "https://api-push.meizu.com/garcia/api/client/message/subscribeAlias";
        pushConfig.unSubscribeAliasUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeAlias";
        CommonUtil.storageChecked = true;
        // On overseas systems every URL set above is overwritten with the same path on the
        // overseas host, so both blocks must assign the same fields.
        if (MzSystemUtils.isOverseas()) {
            pushConfig.kind = "https://api-push.in.meizu.com/garcia/api/client/message/registerPush";
            pushConfig.unRegisterUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unRegisterPush";
            pushConfig.registerSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/getRegisterSwitch";
            pushConfig.changeRegisterSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/changeRegisterSwitch";
            pushConfig.changeAllSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/changeAllSwitch";
            pushConfig.subscribeTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeTags";
            pushConfig.unSubscribeTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeTags";
            pushConfig.unSubAllTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubAllTags";
            pushConfig.subTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/getSubTags";
            pushConfig.subscribeAliasUrl = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeAlias";
            pushConfig.unSubscribeAliasUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeAlias";
        }
        this.config = pushConfig;
        // The cast requires AppHelper.getExecutor() to return a ScheduledExecutorService,
        // otherwise construction fails with ClassCastException.
        this.executor = (ScheduledExecutorService) AppHelper.getExecutor();
        this.initialized = true;
        // The two RegisterSender instances are built from the same inputs and differ only in the
        // last constructor argument: 0 here and 1 for the unregister sender.
        RegisterSender register = new RegisterSender(this.context, this.config, this.executor, 0);
        register.active = true;
        this.registerSender = register;
        RegisterSender unRegister = new RegisterSender(this.context, this.config, this.executor, 1);
        unRegister.active = true;
        this.unregisterSender = unRegister;
        this.tagSender = new TagSender(this.context, this.config, this.executor);
        MessageSender messageSender = new MessageSender(this.context, this.config, this.executor);
        messageSender.type = 3;
        messageSender.payload = null;
        messageSender.active = true;
        this.messageSender = messageSender;
        this.aliasSender = new AliasSender(this.context, this.config, this.executor);
    }

    /**
     * Double-checked locking creates the instance once. Later calls ignore their context argument
     * and return the first instance.
     */
    public static PushManager getInstance(Context context) {
        if (PushManager.instance == null) {
            synchronized (PushManager.class) {
                if (PushManager.instance == null) {
                    PushManager.instance = new PushManager(context);
                }
            }
        }
        return PushManager.instance;
    }

}
