// Stand-in for GalleryFinal (not served): only the members this app calls.
package cn.finalteam.galleryfinal;

/**
 * What one opening of the gallery allows. Only the selection limit is acted on here; camera,
 * edit, crop, rotate and preview are kept as given.
 */
public class FunctionConfig {
    private final int maxSize;
    /**
     * Unlike GalleryFinal, where these flags turn on the camera, editing, cropping, rotating and
     * preview in its picker, this stub's picker never receives or reads any of them.
     */
    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean cropSquare;
    private final boolean enablePreview;
    private final boolean forceCrop;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.enableCamera = builder.enableCamera;
        this.enableEdit = builder.enableEdit;
        this.enableCrop = builder.enableCrop;
        this.enableRotate = builder.enableRotate;
        this.cropSquare = builder.cropSquare;
        this.enablePreview = builder.enablePreview;
        this.forceCrop = builder.forceCrop;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public static class Builder {
        private int maxSize = 9;
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean enablePreview;
        private boolean forceCrop;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
