/*
 * Adds WeChat login data to User: a token, openId, type, unionid and WeChat head image, sex and
 * nickname. equals and hashCode use seven fields: token, openId, type, the inherited nickName,
 * unionid, head image and sex. They ignore weChatNickName and the other User fields, so two
 * objects that differ only in those fields are equal.
 */
package amodule.model;

import java.util.Objects;

public class WeChatUser extends User {

    String token;
    String openId;
    String type;
    String unionid;
    String weChatHeadPortraitImage;
    String weChatNickName;
    String weChatSex;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a plain User, or any subclass of WeChatUser, never equals a
        // WeChatUser.
        if (o == null || WeChatUser.class != o.getClass()) return false;
        WeChatUser that = (WeChatUser) o;
        // Uses the inherited nickName, not weChatNickName, as the name in the comparison.
        return Objects.equals(token, that.token) &&
                Objects.equals(openId, that.openId) &&
                Objects.equals(type, that.type) &&
                Objects.equals(this.nickName, that.nickName) &&
                Objects.equals(unionid, that.unionid) &&
                Objects.equals(weChatHeadPortraitImage, that.weChatHeadPortraitImage) &&
                Objects.equals(weChatSex, that.weChatSex);
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * Reads weChatNickName. setWeChatNickName is its matching setter.
     */
    public String getWeChatNickName() {
        return weChatNickName;
    }

    public String getWeChatHeadPortraitImage() {
        return weChatHeadPortraitImage;
    }

    public String getWeChatSex() {
        return weChatSex;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in the same order, so equal objects
        // get equal hashes.
        return Objects.hash(token, openId, type, nickName, unionid, weChatHeadPortraitImage, weChatSex);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public void setWeChatHeadPortraitImage(String weChatHeadPortraitImage) {
        this.weChatHeadPortraitImage = weChatHeadPortraitImage;
    }

    public void setWeChatSex(String weChatSex) {
        this.weChatSex = weChatSex;
    }

    @Override
    public String toString() {
        // Prints the WeChat fields except weChatNickName, plus the inherited nickName. The other
        // User fields are left out.
        return "WeChatUser{" +
                "token='" + token + '\'' +
                ", openId='" + openId + '\'' +
                ", type='" + type + '\'' +
                ", nickName='" + nickName + '\'' +
                ", unionid='" + unionid + '\'' +
                ", weChatHeadPortraitImage='" + weChatHeadPortraitImage + '\'' +
                ", weChatSex='" + weChatSex + '\'' +
                '}';
    }
}
