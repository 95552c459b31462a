/*
 * Holds one role snapshot as the game page reports it, in the shape IExtend.submitRoleInfo takes.
 * Every value is a String, numbers included, so a level arrives as "12" and compares as text. The
 * one exception is submitType, which says which S6SubmitType event the report marks. Only roleId,
 * roleLevel, roleName and zoneId can be read back.
 */
package com.ma.s602.sdk.common;

/**
 * The role data the game page sends with upGameData.
 */
public class S6RoleInfo {
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String zoneId;
    private String zoneName;
    private String createTime;
    private String uplevelTime;
    /**
     * Null until set. toString then prints "submitType=null" instead of failing, since string
     * concatenation turns null into "null".
     */
    private S6SubmitType submitType;
    private String professionid;
    private String professionName;
    private String partyid;
    private String power;
    private String vipLevel;
    private String balanceID;
    private String balancename;
    private String balance;
    private String partyName;
    private String partyroleid;
    private String partyroleName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUplevelTime(String uplevelTime) {
        this.uplevelTime = uplevelTime;
    }

    public void setSubmitType(S6SubmitType submitType) {
        this.submitType = submitType;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBalanceID(String balanceID) {
        this.balanceID = balanceID;
    }

    public void setBalancename(String balancename) {
        this.balancename = balancename;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyroleid(String partyroleid) {
        this.partyroleid = partyroleid;
    }

    public void setPartyroleName(String partyroleName) {
        this.partyroleName = partyroleName;
    }

    @Override
    public String toString() {
        // Prints nine of the nineteen fields. The times, profession, party id, balance fields and
        // party role are left out, so they never show in a log of this object.
        return "S6RoleInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", submitType=" + submitType
                + ", vipLevel=" + vipLevel + ", power=" + power + ", partyName=" + partyName + "}";
    }
}
