/*
 * Models the member center as a tree of nested Serializable classes. The top level holds the
 * current level and its name, a rule text, and one value per section: benefit cards, coupons,
 * progress, hot area, upgrade gift and upgrade pop-ups. Most sections carry a boolean show or
 * module flag, and several nest a further class for their items. No class here assigns its fields,
 * so each reads null, 0 or false until filled, and each getter hands out the stored reference
 * itself.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The member center (GetMemberlevelCenter): the level, the level cards with their benefits and
 * colours, the monthly coupons, the progress towards the next levels, the upgrade gift, the hot
 * area and the benefits unlocked by the next level.
 */
public class MemberLevelData implements Serializable {

    /**
     * The getter returns this same ArrayList, so a caller that sorts or trims it changes this
     * object's data; it is null when no cards were set.
     */
    private ArrayList<BenefitsDTO> benefits;
    /**
     * Any section object may be null when not filled, so read its flag or items only after a null
     * check.
     */
    private CouponDTO coupon;
    private HotAreaDTO hotArea;
    /**
     * The current level is an int and levelName holds its text; BenefitsDTO has a separate level
     * field of its own.
     */
    private int level;
    private String levelName;
    private ProgressDTO progress;
    private String ruleDescription;
    private UpLevelGiftDTO upLevelGift;
    private List<UpPopInfoDTO> upPopInfo;

    public ArrayList<BenefitsDTO> getBenefits() {
        return benefits;
    }

    public CouponDTO getCoupon() {
        return coupon;
    }

