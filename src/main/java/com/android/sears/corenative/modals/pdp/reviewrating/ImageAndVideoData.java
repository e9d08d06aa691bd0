package com.android.sears.corenative.modals.pdp.reviewrating;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a review's media gallery, built in code from a Video or an Image. type is "video"
 * for a video; for an image it is the type of its first ImageDetail, and the sizes are in
 * imageDetails.
 */
public class ImageAndVideoData implements Serializable {

    private String url;
    private String caption;
    private String type;
    private String thumbnail_url;
    private List<ImageDetail> imageDetails;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public List<ImageDetail> getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(List<ImageDetail> imageDetails) {
        this.imageDetails = imageDetails;
    }
}
