/*
 * Serializable holder for a user's profile, where every value, including counts and dates, is a
 * String. Fields have package access, so WeChatUser in the same package reads nickName directly.
 * toString prints all ten fields.
 */
package amodule.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Package-private rather than private so that subclasses in this package, such as WeChatUser's
     * equals, can read the fields directly.
     */
    String userCode;
    String reg_date;
    String nickName;
    String headPortraitPath;
    /**
     * The collection count is kept as text and never parsed to a number here.
     */
    String userCollectionNum;
    String userHeaderCode;
    String id;
    String sex;
    String tel;
    String WX;

    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserCollectionNum() {
        return userCollectionNum;
    }

    public String getUserHeaderCode() {
        return userHeaderCode;
    }

    public String getWX() {
        return WX;
    }

    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserCollectionNum(String userCollectionNum) {
        this.userCollectionNum = userCollectionNum;
    }

    public void setUserHeaderCode(String userHeaderCode) {
        this.userHeaderCode = userHeaderCode;
    }

    public void setWX(String WX) {
        this.WX = WX;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as 'null', so the output shows unset values
        // explicitly.
        return "User{" +
                "userCode='" + userCode + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headPortraitPath='" + headPortraitPath + '\'' +
                ", userCollectionNum='" + userCollectionNum + '\'' +
                ", userHeaderCode='" + userHeaderCode + '\'' +
                ", id='" + id + '\'' +
                ", sex='" + sex + '\'' +
                ", tel='" + tel + '\'' +
                ", WX='" + WX + '\'' +
                '}';
    }
}
