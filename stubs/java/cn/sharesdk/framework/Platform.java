/*
 * Stand-in for ShareSDK's Platform, written for this project from the app's calls; not ShareSDK's
 * code. A platform is known only by its name (e.g. "Wechat", "SinaWeibo", "ShortMessage").
 */
package cn.sharesdk.framework;

/** A share target, named as ShareSDK names it. */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What is sent to one platform: title, text, image path and link. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
