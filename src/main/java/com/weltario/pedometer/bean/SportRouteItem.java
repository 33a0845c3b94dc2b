/*
 * Describes one travel route with images, title, participant counts, mileage, status codes, medal
 * and bonus, plus its users and coordinate list, filled from JSON by Gson. The transient
 * isShowDetail flag is local state: neither Gson nor Java serialization carries it, so it reads
 * false after either. toString prints every field, the flag included.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游线路实体
 */
public class SportRouteItem extends ModelBase implements Serializable {

    @SerializedName("roadId")
    public int roadId;

    @SerializedName("coverImage")
    public String img;//路线背景图

    @SerializedName("details")
    public String details;//路线图
    @SerializedName("thumbnail")
    public String thumbnail;//路线缩略图
    @SerializedName("medalImg")
    public String medalImg;

    @SerializedName("title")
    public String title;//路线标题
    @SerializedName("nowPartNum")
    public int nowPartNum;//当前参与人数
    @SerializedName("cumulativePartNum")
    public int cumulativePartNum;// 历史参与人数

    @SerializedName("mileage")
    public double mileage; // 里程
    @SerializedName("surplusMileage")
    public double surplusMileage; // 剩余里程

    /**
     * Filled from the JSON key joinStatus, not from a key named lockStatus.
     */
    @SerializedName("joinStatus")
    public int lockStatus;// 锁定状态： 1已锁定： 0未锁定
    @SerializedName("addStatus")
    public int addStatus;// 线路状态,1超出最高人数,限制加入、重新选择线路, 0加入
    @SerializedName("isDelete")
    public int isDelete; // 0:正常,1:被删除

    @SerializedName("medalId")
    public int medalId; // 勋章id,0:没有勋章
    @SerializedName("nowPartAllRoadCount")
    public int nowPartAllRoadCount; // 当前活动的总人数
    /**
     * A boxed Long, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("bonusGold")
    public Long bonusGold; // 金币

    @SerializedName("userList")
    public ArrayList<SportRouteUserInfo> sportRouteUserInfos;
    @SerializedName("latLngList")
    public ArrayList<SportRouteLatLng> latLngList;
    @SerializedName("historyPartAllRoadCount")
    public int historyPartAllRoadCount;// 历史活动的总人数
    @SerializedName("userInfo")
    public SportRouteUserInfo userInfo;

    /**
     * 线路详情是否显示（不依赖接口，不是json属性）
     */
    public transient boolean isShowDetail;

    /**
     * Builds an item without JSON. details, thumbnail, medalImg, surplusMileage, the ids and
     * counts not passed, bonusGold, both lists and userInfo stay at 0 or null. mileage arrives as
     * a float and widens to double, so 12.3f is stored as 12.300000190734863.
     */
    public SportRouteItem(int roadId, String img, String title, int nowPartNum, int cumulativePartNum,
                          float mileage, int lockStatus, int addStatus, boolean isShowDetail) {
        this.roadId = roadId;
        this.img = img;
        this.title = title;
        this.nowPartNum = nowPartNum;
        this.cumulativePartNum = cumulativePartNum;
        this.mileage = mileage;
        this.lockStatus = lockStatus;
        this.addStatus = addStatus;
        this.isShowDetail = isShowDetail;
    }

    /**
     * userInfo and the elements of sportRouteUserInfos print through Object.toString, since
     * neither SportRouteUserInfo nor ModelBase overrides it.
     */
    @Override
    public String toString() {
        return "SportRouteItem{" +
                "roadId=" + roadId +
                ", img='" + img + '\'' +
                ", details='" + details + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", medalImg='" + medalImg + '\'' +
                ", title='" + title + '\'' +
                ", nowPartNum=" + nowPartNum +
                ", cumulativePartNum=" + cumulativePartNum +
                ", mileage=" + mileage +
                ", surplusMileage=" + surplusMileage +
                ", lockStatus=" + lockStatus +
                ", addStatus=" + addStatus +
                ", isDelete=" + isDelete +
                ", medalId=" + medalId +
                ", nowPartAllRoadCount=" + nowPartAllRoadCount +
                ", bonusGold=" + bonusGold +
                ", sportRouteUserInfos=" + sportRouteUserInfos +
                ", latLngList=" + latLngList +
                ", historyPartAllRoadCount=" + historyPartAllRoadCount +
                ", userInfo=" + userInfo +
                ", isShowDetail=" + isShowDetail +
                '}';
    }
}
