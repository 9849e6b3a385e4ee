// Stand-in for the ShareSDK share service: share hands what it was given to the listener and keeps
// it in shared; no WeChat is reached.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    /** What the last share sent, by the ShareParams setter's name: "title", "url", ... */
    public HashMap<String, Object> shared;
    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        shared = new HashMap<>(params.values);
        if (listener != null) {
            // action 0: share
            listener.onComplete(this, 0, shared);
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }
    }
}
