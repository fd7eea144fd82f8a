package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hot zone image of the home page: the image width the zones are measured in and the zones with
 * their links.
 */
public class IndexComponent17Data implements Serializable {

    private int imageWidth;
    private List<ModelsDTO> models;

    public int getImageWidth() {
        return imageWidth;
    }

    public List<ModelsDTO> getModels() {
        return models;
    }

    public static class ModelsDTO implements Serializable {

        private String hotLink;
        private String hotName;
        private int x1;
        private int x2;
        private int y1;
        private int y2;

        public String getHotLink() {
            return hotLink;
        }

        public String getHotName() {
            return hotName;
        }

        public int getX1() {
            return x1;
        }

        public int getX2() {
            return x2;
        }

        public int getY1() {
            return y1;
        }

        public int getY2() {
            return y2;
        }
    }
}
