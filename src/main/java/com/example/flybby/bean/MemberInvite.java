/*
 * Holds one invite record (inviter name, date, task and count) behind getters; nothing in the
 * class assigns its fields.
 */
package com.example.flybby.bean;

import java.util.Date;

/**
 * 邀请记录
 */
public class MemberInvite {
    private String inviterName;
    private Date inviteDate;
    private Integer inviteTask;
    private Long inviteCount;

    public String getInviterName() {
        return inviterName;
    }

    public Date getInviteDate() {
        return inviteDate;
    }

    public Integer getInviteTask() {
        return inviteTask;
    }

    public Long getInviteCount() {
        return inviteCount;
    }
}
