/*
 * Holds one cashing record (creation date, amount, status, remarks) behind getters; nothing in the
 * class assigns its fields.
 */
package com.example.flybby.bean;

import java.util.Date;

/**
 * 提现记录
 */
public class MemberCashing {
    private Date createDate;
    private Float amount;
    private Integer status;
    private String remarks;

    public Date getCreateDate() {
        return createDate;
    }

    public Float getAmount() {
        return amount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
