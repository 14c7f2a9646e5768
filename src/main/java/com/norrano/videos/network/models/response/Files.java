/*
 * Groups the delivery forms of one video as Gson reads them: H264 quality variants, an HLS stream,
 * a list of progressive files and a VP6 entry. Any key absent from the JSON leaves its field null,
 * so callers check each one before use.
 */
package com.norrano.videos.network.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Files {
    @SerializedName("h264")
    private H264 h264;
    @SerializedName("hls")
    private HLS hls;
    @SerializedName("progressive")
    private List<ProgressiveData> progressive;
    @SerializedName("vp6")
    private VP6 vp6;

    public H264 getH264() {
        return h264;
    }

    public HLS getHls() {
        return hls;
    }

    public List<ProgressiveData> getProgressive() {
        return progressive;
    }

    public VP6 getVp6() {
        return vp6;
    }

    public void setH264(H264 h264) {
        this.h264 = h264;
    }

    public void setHls(HLS hls) {
        this.hls = hls;
    }

    public void setProgressive(List<ProgressiveData> progressive) {
        this.progressive = progressive;
    }

    public void setVp6(VP6 vp6) {
        this.vp6 = vp6;
    }
}
