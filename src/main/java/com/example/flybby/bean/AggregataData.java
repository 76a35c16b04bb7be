/*
 * Holds one statistics record for a member as a mutable bean, with an id, a phone and nickname,
 * several hit counters, two task values and three score values. Each field has a matching getter
 * and setter pair. Every field uses a boxed type, so a value that was never set reads as null
 * rather than zero, and callers must check it before unboxing to a primitive.
 */
package com.example.flybby.bean;

/**
 * 数据统计
 */
public class AggregataData {
    private Long id;
    private String memberPhone;
    private String memberNickname;
    /**
     * The hit counters are Long while the two task fields below are Integer, so arithmetic or
     * comparison that mixes the two groups widens the Integer values to long first.
     */
    private Long memberHits;
    private Long lastMonthHits;
    private Long monthHits;
    private Long validityHits;
    /**
     * rankingRewardTask and inviteTask are Integer, unlike the Long counters around them, so their
     * values are limited to the int range.
     */
    private Integer rankingRewardTask;
    private Integer inviteTask;
    private Long inviteCount;
    private Long completeInviteTask;
    /**
     * The three score fields are stored independently, and no setter compares or orders them, so
     * any relation between highest, previous and now scores is up to the caller.
     */
    private Long highestScore;
    private Long previousScore;
    private Long nowScore;

    /**
     * Getters hand back the stored reference as is, which may be null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Long getMemberHits() {
        return memberHits;
    }

    public void setMemberHits(Long memberHits) {
        this.memberHits = memberHits;
    }

    public Long getLastMonthHits() {
        return lastMonthHits;
    }

    public void setLastMonthHits(Long lastMonthHits) {
        this.lastMonthHits = lastMonthHits;
    }

    public Long getMonthHits() {
        return monthHits;
    }

    public void setMonthHits(Long monthHits) {
        this.monthHits = monthHits;
    }

    public Long getValidityHits() {
        return validityHits;
    }

    public void setValidityHits(Long validityHits) {
        this.validityHits = validityHits;
    }

    public Integer getRankingRewardTask() {
        return rankingRewardTask;
    }

    public void setRankingRewardTask(Integer rankingRewardTask) {
        this.rankingRewardTask = rankingRewardTask;
    }

    public Integer getInviteTask() {
        return inviteTask;
    }

    public void setInviteTask(Integer inviteTask) {
        this.inviteTask = inviteTask;
    }

    public Long getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(Long inviteCount) {
        this.inviteCount = inviteCount;
    }

    public Long getCompleteInviteTask() {
        return completeInviteTask;
    }

    public void setCompleteInviteTask(Long completeInviteTask) {
        this.completeInviteTask = completeInviteTask;
    }

    public Long getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(Long highestScore) {
        this.highestScore = highestScore;
    }

    public Long getPreviousScore() {
        return previousScore;
    }

    public void setPreviousScore(Long previousScore) {
        this.previousScore = previousScore;
    }

    public Long getNowScore() {
        return nowScore;
    }

    public void setNowScore(Long nowScore) {
        this.nowScore = nowScore;
    }
}
