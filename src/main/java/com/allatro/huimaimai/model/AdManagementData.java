/*
 * Holds one set of advertising and home-screen layout settings as plain mutable beans. The outer
 * class has twelve fields: most are a single DTO or a list of DTOs, plus one image string and one
 * boolean flag. Each nested static class carries the fields of one kind of slot. No method
 * computes anything: every getter returns the stored reference as is and every setter replaces it,
 * so a caller that edits a returned list also edits this object's list. All types here except
 * IosStartAdvertisementDTO implement Serializable, and none declares a serialVersionUID, so the
 * JVM derives one from each class's shape and any field change alters it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdManagementData extends CountBaseData implements Serializable {
    /**
     * 发现按钮列表字段
     */
    private ArrayList<HomeHapeDiscoverBtnDTO> homeHapeDiscoverBtnList;

    /**
     * Declared as List, so any List implementation can be set here, while the sibling fields typed
     * ArrayList accept only an ArrayList or a subclass of it.
     */
    private List<HomeHapeScreenDTO> homeHapeScreen;
    /**
     * A single discover button kept apart from homeHapeDiscoverBtnList; setting one never touches
     * the other, so code that reads both must decide which one wins.
     */
    private HomeHapeDiscoverBtnDTO homeHapeDiscoverBtn;
    private List<HomeHapeFloatingWindowDTO> homeHapeFloatingWindow;
    /**
     * Wraps both a single Android start advertisement and a list of them; a null here means
     * neither has been set, so check it before reaching into the nested fields.
     */
    private OpenScreenAdvertisingDTO openScreenAdvertising;
    private String impowerRetailerImg;
    /**
     * Nothing in the class ties this flag to impowerRetailerImg: setting it false leaves the image
     * string in place, and setting the string leaves the flag false until it is set.
     */
    private boolean isShowImpowerRetailerImg;
    private ArrayList<HxdWorkLBTDTO> hxdWorkLBT;
    private HxdWorkHotAreaDTO hxdWorkHotArea;
    private List<HomeTopAdvDTO> homeTopAdv;
    private ArrayList<HxdFixedAdvertisingDTO> hxdFixedAdvertising;
    private ArrayList<HxdVerticalCarouselDTO> hxdVerticalCarousel;

    /**
     * Returns the list object itself, not a copy, so adding or removing entries through the result
     * changes what later calls see.
     */
    public ArrayList<HomeHapeDiscoverBtnDTO> getHomeHapeDiscoverBtnList() {
        return homeHapeDiscoverBtnList;
    }

    /**
     * Stores the caller's list as given, including null; later changes the caller makes to that
     * list show through this object.
     */
    public void setHomeHapeDiscoverBtnList(ArrayList<HomeHapeDiscoverBtnDTO> homeHapeDiscoverBtnList) {
        this.homeHapeDiscoverBtnList = homeHapeDiscoverBtnList;
    }

    public List<HomeHapeScreenDTO> getHomeHapeScreen() {
        return homeHapeScreen;
    }

    public void setHomeHapeScreen(List<HomeHapeScreenDTO> homeHapeScreen) {
        this.homeHapeScreen = homeHapeScreen;
    }

    public HomeHapeDiscoverBtnDTO getHomeHapeDiscoverBtn() {
        return homeHapeDiscoverBtn;
    }

    public void setHomeHapeDiscoverBtn(HomeHapeDiscoverBtnDTO homeHapeDiscoverBtn) {
        this.homeHapeDiscoverBtn = homeHapeDiscoverBtn;
    }

    public List<HomeHapeFloatingWindowDTO> getHomeHapeFloatingWindow() {
        return homeHapeFloatingWindow;
    }

    public void setHomeHapeFloatingWindow(List<HomeHapeFloatingWindowDTO> homeHapeFloatingWindow) {
        this.homeHapeFloatingWindow = homeHapeFloatingWindow;
    }

    public OpenScreenAdvertisingDTO getOpenScreenAdvertising() {
        return openScreenAdvertising;
    }

    public void setOpenScreenAdvertising(OpenScreenAdvertisingDTO openScreenAdvertising) {
        this.openScreenAdvertising = openScreenAdvertising;
    }

    public String getImpowerRetailerImg() {
        return impowerRetailerImg;
    }

    public void setImpowerRetailerImg(String impowerRetailerImg) {
        this.impowerRetailerImg = impowerRetailerImg;
    }

    /**
     * The getter keeps the field's is-prefix, giving isIsShowImpowerRetailerImg, so under
     * JavaBeans naming the property is isShowImpowerRetailerImg; renaming the getter or setter
     * changes that property name for any code that maps by bean properties.
     */
    public boolean isIsShowImpowerRetailerImg() {
        return isShowImpowerRetailerImg;
    }

    public void setIsShowImpowerRetailerImg(boolean isShowImpowerRetailerImg) {
        this.isShowImpowerRetailerImg = isShowImpowerRetailerImg;
    }

    public ArrayList<HxdWorkLBTDTO> getHxdWorkLBT() {
        return hxdWorkLBT;
    }

    public void setHxdWorkLBT(ArrayList<HxdWorkLBTDTO> hxdWorkLBT) {
        this.hxdWorkLBT = hxdWorkLBT;
    }

    public HxdWorkHotAreaDTO getHxdWorkHotArea() {
        return hxdWorkHotArea;
    }

    public void setHxdWorkHotArea(HxdWorkHotAreaDTO hxdWorkHotArea) {
        this.hxdWorkHotArea = hxdWorkHotArea;
    }

    public List<HomeTopAdvDTO> getHomeTopAdv() {
        return homeTopAdv;
    }

    public void setHomeTopAdv(List<HomeTopAdvDTO> homeTopAdv) {
        this.homeTopAdv = homeTopAdv;
    }

    public ArrayList<HxdFixedAdvertisingDTO> getHxdFixedAdvertising() {
        return hxdFixedAdvertising;
    }

    public void setHxdFixedAdvertising(ArrayList<HxdFixedAdvertisingDTO> hxdFixedAdvertising) {
        this.hxdFixedAdvertising = hxdFixedAdvertising;
    }

    public ArrayList<HxdVerticalCarouselDTO> getHxdVerticalCarousel() {
        return hxdVerticalCarousel;
    }

    public void setHxdVerticalCarousel(ArrayList<HxdVerticalCarouselDTO> hxdVerticalCarousel) {
        this.hxdVerticalCarousel = hxdVerticalCarousel;
    }

    /**
     * The widest entry type in the class. It has the shared link fields (linkToolId, linkToolName,
     * linkType, linkTool) plus crowd, adTitle and venue name and time, and it is the only DTO here
     * with a labelGroupId.
     */
    public static class HxdVerticalCarouselDTO implements Serializable {
        /**
         * Title : 分类(风油精，电线，蜡烛，榨汁机)
         * ImageUrl :
         * LinkToolName : 类别
         * LinkToolId : 1
         * LinkType : 2
         * LinkTool : 1,2,3,4
         * LabelGroupId : 33
         * Crowd : 1
         * AdTitle : 1
         * VenuName :
         * VenuTime :
         */

        private String title;
        private String imageUrl;
        /**
         * An int, so an entry that never had it set reads as 0; a stored 0 cannot be told apart
         * from an unset value.
         */
        private int linkToolId;
        private String linkToolName;
        private int linkType;
        /**
         * Kept as one raw string; the sample shows comma-separated numbers such as 1,2,3,4, but
         * nothing in this class splits or checks them.
         */
        private String linkTool;
        /**
         * Held as a String even though the sample value is numeric, so comparisons against it must
         * be done as text, or after parsing by the caller.
         */
        private String labelGroupId;
        private String crowd;
        private String adTitle;
        private String venuName;
        private String venuTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public int getLinkToolId() {
            return linkToolId;
        }

        public void setLinkToolId(int LinkToolId) {
            this.linkToolId = LinkToolId;
        }

        public String getLinkToolName() {
            return linkToolName;
        }

        public void setLinkToolName(String LinkToolName) {
            this.linkToolName = LinkToolName;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int LinkType) {
            this.linkType = LinkType;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }

        public String getLabelGroupId() {
            return labelGroupId;
        }

        public void setLabelGroupId(String LabelGroupId) {
            this.labelGroupId = LabelGroupId;
        }

        public String getCrowd() {
            return crowd;
        }

        public void setCrowd(String Crowd) {
            this.crowd = Crowd;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String AdTitle) {
            this.adTitle = AdTitle;
        }

        public String getVenuName() {
            return venuName;
        }

        public void setVenuName(String VenuName) {
            this.venuName = VenuName;
        }

        public String getVenuTime() {
            return venuTime;
        }

        public void setVenuTime(String VenuTime) {
            this.venuTime = VenuTime;
        }
    }

    /**
     * Carries the same fields as HxdVerticalCarouselDTO except labelGroupId, with the same types,
     * so code shared between the two must not expect a label group here.
     */
    public static class HxdFixedAdvertisingDTO implements Serializable {
        /**
         * Title :
         * ImageUrl :
         * LinkToolId : 0
         * LinkToolName :
         * LinkType : 6
         * LinkTool : 我的发货-单据查询
         * Crowd : 1
         * AdTitle : 1111111111
         * VenuName :
         * VenuTime :
         */

        private String title;
        private String imageUrl;
        private int linkToolId;
        private String linkToolName;
        private int linkType;
        /**
         * The sample holds a text label rather than a list of numbers, so readers of linkTool
         * cannot assume a numeric format for every DTO type.
         */
        private String linkTool;
        private String crowd;
        private String adTitle;
        private String venuName;
        private String venuTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public int getLinkToolId() {
            return linkToolId;
        }

        public void setLinkToolId(int LinkToolId) {
            this.linkToolId = LinkToolId;
        }

        public String getLinkToolName() {
            return linkToolName;
        }

        public void setLinkToolName(String LinkToolName) {
            this.linkToolName = LinkToolName;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int LinkType) {
            this.linkType = LinkType;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }

        public String getCrowd() {
            return crowd;
        }

        public void setCrowd(String Crowd) {
            this.crowd = Crowd;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String AdTitle) {
            this.adTitle = AdTitle;
        }

        public String getVenuName() {
            return venuName;
        }

        public void setVenuName(String VenuName) {
            this.venuName = VenuName;
        }

        public String getVenuTime() {
            return venuTime;
        }

        public void setVenuTime(String VenuTime) {
            this.venuTime = VenuTime;
        }
    }

    /**
     * Has only five strings and no linkType or linkToolId. Its linkTool sample, 3,2;3,7003, mixes
     * semicolons and commas, and it is stored unparsed exactly as set.
     */
    public static class HomeTopAdvDTO implements Serializable {
        /**
         * LinkToolName :
         * Title :
         * ImageUrl :
         * VenuName :
         * LinkTool : 3,2;3,7003
         */

        private String linkToolName;
        private String title;
        private String imageUrl;
        private String venuName;
        private String linkTool;

        public String getVenuName() {
            return venuName;
        }

        public void setVenuName(String VenuName) {
            this.venuName = VenuName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public String getLinkToolName() {
            return linkToolName;
        }

        public void setLinkToolName(String LinkToolName) {
            this.linkToolName = LinkToolName;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }
    }

    /**
     * One image plus two int codes; both typeId and type default to 0 until set, and nothing here
     * limits their range.
     */
    public static class HxdWorkHotAreaDTO implements Serializable {
        /**
         * Image :
         * TypeId : 4
         * Type : 1
         */

        private String image;
        private int typeId;
        private int type;

        public String getImage() {
            return image;
        }

        public void setImage(String Image) {
            this.image = Image;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int TypeId) {
            this.typeId = TypeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int Type) {
            this.type = Type;
        }
    }

    /**
     * The smallest entry type: just a title, an image and a linkTool string, with no linkType or
     * linkToolId unlike the carousel entries.
     */
    public static class HxdWorkLBTDTO implements Serializable {
        /**
         * Title : 风油精
         * ImageUrl :
         * LinkTool : 123
         */

        private String title;
        private String imageUrl;
        private String linkTool;

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }
    }

    /**
     * Has the shared link fields plus adTitle and venuName, but neither crowd nor venuTime, so it
     * cannot be filled from a carousel entry without losing those two.
     */
    public static class HomeHapeFloatingWindowDTO implements Serializable {
        /**
         * Title :
         * ImageUrl :
         * LinkToolId : 1
         * LinkToolName : 类别
         * LinkType : 2
         * LinkTool : 1,2,3
         * AdTitle : 1
         * VenuName :
         */

        private String title;
        private String imageUrl;
        private int linkToolId;
        private String linkToolName;
        private int linkType;
        private String linkTool;
        private String adTitle;
        private String venuName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public int getLinkToolId() {
            return linkToolId;
        }

        public void setLinkToolId(int LinkToolId) {
            this.linkToolId = LinkToolId;
        }

        public String getLinkToolName() {
            return linkToolName;
        }

        public void setLinkToolName(String LinkToolName) {
            this.linkToolName = LinkToolName;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int LinkType) {
            this.linkType = LinkType;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String AdTitle) {
            this.adTitle = AdTitle;
        }

        public String getVenuName() {
            return venuName;
        }

        public void setVenuName(String VenuName) {
            this.venuName = VenuName;
        }
    }

    /**
     * Same field set as HxdFixedAdvertisingDTO, though four of its fields differ in access level
     * from the rest.
     */
    public static class HomeHapeScreenDTO implements Serializable {
        /**
         * AdTitle : 标题
         * Title : 标题
         * ImageUrl :
         * LinkToolId : -1
         * LinkToolName :
         * LinkType : 3
         * LinkTool :
         * Crowd : 可上新，不可上旧零售商
         * VenuName :
         * VenuTime :
         */

        String adTitle;
        private String title;
        private String imageUrl;
        /**
         * The sample value is -1, so negative ids are valid input here; as an int, an unset value
         * still reads as 0.
         */
        private int linkToolId;
        private String linkToolName;
        private int linkType;
        private String linkTool;
        /**
         * Like adTitle, this field and venuName and venuTime below have no access modifier, so any
         * class in the same package can read or write them directly, bypassing the setters.
         */
        String crowd;
        String venuName;
        String venuTime;

        public String getVenuName() {
            return venuName;
        }

        public void setVenuName(String venuName) {
            this.venuName = venuName;
        }

        public String getVenuTime() {
            return venuTime;
        }

        public void setVenuTime(String venuTime) {
            this.venuTime = venuTime;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public String getCrowd() {
            return crowd;
        }

        public void setCrowd(String crowd) {
            this.crowd = crowd;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
        }

        public int getLinkToolId() {
            return linkToolId;
        }

        public void setLinkToolId(int LinkToolId) {
            this.linkToolId = LinkToolId;
        }

        public String getLinkToolName() {
            return linkToolName;
        }

        public void setLinkToolName(String LinkToolName) {
            this.linkToolName = LinkToolName;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int LinkType) {
            this.linkType = LinkType;
        }

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String LinkTool) {
            this.linkTool = LinkTool;
        }
    }

    /**
     * Two independent slots for Android start advertisements, one single and one list; either may
     * be null while the other is set.
     */
    public static class OpenScreenAdvertisingDTO implements Serializable {

        private AndroidStartAdvertisementDTO androidStartAdvertisement;
        private ArrayList<AndroidStartAdvertisementDTO> androidStartAdvertisementList;

        public ArrayList<AndroidStartAdvertisementDTO> getAndroidStartAdvertisementList() {
            return androidStartAdvertisementList;
        }

        public void setAndroidStartAdvertisementList(ArrayList<AndroidStartAdvertisementDTO> androidStartAdvertisementList) {
            this.androidStartAdvertisementList = androidStartAdvertisementList;
        }

        public AndroidStartAdvertisementDTO getAndroidStartAdvertisement() {
            return androidStartAdvertisement;
        }

        public void setAndroidStartAdvertisement(AndroidStartAdvertisementDTO androidStartAdvertisement) {
            this.androidStartAdvertisement = androidStartAdvertisement;
        }

        /**
         * Has the same four fields as AndroidStartAdvertisementDTO, but no sourceType.
         */
        public static class IosStartAdvertisementDTO {
            /**
             * IImages :
             * IImageTitle : 支持XX银行提额信息
             * LinkTool : 3
             * AdvertisingTime : 5
             */


            private String iImages;
            private String iImageTitle;

            private String linkTool;
            /**
             * A plain int with sample value 5; it defaults to 0, and no range or unit is enforced
             * here.
             */
            private int advertisingTime;

            /**
             * Because the accessor capitalizes the leading i, the bean property is IImages;
             * JavaBeans leaves a name whose first two letters are capitals unchanged.
             */
            public String getIImages() {
                return iImages;
            }

            public void setIImages(String iImages) {
                this.iImages = iImages;
            }

            public String getIImageTitle() {
                return iImageTitle;
            }

            public void setIImageTitle(String iImageTitle) {
                this.iImageTitle = iImageTitle;
            }

            public String getLinkTool() {
                return linkTool;
            }

            public void setLinkTool(String linkTool) {
                this.linkTool = linkTool;
            }

            public int getAdvertisingTime() {
                return advertisingTime;
            }

            public void setAdvertisingTime(int advertisingTime) {
                this.advertisingTime = advertisingTime;
            }
        }

        /**
         * Adds sourceType to the four start-advertisement fields; the getters and setters only
         * store and return values.
         */
        public static class AndroidStartAdvertisementDTO implements Serializable {
            /**
             * IImages :
             * IImageTitle :
             * LinkTool :3
             * AdvertisingTime : 5
             */

            private String iImages;
            private String iImageTitle;
            private String linkTool;
            private int advertisingTime;

            /**
             * Not listed in the sample above; like the other ints it stays 0 until set.
             */
            private int sourceType;

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public String getIImages() {
                return iImages;
            }

            public void setIImages(String iImages) {
                this.iImages = iImages;
            }

            public String getIImageTitle() {
                return iImageTitle;
            }

            public void setIImageTitle(String iImageTitle) {
                this.iImageTitle = iImageTitle;
            }

            public String getLinkTool() {
                return linkTool;
            }

            public void setLinkTool(String linkTool) {
                this.linkTool = linkTool;
            }

            public int getAdvertisingTime() {
                return advertisingTime;
            }

            public void setAdvertisingTime(int advertisingTime) {
                this.advertisingTime = advertisingTime;
            }
        }
    }

    /**
     * Describes one discover button: an image, a name, a link, colors, a second image with its
     * title, a style code and an untyped preview value.
     */
    public static class HomeHapeDiscoverBtnDTO implements Serializable {
        /**
         * FnBtnImage :
         * FBtnName :
         * FPreview : null
         * FLinkTool :
         * FbkgdColor :
         * FFontColor :#000
         * FcImage :
         * FcImageTitle :
         */

        private String fnBtnImage;
        private String fBtnName;
        /**
         * Not in the sample above; it stays 0 until set, and no allowed values are checked here.
         */
        private int fStyleType;
        /**
         * Typed Object, so any value can be stored; the sample shows null, and a reader must check
         * its runtime type before casting.
         */
        private Object fPreview;
        private String fLinkTool;
        /**
         * Colors are stored as strings (the font color sample is #000) and never parsed here, so a
         * malformed value passes through untouched to whatever draws the button.
         */
        private String fbkgdColor;
        private String fFontColor;
        private String fcImage;
        private String fcImageTitle;

        /**
         * Named with a capital F after get, so the bean property is FStyleType, not fStyleType,
         * for code that maps by property name.
         */
        public int getFStyleType() {
            return fStyleType;
        }

        public void setFStyleType(int fStyleType) {
            this.fStyleType = fStyleType;
        }

        public String getFnBtnImage() {
            return fnBtnImage;
        }

        public void setFnBtnImage(String fnBtnImage) {
            this.fnBtnImage = fnBtnImage;
        }

        public String getFBtnName() {
            return fBtnName;
        }

        public void setFBtnName(String fBtnName) {
            this.fBtnName = fBtnName;
        }

        public Object getFPreview() {
            return fPreview;
        }

        public void setFPreview(Object fPreview) {
            this.fPreview = fPreview;
        }

        public String getFLinkTool() {
            return fLinkTool;
        }

        public void setFLinkTool(String fLinkTool) {
            this.fLinkTool = fLinkTool;
        }

        public String getFbkgdColor() {
            return fbkgdColor;
        }

        public void setFbkgdColor(String fbkgdColor) {
            this.fbkgdColor = fbkgdColor;
        }

        public String getFFontColor() {
            return fFontColor;
        }

        public void setFFontColor(String fFontColor) {
            this.fFontColor = fFontColor;
        }

        public String getFcImage() {
            return fcImage;
        }

        public void setFcImage(String fcImage) {
            this.fcImage = fcImage;
        }

        public String getFcImageTitle() {
            return fcImageTitle;
        }

        public void setFcImageTitle(String fcImageTitle) {
            this.fcImageTitle = fcImageTitle;
        }
    }
}
