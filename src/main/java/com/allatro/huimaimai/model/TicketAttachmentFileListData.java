package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An uploaded invoice attachment: the file name and the url it was uploaded to.
 */
public class TicketAttachmentFileListData implements Serializable {

    private String fileName;
    private String fileUrl;

    public TicketAttachmentFileListData(String fileName, String fileUrl) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }
}