    public HotAreaDTO getHotArea() {
        return hotArea;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public ProgressDTO getProgress() {
        return progress;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public UpLevelGiftDTO getUpLevelGift() {
        return upLevelGift;
    }

    public List<UpPopInfoDTO> getUpPopInfo() {
        return upPopInfo;
    }

    /**
     * Describes one level card: its name, level, benefit count, expiry text and slide type,
     * twenty-two appearance strings for colours, images, icons and buttons, and the benefits
     * listed on the card. Each nested class implements Serializable on its own, because
     * serializing MemberLevelData writes every non-null nested object and throws
     * NotSerializableException on any that does not.
     */
    public static class BenefitsDTO implements Serializable {

        /**
         * The count is held as text, not an int, so it must be parsed before any arithmetic.
         */
        private String benefitCount;
        /**
         * Java serialization matches fields by name, so renaming this field drops its value when
         * older serialized copies are read back.
         */
        private String benifitStaticColorValue;
        private String bubbleFrameColorValue;
        private String bubbleWordColorValue;
        private String expirationDate;
        private String leftDownWordColorValue;
        /**
         * The three background images are separate numbered fields rather than a list, so a fourth
         * would need its own field and getter.
         */
        private String levelCardBackgroundImage1;
        private String levelCardBackgroundImage2;
        private String levelCardBackgroundImage3;
        private String lookDetailButtonBackgroundColorValue;
        private String lookDetailButtonFrameColorValue;
        private String lookDetailButtonWordColorValue;
        private ArrayList<MemberBenefitsDTO> memberBenefits;
        private String moneyAndDaysColorValue;
        private String name;
        private String pickGoodsWordColorValue;
        private String progressBottomColorValue;
        private String progressFinishColorValue1;
        private String progressFinishColorValue2;
        private String rightUpButton1;
        private String rightUpButton2;
        private int slideType;
        private String tipsIcon;
        private String topPageBackgroundImage;
        private String upProgressCardBackgroundColorValue;
        private String upProgressCardLeftUpIcon;
        private String upProgressWordColorValue;
        private int level;

        public String getBenefitCount() {
            return benefitCount;
        }

        public String getBenifitStaticColorValue() {
            return benifitStaticColorValue;
        }

        public String getBubbleFrameColorValue() {
            return bubbleFrameColorValue;
        }

        public String getBubbleWordColorValue() {
            return bubbleWordColorValue;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getLeftDownWordColorValue() {
            return leftDownWordColorValue;
        }

        public String getLevelCardBackgroundImage1() {
            return levelCardBackgroundImage1;
        }

        public String getLevelCardBackgroundImage2() {
            return levelCardBackgroundImage2;
        }

        public String getLevelCardBackgroundImage3() {
            return levelCardBackgroundImage3;
        }

        public String getLookDetailButtonBackgroundColorValue() {
            return lookDetailButtonBackgroundColorValue;
        }

        public String getLookDetailButtonFrameColorValue() {
            return lookDetailButtonFrameColorValue;
        }

        public String getLookDetailButtonWordColorValue() {
            return lookDetailButtonWordColorValue;
        }

        public ArrayList<MemberBenefitsDTO> getMemberBenefits() {
            return memberBenefits;
        }

        public String getMoneyAndDaysColorValue() {
            return moneyAndDaysColorValue;
        }

        public String getName() {
            return name;
        }

        public String getPickGoodsWordColorValue() {
            return pickGoodsWordColorValue;
        }

        public String getProgressBottomColorValue() {
            return progressBottomColorValue;
        }

        public String getProgressFinishColorValue1() {
            return progressFinishColorValue1;
        }

        public String getProgressFinishColorValue2() {
            return progressFinishColorValue2;
        }

        public String getRightUpButton1() {
            return rightUpButton1;
        }

        public String getRightUpButton2() {
            return rightUpButton2;
        }

        public int getSlideType() {
            return slideType;
        }

        public String getTipsIcon() {
            return tipsIcon;
        }

        public String getTopPageBackgroundImage() {
            return topPageBackgroundImage;
        }

        public String getUpProgressCardBackgroundColorValue() {
            return upProgressCardBackgroundColorValue;
        }

        public String getUpProgressCardLeftUpIcon() {
            return upProgressCardLeftUpIcon;
        }

        public String getUpProgressWordColorValue() {
            return upProgressWordColorValue;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Describes one benefit on a card: a type code, a name, the two status texts lockStatus
         * and unLockStatus, and a flag.
         */
        public static class MemberBenefitsDTO implements Serializable {

            private int benefitType;
            private String lockStatus;
            private String name;
            private String unLockStatus;
            /**
             * Because the primitive boolean is named isBenefit, its getter is isIsBenefit; it
             * reads false when unset.
             */
            private boolean isBenefit;

            public int getBenefitType() {
                return benefitType;
            }

            public String getLockStatus() {
                return lockStatus;
            }

            public String getName() {
                return name;
            }

            public String getUnLockStatus() {
                return unLockStatus;
            }

            public boolean isIsBenefit() {
                return isBenefit;
            }
        }
    }

    /**
     * Describes the coupon section: a module flag, a same-level flag, a level name, a receive
     * limit, the coupons themselves and a list of coupon type codes.
     */
    public static class CouponDTO implements Serializable {

        /**
         * The is prefix on these booleans yields getters named isIsMonthMCouponModule and
         * isIsSameLevelGift; both read false when unset.
         */
        private boolean isMonthMCouponModule;
        private List<CouponsDTO> coupons;
        private boolean isSameLevelGift;
        private String levelName;
        /**
         * An unset limit reads 0, which cannot be told apart from a real limit of 0.
         */
        private int receiveLimitCount;
        /**
         * The elements are boxed Integers, so an entry may be null, and unboxing it into an int
         * throws NullPointerException.
         */
        private List<Integer> couponTypes;

        public boolean isIsMonthMCouponModule() {
            return isMonthMCouponModule;
        }

        public List<CouponsDTO> getCoupons() {
            return coupons;
        }

        public boolean isIsSameLevelGift() {
            return isSameLevelGift;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getReceiveLimitCount() {
            return receiveLimitCount;
        }

        public List<Integer> getCouponTypes() {
            return couponTypes;
        }

        /**
         * Describes one coupon: an int id and type, the discount as text, a gray description, a
         * use type name and a receivable flag.
         */
        public static class CouponsDTO implements Serializable {

            private int couponId;
            private int couponType;
            private String discountMoney;
            private String grayDesc;
            private String useTypeName;
            /**
             * This reads false when unset, so isIsCanReceive reports a coupon without the value as
             * not receivable.
             */
            private boolean isCanReceive;

            public int getCouponId() {
                return couponId;
            }

            public int getCouponType() {
                return couponType;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public String getGrayDesc() {
                return grayDesc;
            }

            public String getUseTypeName() {
                return useTypeName;
            }

            public boolean isIsCanReceive() {
                return isCanReceive;
            }
        }
    }

    /**
     * Describes the progress section: a module flag, the member level names as Strings, and a list
     * of progress details.
     */
    public static class ProgressDTO implements Serializable {

        private boolean isProgressModule;
        private List<String> memberlevels;
        private List<ProgressDeatilsDTO> progressDeatils;

        public boolean isIsProgressModule() {
            return isProgressModule;
        }

        public List<String> getMemberlevels() {
            return memberlevels;
        }

        public List<ProgressDeatilsDTO> getProgressDeatils() {
            return progressDeatils;
        }

        /**
         * Describes one progress entry: a distance as text, a bar name, and the int values
         * levelSection, ratio and typeProgressBar.
         */
        public static class ProgressDeatilsDTO implements Serializable {

            private String distance;
            private int levelSection;
            private String progressBarName;
            /**
             * Being an int, the ratio keeps no fraction, and an unset ratio reads 0, the same as a
             * real 0.
             */
            private int ratio;
            private int typeProgressBar;

            public String getDistance() {
                return distance;
            }

            public int getLevelSection() {
                return levelSection;
            }

            public String getProgressBarName() {
                return progressBarName;
            }

            public int getRatio() {
                return ratio;
            }

            public int getTypeProgressBar() {
                return typeProgressBar;
            }
        }
    }

    /**
     * Describes one upgrade pop-up entry: a benefit image and type, the name of the level that
     * unlocks it, a CustomerBenefitDTO and a HMYInfo02Data value.
     */
    public static class UpPopInfoDTO implements Serializable {

        private String benefitImage;
        private int benefitType;
        private CustomerBenefitDTO customerBenefit;
        /**
         * The field is named getPServiceNameAndId, which gives the getter getGetPServiceNameAndId.
         * When this field is non-null, serializing the entry requires HMYInfo02Data to be
         * Serializable too, otherwise NotSerializableException is thrown.
         */
        private HMYInfo02Data getPServiceNameAndId;
        private String unlockLevelName;

        public String getBenefitImage() {
            return benefitImage;
        }

        public int getBenefitType() {
            return benefitType;
        }

        public CustomerBenefitDTO getCustomerBenefit() {
            return customerBenefit;
        }

        public HMYInfo02Data getGetPServiceNameAndId() {
            return getPServiceNameAndId;
        }

        public String getUnlockLevelName() {
            return unlockLevelName;
        }

        /**
         * Holds the ids and image of a customer benefit, all as Strings, so ids compare as text,
         * not as numbers.
         */
        public static class CustomerBenefitDTO implements Serializable {

            private String id;
            private String groupId;
            private String groupName;
            private String robotId;
            private String image;

            public String getId() {
                return id;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getRobotId() {
                return robotId;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * Describes the hot area section: a show flag, an image, and the areas, where each area holds
     * only an int type id.
     */
    public static class HotAreaDTO implements Serializable {

        private boolean isShowHotArea;
        private String hotAreaImage;
        /**
         * Iterating a null list throws NullPointerException, so check this list even when
         * isIsShowHotArea returns true.
         */
        private List<AreasDTO> areas;

        public boolean isIsShowHotArea() {
            return isShowHotArea;
        }

        public String getHotAreaImage() {
            return hotAreaImage;
        }

        public List<AreasDTO> getAreas() {
            return areas;
        }

        public static class AreasDTO implements Serializable {

            private int typeId;

            public int getTypeId() {
                return typeId;
            }
        }
    }

    public static class UpLevelGiftDTO implements Serializable {

        private boolean isShowUpGift;
        private String activityImage;

        public boolean isIsShowUpGift() {
            return isShowUpGift;
        }

        public String getActivityImage() {
            return activityImage;
        }
    }
}
