// Stand-in for GalleryFinal (not served): only the members this app calls.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * One picked photo: its id in the media store and its file path.
 */
public class PhotoInfo implements Serializable {
    private int photoId;
    private String photoPath;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
