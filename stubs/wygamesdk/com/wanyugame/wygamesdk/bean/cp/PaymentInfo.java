/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): one
 * payment request.
 */
package com.wanyugame.wygamesdk.bean.cp;

public class PaymentInfo {
    private String serverId;
    private String subject;
    private String subjectId;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String cpBillNo;
    private String orderAmount;
    private String uid;
    private String extraInfo;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "cpBillNo=" + cpBillNo + " orderAmount=" + orderAmount + " uid=" + uid + " subject=" + subject
                + " subjectId=" + subjectId + " serverId=" + serverId + " roleId=" + roleId + " roleName="
                + roleName + " roleLevel=" + roleLevel + " extraInfo=" + extraInfo;
    }
}
