// Stand-in for the UMeng share SDK (com.umeng.socialize), an outside service: a web link to share.
// The url, title and description are kept for the log line that ShareAction prints.
package com.umeng.socialize.media;

public class UMWeb {

    public final String url, title, description;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
    }
}
