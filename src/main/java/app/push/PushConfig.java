package app.push;

/**
 * Addresses of the push server's client API (PushManager fills them in); kind is the register
 * address.
 */
public final class PushConfig {

    public String kind;
    public String unRegisterUrl;
    public String registerSwitchUrl;
    public String changeRegisterSwitchUrl;
    public String changeAllSwitchUrl;
    public String subscribeTagsUrl;
    public String unSubscribeTagsUrl;
    public String unSubAllTagsUrl;
    public String subTagsUrl;
    public String subscribeAliasUrl;
    public String unSubscribeAliasUrl;
}
