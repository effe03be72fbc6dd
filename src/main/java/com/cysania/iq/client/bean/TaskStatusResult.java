/*
 * Carries a flat record of String values grouped by prefix: five target entries, seven weektask
 * entries each paired with a _score field, a zhuanti value, monthSign with its score and count, a
 * vote score and limit, four ansright entries each with a Score and a Num, praise with its score
 * and count, a lottery value, and rankday with its count and score. Each field has exactly one
 * getter and one setter, which return or store the reference as given, with no parsing, checks or
 * defaults. Any field never assigned reads as null. toString prints all of them in one bracketed
 * line.
 */
package com.cysania.iq.client.bean;

public class TaskStatusResult {

    /**
     * Five independent target values with no shared logic; nothing here relates one index to
     * another or limits how many are filled.
     */
    String target1;
    String target2;
    String target3;
    String target4;
    String target5;

    /**
     * Seven weektask values; weektaskN pairs with weektaskN_score below only by its number, since
     * no method reads the two together.
     */
    String weektask1;
    String weektask2;
    String weektask3;
    String weektask4;
    String weektask5;
    String weektask6;
    String weektask7;

    /**
     * Held alone, with no score or count partner, unlike most other entries.
     */
    String zhuanti;

    /**
     * Forms a trio with monthSign_score and monthSignNum; the three are set separately and nothing
     * keeps them in step.
     */
    String monthSign;

    /**
     * Score fields use an underscore here but camel case for ansright and praise, and each
     * accessor copies its field's spelling exactly, as in getWeektask1_score versus
     * getAnsright1Score; keep both styles intact when adding or renaming members.
     */
    String weektask1_score;
    String weektask2_score;
    String weektask3_score;
    String weektask4_score;
    String weektask5_score;
    String weektask6_score;
    String weektask7_score;

    String monthSign_score;

    /**
     * Stored as text like every other field, so a numeric value such as "50" has to be parsed by
     * the reader; nothing here compares voteScore with voteScoreLimit.
     */
    String voteScore;

    String voteScoreLimit;

    /**
     * Each of the four ansright entries has a Score field right after it and a Num field further
     * down, giving three Strings per index.
     */
    String ansright1;

    String ansright1Score;

    String ansright2;

    String ansright2Score;

    String ansright3;

    String ansright3Score;

    String ansright4;

    String ansright4Score;
    /**
     * praise, praiseScore and praiseNum form another trio; lottery stands alone between them.
     */
    String praise;
    String lottery;
    String praiseScore;

    /**
     * Count fields for praise, the four ansright entries and monthSign; being Strings, an empty or
     * non-numeric value is stored as is.
     */
    String praiseNum;
    String ansright1Num;
    String ansright2Num;
    String ansright3Num;
    String ansright4Num;
    String monthSignNum;
    /**
     * Only these three rankday fields are private. The fields above are package-private, so code
     * in com.cysania.iq.client.bean can read or assign them without the accessors.
     */
    private String rankday;
    private String rankdayNum;
    private String rankdayScore;
    
    /**
     * Getters are not grouped with their setters: getters for target1 through ansright2 come
     * first, then setters through setPraiseScore, then the remaining getters, so find a pair by
     * name rather than by position.
     */
    public String getTarget1() {
        return target1;
    }

    public String getTarget2() {
        return target2;
    }

    public String getTarget3() {
        return target3;
    }

    public String getTarget4() {
        return target4;
    }

    public String getTarget5() {
        return target5;
    }

    public String getWeektask1() {
        return weektask1;
    }

    public String getWeektask2() {
        return weektask2;
    }

    public String getWeektask3() {
        return weektask3;
    }

    public String getWeektask4() {
        return weektask4;
    }

    public String getWeektask5() {
        return weektask5;
    }

    public String getWeektask6() {
        return weektask6;
    }

    public String getWeektask7() {
        return weektask7;
    }

    public String getZhuanti() {
        return zhuanti;
    }

    public String getMonthSign() {
        return monthSign;
    }

    /**
     * Score getters return the text as stored; an unset score yields null, not "0".
     */
    public String getWeektask1_score() {
        return weektask1_score;
    }

    public String getWeektask2_score() {
        return weektask2_score;
    }

