/*
 * Describes one entry of a ranking list as a mutable bean. It holds a phone and nickname, a Long
 * count, Integer number, score and task values, and a Float profit. It has no id field, and each
 * boxed field stays null until its setter runs.
 */
package com.example.flybby.bean;

/**
 * 排行
 */
public class MemberRanking {
    private String memberPhone;
    private String memberNickname;
    /**
     * rankingCount is Long while rankingNumber and rankingScore are Integer, so these values have
     * different ranges and need widening to compare.
     */
    private Long rankingCount;
    private Integer rankingNumber;
    private Integer rankingScore;
    /**
     * This is a Float as in MemberProfit, so the value is approximate.
     */
    private Float rankingProfit;
    private Integer rankingRewardTask;

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public Long getRankingCount() {
        return rankingCount;
    }

    public void setRankingCount(Long rankingCount) {
        this.rankingCount = rankingCount;
    }

    public Integer getRankingNumber() {
        return rankingNumber;
    }

    public void setRankingNumber(Integer rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

    public Integer getRankingScore() {
        return rankingScore;
    }

    public void setRankingScore(Integer rankingScore) {
        this.rankingScore = rankingScore;
    }

    public Float getRankingProfit() {
        return rankingProfit;
    }

    public void setRankingProfit(Float rankingProfit) {
        this.rankingProfit = rankingProfit;
    }

    public Integer getRankingRewardTask() {
        return rankingRewardTask;
    }

    public void setRankingRewardTask(Integer rankingRewardTask) {
        this.rankingRewardTask = rankingRewardTask;
    }
}
