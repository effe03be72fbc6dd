// Stand-in for Umeng share BaseMediaObject (vendor SDK, not available here): what is shared, with its
// title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    String title;
    String description;
    UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The address of what is shared, for the log; null when there is none. */
    public abstract String toUrl();
}