    public String getWeektask3_score() {
        return weektask3_score;
    }

    public String getWeektask4_score() {
        return weektask4_score;
    }

    public String getWeektask5_score() {
        return weektask5_score;
    }

    public String getWeektask6_score() {
        return weektask6_score;
    }

    public String getWeektask7_score() {
        return weektask7_score;
    }

    public String getMonthSign_score() {
        return monthSign_score;
    }

    public String getVoteScore() {
        return voteScore;
    }

    public String getVoteScoreLimit() {
        return voteScoreLimit;
    }

    public String getAnsright1() {
        return ansright1;
    }

    public String getAnsright1Score() {
        return ansright1Score;
    }

    public String getAnsright2() {
        return ansright2;
    }

    /**
     * Setters overwrite the field with the given reference, null included, and return void, so
     * calls cannot be chained.
     */
    public void setTarget1(String target1) {
        this.target1 = target1;
    }

    public void setTarget2(String target2) {
        this.target2 = target2;
    }

    public void setTarget3(String target3) {
        this.target3 = target3;
    }

    public void setTarget4(String target4) {
        this.target4 = target4;
    }

    public void setTarget5(String target5) {
        this.target5 = target5;
    }

    public void setWeektask1(String weektask1) {
        this.weektask1 = weektask1;
    }

    public void setWeektask2(String weektask2) {
        this.weektask2 = weektask2;
    }

    public void setWeektask3(String weektask3) {
        this.weektask3 = weektask3;
    }

    public void setWeektask4(String weektask4) {
        this.weektask4 = weektask4;
    }

    public void setWeektask5(String weektask5) {
        this.weektask5 = weektask5;
    }

    public void setWeektask6(String weektask6) {
        this.weektask6 = weektask6;
    }

    public void setWeektask7(String weektask7) {
        this.weektask7 = weektask7;
    }

    public void setZhuanti(String zhuanti) {
        this.zhuanti = zhuanti;
    }

    public void setMonthSign(String monthSign) {
        this.monthSign = monthSign;
    }

    public void setWeektask1_score(String weektask1_score) {
        this.weektask1_score = weektask1_score;
    }

    public void setWeektask2_score(String weektask2_score) {
        this.weektask2_score = weektask2_score;
    }

    public void setWeektask3_score(String weektask3_score) {
        this.weektask3_score = weektask3_score;
    }

    public void setWeektask4_score(String weektask4_score) {
        this.weektask4_score = weektask4_score;
    }

    public void setWeektask5_score(String weektask5_score) {
        this.weektask5_score = weektask5_score;
    }

    public void setWeektask6_score(String weektask6_score) {
        this.weektask6_score = weektask6_score;
    }

    public void setWeektask7_score(String weektask7_score) {
        this.weektask7_score = weektask7_score;
    }

    public void setMonthSign_score(String monthSign_score) {
        this.monthSign_score = monthSign_score;
    }

    public void setVoteScore(String voteScore) {
        this.voteScore = voteScore;
    }

    public void setVoteScoreLimit(String voteScoreLimit) {
        this.voteScoreLimit = voteScoreLimit;
    }

    public void setAnsright1(String ansright1) {
        this.ansright1 = ansright1;
    }

    public void setAnsright1Score(String ansright1Score) {
        this.ansright1Score = ansright1Score;
    }

    public void setAnsright2(String ansright2) {
        this.ansright2 = ansright2;
    }

    public void setAnsright2Score(String ansright2Score) {
        this.ansright2Score = ansright2Score;
    }

    public void setAnsright3(String ansright3) {
        this.ansright3 = ansright3;
    }

    public void setAnsright3Score(String ansright3Score) {
        this.ansright3Score = ansright3Score;
    }

    public void setAnsright4(String ansright4) {
        this.ansright4 = ansright4;
    }

