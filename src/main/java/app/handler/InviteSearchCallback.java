/*
 * Handles a JSON response for the invite screen and passes the result to the InviteAnsQuesActivity
 * held as host.owner. Kind picks one of three parsers. Kind 0 reads an invite list into the id
 * list kept in host.pending, and kind 1 reads a contact list gated by a nummax count. Any other
 * kind reads a user search, strips markup from the names and reports through onDataResult. Every
 * branch updates the activity, so host.owner must be an InviteAnsQuesActivity or the casts fail.
 */
package app.handler;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.InviteRoot;
import com.cysania.iq.client.domain.Invitelist;
import com.cysania.iq.client.domain.SearchUserRoot;
import com.cysania.iq.client.domain.SearchUsers;

import app.account.AuthCallbackHandler;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class InviteSearchCallback implements OnSuccess {
    /**
     * Selects the branch in result: 0 for invite ids, 1 for contacts, and anything else for user
     * search.
     */
    public final int kind;
    public final AuthCallbackHandler host;

    /**
     * Stores kind as given, so any of the three branches can be chosen.
     */
    public InviteSearchCallback(AuthCallbackHandler host, int kind, byte b) {
        this.kind = kind;
        this.host = host;
    }

    // This constructor always selects the user search handling, whatever kind is passed.
    public InviteSearchCallback(AuthCallbackHandler host, int kind) {
        this.kind = 2;
        this.host = host;
    }

    @Override
    public final void result(JSONObject result, String resultString) {
        switch (kind) {
            case 0:
                // An absent or empty invitelist field clears the follow list by passing null,
                // without parsing the body.
                String str = result.getString("invitelist");
                if (TextUtils.isEmpty(str)) {
                    ((InviteAnsQuesActivity) this.host.owner).setFollowList(null);
                } else {
                    InviteRoot root = JSON.parseObject(resultString, InviteRoot.class);
                    InviteAnsQuesActivity inviteActivity = (InviteAnsQuesActivity) this.host.owner;
                    // Ids are appended to the shared list in host.pending, not to a fresh list, so
                    // ids from an earlier response stay in it. That same list is then handed to
                    // the activity.
                    ArrayList invitedIds = (ArrayList) this.host.pending;
                    List<Invitelist> invitelist = root.getInvitelist();
                    // A parsed root without an invitelist is treated like an empty field and also
                    // passes null.
                    if (invitelist != null) {
                        for (Invitelist invite : invitelist) {
                            invitedIds.add(invite.getUqi_fuserid());
                        }
                        inviteActivity.setFollowList(invitedIds);
                    } else {
                        inviteActivity.setFollowList(null);
                    }
                }
                return;
            case 1:
                InviteAnsQuesActivity activity2 = (InviteAnsQuesActivity) host.owner;
                JSONObject json2;
                // Unparsable text shows the error toast and hides the progress view, then returns
                // before any list is set.
                try {
                    json2 = JSON.parseObject(resultString);
                } catch (Exception e) {
                    ToastUtil.show(activity2.getString(R.string.str_1093));
                    activity2.progressView.setVisibility(View.GONE);
                    return;
                }

                if (json2 == null) {
                    ToastUtil.show(activity2.getString(R.string.str_1093));
                    activity2.progressView.setVisibility(View.GONE);
                } else {
                    // nummax arrives as a string. For example, "3" parses to 3 and the whole body
                    // is mapped to a ContactRoot, while "0" or a missing field sets a null invite
                    // list.
                    String nummax = (String) json2.get("nummax");
                    if (nummax != null) {
                        if (Integer.valueOf(nummax) > 0) {
                            ContactRoot contactRoot = JSON.parseObject(resultString, ContactRoot.class);
                            activity2.setInviteList(contactRoot.getFollows());
                        } else {
                            activity2.setInviteList(null);
                        }
                    } else {
                        activity2.setInviteList(null);
                    }
                    // This is reached only after a successful parse; both toast paths hide the
                    // progress view themselves.
                    activity2.progressView.setVisibility(View.GONE);
                }
                return;
            default:
                InviteAnsQuesActivity activity = (InviteAnsQuesActivity) host.owner;
                JSONObject json;
                try {
                    // Result code 0 means the body could not be read as a JSON object. It is sent
                    // both when parsing throws and when parsing yields null.
                    json = (JSONObject) JSON.parse(resultString);
                } catch (Exception e) {
                    ToastUtil.show("数据错误，请稍后重试");
                    activity.onDataResult(0, null);
                    return;
                }
                if (json == null) {
                    ToastUtil.show("数据错误，请稍后重试");
                    activity.onDataResult(0, null);
                    return;
                }
                String status = (String) json.get("status");
                // Any status other than "success" reports code 2 with no list.
                if ("success".equals(status)) {
                    Object data = json.get("data");
                    // A data value whose text is "false" marks an empty search and also reports
                    // code 2. Otherwise the users are read again from the whole body.
                    if (TextUtils.equals(data.toString(), "false")) {
                        activity.onDataResult(2, null);
                    } else {
                        List<SearchUsers> users = JSON.parseObject(resultString, SearchUserRoot.class).getData();
                        // Each SearchUsers becomes a Contacts entry, and its user id is stored as
                        // the contact's fuser id.
                        ArrayList<Contacts> contackList = new ArrayList<>();
                        for (SearchUsers user : users) {
                            Contacts contacts = new Contacts();
                            contacts.setImage_id(user.getImage_id());
                            // Any <...> tag is stripped, case-insensitively, so
                            // "<em>ab</em>c" becomes "abc".
                            contacts.setUsername(Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(user.getUsername()).replaceAll(""));
                            contacts.setType(user.getType());
                            contacts.setSee_answer_free_date(user.getSee_answer_free_date());
                            contacts.setFuser_id(user.getUser_id());
                            contackList.add(contacts);
                        }

                        // Code 1 delivers the converted list, which is empty when data holds no
                        // users.
                        activity.onDataResult(1, contackList);
                    }
                } else {
                    activity.onDataResult(2, null);
                }

                return;
        }
    }
}
