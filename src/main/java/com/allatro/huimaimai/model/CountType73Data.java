/*
 * Describes the ad slot a client is on, on top of CountBaseData: session name, ad name, ad group
 * type, ad group id and ad group name. Gson @SerializedName annotations give each field a
 * capitalised JSON key. All five values come from one constructor, and each has a getter and a
 * setter.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType73Data extends CountBaseData implements Serializable {
    /**==以下根据客户端所在页面来决定的，如果客户端不处于指定页面，则所有数据都为空==*/

    /**
     * 所在的场次名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的场次对应的场次名称取值。
     */
    @SerializedName("SessionName")
    private String sessionName;
    /**
     * 所在的广告位名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的广告位对应的广告位名称取值。
     */
    @SerializedName("AdName")
    private String adName;
    /**
     * 关联的广告组分类ID：1：商品集合，2：商品详情，3：Web链接，4：自有活动下的商品集，5：品类列表，6：品类，7：广告位关联品类下的商品集，99：特卖活动
     */
    @SerializedName("AdGroupType")
    private String adGroupType;
    /**
     * 关联的广告组ID：广告组ID：1：商品集合的ID。2：商品的ID。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。7：广告位的广告位ID。99：特卖活动ID
     */
    @SerializedName("AdGroupId")
    private int adGroupId;
    /**
     * 关联的广告组名称：广告组名称：1：商品集合名称。2：商品名称。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。99：特卖活动名称
     */
    @SerializedName("AdGroupName")
    private String adGroupName;

    /**
     * 所在的场次名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的场次对应的场次名称取值。
     *
     * @return
     */
    public String getSessionName() {
        return sessionName;
    }

    /**
     * 所在的场次名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的场次对应的场次名称取值。
     *
     * @param SessionName
     */
    public void setSessionName(String SessionName) {
        // Setter parameters start with a capital letter while the fields do not, so this. is
        // optional here but keeps the target clear. The same pattern runs through every setter in
        // this class.
        this.sessionName = SessionName;
    }

    /**
     * 所在的广告位名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的广告位对应的广告位名称取值。
     *
     * @return
     */
    public String getAdName() {
        return adName;
    }

    /**
     * 所在的广告位名称：页面在商品集列表，商品集详情，分类列表，分类详情时，信息流广告位的广告位对应的广告位名称取值。
     *
     * @param AdName
     */
    public void setAdName(String AdName) {
        this.adName = AdName;
    }

    /**
     * 关联的广告组分类ID：1：商品集合，2：商品详情，3：Web链接，4：自有活动下的商品集，5：品类列表，6：品类，7：广告位关联品类下的商品集，99：特卖活动
     *
     * @return
     */
    public String getAdGroupType() {
        return adGroupType;
    }

    /**
     * 关联的广告组分类ID：1：商品集合，2：商品详情，3：Web链接，4：自有活动下的商品集，5：品类列表，6：品类，7：广告位关联品类下的商品集，99：特卖活动
     *
     * @param AdGroupType
     */
    public void setAdGroupType(String AdGroupType) {
        this.adGroupType = AdGroupType;
    }

    /**
     * 关联的广告组ID：广告组ID：1：商品集合的ID。2：商品的ID。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。7：广告位的广告位ID。99：特卖活动ID
     *
     * @return
     */
    public int getAdGroupId() {
        // adGroupId is a primitive int, so it is never null; when no group applies, it holds
        // whatever number the caller passed, for example 0.
        return adGroupId;
    }

    /**
     * 关联的广告组ID：广告组ID：1：商品集合的ID。2：商品的ID。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。7：广告位的广告位ID。99：特卖活动ID
     *
     * @param AdGroupId
     */
    public void setAdGroupId(int AdGroupId) {
        this.adGroupId = AdGroupId;
    }

    /**
     * 关联的广告组名称：广告组名称：1：商品集合名称。2：商品名称。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。99：特卖活动名称
     *
     * @return
     */
    public String getAdGroupName() {
        return adGroupName;
    }

    /**
     * 关联的广告组名称：广告组名称：1：商品集合名称。2：商品名称。3：Web链接则没有。4：自有活动的ID。5：品类列表则没有。6：品类的ID。99：特卖活动名称
     *
     * @param AdGroupName
     */
    public void setAdGroupName(String AdGroupName) {
        this.adGroupName = AdGroupName;
    }


    /**
     * The order is sessionName, adName, adGroupType, adGroupId, adGroupName. adGroupType is a
     * string, so a type code such as 99 is passed as "99", while adGroupId takes a plain int.
     */
    public CountType73Data(String sessionName, String adName, String adGroupType, int adGroupId, String adGroupName) {

        this.sessionName = sessionName;
        this.adName = adName;
        this.adGroupType = adGroupType;
        this.adGroupId = adGroupId;
        this.adGroupName = adGroupName;
    }

}