    public void setAnsright4Score(String ansright4Score) {
        this.ansright4Score = ansright4Score;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public void setPraiseScore(String praiseScore) {
        this.praiseScore = praiseScore;
    }

    /**
     * Remaining getters for the ansright, praise and lottery fields whose setters appear earlier.
     */
    public String getAnsright2Score() {
        return ansright2Score;
    }

    public String getAnsright3() {
        return ansright3;
    }

    public String getAnsright3Score() {
        return ansright3Score;
    }

    public String getAnsright4() {
        return ansright4;
    }

    public String getAnsright4Score() {
        return ansright4Score;
    }

    public String getPraise() {
        return praise;
    }

    public String getPraiseScore() {
        return praiseScore;
    }

    public String getLottery() {
        return lottery;
    }

    /**
     * From here on, each count field's getter sits right next to its setter.
     */
    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getAnsright1Num() {
        return ansright1Num;
    }

    public void setAnsright1Num(String ansright1Num) {
        this.ansright1Num = ansright1Num;
    }

    public String getAnsright2Num() {
        return ansright2Num;
    }

    public void setAnsright2Num(String ansright2Num) {
        this.ansright2Num = ansright2Num;
    }

    public String getAnsright3Num() {
        return ansright3Num;
    }

    public void setAnsright3Num(String ansright3Num) {
        this.ansright3Num = ansright3Num;
    }

    public String getAnsright4Num() {
        return ansright4Num;
    }

    public void setAnsright4Num(String ansright4Num) {
        this.ansright4Num = ansright4Num;
    }

    public String getMonthSignNum() {
        return monthSignNum;
    }

    public void setMonthSignNum(String monthSignNum) {
        this.monthSignNum = monthSignNum;
    }

    /**
     * Accessors for the three private rankday fields, the only way to reach them from outside this
     * class.
     */
    public String getRankday() {
        return rankday;
    }

    public void setRankday(String rankday) {
        this.rankday = rankday;
    }

    public String getRankdayNum() {
        return rankdayNum;
    }

    public void setRankdayNum(String rankdayNum) {
        this.rankdayNum = rankdayNum;
    }

    public String getRankdayScore() {
        return rankdayScore;
    }

    public void setRankdayScore(String rankdayScore) {
        this.rankdayScore = rankdayScore;
    }

    /**
     * Lists every field, the rankday ones included; a new field has to be added here too or it
     * will be absent from the output.
     */
    @Override
    public String toString() {
        // String concatenation prints an unset field as the word null, so a record with only
        // target1 = "a" starts as "TaskStatusResult [target1=a, target2=null, ...". The order
        // follows the declarations except that praiseScore comes before lottery.
        return "TaskStatusResult [target1=" + target1 + ", target2="
                + target2 + ", target3=" + target3 + ", target4=" + target4
                + ", target5=" + target5 + ", weektask1=" + weektask1
                + ", weektask2=" + weektask2 + ", weektask3=" + weektask3
                + ", weektask4=" + weektask4 + ", weektask5=" + weektask5
                + ", weektask6=" + weektask6 + ", weektask7=" + weektask7
                + ", zhuanti=" + zhuanti + ", monthSign=" + monthSign
                + ", weektask1_score=" + weektask1_score
                + ", weektask2_score=" + weektask2_score
                + ", weektask3_score=" + weektask3_score
                + ", weektask4_score=" + weektask4_score
                + ", weektask5_score=" + weektask5_score
                + ", weektask6_score=" + weektask6_score
                + ", weektask7_score=" + weektask7_score
                + ", monthSign_score=" + monthSign_score + ", voteScore="
                + voteScore + ", voteScoreLimit=" + voteScoreLimit
                + ", ansright1=" + ansright1 + ", ansright1Score="
                + ansright1Score + ", ansright2=" + ansright2
                + ", ansright2Score=" + ansright2Score + ", ansright3="
                + ansright3 + ", ansright3Score=" + ansright3Score
                + ", ansright4=" + ansright4 + ", ansright4Score="
                + ansright4Score + ", praise=" + praise + ", praiseScore="
                + praiseScore + ", lottery=" + lottery + ", praiseNum="
                + praiseNum + ", ansright1Num=" + ansright1Num
                + ", ansright2Num=" + ansright2Num + ", ansright3Num="
                + ansright3Num + ", ansright4Num=" + ansright4Num
                + ", monthSignNum=" + monthSignNum + ", rankday=" + rankday
                + ", rankdayNum=" + rankdayNum + ", rankdayScore="
                + rankdayScore + "]";
    }
    
}
