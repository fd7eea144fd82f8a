/*
 * Carries one component record as plain mutable state: an outer object pairs an int id and an int
 * type with a nested ComponentDTO holding the component's many display settings. Data goes in only
 * through setters and comes out only through getters. No method computes, validates or converts
 * anything, so each getter returns exactly the last value its setter stored, or the Java default
 * (0, false or null) if nothing was stored. Both classes implement Serializable with no custom
 * hooks, so default Java serialization writes every instance field, including the nested
 * component. No state is shared between instances and no call order is required.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Wraps a ComponentDTO together with two ints kept beside it. Nothing copies componentId into the
 * nested id or componentType into the nested type: after setComponentId(7) on a wrapper holding a
 * fresh ComponentDTO, getComponent().getId() still returns 0. No serialVersionUID is declared, so
 * Java derives one from the class structure. Adding, removing or retyping a field changes that
 * derived value, and with it which previously serialized data will still deserialize into this
 * class.
 */
public class IndexComponentData implements Serializable {
    /**
     * Null until setComponent is called. Afterwards it holds the very reference that was passed
     * in, so changes made through that reference later are also seen through getComponent.
     */
    private ComponentDTO component;
    /**
     * A plain int that defaults to 0. The class gives no meaning to particular values and accepts
     * any int, negatives included.
     */
    private int componentType;
    /**
     * Defaults to 0, so a fresh object reports id 0 even though no id was ever set. Through this
     * class alone a caller cannot tell a real 0 from "unset".
     */
    private int componentId;

    /**
     * Returns null when no component has been set, so callers that read nested settings through
     * this getter must handle that case first.
     */
    public ComponentDTO getComponent() {
        return component;
    }

    /**
     * Stores the given reference as is, null included. The previous component is simply replaced,
     * not merged field by field with the new one.
     */
    public void setComponent(ComponentDTO Component) {
        this.component = Component;
    }

