package com.lanrenia.welfaresdk.api.bean;

/**
 * The game's role as the SDK reports it: its server, its id and name, its level, and the level a
 * report is about.
 */
public class GameRoleInfo {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String reportLevel;

    public GameRoleInfo(String serverId, String serverName, String roleId, String roleName, int roleLevel) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public int getGameRoleLevel() {
        return roleLevel;
    }

    public void setReportLevel(String reportLevel) {
        this.reportLevel = reportLevel;
    }

    @Override
    public String toString() {
        return "GameRoleInfo{serverId='" + serverId + "', serverName='" + serverName + "', roleId='" + roleId
                + "', roleName='" + roleName + "', roleLevel=" + roleLevel + ", reportLevel='" + reportLevel + "'}";
    }
}
