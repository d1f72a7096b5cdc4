package com.alvitia.android.zillacore.libzilla.ui;

/** One page of the ad carousel (CycleViewPager): image url and a description. */
public class ADInfo {

    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