    /**
     * Returns the stored int unchanged; it is not derived from the nested ComponentDTO's own type
     * field.
     */
    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int ComponentType) {
        this.componentType = ComponentType;
    }

    /**
     * Returns the wrapper's own id, which can differ from the nested ComponentDTO id because the
     * two are set separately.
     */
    public int getComponentId() {
        return componentId;
    }

    public void setComponentId(int ComponentId) {
        this.componentId = ComponentId;
    }

    /**
     * A static nested class, so it can be created and serialized without an outer
     * IndexComponentData instance and holds no hidden reference to one. It is a flat bag of
     * settings: most fields are Strings whose names point to colours, images, names, text and
     * dates, the rest are ints plus one boolean. Every field has exactly one getter/setter pair
     * except isDel, which has two. No accessor transforms its value.
     */
    public static class ComponentDTO implements Serializable {
        /**
         * Unlike every other field, this name starts with an upper-case letter, while its
         * accessors are getElementSort and setElementSort. Code that inspects fields by name sees
         * ElementSort; code that goes through the accessors sees the bean property elementSort. It
         * defaults to 0.
         */
        private int ElementSort;
        /**
         * Two independent background Strings. Nothing here requires both to be set or checks one
         * against the other; an unset one reads back as null.
         */
        private String backGroundValue1;
        private String backGroundValue2;
        /**
         * Three banner colour slots plus the int bannerBackgroundType. The class does not tie the
         * type to how many colours are filled, so the type can be set while all three colours
         * still read back null.
         */
        private String bannerBackgroundColor1;
        private String bannerBackgroundColor2;
        private String bannerBackgroundColor3;
        private int bannerBackgroundType;
        /**
         * Three separate box colour Strings. Setting boxColor1 leaves boxColor2 and boxColor3 as
         * they were, null on a fresh object.
         */
        private String boxColor1;
        private String boxColor2;
        private String boxColor3;
        /**
         * An int rather than a boolean, so any number can be stored. The buy-button image, text
         * and text-colour Strings below are kept whatever this value is.
         */
        private int buyButton;
        private String buyButtonImage;
        private String buyButtonWord;
        private String buyButtonWordColorValue;
        /**
         * Two separate int style selectors that default to 0. Neither is range-checked, and
         * setting one does not affect the other.
         */
        private int categoryContentStyle;
        private int categoryLayoutStyle;
        /**
         * The channel 1 block and the channel 2 block mirror each other field for field: two
         * fillet colours and a fillet type, a goods data link, a name, a name-and-words text, a
         * price box colour and a price colour. The blocks are stored separately, so a setter for
         * one channel never changes the other.
         */
        private String channel1FilletBackgroundColor1;
        private String channel1FilletBackgroundColor2;
        private int channel1FilletBackgroundType;
        /**
         * Kept as an opaque String; this class neither parses nor resolves it, and it returns it
         * exactly as it was set.
         */
        private String channel1GoodsDataLink;
        private String channel1Name;
        private String channel1NameAndWords;
        private String channel1PriceBoxColor1;
        private String channel1PriceColor;
        /**
         * The channel 2 counterparts of the channel 1 fields above, with identical types and the
         * same default of null or 0.
         */
        private String channel2FilletBackgroundColor1;
        private String channel2FilletBackgroundColor2;
        private int channel2FilletBackgroundType;
        private String channel2GoodsDataLink;
        private String channel2Name;
        private String channel2NameAndWords;
        private String channel2PriceBoxColor1;
        private String channel2PriceColor;
        /**
         * An int selector paired with a String value. Like every such pair here, the class stores
         * both independently and never picks one based on the other.
         */
        private int channelNameType;
        private String channelNameValue;
        /**
         * Three independent circular-frame colour Strings, each null until its own setter runs.
         */
        private String circularFrameColor1;
        private String circularFrameColor2;
        private String circularFrameColor3;
        /**
         * Three column colour slots with an int columnColorType. Each slot has its own accessor
         * pair, and the type field does not clear or fill any of them.
         */
        private String columnColor1;
        private String columnColor2;
        private String columnColor3;
        private int columnColorType;
        /**
         * An image String and an int type stored side by side. Setting the type does not require
         * or erase the custom image.
         */
        private String couponTipsCustomImage;
        private int couponTipsType;
        /**
         * Both dates are held as Strings, so no format is enforced and no order between added and
         * modified is checked. Null, an empty string or any text round-trips unchanged.
         */
        private String dateAdded;
        private String dateModify;
        /**
         * The down-arrow image String and its int type, stored and returned without any
         * cross-check.
         */
        private String downArrowImage;
        private int downArrowType;
        /**
         * The enlarge-icon image String and its int type. Like other type/image pairs, neither
         * value constrains the other.
         */
        private String enlargeIconImage;
        private int enlargeIconType;
        /**
         * Two fillet colours and an int fillet type for the component itself, separate from the
         * per-channel fillet fields above.
         */
        private String filletBackgroundColor1;
        private String filletBackgroundColor2;
        private int filletBackgroundType;
        /**
         * Three floor-name fields: an image, an int type and a text value. All three can hold
         * values at once; nothing here chooses between image and text.
         */
        private String floorNameImage;
        private int floorNameType;
        private String floorNameValue;
        /**
         * An int that sits beside the goodsCardTitleImage String; the two are set through separate
         * calls.
         */
        private int goodsCardTitle;
        private String goodsCardTitleImage;
        /**
         * A single String, not a collection. Whatever list encoding a caller uses is stored and
         * returned as is; the class never splits it or counts its entries.
         */
        private String goodsList;
        /**
         * The component's own id, default 0, kept apart from the wrapper's componentId.
         */
        private int id;
        private String image;
        /**
         * Despite the names, both are plain Strings. imageList1 and imageList2 are separate slots,
         * so writing one leaves the other unchanged.
         */
        private String imageList1;
        private String imageList2;
        private String imageTitle;
        /**
         * Read and written by two accessor pairs, isDel/setDel and isIsDel/setIsDel, and all four
         * methods touch this one field: setDel(true) followed by isIsDel() returns true. Under
         * JavaBeans naming the first pair forms a property called del and the second a property
         * called isDel, so accessor-based tools may see this flag under either name. Defaults to
         * false.
         */
        private boolean isDel;
        /**
         * Four label fields: an int label, an image, an int type and a text value. They are kept
         * independently, so any combination of them can be filled.
         */
        private int label;
        private String labelImage;
        private int labelType;
        private String labelValue;
        /**
         * A single colour String with no companion type field, null until set.
         */
        private String leftColor;
        /**
         * The message-center icon String and its int type. The icon is not checked against the
         * type.
         */
        private String messageCenterIcon;
        private int messageCenterIconType;
        /**
         * Three dot colour Strings and their int type, named as they stand. Each colour has its
         * own setter, and none is derived from another.
         */
        private String messageCenteriSdotColor1;
        private String messageCenteriSdotColor2;
        private String messageCenteriSdotColor3;
        private int messageCenteriSdotType;
        /**
         * An int selector, default 0, with no companion String in this class.
         */
        private int moreGoodsType;
        /**
         * A title colour String and an int navigation type stored side by side.
         */
        private String navigationTitleColor;
        private int navigationType;
        /**
         * A custom image String and its int type. The image stays stored even when the type is
         * later changed.
         */
        private String newComerTaskCustomImage;
        private int newComerTaskImageType;
        /**
         * noticeName and noticeNameValue are two distinct Strings with their own accessors.
         * Setting one leaves the other as it was.
         */
        private String noticeName;
        private int noticeNameType;
        private String noticeNameValue;
        /**
         * padding is an int amount and paddingType a separate int. No unit is recorded here, and
         * zero or negative amounts are accepted as given.
         */
        private int padding;
        private int paddingType;
        /**
         * An int reference, default 0. The class does not look anything up by it.
         */
        private int planId;
        /**
         * Four separate price-related colour Strings. Each keeps its own value, so setting
         * priceColor does not fill priceColorValue or priceColorBoxValue.
         */
        private String priceColor;
        private String priceColorBoxValue;
        private String priceColorValue;
        private String priceFrameColor;
        /**
         * rotatePictures and rotationSpeed are two unrelated ints as far as this class goes. Both
         * default to 0, and neither is range-checked.
         */
        private int rotatePictures;
        private int rotationSpeed;
        /**
         * roundedBackgroundValue, roundedBackgroundValue1 and roundedBackgroundValue2 are three
         * distinct fields with their own accessors, so writing the unnumbered one does not fill
         * the numbered ones. The custom image and the type sit beside them independently.
         */
        private String roundedBackgroundCustomImage;
        private int roundedBackgroundType;
        private String roundedBackgroundValue;
        private String roundedBackgroundValue1;
        private String roundedBackgroundValue2;
        /**
         * The search group: background, border, font and prompt colours, plus three button colours
         * with their int type. Each is stored on its own.
         */
        private String searchBackGroundColor;
        private String searchBorderColor;
        private String searchButtonBackgroundColor1;
        private String searchButtonBackgroundColor2;
        private String searchButtonBackgroundColor3;
        private int searchButtonBackgroundType;
        private String searchFontColor;
        private String searchPromptTextColor;
        /**
         * Two tab colour Strings that are independent of the top-tab chosen and unchosen groups
         * further down.
         */
        private String tabSelectedUnderlineColor;
        private String tabTextColor;
        /**
         * Two time-related colour Strings, null until set.
         */
        private String timeBackGroundColor;
        private String timeColor;
        /**
         * This group has four value slots where most colour groups have three. Each slot is a
         * separate String, and the int type sets none of them.
         */
        private int topBackGroundColorType;
        private String topBackGroundColorValue1;
        private String topBackGroundColorValue2;
        private String topBackGroundColorValue3;
        private String topBackGroundColorValue4;
        /**
         * The top-channel title image String and its int type, stored side by side without
         * cross-checks.
         */
        private String topChannelTitleCustomImage;
        private int topChannelTitleType;
        /**
         * Left and right button names are separate Strings; an unset side reads back as null.
         */
        private String topTabButtonNameLeft;
        private String topTabButtonNameRight;
        /**
         * The chosen and not-chosen top-tab groups mirror each other: three background colours, an
         * int type and one word colour each. Setting a value in one group never writes the
         * matching field in the other.
         */
        private String topTabChooseBackGroundColor1;
        private String topTabChooseBackGroundColor2;
        private String topTabChooseBackGroundColor3;
        private int topTabChooseBackGroundColorType;
        private String topTabChooseWordColor1;
        private String topTabNoChooseBackGroundColor1;
        private String topTabNoChooseBackGroundColor2;
        private String topTabNoChooseBackGroundColor3;
        private int topTabNoChooseBackGroundColorType;
        private String topTabNoChooseWordColor1;
        /**
         * Defaults to 0 and has no link to componentType on the wrapper; each must be set on its
         * own object.
         */
        private int type;
        /**
         * Three independent underline colour Strings, separate from tabSelectedUnderlineColor.
         */
        private String underlineColor1;
        private String underlineColor2;
        private String underlineColor3;
        /**
         * Plain ints, default 0. No setter updates them automatically when other fields change, so
         * they hold only what a caller explicitly stored.
         */
        private int userIdAdded;
        private int userIdModify;
        /**
         * A single words colour String, null until set.
         */
        private String wordsColor;

        public String getChannel1GoodsDataLink() {
            return channel1GoodsDataLink;
        }

        public void setChannel1GoodsDataLink(String channel1GoodsDataLink) {
            this.channel1GoodsDataLink = channel1GoodsDataLink;
        }

        public String getChannel2GoodsDataLink() {
            return channel2GoodsDataLink;
        }

        public void setChannel2GoodsDataLink(String channel2GoodsDataLink) {
            this.channel2GoodsDataLink = channel2GoodsDataLink;
        }

        public String getImageTitle() {
            return imageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public String getLabelImage() {
            return labelImage;
        }

        public void setLabelImage(String labelImage) {
            this.labelImage = labelImage;
        }

        public int getBuyButton() {
            return buyButton;
        }

        public void setBuyButton(int buyButton) {
            this.buyButton = buyButton;
        }

        public String getBuyButtonImage() {
            return buyButtonImage;
        }

        public void setBuyButtonImage(String buyButtonImage) {
            this.buyButtonImage = buyButtonImage;
        }

        public String getBuyButtonWord() {
            return buyButtonWord;
        }

        public void setBuyButtonWord(String buyButtonWord) {
            this.buyButtonWord = buyButtonWord;
        }

        public String getBuyButtonWordColorValue() {
            return buyButtonWordColorValue;
        }

        public void setBuyButtonWordColorValue(String buyButtonWordColorValue) {
            this.buyButtonWordColorValue = buyButtonWordColorValue;
        }

        public String getBackGroundValue1() {
            return backGroundValue1;
        }

        public void setBackGroundValue1(String backGroundValue1) {
            this.backGroundValue1 = backGroundValue1;
        }

        public String getBackGroundValue2() {
            return backGroundValue2;
        }

        public void setBackGroundValue2(String backGroundValue2) {
            this.backGroundValue2 = backGroundValue2;
        }

        public int getCategoryContentStyle() {
            return categoryContentStyle;
        }

        public void setCategoryContentStyle(int categoryContentStyle) {
            this.categoryContentStyle = categoryContentStyle;
        }

        public int getCategoryLayoutStyle() {
            return categoryLayoutStyle;
        }

        public void setCategoryLayoutStyle(int categoryLayoutStyle) {
            this.categoryLayoutStyle = categoryLayoutStyle;
        }

        public String getRoundedBackgroundValue() {
            return roundedBackgroundValue;
        }

        public void setRoundedBackgroundValue(String roundedBackgroundValue) {
            this.roundedBackgroundValue = roundedBackgroundValue;
        }

        /**
         * Returns the same field as isIsDel(), so the two readers can never disagree.
         */
        public boolean isDel() {
            return isDel;
        }

        /**
         * Writes the flag that isIsDel() also reads, so either setter may be used interchangeably.
         */
        public void setDel(boolean del) {
            isDel = del;
        }

        public int getRoundedBackgroundType() {
            return roundedBackgroundType;
        }

        public void setRoundedBackgroundType(int roundedBackgroundType) {
            this.roundedBackgroundType = roundedBackgroundType;
        }

        public int getNavigationType() {
            return navigationType;
        }

        public void setNavigationType(int navigationType) {
            this.navigationType = navigationType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getPaddingType() {
            return paddingType;
        }

        public void setPaddingType(int paddingType) {
            this.paddingType = paddingType;
        }

        /**
         * Returns the upper-case-named field ElementSort, which is 0 until setElementSort runs.
         */
        public int getElementSort() {
            return ElementSort;
        }

        public void setElementSort(int ElementSort) {
            this.ElementSort = ElementSort;
        }

        public int getType() {
            return type;
        }

        /**
         * The parameter Type differs from the field type only in case. Java names are
         * case-sensitive, so these are two different names and the value lands in the field.
         */
        public void setType(int Type) {
            this.type = Type;
        }

        public int getTopBackGroundColorType() {
            return topBackGroundColorType;
        }

        public void setTopBackGroundColorType(int TopBackGroundColorType) {
            this.topBackGroundColorType = TopBackGroundColorType;
        }

        public String getTopBackGroundColorValue1() {
            return topBackGroundColorValue1;
        }

        public void setTopBackGroundColorValue1(String TopBackGroundColorValue1) {
            this.topBackGroundColorValue1 = TopBackGroundColorValue1;
        }

        public String getTopBackGroundColorValue2() {
            return topBackGroundColorValue2;
        }

        public void setTopBackGroundColorValue2(String TopBackGroundColorValue2) {
            this.topBackGroundColorValue2 = TopBackGroundColorValue2;
        }

        public String getTopBackGroundColorValue3() {
            return topBackGroundColorValue3;
        }

        public void setTopBackGroundColorValue3(String TopBackGroundColorValue3) {
            this.topBackGroundColorValue3 = TopBackGroundColorValue3;
        }

        public String getTopBackGroundColorValue4() {
            return topBackGroundColorValue4;
        }

        public void setTopBackGroundColorValue4(String TopBackGroundColorValue4) {
            this.topBackGroundColorValue4 = TopBackGroundColorValue4;
        }

        public String getTabTextColor() {
            return tabTextColor;
        }

        public void setTabTextColor(String TabTextColor) {
            this.tabTextColor = TabTextColor;
        }

        public String getTabSelectedUnderlineColor() {
            return tabSelectedUnderlineColor;
        }

        public void setTabSelectedUnderlineColor(String TabSelectedUnderlineColor) {
            this.tabSelectedUnderlineColor = TabSelectedUnderlineColor;
        }

        /**
         * A second reader of the same isDel field. It returns whatever setDel or setIsDel stored
         * last.
         */
        public boolean isIsDel() {
            return isDel;
        }

        /**
         * Writes the same field as setDel. Calling setDel(false) after setIsDel(true) leaves the
         * flag false, because the last write wins.
         */
        public void setIsDel(boolean IsDel) {
            this.isDel = IsDel;
        }

        public int getUserIdAdded() {
            return userIdAdded;
        }

        public void setUserIdAdded(int userIdAdded) {
            this.userIdAdded = userIdAdded;
        }

        public int getUserIdModify() {
            return userIdModify;
        }

        public void setUserIdModify(int userIdModify) {
            this.userIdModify = userIdModify;
        }

        public int getId() {
            return id;
        }

        public void setId(int Id) {
            this.id = Id;
        }

        /**
         * Returns the stored text without parsing it; null if never set.
         */
        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String DateAdded) {
            this.dateAdded = DateAdded;
        }

        public String getDateModify() {
            return dateModify;
        }

        public void setDateModify(String DateModify) {
            this.dateModify = DateModify;
        }

        public String getLeftColor() {
            return leftColor;
        }

        public void setLeftColor(String LeftColor) {
            this.leftColor = LeftColor;
        }

        public int getDownArrowType() {
            return downArrowType;
        }

        public void setDownArrowType(int DownArrowType) {
            this.downArrowType = DownArrowType;
        }

        public String getDownArrowImage() {
            return downArrowImage;
        }

        public void setDownArrowImage(String DownArrowImage) {
            this.downArrowImage = DownArrowImage;
        }

        public String getSearchBackGroundColor() {
            return searchBackGroundColor;
        }

        public void setSearchBackGroundColor(String SearchBackGroundColor) {
            this.searchBackGroundColor = SearchBackGroundColor;
        }

        public String getSearchBorderColor() {
            return searchBorderColor;
        }

        public void setSearchBorderColor(String SearchBorderColor) {
            this.searchBorderColor = SearchBorderColor;
        }

        public int getEnlargeIconType() {
            return enlargeIconType;
        }

        public void setEnlargeIconType(int EnlargeIconType) {
            this.enlargeIconType = EnlargeIconType;
        }

        public String getEnlargeIconImage() {
            return enlargeIconImage;
        }

        public void setEnlargeIconImage(String EnlargeIconImage) {
            this.enlargeIconImage = EnlargeIconImage;
        }

        public String getSearchPromptTextColor() {
            return searchPromptTextColor;
        }

        public void setSearchPromptTextColor(String SearchPromptTextColor) {
            this.searchPromptTextColor = SearchPromptTextColor;
        }

        public int getSearchButtonBackgroundType() {
            return searchButtonBackgroundType;
        }

        public void setSearchButtonBackgroundType(int SearchButtonBackgroundType) {
            this.searchButtonBackgroundType = SearchButtonBackgroundType;
        }

        public String getSearchButtonBackgroundColor1() {
            return searchButtonBackgroundColor1;
        }

        public void setSearchButtonBackgroundColor1(String SearchButtonBackgroundColor1) {
            this.searchButtonBackgroundColor1 = SearchButtonBackgroundColor1;
        }

        public String getSearchButtonBackgroundColor2() {
            return searchButtonBackgroundColor2;
        }

        public void setSearchButtonBackgroundColor2(String SearchButtonBackgroundColor2) {
            this.searchButtonBackgroundColor2 = SearchButtonBackgroundColor2;
        }

        public String getSearchButtonBackgroundColor3() {
            return searchButtonBackgroundColor3;
        }

        public void setSearchButtonBackgroundColor3(String SearchButtonBackgroundColor3) {
            this.searchButtonBackgroundColor3 = SearchButtonBackgroundColor3;
        }

        public String getSearchFontColor() {
            return searchFontColor;
        }

        public void setSearchFontColor(String SearchFontColor) {
            this.searchFontColor = SearchFontColor;
        }

        public int getColumnColorType() {
            return columnColorType;
        }

        public void setColumnColorType(int ColumnColorType) {
            this.columnColorType = ColumnColorType;
        }

        public String getColumnColor1() {
            return columnColor1;
        }

        public void setColumnColor1(String ColumnColor1) {
            this.columnColor1 = ColumnColor1;
        }

        public String getColumnColor2() {
            return columnColor2;
        }

        public void setColumnColor2(String ColumnColor2) {
            this.columnColor2 = ColumnColor2;
        }

        public String getColumnColor3() {
            return columnColor3;
        }

        public void setColumnColor3(String ColumnColor3) {
            this.columnColor3 = ColumnColor3;
        }

        public int getRotationSpeed() {
            return rotationSpeed;
        }

        public void setRotationSpeed(int RotationSpeed) {
            this.rotationSpeed = RotationSpeed;
        }

        /**
         * Returns the raw int as stored. With no unit attached here, interpreting it is up to the
         * caller.
         */
        public int getPadding() {
            return padding;
        }

        public void setPadding(int Padding) {
            this.padding = Padding;
        }

        public String getImageList1() {
            return imageList1;
        }

        /**
         * The parameter is named ImageList with no digit, but the value goes into imageList1 and
         * is what getImageList1 returns.
         */
        public void setImageList1(String ImageList) {
            this.imageList1 = ImageList;
        }

        public int getFilletBackgroundType() {
            return filletBackgroundType;
        }

        public void setFilletBackgroundType(int FilletBackgroundType) {
            this.filletBackgroundType = FilletBackgroundType;
        }

        public String getFilletBackgroundColor1() {
            return filletBackgroundColor1;
        }

        public void setFilletBackgroundColor1(String FilletBackgroundColor1) {
            this.filletBackgroundColor1 = FilletBackgroundColor1;
        }

        public String getFilletBackgroundColor2() {
            return filletBackgroundColor2;
        }

        public void setFilletBackgroundColor2(String FilletBackgroundColor2) {
            this.filletBackgroundColor2 = FilletBackgroundColor2;
        }

        public String getNavigationTitleColor() {
            return navigationTitleColor;
        }

        public void setNavigationTitleColor(String NavigationTitleColor) {
            this.navigationTitleColor = NavigationTitleColor;
        }

        public int getChannel1FilletBackgroundType() {
            return channel1FilletBackgroundType;
        }

        public void setChannel1FilletBackgroundType(int Channel1FilletBackgroundType) {
            this.channel1FilletBackgroundType = Channel1FilletBackgroundType;
        }

        public String getChannel1FilletBackgroundColor1() {
            return channel1FilletBackgroundColor1;
        }

        public void setChannel1FilletBackgroundColor1(String Channel1FilletBackgroundColor1) {
            this.channel1FilletBackgroundColor1 = Channel1FilletBackgroundColor1;
        }

        public String getChannel1FilletBackgroundColor2() {
            return channel1FilletBackgroundColor2;
        }

        public void setChannel1FilletBackgroundColor2(String Channel1FilletBackgroundColor2) {
            this.channel1FilletBackgroundColor2 = Channel1FilletBackgroundColor2;
        }

        public String getChannel1Name() {
            return channel1Name;
        }

        public void setChannel1Name(String Channel1Name) {
            this.channel1Name = Channel1Name;
        }

        public String getChannel1NameAndWords() {
            return channel1NameAndWords;
        }

        public void setChannel1NameAndWords(String Channel1NameAndWords) {
            this.channel1NameAndWords = Channel1NameAndWords;
        }

        public String getChannel1PriceColor() {
            return channel1PriceColor;
        }

        public void setChannel1PriceColor(String Channel1PriceColor) {
            this.channel1PriceColor = Channel1PriceColor;
        }

        public int getChannel2FilletBackgroundType() {
            return channel2FilletBackgroundType;
        }

        public void setChannel2FilletBackgroundType(int Channel2FilletBackgroundType) {
            this.channel2FilletBackgroundType = Channel2FilletBackgroundType;
        }

        public String getChannel2FilletBackgroundColor1() {
            return channel2FilletBackgroundColor1;
        }

        public void setChannel2FilletBackgroundColor1(String Channel2FilletBackgroundColor1) {
            this.channel2FilletBackgroundColor1 = Channel2FilletBackgroundColor1;
        }

        public String getChannel2FilletBackgroundColor2() {
            return channel2FilletBackgroundColor2;
        }

        public void setChannel2FilletBackgroundColor2(String Channel2FilletBackgroundColor2) {
            this.channel2FilletBackgroundColor2 = Channel2FilletBackgroundColor2;
        }

        public String getImageList2() {
            return imageList2;
        }

        /**
         * The parameter name mentions channel 2, yet the value lands only in imageList2.
         * channel2Name and the other channel 2 fields are not touched.
         */
        public void setImageList2(String Channel2ImageList) {
            this.imageList2 = Channel2ImageList;
        }

        public String getChannel2Name() {
            return channel2Name;
        }

        public void setChannel2Name(String Channel2Name) {
            this.channel2Name = Channel2Name;
        }

        public String getChannel2NameAndWords() {
            return channel2NameAndWords;
        }

        public void setChannel2NameAndWords(String Channel2NameAndWords) {
            this.channel2NameAndWords = Channel2NameAndWords;
        }

        public String getChannel2PriceColor() {
            return channel2PriceColor;
        }

        public void setChannel2PriceColor(String Channel2PriceColor) {
            this.channel2PriceColor = Channel2PriceColor;
        }

        /**
         * These price-box accessors appear in channel 2, then channel 1 order. Source order has no
         * effect; each still reads and writes only its own channel's field.
         */
        public String getChannel2PriceBoxColor1() {
            return channel2PriceBoxColor1;
        }

        public void setChannel2PriceBoxColor1(String Channel2PriceBoxColor1) {
            this.channel2PriceBoxColor1 = Channel2PriceBoxColor1;
        }

        public String getChannel1PriceBoxColor1() {
            return channel1PriceBoxColor1;
        }

        public void setChannel1PriceBoxColor1(String Channel1PriceBoxColor1) {
            this.channel1PriceBoxColor1 = Channel1PriceBoxColor1;
        }

        public int getChannelNameType() {
            return channelNameType;
        }

        public void setChannelNameType(int ChannelNameType) {
            this.channelNameType = ChannelNameType;
        }

        public String getChannelNameValue() {
            return channelNameValue;
        }

        public void setChannelNameValue(String ChannelNameValue) {
            this.channelNameValue = ChannelNameValue;
        }

        public String getWordsColor() {
            return wordsColor;
        }

        public void setWordsColor(String WordsColor) {
            this.wordsColor = WordsColor;
        }

        public String getTimeBackGroundColor() {
            return timeBackGroundColor;
        }

        public void setTimeBackGroundColor(String TimeBackGroundColor) {
            this.timeBackGroundColor = TimeBackGroundColor;
        }

        public String getTimeColor() {
            return timeColor;
        }

        public void setTimeColor(String TimeColor) {
            this.timeColor = TimeColor;
        }

        public String getPriceColor() {
            return priceColor;
        }

        public void setPriceColor(String PriceColor) {
            this.priceColor = PriceColor;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public void setNoticeName(String NoticeName) {
            this.noticeName = NoticeName;
        }

        public int getNoticeNameType() {
            return noticeNameType;
        }

        public void setNoticeNameType(int NoticeNameType) {
            this.noticeNameType = NoticeNameType;
        }

        public String getNoticeNameValue() {
            return noticeNameValue;
        }

        public void setNoticeNameValue(String NoticeNameValue) {
            this.noticeNameValue = NoticeNameValue;
        }

        public String getPriceFrameColor() {
            return priceFrameColor;
        }

        public void setPriceFrameColor(String PriceFrameColor) {
            this.priceFrameColor = PriceFrameColor;
        }

        public int getFloorNameType() {
            return floorNameType;
        }

        public void setFloorNameType(int FloorNameType) {
            this.floorNameType = FloorNameType;
        }

        public String getFloorNameValue() {
            return floorNameValue;
        }

        public void setFloorNameValue(String FloorNameValue) {
            this.floorNameValue = FloorNameValue;
        }

        public String getFloorNameImage() {
            return floorNameImage;
        }

        public void setFloorNameImage(String FloorNameImage) {
            this.floorNameImage = FloorNameImage;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int LabelType) {
            this.labelType = LabelType;
        }

        public String getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(String LabelValue) {
            this.labelValue = LabelValue;
        }

        /**
         * Returns the stored String unchanged, or null if it was never set. Callers that treat it
         * as a list must decode it themselves.
         */
        public String getGoodsList() {
            return goodsList;
        }

        /**
         * Overwrites the previous list string entirely; there is no append.
         */
        public void setGoodsList(String GoodsList) {
            this.goodsList = GoodsList;
        }

        public int getMoreGoodsType() {
            return moreGoodsType;
        }

        public void setMoreGoodsType(int MoreGoodsType) {
            this.moreGoodsType = MoreGoodsType;
        }

        public int getRotatePictures() {
            return rotatePictures;
        }

        public void setRotatePictures(int RotatePictures) {
            this.rotatePictures = RotatePictures;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int PlanId) {
            this.planId = PlanId;
        }

        public String getBoxColor1() {
            return boxColor1;
        }

        public void setBoxColor1(String BoxColor1) {
            this.boxColor1 = BoxColor1;
        }

        public String getBoxColor2() {
            return boxColor2;
        }

        public void setBoxColor2(String BoxColor2) {
            this.boxColor2 = BoxColor2;
        }

        public String getBoxColor3() {
            return boxColor3;
        }

        public void setBoxColor3(String BoxColor3) {
            this.boxColor3 = BoxColor3;
        }

        public String getCircularFrameColor1() {
            return circularFrameColor1;
        }

        public void setCircularFrameColor1(String CircularFrameColor1) {
            this.circularFrameColor1 = CircularFrameColor1;
        }

        public String getCircularFrameColor2() {
            return circularFrameColor2;
        }

        public void setCircularFrameColor2(String CircularFrameColor2) {
            this.circularFrameColor2 = CircularFrameColor2;
        }

        public String getCircularFrameColor3() {
            return circularFrameColor3;
        }

        public void setCircularFrameColor3(String CircularFrameColor3) {
            this.circularFrameColor3 = CircularFrameColor3;
        }

        public String getUnderlineColor1() {
            return underlineColor1;
        }

        public void setUnderlineColor1(String UnderlineColor1) {
            this.underlineColor1 = UnderlineColor1;
        }

        public String getUnderlineColor2() {
            return underlineColor2;
        }

        public void setUnderlineColor2(String UnderlineColor2) {
            this.underlineColor2 = UnderlineColor2;
        }

        public String getUnderlineColor3() {
            return underlineColor3;
        }

        public void setUnderlineColor3(String UnderlineColor3) {
            this.underlineColor3 = UnderlineColor3;
        }

        public String getRoundedBackgroundValue1() {
            return roundedBackgroundValue1;
        }

        public void setRoundedBackgroundValue1(String RoundedBackgroundValue1) {
            this.roundedBackgroundValue1 = RoundedBackgroundValue1;
        }

        public String getRoundedBackgroundValue2() {
            return roundedBackgroundValue2;
        }

        public void setRoundedBackgroundValue2(String RoundedBackgroundValue2) {
            this.roundedBackgroundValue2 = RoundedBackgroundValue2;
        }

        public String getPriceColorValue() {
            return priceColorValue;
        }

        public void setPriceColorValue(String PriceColorValue) {
            this.priceColorValue = PriceColorValue;
        }

        public int getBannerBackgroundType() {
            return bannerBackgroundType;
        }

        public void setBannerBackgroundType(int BannerBackgroundType) {
            this.bannerBackgroundType = BannerBackgroundType;
        }

        public String getBannerBackgroundColor1() {
            return bannerBackgroundColor1;
        }

        public void setBannerBackgroundColor1(String BannerBackgroundColor1) {
            this.bannerBackgroundColor1 = BannerBackgroundColor1;
        }

        public String getBannerBackgroundColor2() {
            return bannerBackgroundColor2;
        }

        public void setBannerBackgroundColor2(String BannerBackgroundColor2) {
            this.bannerBackgroundColor2 = BannerBackgroundColor2;
        }

        public String getBannerBackgroundColor3() {
            return bannerBackgroundColor3;
        }

        public void setBannerBackgroundColor3(String BannerBackgroundColor3) {
            this.bannerBackgroundColor3 = BannerBackgroundColor3;
        }

        public String getRoundedBackgroundCustomImage() {
            return roundedBackgroundCustomImage;
        }

        public void setRoundedBackgroundCustomImage(String RoundedBackgroundCustomImage) {
            this.roundedBackgroundCustomImage = RoundedBackgroundCustomImage;
        }

        public int getTopChannelTitleType() {
            return topChannelTitleType;
        }

        public void setTopChannelTitleType(int TopChannelTitleType) {
            this.topChannelTitleType = TopChannelTitleType;
        }

        public String getTopChannelTitleCustomImage() {
            return topChannelTitleCustomImage;
        }

        public void setTopChannelTitleCustomImage(String TopChannelTitleCustomImage) {
            this.topChannelTitleCustomImage = TopChannelTitleCustomImage;
        }

        public int getGoodsCardTitle() {
            return goodsCardTitle;
        }

        public void setGoodsCardTitle(int GoodsCardTitle) {
            this.goodsCardTitle = GoodsCardTitle;
        }

        public String getGoodsCardTitleImage() {
            return goodsCardTitleImage;
        }

        public void setGoodsCardTitleImage(String GoodsCardTitleImage) {
            this.goodsCardTitleImage = GoodsCardTitleImage;
        }

        public String getPriceColorBoxValue() {
            return priceColorBoxValue;
        }

        public void setPriceColorBoxValue(String PriceColorBoxValue) {
            this.priceColorBoxValue = PriceColorBoxValue;
        }

        public int getNewComerTaskImageType() {
            return newComerTaskImageType;
        }

        public void setNewComerTaskImageType(int NewComerTaskImageType) {
            this.newComerTaskImageType = NewComerTaskImageType;
        }

        public String getNewComerTaskCustomImage() {
            return newComerTaskCustomImage;
        }

        public void setNewComerTaskCustomImage(String NewComerTaskCustomImage) {
            this.newComerTaskCustomImage = NewComerTaskCustomImage;
        }

        public int getCouponTipsType() {
            return couponTipsType;
        }

        public void setCouponTipsType(int CouponTipsType) {
            this.couponTipsType = CouponTipsType;
        }

        public String getCouponTipsCustomImage() {
            return couponTipsCustomImage;
        }

        public void setCouponTipsCustomImage(String CouponTipsCustomImage) {
            this.couponTipsCustomImage = CouponTipsCustomImage;
        }

        public int getMessageCenteriSdotType() {
            return messageCenteriSdotType;
        }

        public void setMessageCenteriSdotType(int MessageCenteriSdotType) {
            this.messageCenteriSdotType = MessageCenteriSdotType;
        }

        public String getMessageCenteriSdotColor1() {
            return messageCenteriSdotColor1;
        }

        public void setMessageCenteriSdotColor1(String MessageCenteriSdotColor1) {
            this.messageCenteriSdotColor1 = MessageCenteriSdotColor1;
        }

        public String getMessageCenteriSdotColor2() {
            return messageCenteriSdotColor2;
        }

        public void setMessageCenteriSdotColor2(String MessageCenteriSdotColor2) {
            this.messageCenteriSdotColor2 = MessageCenteriSdotColor2;
        }

        public String getMessageCenteriSdotColor3() {
            return messageCenteriSdotColor3;
        }

        public void setMessageCenteriSdotColor3(String MessageCenteriSdotColor3) {
            this.messageCenteriSdotColor3 = MessageCenteriSdotColor3;
        }

        public int getMessageCenterIconType() {
            return messageCenterIconType;
        }

        public void setMessageCenterIconType(int MessageCenterIconType) {
            this.messageCenterIconType = MessageCenterIconType;
        }

        public String getMessageCenterIcon() {
            return messageCenterIcon;
        }

        public void setMessageCenterIcon(String MessageCenterIcon) {
            this.messageCenterIcon = MessageCenterIcon;
        }

        public int getTopTabChooseBackGroundColorType() {
            return topTabChooseBackGroundColorType;
        }

        public void setTopTabChooseBackGroundColorType(int TopTabChooseBackGroundColorType) {
            this.topTabChooseBackGroundColorType = TopTabChooseBackGroundColorType;
        }

        public String getTopTabChooseBackGroundColor1() {
            return topTabChooseBackGroundColor1;
        }

        public void setTopTabChooseBackGroundColor1(String TopTabChooseBackGroundColor1) {
            this.topTabChooseBackGroundColor1 = TopTabChooseBackGroundColor1;
        }

        public String getTopTabChooseBackGroundColor2() {
            return topTabChooseBackGroundColor2;
        }

        public void setTopTabChooseBackGroundColor2(String TopTabChooseBackGroundColor2) {
            this.topTabChooseBackGroundColor2 = TopTabChooseBackGroundColor2;
        }

        public String getTopTabChooseBackGroundColor3() {
            return topTabChooseBackGroundColor3;
        }

        public void setTopTabChooseBackGroundColor3(String TopTabChooseBackGroundColor3) {
            this.topTabChooseBackGroundColor3 = TopTabChooseBackGroundColor3;
        }

        public String getTopTabChooseWordColor1() {
            return topTabChooseWordColor1;
        }

        public void setTopTabChooseWordColor1(String TopTabChooseWordColor1) {
            this.topTabChooseWordColor1 = TopTabChooseWordColor1;
        }

        public int getTopTabNoChooseBackGroundColorType() {
            return topTabNoChooseBackGroundColorType;
        }

        public void setTopTabNoChooseBackGroundColorType(int TopTabNoChooseBackGroundColorType) {
            this.topTabNoChooseBackGroundColorType = TopTabNoChooseBackGroundColorType;
        }

        public String getTopTabNoChooseBackGroundColor1() {
            return topTabNoChooseBackGroundColor1;
        }

        public void setTopTabNoChooseBackGroundColor1(String TopTabNoChooseBackGroundColor1) {
            this.topTabNoChooseBackGroundColor1 = TopTabNoChooseBackGroundColor1;
        }

        public String getTopTabNoChooseBackGroundColor2() {
            return topTabNoChooseBackGroundColor2;
        }

        public void setTopTabNoChooseBackGroundColor2(String TopTabNoChooseBackGroundColor2) {
            this.topTabNoChooseBackGroundColor2 = TopTabNoChooseBackGroundColor2;
        }

        public String getTopTabNoChooseBackGroundColor3() {
            return topTabNoChooseBackGroundColor3;
        }

        public void setTopTabNoChooseBackGroundColor3(String TopTabNoChooseBackGroundColor3) {
            this.topTabNoChooseBackGroundColor3 = TopTabNoChooseBackGroundColor3;
        }

        public String getTopTabNoChooseWordColor1() {
            return topTabNoChooseWordColor1;
        }

        public void setTopTabNoChooseWordColor1(String TopTabNoChooseWordColor1) {
            this.topTabNoChooseWordColor1 = TopTabNoChooseWordColor1;
        }

        public String getTopTabButtonNameLeft() {
            return topTabButtonNameLeft;
        }

        public void setTopTabButtonNameLeft(String TopTabButtonNameLeft) {
            this.topTabButtonNameLeft = TopTabButtonNameLeft;
        }

        public String getTopTabButtonNameRight() {
            return topTabButtonNameRight;
        }

        /**
         * Like every setter in this class, it overwrites without looking at the old value, so the
         * last call wins and passing null puts the field back to its default.
         */
        public void setTopTabButtonNameRight(String TopTabButtonNameRight) {
            this.topTabButtonNameRight = TopTabButtonNameRight;
        }
    }
}
