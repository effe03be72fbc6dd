/*
 * Collects the app's fixed configuration as interface constants: OAuth sign-in settings, server
 * endpoints on one web host, local storage directories built from the external storage root, a
 * browser user-agent string and a sample comment HTML snippet. The storage paths call Environment
 * when the interface is initialized, so they hold the external storage root as it was at that
 * moment, not as it is at each use.
 */
package com.cysania.iq.client.value;

import android.os.Environment;

public interface ConstantsValue {

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY"; // 应用的APP_KEY
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"; // 应用的回调页
    /**
     * Scopes are joined with commas and no spaces, so each added piece must keep the trailing
     * comma of the piece before it.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write"; // 新浪微博授权权限

    public static final String appID = "YOUR_WECHAT_APP_ID";
    /**
     * Every Environment-based path in this interface ends with a slash, so a file name can be
     * appended directly.
     */
    public final static String pro_img_local_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/ProImg/puzzleapp/";
    public final static String TOPIC_IMG_BASIC_URL = "http://a.puzzleapp.example/upload/";
    public final static String GROUP_TOPIC_URL = "https://www.puzzleapp.example/group/topic/【话题ID】/?iswebview=1";
    public final static String GROUP_TOPIC_LIKE_URL = "https://www.puzzleapp.example/index/praise?p=1";
    public final static String GROUP_TOPIC_COLLECT_URL = "https://www.puzzleapp.example/index/commentdeal?p=1";
    public final static String SEND_TOPIC_URL = "https://www.puzzleapp.example/group/addtopic?id=【小组id】&p=1";
    /**
     * Same string as GROUP_TOPIC_COMMENT_LIKE_URL below, so both requests reach one endpoint;
     * GROUP_TOPIC_COLLECT_URL differs only in its first path segment.
     */
    public final static String GROUP_TOPIC_COMMENT_URL = "https://www.puzzleapp.example/group/commentdeal?p=1";
    public final static String GROUP_PORTRAIT_BASIC_PATH = "http://a.puzzleapp.example/upload/group/small";
    public final static String GROUP_TOPIC_AUTHOR_PORTRAIT = "http://a.puzzleapp.example/data/uploaded-files/small/【image_id】.jpg";
    public final static String GROUP_TOPIC_COMMENT_LIKE_URL = "https://www.puzzleapp.example/group/commentdeal?p=1";
    public final static String GROUP_TOPIC_COMMENT_PORTRAIT = "http://a.puzzleapp.example/data/uploaded-files/small/【图片地址】.jpg";
    /**
     * str1, str3 and str5 concatenated in that order give exactly str: the reply header, the
     * opening tag of the profile link, and the link text followed by the reply body.
     */
    public final static String str = "<div class='well well-comment'>回复【1】楼<a href='https://www.puzzleapp.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
    public final static String str1 = "<div class='well well-comment'>回复【1】楼";
    public final static String str3 = "<a href='https://www.puzzleapp.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>";
    public final static String str5 = "【示例用户】</a>:【123】</div><p><br />【test】</p>";
    
    /**
     * The replacement text is a backslash and a double quote, and replaceAll treats the backslash
     * as an escape, so each single quote becomes a plain double quote; for example class='well
     * well-comment' becomes class="well well-comment". Only str is converted; str1, str3 and str5
     * keep their single quotes.
     */
    public final static String aft = str.replaceAll("'", "\\\"");
    public final static String recall_comment_context = aft;
    
    /**
     * GROUP_LIST_URL and JOINED_GROUP_URL hold the same address.
     */
    public static final String GROUP_LIST_URL = "https://www.puzzleapp.example/group/mygroup/?p=1";
    public static final String JOINED_GROUP_URL = "https://www.puzzleapp.example/group/mygroup/?p=1";
    public static final String JOIN_EXIT_GROUP_URL = "https://www.puzzleapp.example/group/joingroup?p=1";
    
    public static final String group_topic_content_img_path = Environment.getExternalStorageDirectory() + "/puzzleapp/Group/Topic/";
    public static final String group_portrait_img_path = Environment.getExternalStorageDirectory() + "/puzzleapp/Group/Portrait/";
    public static final String UPLOAD_TOPIC_IMG_URL = "https://www.puzzleapp.example/imgupload/";
    
    public final static String user_portrait_local_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/Portrait/【user_id】/";
    /**
     * Parent directory of user_portrait_local_path, covering every user's portrait folder at once.
     */
    public final static String user_portrait_local_path_for_delete = Environment
            .getExternalStorageDirectory() + "/puzzleapp/Portrait/";
    public final static String client_file_basic_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/";
    public final static String pro_analysis_img_local_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/ProAnalysisImg/";
    public final static String pro_collection_img_local_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/ProCollectImg/";
    public final static String person_info_local_path = Environment
            .getExternalStorageDirectory() + "/puzzleapp/PersonInfo/【user_id】/";
    public final static String UPLOAD_PORTRAIT_IMG_URL = "https://www.puzzleapp.example/utility/uploadhead";
    public final static String IQ_URL = "https://www.puzzleapp.example";
    
    /**
     * Unlike the other local paths, this one sits directly under the storage root and outside
     * client_file_basic_path.
     */
    public final static String IMG_FILE_PATH = Environment
            .getExternalStorageDirectory() + "/GT_Img/";
    public final static String IMG_COMMENT_PATH = Environment
            .getExternalStorageDirectory() + "/puzzleapp/cache/comment/";
    
    public final static String USER_AGENT = "Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11";
    

}
