/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): the
 * role data a game commits.
 */
package com.wanyugame.wygamesdk.bean.cp;

public class RoleInfo {
    private String uid;
    private String gameServerId;
    private String roleLev;
    private String roleName;
    private String roleId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " roleId=" + roleId + " roleName=" + roleName + " roleLev=" + roleLev
                + " gameServerId=" + gameServerId;
    }
}
