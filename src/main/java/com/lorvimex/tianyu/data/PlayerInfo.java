/*
 * Player profile on BaseRecord: avatar URL, nickname, VIP level, zone, role name, channel, map
 * name and power. vipLevel and power start at 0 and the strings at null until their setters run.
 */
package com.lorvimex.tianyu.data;

public class PlayerInfo extends BaseRecord {
    private String avatarUrl;
    private String nickname;
    int vipLevel;
    String zone;
    String roleName;
    String channel;
    String mapName;
    int power;

    public PlayerInfo() {
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    /**
     * Writes the same zone field as setZone, so whichever of the two runs last decides the value.
     */
    public void setZoneAlias(String zone) {
        this.zone = zone;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * getZoneName and getZoneLabel both return zone; after setZoneAlias("S1") both return "S1".
     */
    public String getZoneName() {
        return this.zone;
    }

    public String getMapName() {
        return this.mapName;
    }

    public String getZoneLabel() {
        return this.zone;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getPower() {
        return this.power;
    }
}
