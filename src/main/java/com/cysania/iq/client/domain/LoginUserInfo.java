/*
 * Holds one user's profile and counter values as mutable text fields, with one getter and one
 * setter per field and no other logic. An instance starts with every field null, through the
 * default constructor that Java supplies because none is declared. Data enters only through the
 * setters, called in any order, and leaves only through the getters. Nothing here parses,
 * validates or derives one field from another, so numbers, flags and timestamps stay exactly as
 * set. Fields whose names share a stem are not kept in step by this code.
 */
package com.cysania.iq.client.domain;

/**
 * No equals, hashCode or toString is overridden, so two instances holding identical values are
 * still unequal under equals, and printing one shows only the class name and identity hash.
 */
public class LoginUserInfo {

    /**
     * Every field is a String and starts as null. A caller that needs a number must parse it:
     * Integer.parseInt("12") gives 12, while a field never set is null, and Integer.parseInt(null)
     * throws NumberFormatException.
     */
    private String user_id;
    private String username;
    /**
     * exp and expleast are two separate fields, and neither setter changes the other, so any
     * relation between them must be kept by the caller.
     */
    private String exp;
    /**
     * The accessors for this field are getExpLeast and setExpLeast. The bean property is therefore
     * expLeast, while the field is expleast. A mapper that binds by accessors expects the key
     * expLeast, and one that binds by fields expects expleast.
     */
    private String expleast;
    private String ip;
    /**
     * ua_type1 to ua_type5 start five parallel families of fields that share suffixes such as
     * _deal, _set, _right, _wrong, _right_today, _wrong_today, _target and _target_num. Adding a
     * sixth family means a field, getter and setter for each suffix, since nothing loops over
     * them.
     */
    private String ua_type1;
    private String ua_type2;
    private String ua_type3;
    private String ua_type4;
    private String ua_type5;
    /**
     * The _deal fields are set independently of the matching ua_typeN field, so setting ua_type2
     * leaves ua_type2_deal unchanged.
     */
    private String ua_type1_deal;
    private String ua_type2_deal;
    private String ua_type3_deal;
    private String ua_type4_deal;
    private String ua_type5_deal;
    private String registcode;
    /**
     * The _set fields follow the same one-per-family pattern and are stored as text with no check
     * against the other fields of the family.
     */
    private String ua_type1_set;
    private String ua_type2_set;
    private String ua_type3_set;
    private String ua_type4_set;
    private String ua_type5_set;
    /**
     * Each family's _right and _wrong pair is declared together. The _today variants further down
     * are separate fields, so a value set here is not copied into them.
     */
    private String ua_type1_right;
    private String ua_type1_wrong;
    private String ua_type2_right;
    private String ua_type2_wrong;
    private String ua_type3_right;
    private String ua_type3_wrong;
    private String ua_type4_right;
    private String ua_type4_wrong;
    private String ua_type5_right;
    private String ua_type5_wrong;
    /**
     * Counts such as logindays are kept as text. Comparing two of them as Strings orders by
     * character, not by value: "9".compareTo("10") is positive, so parse before comparing.
     */
    private String logindays;
    private String type;
    /**
     * Timestamps are text as well, and no format is enforced. Two values sort correctly as Strings
     * only if both use the same fixed-width layout.
     */
    private String ts_created;
    /**
     * rt_wrong_num and rt_correct_num are distinct from ua_wrong_num and ua_correct_num declared
     * later, and no code here makes one pair follow the other.
     */
    private String rt_wrong_num;
    private String rt_correct_num;
    private String image_id;
    private String registtype;
    private String clearDoubts;
    /**
     * ts_last_login and ts_last_login2 are independent fields, and each setter writes only its own
     * field.
     */
    private String ts_last_login;
    private String createGroup;
    /**
     * The email text is stored as given. An empty string and null are kept as different values.
     */
    private String email;
    private String feed_time;
    private String author_time;
    private String invite_user_id;
    private String last_event_view;
    private String topic;
    private String topic_cmt;
    private String topic_reply;
    private String follower_num;
    private String follow_num;
    private String captcha;
    /**
     * The push_ fields are text, so a test against them is a string comparison. Calling equals on
     * a field that is still null throws NullPointerException, while "x".equals(field) returns
     * false instead.
     */
    private String push_comment;
    private String push_msg;
    private String push_at;
    private String push_fensi;
    private String email_notificated_time;
    private String weekly_email_notify_time;
    private String ts_last_login2;
    private String fetchpasscode;
    /**
     * As with every field here, metals_gain holds whatever text was last set. Setting it again
     * overwrites the old value rather than adding to it.
     */
    private String metals_gain;
    private String ua_last_sign_in_time;
    private String lastrank;
    private String lastrank_time;
    private String lastmatchrank;
    private String silent;
    private String getinspectanswer;
    private String ua_invitenum;
    /**
     * ua_user_id and user_id are separate fields. Setting one never changes the other, so they can
     * differ unless the caller sets both.
     */
    private String ua_user_id;
    private String ua_id;
    /**
     * The ua_type4 *_today and _target fields are declared before those of type 1. Declaration
     * order has no effect on these accessors, and Class.getDeclaredFields makes no promise to
     * return fields in source order.
     */
    private String ua_type4_target;
    private String ua_type4_right_today;
    private String ua_type4_wrong_today;
    private String ua_type4_target_num;
    /**
     * Each family's today, target and target_num fields sit beside, not inside, the earlier _right
     * and _wrong fields, so the two groups can hold unrelated values.
     */
    private String ua_type1_right_today;
    private String ua_type1_wrong_today;
    private String ua_type1_target;
    private String ua_type1_target_num;
    private String ua_type2_right_today;
    private String ua_type2_wrong_today;
    private String ua_type2_target;
    private String ua_type2_target_num;
    private String ua_type3_right_today;
    private String ua_type3_wrong_today;
    private String ua_type3_target;
    private String ua_type3_target_num;
    private String ua_type5_right_today;
    private String ua_type5_wrong_today;
    private String ua_type5_target;
    private String ua_type5_target_num;
    /**
     * ua_wrong_num and ua_correct_num are stored, not computed. Setting ua_type1_wrong to "3"
     * leaves ua_wrong_num at whatever it held before.
     */
    private String ua_wrong_num;
    private String ua_correct_num;
    private String ua_sign_in_days;
    private String ua_sign_in_all_days;
    /**
     * see_answer_free_date is date-like text with no parsing, so comparing it with another date
     * needs the caller to know and apply its format.
     */
    private String see_answer_free_date;
    private String hasAnswerVipQuestion;
    private String ua_left_question;
    private String ua_seeans_num;
    private String appAdper;
    private String my_rank;
    private String new_feed_time;
    /**
     * score is the last field. A new field needs both a getter and a setter added to keep the
     * one-pair-per-field pattern these accessors follow.
     */
    private String score;

