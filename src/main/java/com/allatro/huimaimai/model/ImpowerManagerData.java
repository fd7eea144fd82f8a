/*
 * Holds the impower area page as read-only values: an int status, a description, a list of
 * carousel entries and one dialog object, and both nested types only have getters. A null dialog
 * or carousel means that part was not filled.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The impower area page (GetImpowerAppAreaManager): status, description, carousel and the no-order
 * reminder dialog.
 */
public class ImpowerManagerData implements Serializable {

    private String description;
    private ArrayList<ResImpowerAPPAreaCarouselDTO> resImpowerAPPAreaCarousel;
    private ResImpowerAppAreaNoOrderDialogDTO resImpowerAppAreaNoOrderDialog;
    private int status;

    public String getDescription() {
        return description;
    }

    public ArrayList<ResImpowerAPPAreaCarouselDTO> getResImpowerAPPAreaCarousel() {
        return resImpowerAPPAreaCarousel;
    }

    public ResImpowerAppAreaNoOrderDialogDTO getResImpowerAppAreaNoOrderDialog() {
        return resImpowerAppAreaNoOrderDialog;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each carousel entry pairs an image url with a link.
     */
    public static class ResImpowerAPPAreaCarouselDTO implements Serializable {

        private String imageLink;
        private String imageUrl;

        public String getImageLink() {
            return imageLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * triggerDays is a string, so using it as a day count needs parsing, and a null or non-numeric
     * value must be handled there.
     */
    public static class ResImpowerAppAreaNoOrderDialogDTO implements Serializable {

        private String dialogPicture;
        private String triggerDays;

        public String getDialogPicture() {
            return dialogPicture;
        }

        public String getTriggerDays() {
            return triggerDays;
        }
    }
}
