package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event from an H5 page that asks for the subsidy dialog to be shown with its PDF.
 */
public class EventDialogSbzg implements Serializable {

    private String pdfUrl;

    public String getPdfUrl() {
        return pdfUrl;
    }
}