    /**
     * Each getter returns the field itself, with no default, so a field never set comes back as
     * null. Because String is immutable, the caller cannot change this object through the returned
     * value.
     */
    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getExp() {
        return exp;
    }

    /**
     * This getter name uses a capital L that the field name lacks, which is why the exposed
     * property name differs from the stored field name.
     */
    public String getExpLeast() {
        return expleast;
    }

    public String getIp() {
        return ip;
    }

    public String getUa_type1() {
        return ua_type1;
    }

    public String getUa_type2() {
        return ua_type2;
    }

    public String getUa_type3() {
        return ua_type3;
    }

    public String getUa_type4() {
        return ua_type4;
    }

    public String getUa_type5() {
        return ua_type5;
    }

    public String getUa_type1_deal() {
        return ua_type1_deal;
    }

    public String getUa_type2_deal() {
        return ua_type2_deal;
    }

    public String getUa_type3_deal() {
        return ua_type3_deal;
    }

    public String getUa_type4_deal() {
        return ua_type4_deal;
    }

    public String getUa_type5_deal() {
        return ua_type5_deal;
    }

    public String getRegistcode() {
        return registcode;
    }

    public String getUa_type1_set() {
        return ua_type1_set;
    }

    public String getUa_type2_set() {
        return ua_type2_set;
    }

    public String getUa_type3_set() {
        return ua_type3_set;
    }

    public String getUa_type4_set() {
        return ua_type4_set;
    }

    public String getUa_type5_set() {
        return ua_type5_set;
    }

