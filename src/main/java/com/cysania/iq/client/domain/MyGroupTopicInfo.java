/*
 * Holds one group topic's details as String fields, and every field has a getter and a setter, so
 * either construction route can be completed field by field afterwards. toString prints fifteen of
 * the fields and leaves out gj_status, pic, gt_status, gt_isgood, gt_reward, image_id, praise and
 * collected. gt_lastreply_time can be read through two getters that return the same value.
 */
package com.cysania.iq.client.domain;

/**
 * Can be filled two ways. One is the no-arg constructor plus setters. The other is the
 * ten-argument constructor, which sets only groupPrimaryID, groupId and the fields declared in
 * the second group below.
 */
public class MyGroupTopicInfo {

    private String gj_status;
    /**
     * Filled by the constructor's groupID argument or by setGroupId; toString labels it groupID,
     * matching the argument rather than the field.
     */
    private String groupId;
    private String pic;
    private String gt_status;
    private String gt_isgood;
    private String gt_reward;
    private String image_id;
    private String praise;
    private String collected;
    /**
     * Taken from the constructor's first argument and stored apart from groupId, so the two can
     * hold different values.
     */
    private String groupPrimaryID;
    private String createUserName;
    private String groupName;

    /**
     * The constructor sets these fields, plus groupPrimaryID and groupId. Counts such as
     * gt_like_num and groupJoinNum are Strings, not numbers.
     */
    private String groupUserID;
    /**
     * The trailing underscore is part of the name and repeats in getGroupStatus_ and
     * setGroupStatus_; keep it when renaming.
     */
    private String groupStatus_;
    private String gt_title;
    private String gt_content;
    private String gt_like_num;
    private String gt_comment_num;
    private String gt_author_name;
    private String groupJoinNum;
    /**
     * gt_lastreply_time, gt_id and gt_create_time are grouped with the constructor fields but are
     * not among its arguments, so after the ten-argument constructor they stay null until their
     * setters run.
     */
    private String gt_lastreply_time;
    private String gt_id;
    private String gt_create_time;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGt_status() {
        return gt_status;
    }

    public void setGt_status(String gt_status) {
        this.gt_status = gt_status;
    }

    public String getGt_isgood() {
        return gt_isgood;
    }

    public void setGt_isgood(String gt_isgood) {
        this.gt_isgood = gt_isgood;
    }

    public String getGt_reward() {
        return gt_reward;
    }

    public void setGt_reward(String gt_reward) {
        this.gt_reward = gt_reward;
    }

    public String getGj_status() {
        return gj_status;
    }

    public void setGj_status(String gj_status) {
        this.gj_status = gj_status;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Returns the same value as getGroupLastReplyTime; both read gt_lastreply_time, so a change
     * through setGt_lastreply_time shows through either name.
     */
    public String getGt_lastreply_time() {
        return gt_lastreply_time;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGt_create_time() {
        return gt_create_time;
    }

    public void setGt_create_time(String gt_create_time) {
        this.gt_create_time = gt_create_time;
    }

    /**
     * Leaves all 23 fields null.
     */
    public MyGroupTopicInfo() {
    }

    public String getGt_id() {
        return gt_id;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    /**
     * Arguments map in order to groupPrimaryID, groupId, groupUserID, groupStatus_, gt_title,
     * gt_content, gt_like_num, gt_comment_num, gt_author_name and groupJoinNum; all are Strings,
     * so swapping two arguments still compiles and stores the values in the wrong fields.
     */
    public MyGroupTopicInfo(String groupPrimaryID, String groupID, String groupUserID, String groupStatus_, String gtTitle,
            String gtContent, String gtLike_num, String gtComment_num, String gtAuthor_name, String groupJoinNum) {
        // Calls Object's constructor, which does nothing beyond what the implicit call would.
        super();
        this.groupPrimaryID = groupPrimaryID;
        this.groupId = groupID;
        this.groupUserID = groupUserID;
        this.groupStatus_ = groupStatus_;
        this.gt_title = gtTitle;
        this.gt_content = gtContent;
        this.gt_like_num = gtLike_num;
        this.gt_comment_num = gtComment_num;
        this.gt_author_name = gtAuthor_name;
        this.groupJoinNum = groupJoinNum;
    }

    public String getGroupPrimaryID() {
        return groupPrimaryID;
    }

    public void setGroupPrimaryID(String groupPrimaryID) {
        this.groupPrimaryID = groupPrimaryID;
    }

    public String getGroupUserID() {
        return groupUserID;
    }

    public void setGroupUserID(String groupUserID) {
        this.groupUserID = groupUserID;
    }

    public String getGroupStatus_() {
        return groupStatus_;
    }

    public void setGroupStatus_(String groupStatus_) {
        this.groupStatus_ = groupStatus_;
    }

    public String getGt_title() {
        return gt_title;
    }

    public void setGt_title(String gtTitle) {
        this.gt_title = gtTitle;
    }

    public String getGt_content() {
        return gt_content;
    }

    public void setGt_content(String gtContent) {
        this.gt_content = gtContent;
    }

    public String getGt_like_num() {
        return gt_like_num;
    }

    public void setGt_like_num(String gtLike_num) {
        this.gt_like_num = gtLike_num;
    }

    public String getGt_comment_num() {
        return gt_comment_num;
    }

    public void setGt_comment_num(String gtComment_num) {
        this.gt_comment_num = gtComment_num;
    }

    public String getGt_author_name() {
        return gt_author_name;
    }

    public void setGt_author_name(String gtAuthor_name) {
        this.gt_author_name = gtAuthor_name;
    }

    public String getGroupJoinNum() {
        return groupJoinNum;
    }

    /**
     * Like every setter here, it overwrites the field without checks, null included.
     */
    public void setGroupJoinNum(String groupJoinNum) {
        this.groupJoinNum = groupJoinNum;
    }

    public void setGt_lastreply_time(String gt_lastreply_time) {
        this.gt_lastreply_time = gt_lastreply_time;
    }

    /**
     * The only getter whose name drops the gt_ prefix; it has no matching setter, so writes go
     * through setGt_lastreply_time.
     */
    public String getGroupLastReplyTime() {
        return gt_lastreply_time;
    }

    @Override
    public String toString() {
        // Unset fields print as null; for an instance built with only groupId = "7", the output
        // starts "MyGroupTopicInfo [groupPrimaryID=null, createUserName=null, groupName=null,
        // groupID=7". createUserName and groupName are printed right after groupPrimaryID even
        // though they are not constructor fields.
        return "MyGroupTopicInfo [groupPrimaryID=" + groupPrimaryID
                + ", createUserName=" + createUserName + ", groupName="
                + groupName + ", groupID=" + groupId + ", groupUserID=" + groupUserID
                + ", groupStatus_=" + groupStatus_ + ", gt_title=" + gt_title
                + ", gt_content=" + gt_content + ", gt_like_num=" + gt_like_num
                + ", gt_comment_num=" + gt_comment_num + ", gt_author_name="
                + gt_author_name + ", groupJoinNum=" + groupJoinNum
                + ", gt_lastreply_time=" + gt_lastreply_time + ", gt_id="
                + gt_id + ", gt_create_time=" + gt_create_time + "]";
    }

}
