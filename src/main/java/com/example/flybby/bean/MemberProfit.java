/*
 * Carries a member's profile money figures as a mutable bean: an id, a phone, a nickname and seven
 * Float amounts, each behind a getter and setter. The fields are boxed and start as null, so a
 * missing amount must be checked before unboxing.
 */
package com.example.flybby.bean;

/**
 * 个人资料
 */
public class MemberProfit {
    private Long id;
    private String memberPhone;
    private String memberNickname;
    /**
     * The amounts are Float, a binary floating type, so decimal values such as 0.1 are stored
     * approximately and sums of several fields can drift in the last digits.
     */
    private Float balance;
    private Float gameProfit;
    private Float lastMonthProfit;
    private Float monthProfit;
    private Float inviteProfit;
    private Float rankingProfit;
    /**
     * previousRankingProfit sits beside rankingProfit with no link between them, and setting one
     * never updates the other.
     */
    private Float previousRankingProfit;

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

    /**
     * Returns the stored Float reference, which is null when setBalance was never called.
     */
    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public Float getGameProfit() {
        return gameProfit;
    }

    public void setGameProfit(Float gameProfit) {
        this.gameProfit = gameProfit;
    }

    public Float getLastMonthProfit() {
        return lastMonthProfit;
    }

    public void setLastMonthProfit(Float lastMonthProfit) {
        this.lastMonthProfit = lastMonthProfit;
    }

    public Float getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(Float monthProfit) {
        this.monthProfit = monthProfit;
    }

    public Float getInviteProfit() {
        return inviteProfit;
    }

    public void setInviteProfit(Float inviteProfit) {
        this.inviteProfit = inviteProfit;
    }

    public Float getRankingProfit() {
        return rankingProfit;
    }

    public void setRankingProfit(Float rankingProfit) {
        this.rankingProfit = rankingProfit;
    }

    public Float getPreviousRankingProfit() {
        return previousRankingProfit;
    }

    public void setPreviousRankingProfit(Float previousRankingProfit) {
        this.previousRankingProfit = previousRankingProfit;
    }
}