    public String getUa_type1_right() {
        return ua_type1_right;
    }

    public String getUa_type1_wrong() {
        return ua_type1_wrong;
    }

    public String getUa_type2_right() {
        return ua_type2_right;
    }

    public String getUa_type2_wrong() {
        return ua_type2_wrong;
    }

    public String getUa_type3_right() {
        return ua_type3_right;
    }

    public String getUa_type3_wrong() {
        return ua_type3_wrong;
    }

    public String getUa_type4_right() {
        return ua_type4_right;
    }

    public String getUa_type4_wrong() {
        return ua_type4_wrong;
    }

    public String getUa_type5_right() {
        return ua_type5_right;
    }

    public String getUa_type5_wrong() {
        return ua_type5_wrong;
    }

    public String getLogindays() {
        return logindays;
    }

    public String getType() {
        return type;
    }

    /**
     * ts_created is returned as stored, so any time zone or epoch interpretation belongs to the
     * code that set it.
     */
    public String getTs_created() {
        return ts_created;
    }

    public String getRt_wrong_num() {
        return rt_wrong_num;
    }

    public String getRt_correct_num() {
        return rt_correct_num;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getRegisttype() {
        return registtype;
    }

    public String getClearDoubts() {
        return clearDoubts;
    }

    public String getTs_last_login() {
        return ts_last_login;
    }

    public String getCreateGroup() {
        return createGroup;
    }

    public String getEmail() {
        return email;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public String getAuthor_time() {
        return author_time;
    }

    public String getInvite_user_id() {
        return invite_user_id;
    }

    public String getLast_event_view() {
        return last_event_view;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopic_cmt() {
        return topic_cmt;
    }

    public String getTopic_reply() {
        return topic_reply;
    }

    public String getFollower_num() {
        return follower_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPush_comment() {
        return push_comment;
    }

    public String getPush_msg() {
        return push_msg;
    }

    public String getPush_at() {
        return push_at;
    }

    public String getPush_fensi() {
        return push_fensi;
    }

    public String getEmail_notificated_time() {
        return email_notificated_time;
    }

    public String getWeekly_email_notify_time() {
        return weekly_email_notify_time;
    }

    public String getTs_last_login2() {
        return ts_last_login2;
    }

    public String getFetchpasscode() {
        return fetchpasscode;
    }

    public String getMetals_gain() {
        return metals_gain;
    }

    public String getUa_last_sign_in_time() {
        return ua_last_sign_in_time;
    }

    public String getLastrank() {
        return lastrank;
    }

    public String getLastrank_time() {
        return lastrank_time;
    }

    public String getLastmatchrank() {
        return lastmatchrank;
    }

    public String getSilent() {
        return silent;
    }

    /**
     * The getter prefix plus a field name that itself starts with "get" gives the name
     * getGetinspectanswer. Its bean property is still getinspectanswer, matching the field.
     */
    public String getGetinspectanswer() {
        return getinspectanswer;
    }

    public String getUa_invitenum() {
        return ua_invitenum;
    }

    public String getUa_user_id() {
        return ua_user_id;
    }

    public String getUa_id() {
        return ua_id;
    }

    /**
     * Getters for the type 4 today and target fields follow their declaration order, so they
     * appear ahead of the type 1 getters of the same kind.
     */
    public String getUa_type4_target() {
        return ua_type4_target;
    }

    public String getUa_type4_right_today() {
        return ua_type4_right_today;
    }

    public String getUa_type4_wrong_today() {
        return ua_type4_wrong_today;
    }

    public String getUa_type4_target_num() {
        return ua_type4_target_num;
    }

    public String getUa_type1_right_today() {
        return ua_type1_right_today;
    }

    public String getUa_type1_wrong_today() {
        return ua_type1_wrong_today;
    }

    public String getUa_type1_target() {
        return ua_type1_target;
    }

    public String getUa_type1_target_num() {
        return ua_type1_target_num;
    }

    public String getUa_type2_right_today() {
        return ua_type2_right_today;
    }

    public String getUa_type2_wrong_today() {
        return ua_type2_wrong_today;
    }

    public String getUa_type2_target() {
        return ua_type2_target;
    }

    public String getUa_type2_target_num() {
        return ua_type2_target_num;
    }

    public String getUa_type3_right_today() {
        return ua_type3_right_today;
    }

    public String getUa_type3_wrong_today() {
        return ua_type3_wrong_today;
    }

    public String getUa_type3_target() {
        return ua_type3_target;
    }

    public String getUa_type3_target_num() {
        return ua_type3_target_num;
    }

    public String getUa_type5_right_today() {
        return ua_type5_right_today;
    }

    public String getUa_type5_wrong_today() {
        return ua_type5_wrong_today;
    }

    public String getUa_type5_target() {
        return ua_type5_target;
    }

    public String getUa_type5_target_num() {
        return ua_type5_target_num;
    }

    /**
     * These totals return the stored text unchanged and are not summed from the per-family _wrong
     * or _right fields.
     */
    public String getUa_wrong_num() {
        return ua_wrong_num;
    }

    public String getUa_correct_num() {
        return ua_correct_num;
    }

    public String getUa_sign_in_days() {
        return ua_sign_in_days;
    }

    public String getUa_sign_in_all_days() {
        return ua_sign_in_all_days;
    }

    public String getSee_answer_free_date() {
        return see_answer_free_date;
    }

    public String getHasAnswerVipQuestion() {
        return hasAnswerVipQuestion;
    }

    public String getUa_left_question() {
        return ua_left_question;
    }

    public String getUa_seeans_num() {
        return ua_seeans_num;
    }

    public String getAppAdper() {
        return appAdper;
    }

    public String getMy_rank() {
        return my_rank;
    }

    public String getNew_feed_time() {
        return new_feed_time;
    }

    public String getScore() {
        return score;
    }

    /**
     * The setters are ordered by name rather than by field order. Each one overwrites its field
     * unconditionally, accepts null or empty text, and the last call wins.
     */
    public void setAppAdper(String appAdper) {
        this.appAdper = appAdper;
    }

    public void setAuthor_time(String author_time) {
        this.author_time = author_time;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setClearDoubts(String clearDoubts) {
        this.clearDoubts = clearDoubts;
    }

    public void setCreateGroup(String createGroup) {
        this.createGroup = createGroup;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_notificated_time(String email_notificated_time) {
        this.email_notificated_time = email_notificated_time;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    /**
     * The setter also uses the expLeast spelling while writing the expleast field, matching
     * getExpLeast.
     */
    public void setExpLeast(String expleast) {
        this.expleast = expleast;
    }

    public void setFeed_time(String feed_time) {
        this.feed_time = feed_time;
    }

    public void setFetchpasscode(String fetchpasscode) {
        this.fetchpasscode = fetchpasscode;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public void setFollower_num(String follower_num) {
        this.follower_num = follower_num;
    }

    public void setGetinspectanswer(String getinspectanswer) {
        this.getinspectanswer = getinspectanswer;
    }

    public void setHasAnswerVipQuestion(String hasAnswerVipQuestion) {
        this.hasAnswerVipQuestion = hasAnswerVipQuestion;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setInvite_user_id(String invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLast_event_view(String last_event_view) {
        this.last_event_view = last_event_view;
    }

    public void setLastmatchrank(String lastmatchrank) {
        this.lastmatchrank = lastmatchrank;
    }

    public void setLastrank(String lastrank) {
        this.lastrank = lastrank;
    }

    public void setLastrank_time(String lastrank_time) {
        this.lastrank_time = lastrank_time;
    }

    public void setLogindays(String logindays) {
        this.logindays = logindays;
    }

    public void setMetals_gain(String metals_gain) {
        this.metals_gain = metals_gain;
    }

    public void setMy_rank(String my_rank) {
        this.my_rank = my_rank;
    }

    public void setNew_feed_time(String new_feed_time) {
        this.new_feed_time = new_feed_time;
    }

    public void setPush_at(String push_at) {
        this.push_at = push_at;
    }

    public void setPush_comment(String push_comment) {
        this.push_comment = push_comment;
    }

    public void setPush_fensi(String push_fensi) {
        this.push_fensi = push_fensi;
    }

    public void setPush_msg(String push_msg) {
        this.push_msg = push_msg;
    }

    public void setRegistcode(String registcode) {
        this.registcode = registcode;
    }

    public void setRegisttype(String registtype) {
        this.registtype = registtype;
    }

    public void setRt_correct_num(String rt_correct_num) {
        this.rt_correct_num = rt_correct_num;
    }

    public void setRt_wrong_num(String rt_wrong_num) {
        this.rt_wrong_num = rt_wrong_num;
    }

    /**
     * The score is stored without parsing. A non-numeric value is accepted here and fails only
     * when a caller parses it.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public void setSilent(String silent) {
        this.silent = silent;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopic_cmt(String topic_cmt) {
        this.topic_cmt = topic_cmt;
    }

    public void setTopic_reply(String topic_reply) {
        this.topic_reply = topic_reply;
    }

    public void setTs_created(String ts_created) {
        this.ts_created = ts_created;
    }

    public void setTs_last_login(String ts_last_login) {
        this.ts_last_login = ts_last_login;
    }

    public void setTs_last_login2(String ts_last_login2) {
        this.ts_last_login2 = ts_last_login2;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUa_correct_num(String ua_correct_num) {
        this.ua_correct_num = ua_correct_num;
    }

    public void setUa_id(String ua_id) {
        this.ua_id = ua_id;
    }

    public void setUa_invitenum(String ua_invitenum) {
        this.ua_invitenum = ua_invitenum;
    }

    public void setUa_last_sign_in_time(String ua_last_sign_in_time) {
        this.ua_last_sign_in_time = ua_last_sign_in_time;
    }

    public void setUa_left_question(String ua_left_question) {
        this.ua_left_question = ua_left_question;
    }

    public void setUa_seeans_num(String ua_seeans_num) {
        this.ua_seeans_num = ua_seeans_num;
    }

    public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
        this.ua_sign_in_all_days = ua_sign_in_all_days;
    }

    public void setUa_sign_in_days(String ua_sign_in_days) {
        this.ua_sign_in_days = ua_sign_in_days;
    }

    /**
     * Each family from ua_type1 to ua_type5 has its setters grouped together. Writing one member
     * of a family never touches another member or the family's base field.
     */
    public void setUa_type1(String ua_type1) {
        this.ua_type1 = ua_type1;
    }

    public void setUa_type1_deal(String ua_type1_deal) {
        this.ua_type1_deal = ua_type1_deal;
    }

    public void setUa_type1_right(String ua_type1_right) {
        this.ua_type1_right = ua_type1_right;
    }

    public void setUa_type1_right_today(String ua_type1_right_today) {
        this.ua_type1_right_today = ua_type1_right_today;
    }

    public void setUa_type1_set(String ua_type1_set) {
        this.ua_type1_set = ua_type1_set;
    }

    public void setUa_type1_target(String ua_type1_target) {
        this.ua_type1_target = ua_type1_target;
    }

    public void setUa_type1_target_num(String ua_type1_target_num) {
        this.ua_type1_target_num = ua_type1_target_num;
    }

    public void setUa_type1_wrong(String ua_type1_wrong) {
        this.ua_type1_wrong = ua_type1_wrong;
    }

    public void setUa_type1_wrong_today(String ua_type1_wrong_today) {
        this.ua_type1_wrong_today = ua_type1_wrong_today;
    }

    public void setUa_type2(String ua_type2) {
        this.ua_type2 = ua_type2;
    }

    public void setUa_type2_deal(String ua_type2_deal) {
        this.ua_type2_deal = ua_type2_deal;
    }

    public void setUa_type2_right(String ua_type2_right) {
        this.ua_type2_right = ua_type2_right;
    }

    public void setUa_type2_right_today(String ua_type2_right_today) {
        this.ua_type2_right_today = ua_type2_right_today;
    }

    public void setUa_type2_set(String ua_type2_set) {
        this.ua_type2_set = ua_type2_set;
    }

    public void setUa_type2_target(String ua_type2_target) {
        this.ua_type2_target = ua_type2_target;
    }

    public void setUa_type2_target_num(String ua_type2_target_num) {
        this.ua_type2_target_num = ua_type2_target_num;
    }

    public void setUa_type2_wrong(String ua_type2_wrong) {
        this.ua_type2_wrong = ua_type2_wrong;
    }

    public void setUa_type2_wrong_today(String ua_type2_wrong_today) {
        this.ua_type2_wrong_today = ua_type2_wrong_today;
    }

    public void setUa_type3(String ua_type3) {
        this.ua_type3 = ua_type3;
    }

    public void setUa_type3_deal(String ua_type3_deal) {
        this.ua_type3_deal = ua_type3_deal;
    }

    public void setUa_type3_right(String ua_type3_right) {
        this.ua_type3_right = ua_type3_right;
    }

    public void setUa_type3_right_today(String ua_type3_right_today) {
        this.ua_type3_right_today = ua_type3_right_today;
    }

    public void setUa_type3_set(String ua_type3_set) {
        this.ua_type3_set = ua_type3_set;
    }

    public void setUa_type3_target(String ua_type3_target) {
        this.ua_type3_target = ua_type3_target;
    }

    public void setUa_type3_target_num(String ua_type3_target_num) {
        this.ua_type3_target_num = ua_type3_target_num;
    }

    public void setUa_type3_wrong(String ua_type3_wrong) {
        this.ua_type3_wrong = ua_type3_wrong;
    }

    public void setUa_type3_wrong_today(String ua_type3_wrong_today) {
        this.ua_type3_wrong_today = ua_type3_wrong_today;
    }

    public void setUa_type4(String ua_type4) {
        this.ua_type4 = ua_type4;
    }

    public void setUa_type4_deal(String ua_type4_deal) {
        this.ua_type4_deal = ua_type4_deal;
    }

    public void setUa_type4_right(String ua_type4_right) {
        this.ua_type4_right = ua_type4_right;
    }

    public void setUa_type4_right_today(String ua_type4_right_today) {
        this.ua_type4_right_today = ua_type4_right_today;
    }

    public void setUa_type4_set(String ua_type4_set) {
        this.ua_type4_set = ua_type4_set;
    }

    public void setUa_type4_target(String ua_type4_target) {
        this.ua_type4_target = ua_type4_target;
    }

    public void setUa_type4_target_num(String ua_type4_target_num) {
        this.ua_type4_target_num = ua_type4_target_num;
    }

    public void setUa_type4_wrong(String ua_type4_wrong) {
        this.ua_type4_wrong = ua_type4_wrong;
    }

    public void setUa_type4_wrong_today(String ua_type4_wrong_today) {
        this.ua_type4_wrong_today = ua_type4_wrong_today;
    }

    public void setUa_type5(String ua_type5) {
        this.ua_type5 = ua_type5;
    }

    public void setUa_type5_deal(String ua_type5_deal) {
        this.ua_type5_deal = ua_type5_deal;
    }

    public void setUa_type5_right(String ua_type5_right) {
        this.ua_type5_right = ua_type5_right;
    }

    public void setUa_type5_right_today(String ua_type5_right_today) {
        this.ua_type5_right_today = ua_type5_right_today;
    }

    public void setUa_type5_set(String ua_type5_set) {
        this.ua_type5_set = ua_type5_set;
    }

    public void setUa_type5_target(String ua_type5_target) {
        this.ua_type5_target = ua_type5_target;
    }

    public void setUa_type5_target_num(String ua_type5_target_num) {
        this.ua_type5_target_num = ua_type5_target_num;
    }

    public void setUa_type5_wrong(String ua_type5_wrong) {
        this.ua_type5_wrong = ua_type5_wrong;
    }

    public void setUa_type5_wrong_today(String ua_type5_wrong_today) {
        this.ua_type5_wrong_today = ua_type5_wrong_today;
    }

    public void setUa_user_id(String ua_user_id) {
        this.ua_user_id = ua_user_id;
    }

    public void setUa_wrong_num(String ua_wrong_num) {
        this.ua_wrong_num = ua_wrong_num;
    }

    /**
     * setUser_id writes only user_id, not ua_user_id or invite_user_id.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * As the final setter, this one closes the alphabetical run. Placing a new setter by name
     * keeps that ordering.
     */
    public void setWeekly_email_notify_time(String weekly_email_notify_time) {
        this.weekly_email_notify_time = weekly_email_notify_time;
    }

}
