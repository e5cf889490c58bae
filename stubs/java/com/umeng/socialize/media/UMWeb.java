// Stand-in for the UMeng share SDK (com.umeng.socialize), an outside service: a web link to share.
// Nothing is shared, so the link is not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url, String title, String description, UMImage thumb) {
    }
}
